// Stand-in for MPAndroidChart, written for this app: only the members the app calls.
package com.github.mikephil.charting.components;

import android.graphics.Paint;

/** The stand-in draws no description: its settings are taken and ignored. */
public class Description {

    /**
     * MPAndroidChart draws this text on the chart.
     */
    public void setText(String text) { }
    public void setTextSize(float size) { }
    public void setTextAlign(Paint.Align align) { }
}
