/*
 * Formats chart data labels, showing values of 10000 and more in units of 万 and smaller values
 * with grouping and two decimals.
 */
package com.peldator.util;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class WanValueFormatter implements ValueFormatter {
    private DecimalFormat numberFormat;

    public WanValueFormatter() {
        numberFormat =  new DecimalFormat("###,###,###,##0.00");
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {

        // For example, 25000 gives 2.5万 and 1234.5 gives 1,234.50.
        if(value >= 10000){
            return  value / 10000 + "万";
        }else {
            return numberFormat.format(value);
        }
    }
}
