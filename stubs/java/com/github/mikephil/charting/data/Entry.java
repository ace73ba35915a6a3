// Stand-in for MPAndroidChart, written for this app: only the members the app calls.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

/** The icon is not drawn. */
public class Entry {

    private final float x;
    private final float y;

    /**
     * The icon is dropped here, while MPAndroidChart stores it.
     */
    public Entry(float x, float y, Drawable icon) {
        this.x = x;
        this.y = y;
    }

    public float getX() { return x; }
    public float getY() { return y; }
}
