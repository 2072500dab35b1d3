/*
 * Eases animation progress t to (t-1)^5 + 1, so 0 gives 0, 0.5 gives 0.96875 and 1 gives 1, fast
 * at first and slowing toward the end.
 */
package com.peldator.views;

import android.view.animation.Interpolator;

final class EaseOutQuartInterpolator implements Interpolator {
    /*
     * (non-Javadoc)
     * 
     * @see
     * android.view.animation.Interpolator#getInterpolation(float)
     */
    @Override
    public float getInterpolation(float input) {
        return (input = input - 1) * input * input * input * input + 1;
    }

}
