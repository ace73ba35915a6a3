// Stand-in for MPAndroidChart, written for this app: only the members the app calls.
package com.github.mikephil.charting.highlight;

/** The highlighted entry's values and the index of its data set. */
public class Highlight {

    private final float x;
    private final float y;
    private final int dataSetIndex;

    public Highlight(float x, float y, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
    }
}
