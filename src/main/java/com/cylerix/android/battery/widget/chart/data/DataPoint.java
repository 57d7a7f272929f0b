/*
 * Holds one chart sample: an int percent for the x axis and an int value for the y axis.
 */
package com.cylerix.android.battery.widget.chart.data;

public class DataPoint {

    int percent;
    int value;

    public DataPoint(int percent, int value) {
        this.percent = percent;
        this.value = value;
    }

    public int getPercent() {
        return percent;
    }

    public int getValue() {
        return value;
    }
}
