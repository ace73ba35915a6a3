// Stand-in for MPAndroidChart, written for this app: only the members the app calls.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

/** The stand-in draws no limit lines: their settings are taken and ignored. */
public class LimitLine {

    public enum LimitLabelPosition { RIGHT_BOTTOM }

    /**
     * The limit and label are dropped here, while MPAndroidChart keeps both to draw the line.
     */
    public LimitLine(float limit, String label) { }

    public void setLineWidth(float width) { }
    public void enableDashedLine(float lineLength, float spaceLength, float phase) { }
    public void setLabelPosition(LimitLabelPosition position) { }
    public void setTextSize(float size) { }
    public void setTypeface(Typeface typeface) { }
}
