/*
 * View animation that rotates its target around the Y axis from startAngle to endAngle while
 * moving a Camera along Z, which gives a 3D flip. The Camera is created in initialize, so the
 * animation must be initialized before applyTransformation runs. Each frame builds the matrix from
 * the camera, divides one perspective term by the screen density, and moves the rotation centre to
 * pivotX, pivotY.
 */
package com.peldator.views.a;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.ContextThemeWrapper;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class FlipAnimation extends Animation {
    private final float startAngle;
    private final float endAngle;
    private final float pivotX;
    private final float pivotY;
    private final float depth;
    private final boolean flipIn;
    private Camera camera;
    float density = 1.0f;
    ContextThemeWrapper context;

    public FlipAnimation(ContextThemeWrapper context, float startAngle, float endAngle, float pivotX,
                         float pivotY, float depth, boolean flipIn) {
        this.context = context;
        this.startAngle = startAngle;
        this.endAngle = endAngle;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.depth = depth;
        this.flipIn = flipIn;
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        // 调整成的角度是通过动画过程中旋转的进程
        final float angle = startAngle + (endAngle - startAngle) * interpolatedTime;
        final float pivotX = this.pivotX;
        final float pivotY = this.pivotY;
        // 利用保存的原始相机拍摄的相机
        final Camera camera = this.camera;
        // 获取转换矩阵，是一个 3×3 的矩阵
        final Matrix matrix = transformation.getMatrix();
        // save and restore bracket the translate and rotate, so the camera is back in its default
        // state for the next frame.
        camera.save();
        if (flipIn)
            camera.translate(0.0f, 0.0f, depth * interpolatedTime);
        else
            camera.translate(0.0f, 0.0f, depth * (1.0f - interpolatedTime));
        // E.g. a flip from 0 to 90 degrees at interpolatedTime 0.5 rotates by 45.
        camera.rotateY(angle);
        // 将转换应用于矩阵
        camera.getMatrix(matrix);
        camera.restore();

        float[] values = new float[]{
                0f, 0f, 0f,
                0f, 0f, 0f,
                0f, 0f, 0f
        };
        // Only MPERSP_0, the perspective term applied to x, is divided by density; e.g. at density
        // 2 it is halved.
        matrix.getValues(values);
        // 按屏幕密度缩放透视分量
        values[Matrix.MPERSP_0] = values[Matrix.MPERSP_0] / density;
        matrix.setValues(values);

        // 重新设置投影旋转中心点
        matrix.preTranslate(-pivotX, -pivotY);
        // The pre-translate moves the pivot to the origin before the rotation, and the
        // post-translate moves it back, so the flip turns about (pivotX, pivotY) and not the
        // view's top-left corner.
        matrix.postTranslate(pivotX, pivotY);
    }
}
