/*
 * Replaces x-axis labels with the chart's current horizontal zoom factor whenever it exceeds 1,
 * ignoring the label and its index.
 */
package com.peldator.util;

import com.github.mikephil.charting.formatter.XAxisValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class XAxisScaleFormatter implements XAxisValueFormatter {

    private DecimalFormat numberFormat;

    public XAxisScaleFormatter() {
        numberFormat =  new DecimalFormat("###,###,###,##0.00");
    }

    @Override
    public String getXValue(String original, int index, ViewPortHandler viewPortHandler) {
        // For example, scale 20000 shows 2.0万, scale 3.5 shows 3.5, and a scale of 1 or less keeps
        // the original label.
        if(viewPortHandler.getScaleX() > 10000) {
            return viewPortHandler.getScaleX() / 10000  + "万";
        }else if(viewPortHandler.getScaleX() > 1){
            return viewPortHandler.getScaleX() + "";
        }
        return original;
    }
}
