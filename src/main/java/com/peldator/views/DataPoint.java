/*
 * One chart point: x position, value and date label, with no checks on any field.
 */
package com.peldator.views;

/**
 * One point of the payback line chart: its x position, its value and its "yyyy-MM" label.
 */
public class DataPoint {
    public int x;
    public double value;
    public String date;
}
