/*
 * Shows a modal loading dialog with an inflated layout, a text line and a frame animation looked
 * up through ResourceHelper. The constructor builds the dialog and starts the animation. show()
 * and dismiss() then toggle visibility, and dismiss() also stops the animation. By default outside
 * taps do not close it, and setCancelable changes both the back-key and outside-tap behaviour
 * together.
 */
package com.zaldarix.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvelix.utils.ResourceHelper;

public class ChatProgressDialogView  {
   	Dialog dialog;
    AnimationDrawable anim;  
    ImageView imageView;
    TextView tvMsg;
    View view;
    Context mContext;

    public ChatProgressDialogView(Context context) {
        mContext = context;
        ResourceHelper.init(context);
        view = LayoutInflater.from(mContext).inflate(ResourceHelper.getLayoutId("chat_progress_bar_style"),
                null);
        tvMsg = (TextView)view.findViewById(ResourceHelper.getId("progress_dialog_text"));
        dialog = new Dialog(mContext, ResourceHelper.getStyleId("messagebox_style"));
        dialog.setContentView(view);
        // Outside taps are ignored until setCancelable(true) is called.
        dialog.setCanceledOnTouchOutside(false);

        imageView = (ImageView) view.findViewById(ResourceHelper.getId("image_view"));
        imageView.setImageResource(ResourceHelper.getDrawableId("loading_anim_drawable"));

        // Get the image resources, get an instance of the animation
        anim = (AnimationDrawable) imageView.getDrawable();

        // Begin the animation
        anim.start();



    }

	public ChatProgressDialogView setMessage(String message) {
        tvMsg.setText(message);
        return this;
    }

    public ChatProgressDialogView setCancelable(boolean cancelable) {
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setCancelable(cancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        // Dismissing only when showing lets dismiss() be called repeatedly; the animation is
        // stopped either way.
        if (dialog.isShowing()){
            dialog.dismiss();
        }
        if(this.anim!=null){
            // show() does not call start(), so the animation is running only between construction
            // and the first dismiss().
            this.anim.stop();
        }
    }

}
