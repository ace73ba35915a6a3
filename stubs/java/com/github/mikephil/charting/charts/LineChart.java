// Stand-in for MPAndroidChart, written for this app: only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Draws the first data set as a line over the whole view: x from its smallest to its largest x
 * across the width, y from the left axis minimum (bottom) to its largest y (top). A tap selects
 * the entry whose pixel x is nearest the tapped x.
 */
public class LineChart extends View implements LineDataProvider {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Description description;
    private OnChartValueSelectedListener listener;
    private MarkerView marker;
    private LineData data;
    private Entry selected;
    private boolean touchEnabled = true;
    // Bounds of the first data set, set by computeBounds. Spans are never 0.
    private float minX, spanX, minY, spanY;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDescription(Description description) { this.description = description; }
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { listener = l; }
    /**
     * Grid background, dragging, scaling and pinch zoom are ignored here, whereas MPAndroidChart
     * draws a grid background and pans or zooms on gestures when these are enabled.
     */
    public void setDrawGridBackground(boolean enabled) { }
    public void setMarker(MarkerView marker) { this.marker = marker; }
    public MarkerView getMarker() { return marker; }
    public void setDragEnabled(boolean enabled) { }
    public void setScaleEnabled(boolean enabled) { }
    public void setPinchZoom(boolean enabled) { }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    /**
     * Nothing is animated here and the line is drawn in full at once, unlike MPAndroidChart, which
     * reveals it along x over the given milliseconds.
     */
    public void animateX(int durationMillis) { }
    public Legend getLegend() { return legend; }
    public LineData getData() { return data; }

    public void setData(LineData data) {
        this.data = data;
        selected = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        selected = null;
        invalidate();
    }

    /** The first data set if it has entries, else null. */
    private ILineDataSet firstSet() {
        if (data == null || data.getDataSetCount() == 0) {
            return null;
        }
        ILineDataSet set = data.getDataSetByIndex(0);
        return set.getEntryCount() > 0 ? set : null;
    }

    private void computeBounds(ILineDataSet set) {
        float maxX = set.getEntryForIndex(0).getX();
        float maxY = set.getEntryForIndex(0).getY();
        minX = maxX;
        for (int i = 1; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            minX = Math.min(minX, e.getX());
            maxX = Math.max(maxX, e.getX());
            maxY = Math.max(maxY, e.getY());
        }
        minY = axisLeft.getAxisMinimum();
        spanX = maxX > minX ? maxX - minX : 1f;
        spanY = maxY > minY ? maxY - minY : 1f;
    }

    private float pixelX(Entry e) {
        return (e.getX() - minX) / spanX * getWidth();
    }

    private float pixelY(Entry e) {
        return getHeight() - (e.getY() - minY) / spanY * getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the first data set is drawn here, whereas MPAndroidChart draws every set in the
        // LineData.
        ILineDataSet set = firstSet();
        if (set == null) {
            return;
        }
        computeBounds(set);
        Path path = new Path();
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (i == 0) {
                path.moveTo(pixelX(e), pixelY(e));
            } else {
                path.lineTo(pixelX(e), pixelY(e));
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(set.getLineWidth());
        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(10 * getResources().getDisplayMetrics().density);
        float textY = getHeight() - paint.descent();
        paint.setTextAlign(Paint.Align.LEFT);
        // Only the first and last x labels appear, at the bottom corners, where MPAndroidChart
        // spaces labels along the whole axis.
        canvas.drawText(xAxis.getValueFormatter().getFormattedValue(set.getEntryForIndex(0).getX()), 0, textY, paint);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(xAxis.getValueFormatter().getFormattedValue(
                set.getEntryForIndex(set.getEntryCount() - 1).getX()), getWidth(), textY, paint);

        if (marker != null && selected != null) {
            canvas.save();
            canvas.translate(pixelX(selected) - marker.getWidth() / 2f, pixelY(selected) - marker.getHeight());
            marker.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            tap(event.getX());
        }
        return true;
    }

    private void tap(float x) {
        ILineDataSet set = firstSet();
        if (set == null) {
            selected = null;
            if (listener != null) {
                listener.onNothingSelected();
            }
            return;
        }
        computeBounds(set);
        Entry nearest = set.getEntryForIndex(0);
        for (int i = 1; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (Math.abs(pixelX(e) - x) < Math.abs(pixelX(nearest) - x)) {
                nearest = e;
            }
        }
        selected = nearest;
        Highlight h = new Highlight(nearest.getX(), nearest.getY(), 0);
        if (marker != null) {
            marker.refreshContent(nearest, h);
        }
        if (listener != null) {
            listener.onValueSelected(nearest, h);
        }
        invalidate();
    }
}
