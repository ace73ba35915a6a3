// Stand-in for MPAndroidChart, written for this app: only the members the app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet implements ILineDataSet {

    private List<Entry> values;
    private int color = Color.BLACK;
    private float lineWidth = 1f;

    /**
     * The label is dropped here, while MPAndroidChart keeps it for the legend.
     */
    public LineDataSet(List<Entry> values, String label) {
        this.values = values;
    }

    public void setValues(List<Entry> values) { this.values = values; }
    /** Nothing is cached, so there is nothing to recompute. */
    public void notifyDataSetChanged() { }
    @Override public int getEntryCount() { return values.size(); }
    @Override public Entry getEntryForIndex(int index) { return values.get(index); }
    @Override public int getColor() { return color; }
    @Override public float getLineWidth() { return lineWidth; }

    public void setColor(int color) { this.color = color; }
    public void setLineWidth(float width) { lineWidth = width; }
    // Values, icons, dashes, circles, the form and the fill are not drawn.
    public void setDrawValues(boolean enabled) { }
    public void setDrawIcons(boolean enabled) { }
    public void enableDashedLine(float lineLength, float spaceLength, float phase) { }
    public void setCircleColor(int color) { }
    public void setCircleRadius(float radius) { }
    public void setDrawCircleHole(boolean enabled) { }
    public void setFormLineWidth(float width) { }
    public void setFormLineDashEffect(DashPathEffect effect) { }
    public void setFormSize(float size) { }
    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) { }
    public void setDrawFilled(boolean enabled) { }
    public void setFillFormatter(IFillFormatter formatter) { }
    public void setFillDrawable(Drawable drawable) { }
    public void setFillColor(int color) { }
}
