/*
 * Fills the chart marker: whenever an entry is highlighted, the base MarkerView calls
 * refreshContent, which writes the entry's y value into the tvContent view of the inflated layout.
 */
package com.gartetix.statsinfo.chart;

import android.content.Context;
import android.widget.TextView;

import com.gartetix.statsinfo.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * The charts' marker: shows the value of the highlighted entry.
 */
public class MyMarkerView extends MarkerView {

    private TextView tvContent;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The cast drops the fraction toward zero, so 15312.0 shows as 15312 and 2.9 as 2.
        tvContent.setText(String.valueOf((long) e.getY()));
        // The base call lays the marker out again, so the text is set before it.
        super.refreshContent(e, highlight);
    }
}
