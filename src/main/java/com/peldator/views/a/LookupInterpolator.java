/*
 * Interpolator driven by a table of evenly spaced samples from 0 to 1 that blends linearly between
 * the two samples around the input; subclasses supply the table. Inputs at or past either end
 * return exactly 0 or 1.
 */
package com.peldator.views.a;

import android.view.animation.Interpolator;

abstract class LookupInterpolator implements Interpolator {
    private final float[] values;
    private final float step;

    public LookupInterpolator(float[] values) {
        this.values = values;
        // Spacing between samples; the table needs at least two entries, since a single entry
        // leaves no gap to divide.
        step = 1f / (this.values.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0f) {
            return 0f;
        }
        // E.g. 5 values give a step of 0.25, and input 0.6 gives position 2 and weight 0.4, so the
        // result is values[2] plus 40% of the gap to values[3]. The min keeps position + 1 inside
        // the table.
        int position = Math.min((int) (input * (values.length - 1)), values.length - 2);
        float quantized = position * step;
        float difference = input - quantized;
        float weight = difference / step;
        return values[position] + weight * (values[position + 1] - values[position]);
    }
}
