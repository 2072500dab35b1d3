/*
 * Draws one filled path each frame: up from the bottom-left corner, along a sine curve at the
 * water level, and down the right edge. While waving, each draw advances the phase and asks for
 * another frame, so the wave animates with no timer of its own.
 */
package com.peldator.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Water filled up to a level, with a sine wave on top that moves while waving.
 */
public class WaveLoadingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int progress;
    private int amplitudeRatio = 1;
    private float phase;
    private boolean waving;

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x884fa1eb);
    }

    /**
     * Water level in percent of the height.
     */
    public void setProgressValue(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Wave height in tenths of a percent of the view height.
     */
    public void setAmplitudeRatio(int amplitudeRatio) {
        this.amplitudeRatio = amplitudeRatio;
        invalidate();
    }

    public void startWave() {
        waving = true;
        invalidate();
    }

    public void stopWave() {
        waving = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Example: height 200 and progress 30 put the water line at y 140.
        float level = height * (100 - progress) / 100f;
        // Example: height 200 and a ratio of 50 give a wave 10 pixels high on either side of the
        // line.
        float amplitude = height * amplitudeRatio / 1000f;
        path.reset();
        path.moveTo(0, height);
        // Sampled every 4 pixels over one full sine period across the width; the max avoids
        // dividing by zero before layout.
        for (int x = 0; x <= width; x += 4) {
            path.lineTo(x, level + amplitude * (float) Math.sin(2 * Math.PI * x / Math.max(width, 1) + phase));
        }
        path.lineTo(width, height);
        path.close();
        canvas.drawPath(path, paint);
        if (waving) {
            phase += 0.15f;
            // stopWave only clears the flag, so the chain of frames ends after the next draw.
            postInvalidateOnAnimation();
        }
    }
}
