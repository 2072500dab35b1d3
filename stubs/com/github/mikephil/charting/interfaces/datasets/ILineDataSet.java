// Stand-in for MPAndroidChart, which no registry serves: the type of a line chart's data sets.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
