// Stand-in for MPAndroidChart, written for this app: only the members the app calls.
package com.github.mikephil.charting.components;

/** The minimum is the bottom of the chart; the axis and its grid lines are not drawn. */
public class YAxis {

    /**
     * Unset, the bottom is 0, while MPAndroidChart computes it from the data.
     */
    private float axisMinimum;

    public void setEnabled(boolean enabled) { }
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) { }
    public void setAxisMinimum(float min) { axisMinimum = min; }
    public float getAxisMinimum() { return axisMinimum; }
}
