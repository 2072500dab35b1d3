/*
 * Detects horizontal flings and routes them to onSwipeLeft or onSwipeRight, which return false
 * here and can be overridden. As an OnTouchListener it passes every touch event to its own
 * GestureDetector and first stops the parent from intercepting the gesture. Because onTouch
 * returns false, the touched view still handles the events itself.
 */
package com.peldator.views;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;

public class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
    /**
     * Minimum horizontal travel, in pixels, between the fling's down event and its up event.
     */
    private int swipeDistance = 150;
    /**
     * With the default of -1 the velocity test always passes, since an absolute value is at least
     * 0.
     */
    private int swipeVelocity = -1;
    private GestureDetector gestureDetector;
    ExpandableListView listView;
    public SwipeGestureListener(ExpandableListView listView, Context context) {
 
        gestureDetector = new GestureDetector(context, this);
        this.listView = listView;
    }
     
    public boolean onSwipeLeft() { return false;}
     
    public boolean onSwipeRight() {return false;}
     
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A leftward fling moves from a larger x to a smaller one; e.g. down at 400 and up at 200
        // gives 200 > 150, which calls onSwipeLeft. The swipe methods' return values are ignored,
        // and any recognised swipe reports the fling as consumed.
        if ((e1.getX() - e2.getX()) > swipeDistance && Math.abs(velocityX) > swipeVelocity) {
        	onSwipeLeft();
        	return true;
        } else if ((e2.getX() - e1.getX()) > swipeDistance && Math.abs(velocityX) > swipeVelocity){
        	onSwipeRight();
        	return true;
        }
         
        return false;
    }
     
     
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //请求父视图不拦截触摸事件，交由手势检测器处理滑动
        v.getParent().requestDisallowInterceptTouchEvent(true); 
        gestureDetector.onTouchEvent(event);
        // Returning false leaves the event unconsumed, so the view's own onTouchEvent still runs.
        return false;
    }
 
    public int getDistance() {
        return swipeDistance;
    }
 
    public void setDistance(int distance) {
        this.swipeDistance = distance;
    }
 
    public int getVelocity() {
        return swipeVelocity;
    }
 
    public void setVelocity(int velocity) {
        this.swipeVelocity = velocity;
    }
 
    public GestureDetector getGestureDetector() {
        return gestureDetector;
    }
 
    /**
     * onTouch feeds events to whichever detector is set here; a detector built with another
     * listener will not reach this onFling.
     */
    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }
}
