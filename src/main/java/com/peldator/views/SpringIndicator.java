/*
 * Draws a page indicator for a ViewPager: a row of dots, one per adapter item, with a SpringView
 * drawn over them whose two circles stretch and slide from dot to dot as pages scroll.
 * setViewPager builds the dot row and the spring view, then registers a
 * SpringIndicatorPageListener built with this view. applyPageScroll moves and resizes both circles
 * for a scroll position, seeks the optional color animation, and forwards the event to any
 * listener set with setOnPageChangeListener. Layout passes place the circles on the current dot,
 * and refresh rebuilds the dots after the item count changes.
 */
package com.peldator.views;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.peldator.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A custom ViewPager indicator with a spring animation.
 */
public class SpringIndicator extends FrameLayout {

   
    //Container of the dots.
    private LinearLayout container;
    private ViewPager viewPager;
    //The list of dot views.
    private List<ImageView> dots;
   
    //The spring indicator
    private SpringView indicator;

    /**
     * Scales the arctangent argument in applyPageScroll, so across each circle's travel the
     * argument runs from -0.5 to 0.5.
     */
    private float tension = 0.5F;

    /**
     * Swipe fraction by which the start circle has fully reached the next dot; the end circle only
     * starts moving after 1 - threshold (0.4), so both move between 0.4 and 0.6.
     */
    private float threshold = 0.6F;
    private float thresholdComplement = 1.0F - threshold;
    //The radius range
    private float maxRadius;
    private float minRadius;
    private float radiusDelta;

    /**
     * Built lazily by setAnimationTime and only seeked, never started here, so the indicator color
     * tracks the scroll position.
     */
    private ObjectAnimator colorAnimator;
    /**
     * Length in ms of the color animation; scroll progress across all pages maps onto 0..3000.
     */
    private static final int DURATION = 3000;
    /**
     * Color stops loaded from colorsArrayRes; stays null when no array attribute is given.
     */
    private int[] colors;
    private int textColor;
    private int selectedTextColor;
    private int indicatorColor;
    private float textSize;
    private int dotBackground;

    //Set by refresh() so that the next layout re-applies the current scroll position.
    private boolean pendingInit;
    /**
     * Nonzero enables the color seek in applyPageScroll.
     */
    private int colorsArrayRes;

    ViewPager.OnPageChangeListener pageChangeListener;
    private PositionFilter tabClickListener;

    public SpringIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public SpringIndicator(Context context) {
        this(context, null);
    }

    private void initAttributes(AttributeSet attrs){
        textColor = R.color.si_default_text_color;
        selectedTextColor = R.color.si_default_text_color_selected;
        indicatorColor = R.color.si_default_indicator_bg;
        textSize = getResources().getDimension(R.dimen.si_default_text_size);
        maxRadius = getResources().getDimension(R.dimen.si_default_radius_max);
        minRadius = getResources().getDimension(R.dimen.si_default_radius_min);

        // Attributes are read by their position within the SpringIndicator styleable, each falling
        // back to the resource default loaded just above.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SpringIndicator);

        textColor = a.getResourceId(0, textColor);
        selectedTextColor = a.getResourceId(1, selectedTextColor);

        textSize = a.getDimension(3, textSize);

        dotBackground = a.getResourceId(2 , 0);

        indicatorColor = a.getResourceId(4, indicatorColor);

        colorsArrayRes = a.getResourceId(5, 0);

        maxRadius = a.getDimension(6 , maxRadius);
        minRadius = a.getDimension(7, minRadius);

        a.recycle();


        if(colorsArrayRes != 0) colors = getResources().getIntArray(colorsArrayRes);

        // Computed after both radii may have been overridden by attributes; computing it earlier
        // would use the defaults.
        radiusDelta = maxRadius - minRadius;
    }

    /**
     * Set the bound view pager.
     * @param viewPager The viewpager to bind.
     */
    public void setViewPager(ViewPager viewPager) {
        // The pager must be stored before initViews because addDots reads the adapter count from
        // it; the listener is added last so scroll events only arrive once the dots and the
        // indicator exist.
        this.viewPager = viewPager;
        initViews();
        addPageListener();
    }

    /**
     * Rebuilds the dots, e.g. after the number of view
     * pager items has changed. It should be called only after the
     * view pager has been set.
     */
    public void refresh(){
        // Makes the next onLayout re-apply the current page with zero offset, since the new dots
        // have no coordinates until laid out.
        pendingInit = true;
        // The indicator view is kept; only the dot container is swapped.
        removeView(container);
        initContainer();
        addDots();
    }

    private void initViews(){
        initContainer();
        addIndicatorView();
        addDots();
    }

    private void addIndicatorView(){
        indicator = new SpringView(getContext());
        indicator.setIndicatorColor(getResources().getColor(indicatorColor));
        addView(indicator);
    }

    private void initContainer(){
        container = new LinearLayout(getContext());
        container.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT
                , LayoutParams.WRAP_CONTENT, 1));
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER);
        // Index 0 puts the dots first among the FrameLayout's children, so the indicator,
        // including after refresh, draws on top of them.
        addView(container, 0);
    }

    private void addDots(){

        // Each dot is a square 2.5 times the maximum radius, e.g. 25 px for a 10 px radius; one
        // params instance is shared by all dots.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)(maxRadius * 2.5F),
                (int)(maxRadius * 2.5F));
        dots = new ArrayList<>();
        for(int i = 0; i < viewPager.getAdapter().getCount(); i++){
                ImageView imageView = new ImageView(getContext());
                if(dotBackground != 0)
                    imageView.setBackgroundResource(dotBackground);
                
            // 10 px on each side, so neighbouring dot centers are the dot width plus 20 px apart.
            params.rightMargin = 10;
            params.leftMargin = 10;
                imageView.setLayoutParams(params);
                dots.add(imageView);
                container.addView(imageView);
        }
    }

    private void updateIndicatorPosition(){
        if (dots.isEmpty())
            return;
        // Both circles go on the center of the current page's dot, so the spring starts as a
        // single circle before the entrance animation plays.
        ImageView first = dots.get(viewPager.getCurrentItem());
        indicator.getStartCircle().setX(first.getX() + first.getWidth() / 2);
        indicator.getStartCircle().setY(first.getY() + first.getHeight() / 2);
        indicator.getEndCircle().setX(first.getX() + first.getWidth() / 2);
        indicator.getEndCircle().setY(first.getY() + first.getHeight() / 2);
        indicator.playEntranceAnimation();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        //Only reposition the indicator when the layout actually changed.
        if (changed) {
            // Dot coordinates are only valid after layout, so the circles are placed here.
            updateIndicatorPosition();
            onPageSelected(viewPager.getCurrentItem());
        }

        //Re-apply the current position after refresh()
        if(pendingInit){
            pendingInit = false;
            // Zero offset takes the branch that gives both circles maxRadius.
            applyPageScroll(viewPager.getCurrentItem(), 0, 0);
        }

    }

    private void addPageListener(){
        viewPager.addOnPageChangeListener(new SpringIndicatorPageListener(this));
    }

    /**
     * Updates the indicator's circles for the given scroll state of the view pager.
     */
    final void applyPageScroll(int position, float positionOffset, int positionOffsetPixels) {
        // Every page but the last has a following dot to travel toward; this also keeps position +
        // 1 in range for getDotGap.
        if(position < dots.size() - 1){
            // Start radius stays at minRadius for the first half of the swipe, then grows linearly
            // to maxRadius; offset 0.75 gives minRadius + 0.5 * radiusDelta.
            if(positionOffset < 0.5F)
                indicator.getStartCircle().setRadius(minRadius);
            else
                indicator.getStartCircle().setRadius(
                        (positionOffset - 0.5F) / (1.0F - 0.5F) * radiusDelta + minRadius);

            // End radius shrinks linearly from maxRadius at offset 0 to minRadius at 0.5 and stays
            // there; offset 0.25 gives minRadius + 0.5 * radiusDelta.
            if(positionOffset < 0.5F)
                indicator.getEndCircle().setRadius(
                        (1.0F - positionOffset / 0.5F)  * radiusDelta + minRadius);
            else
                indicator.getEndCircle().setRadius(minRadius);

            float delta = 0.0F;
            //Use the formula below to calculate the x of the circle.
            if(positionOffset < threshold){
                delta = (float) ((Math.atan(positionOffset / threshold * tension * 2.0F - tension) + Math.atan(tension))
                        / (Math.atan(tension) * 2.0F));
            }else{
                delta = 1f;
            }
            // getDotGap is this dot's x minus the next dot's x, negative when dots run left to
            // right, so subtracting delta times it moves right: dots at x 0 and 50 with delta 0.5
            // put the circle 25 px past the current center.
            indicator.getStartCircle().setX(getDotCenter(position) - delta * getDotGap(position));

            // The end circle waits until offset 0.4, then follows the same curve over 0.4..1:
            // offset 0.7 gives 0.5 and 1 gives 1.
            if(positionOffset > thresholdComplement){
                delta = (float) ((Math.atan((positionOffset - thresholdComplement) / (1.0F - thresholdComplement) * tension * 2.0F - tension) + Math.atan(tension))
                        / (Math.atan(tension) * 2.0F));
            }else{
                delta = 0.0F;
            }
            indicator.getEndCircle().setX(getDotCenter(position) - delta * getDotGap(position));

            // At rest both circles take the full radius, overriding the minRadius the start circle
            // got above.
            if(positionOffset == 0){
                indicator.getStartCircle().setRadius(maxRadius);
                indicator.getEndCircle().setRadius(maxRadius);
            }

        }else{
            // On the last page there is no next dot, so both circles sit on its center at full
            // size.
            indicator.getStartCircle().setX(getDotCenter(position));
            indicator.getEndCircle().setX(getDotCenter(position));
            indicator.getStartCircle().setRadius(maxRadius);
            indicator.getEndCircle().setRadius(maxRadius);
        }

        if(colorsArrayRes != 0){
            // Overall progress across all pages mapped to animation time: 4 pages, position 1 and
            // offset 0.5 give 1.5 / 4 * 3000 = 1125 ms.
            float offset = position + positionOffset;
            setAnimationTime((int)(offset / viewPager.getAdapter().getCount() * DURATION));
        }
        indicator.postInvalidate();

        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

    }

    private float getDotGap(int position){
        float nextX = dots.get(position + 1).getX();
        return dots.get(position).getX() - nextX;
    }

    private float getDotCenter(int position){
        // Out-of-range positions return 0 rather than throwing; getWidth() / 2 is integer
        // division, so an odd width rounds down.
        if(position >= dots.size())
            return 0.0F;
        return dots.get(position).getX() + dots.get(position).getWidth() / 2;
    }

    final void onPageSelected(int position) {
        //Ignored
    }

    private void initAnimator(){
        // The property name makes the animator call SpringView.setIndicatorColor, stepping through
        // every color in the array; ArgbEvaluator blends each channel rather than interpolating
        // the raw ints.
        colorAnimator = ObjectAnimator.ofInt(indicator, "indicatorColor", colors);
        colorAnimator.setEvaluator(new ArgbEvaluator());
        colorAnimator.setDuration(DURATION);
    }

    private void setAnimationTime(long time){
        if(colorAnimator == null)
            initAnimator();
        colorAnimator.setCurrentPlayTime(time);
    }

    public List<ImageView> getDots() {
        return this.dots;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    public void setOnTabClickListener(PositionFilter tabClickListener) {
        this.tabClickListener = tabClickListener;
    }
}
