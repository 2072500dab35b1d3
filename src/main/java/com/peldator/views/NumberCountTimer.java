/*
 * A CountDownTimer that on each tick writes the target times the elapsed share of the duration
 * into a format string resource, and writes the exact target in onFinish. computeDuration gives a
 * length scaled to the figure's size, for the caller to pass as millisInFuture.
 */
package com.peldator.views;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.peldator.util.NumberFormatUtil;

/**
 * Counts a money figure up from zero to its target on a TextView, one step per tick, and ends on
 * the exact target.
 */
public class NumberCountTimer extends CountDownTimer {
    private final long duration;
    private final TextView textView;
    private final double target;
    private final int strResId;

    public NumberCountTimer(long millisInFuture, long countDownInterval, TextView textView, double target,
            int strResId) {
        super(millisInFuture, countDownInterval);
        this.duration = millisInFuture;
        this.textView = textView;
        this.target = target;
        this.strResId = strResId;
    }

    /**
     * Ten ticks for any figure, one more for each tenfold above a thousand, e.g. 25000 with a 100
     * ms interval runs 1200 ms.
     */
    public static long computeDuration(double target, int interval) {
        int ticks = 10;
        // Each division by ten past 1000 adds a tick, so 999 gives 10 ticks and 1000 gives 11.
        for (double value = Math.abs(target); value >= 1000; value /= 10) {
            ticks++;
        }
        return (long) ticks * interval;
    }

    private void show(double value) {
        // The string resource must take one format argument, the formatted number.
        textView.setText(textView.getContext().getString(strResId, NumberFormatUtil.format(value)));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // e.g. target 500, duration 1000, with 400 ms left, shows 300.
        show(target * (duration - millisUntilFinished) / duration);
    }

    @Override
    public void onFinish() {
        show(target);
    }

    public void stop() {
        // A cancelled CountDownTimer never calls onFinish, so the text keeps the last tick's
        // value.
        cancel();
    }
}
