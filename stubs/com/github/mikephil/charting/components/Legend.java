// Stand-in for MPAndroidChart, which no registry serves: the legend; the plain drawing shows none, so only whether it is on is kept.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
