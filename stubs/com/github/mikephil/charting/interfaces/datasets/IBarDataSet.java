// Stand-in for MPAndroidChart, which no registry serves: the type of a bar chart's data sets.
package com.github.mikephil.charting.interfaces.datasets;

public interface IBarDataSet {
}
