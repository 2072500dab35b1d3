/*
 * Formats y-axis labels by value range. Numbers in units of 万 are rounded to whole units, except
 * between 11000 and 20000.
 */
package com.peldator.util;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * y轴数值格式化，数值达到 1万 以上时转换成 万 的样式
 */
public class YAxisWanFormatter implements YAxisValueFormatter {

    private DecimalFormat numberFormat;

    public YAxisWanFormatter() {
        numberFormat =  new DecimalFormat("###,###,###,##0.00");
    }


    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        // For example, 15000 gives 1.50万. 11000 itself falls to the next branch and gives 1万, and
        // 25000 rounds to 3万. 0.3 gives 0.30, a negative value such as -5 gives -5.00, and 56.6
        // gives 57.
        if(value>11000 && value <20000){ // 1.1万到2万之间保留两位小数，其他正常显示
            return  numberFormat.format(value/10000) + "万";
        }else if(value >= 10000){
            return  Math.round(value / 10000) + "万";
        }else if(value == 0){
            return "0";
        }  else if(value < 1){ // 0.3这种情况,精度处理
            return numberFormat.format(value);
        }else {
            return String.valueOf(Math.round(value)) ;

        }
    }
}
