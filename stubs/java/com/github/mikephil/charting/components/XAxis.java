// Stand-in for MPAndroidChart, written for this app: only the members the app calls.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** The formatter labels the x axis; grid lines are not drawn. */
public class XAxis {

    private ValueFormatter valueFormatter = new ValueFormatter() { };

    public void setValueFormatter(ValueFormatter formatter) { valueFormatter = formatter; }
    public ValueFormatter getValueFormatter() { return valueFormatter; }
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) { }
}
