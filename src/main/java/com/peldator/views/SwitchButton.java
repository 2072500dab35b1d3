/*
 * Turns a LinearLayout with two child TextViews into a two-state switch: each click on the whole
 * layout recolors both texts, swaps the background drawable, calls the matching OnSwitchListener
 * method and flips toggled. The children are found by id, so the layout must contain
 * switch_button_left_text and switch_button_right_text before the first click. SwitchButtonConfig
 * holds style values that setConfig stores.
 */
package com.peldator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldator.R;

public class SwitchButton extends LinearLayout implements View.OnClickListener{
    
    /**
     * Exactly one method is called per click, alternating, starting with onLeftSelected.
     */
    public interface OnSwitchListener{
        public void onLeftSelected();
        public void onRightSelected();
    }
    
    private TextView rightText;
    private TextView leftText;
    /**
     * Starts true, so the first click takes the branch that calls onLeftSelected.
     */
    private boolean toggled = true;
    
    private OnSwitchListener listener;
    private SwitchButtonConfig config;
    private Context context;
    
    public SwitchButton(Context context) {
        // The one- and two-argument constructors chain down to the three-argument one and each
        // level calls initViews, so it can run up to three times; it only repeats the id lookups
        // and the click listener registration.
        this(context, null);
        initViews(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initViews(context);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);
    }

    private void initViews(Context context){
        rightText = (TextView) findViewById(R.id.switch_button_right_text);
        leftText = (TextView) findViewById(R.id.switch_button_left_text);
        // The layout itself receives clicks, so a tap anywhere on it toggles.
        setOnClickListener(this);          
    }
    
    public void setListner(OnSwitchListener listener){   	
        this.listener = listener;
    } 
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // When inflated from XML the children are added after the constructor runs, so the
        // constructor lookups find nothing; repeating them here picks up the inflated TextViews.
        rightText = (TextView) findViewById(R.id.switch_button_right_text);
        leftText = (TextView) findViewById(R.id.switch_button_left_text);
    }
    
    /**
     * 设置样式
     */
    public void setConfig(SwitchButtonConfig config){
        this.config = config;        
        applyConfig();
    }
    private void applyConfig(){
    }
    /**
     * Not implemented; the listener is ignored.
     */
    public void  setRightButtonOnClickListner(View.OnClickListener listener){
    }
    
    /**
     * Not implemented; the listener is ignored.
     */
    public void  setLeftButtonOnClickListner(View.OnClickListener listener){
    }
   
    
    @Override
    public void onClick(View v) {     
        // true: right text white, left text gray, left-state background, onLeftSelected; false:
        // the mirror case with onRightSelected.
        if(toggled){
            leftText.setTextColor(getResources().getColor(R.color.switch_button_text_color_gray));
            rightText.setTextColor(getResources().getColor(R.color.white));           
            setBackgroundResource(R.drawable.swicth_bg_yiwan_icon);
            if(listener != null){
                listener.onLeftSelected();
            }
        }else{
        	
            rightText.setTextColor(getResources().getColor(R.color.switch_button_text_color_gray));
            leftText.setTextColor(getResources().getColor(R.color.white));
            setBackgroundResource(R.drawable.swicth_bg_zaitou_icon);
            if(listener != null){            
                listener.onRightSelected();
            }
        }
        // Flipped after the listener call, so a listener calling isToggled sees the value from
        // before this click.
        toggled = !toggled;
    }
    
    /**
     * True before the first click and after every even number of clicks.
     */
    public boolean isToggled(){
        return toggled;
    }
    
   /**
    * A non-static inner class, so instances need an enclosing SwitchButton; each setter returns
    * this so calls can be chained.
    */
   public class SwitchButtonConfig {
        public int rightTextColor;
        public int leftTextColor;
        public int rightBackground;
        public int leftBackground;
        public int textSize;
        public int padding;
        public int height;
        public int width;
        
        public int getRightTextColor() {
            return rightTextColor;
        }
        public SwitchButtonConfig setRightTextColor(int rightTextColor) {
            this.rightTextColor = rightTextColor;
            return this;
        }
        public int getLeftTextColor() {
            return leftTextColor;
        }
        public SwitchButtonConfig setLeftTextColor(int leftTextColor) {
            this.leftTextColor = leftTextColor;
            return this;
        }
        public int getRightBackground() {
            return rightBackground;
        }
        public SwitchButtonConfig setRightBackground(int rightBackground) {
            this.rightBackground = rightBackground;
            return this;
        }
        public int getLeftBackground() {
            return leftBackground;
        }
        public SwitchButtonConfig setLeftBackground(int leftBackground) {
            this.leftBackground = leftBackground;
            return this;
        }
        public int getTextSize() {
            return textSize;
        }
        public SwitchButtonConfig setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }
        public int getPadding() {
            return padding;
        }
        public SwitchButtonConfig setPadding(int padding) {
            this.padding = padding;
            return this;
        }
        public int getHeight() {
            return height;
        }
        public SwitchButtonConfig setHeight(int height) {
            this.height = height;
            return this;
        }
        public int getWidth() {
            return width;
        }
        public SwitchButtonConfig setWidth(int width) {
            this.width = width;
            return this;
        }        
    }
}
