// Stand-in for MPAndroidChart 2.x LineChart (not served): a View that draws one data set as a line
// with circles over a grid background, left-axis labels and x labels, shows the no-data text when
// it has no data, and reports taps to its OnChartValueSelectedListener (tap a point to select it,
// tap it again to clear). Zoom and scale are not supported; their flags are only stored.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.NumberFormat;
import java.util.List;

public class LineChart extends View {
    /**
     * Neither the legend nor the right axis is ever drawn in this stub; both are only held for
     * configuring. MPAndroidChart draws them when they are enabled.
     */
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private LineData data;
    private Highlight highlight;
    private OnChartValueSelectedListener listener;
    private String noDataText = "";
    private String description = "";
    private int descriptionColor = Color.BLACK;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean doubleTapToZoomEnabled = true;
    private boolean scaleEnabled = true;
    private float left, right, top, bottom;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Legend getLegend() { return legend; }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public LineData getData() { return data; }
    public void setData(LineData data) { this.data = data; highlight = null; invalidate(); }
    public void setNoDataText(String text) { noDataText = text; }
    public String getDescription() { return description; }
    public void setDescription(String text) { description = text; }
    public int getDescriptionColor() { return descriptionColor; }
    public void setDescriptionColor(int color) { descriptionColor = color; }
    public void setGridBackgroundColor(int color) { gridBackgroundColor = color; }
    public boolean isDoubleTapToZoomEnabled() { return doubleTapToZoomEnabled; }
    public void setDoubleTapToZoomEnabled(boolean enabled) { doubleTapToZoomEnabled = enabled; }
    public boolean isScaleEnabled() { return scaleEnabled; }
    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }
    /**
     * Pinch zoom is ignored in this stub, while MPAndroidChart's chart scales on a pinch when it
     * is enabled.
     */
    public void setPinchZoom(boolean enabled) {}
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { listener = l; }
    /**
     * Does nothing in this stub, because onDraw recomputes the value range and layout on every
     * draw. In MPAndroidChart this call recalculates the axes after the data changed.
     */
    public void notifyDataSetChanged() {}

    public void clear() {
        data = null;
        highlight = null;
        invalidate();
    }

    public void highlightValue(int xIndex, int dataSetIndex) {
        highlight = xIndex < 0 || dataSetIndex < 0 ? null : new Highlight(xIndex, dataSetIndex);
        invalidate();
    }

    private float xOf(int xIndex) {
        int n = data.getXVals().size();
        return n <= 1 ? (left + right) / 2 : left + (right - left) * xIndex / (n - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float dp = getResources().getDisplayMetrics().density;
        paint.setTextSize(10 * dp);
        paint.setStyle(Paint.Style.FILL);
        if (data == null) {
            paint.setColor(Color.rgb(247, 189, 51));
            canvas.drawText(noDataText, (getWidth() - paint.measureText(noDataText)) / 2, getHeight() / 2f, paint);
            return;
        }
        List<Entry> entries = data.getDataSet().getEntries();
        float min = 0, max = 0;
        for (Entry e : entries) {
            min = Math.min(min, e.getVal());
            max = Math.max(max, e.getVal());
        }
        if (max <= min) max = min + 1;
        NumberFormat format = NumberFormat.getInstance();
        int labels = axisLeft.getLabelCount();
        left = (axisLeft.isEnabled() ? paint.measureText(format.format(max)) + 6 * dp : 0) + 8 * dp;
        right = getWidth() - 8 * dp;
        top = 8 * dp;
        bottom = getHeight() - (xAxis.isEnabled() ? 16 * dp : 8 * dp);
        paint.setColor(gridBackgroundColor);
        canvas.drawRect(left, top, right, bottom, paint);
        if (axisLeft.isEnabled()) {
            paint.setColor(axisLeft.getTextColor());
            for (int i = 0; i < labels; i++) {
                String text = format.format(min + (max - min) * i / (labels - 1));
                float y = bottom - (bottom - top) * i / (labels - 1);
                canvas.drawText(text, left - 6 * dp - paint.measureText(text), y + 4 * dp, paint);
            }
        }
        if (xAxis.isEnabled()) {
            paint.setColor(xAxis.getTextColor());
            float nextFree = 0;
            List<String> xVals = data.getXVals();
            for (int i = 0; i < xVals.size(); i++) {
                float width = paint.measureText(xVals.get(i));
                float x = Math.max(0, Math.min(getWidth() - width, xOf(i) - width / 2));
                if (x < nextFree) continue;
                canvas.drawText(xVals.get(i), x, getHeight() - 4 * dp, paint);
                nextFree = x + width + 4 * dp;
            }
        }
        if (!description.isEmpty()) {
            paint.setColor(descriptionColor);
            canvas.drawText(description, right - paint.measureText(description), bottom - 4 * dp, paint);
        }
        LineDataSet set = data.getDataSet();
        path.reset();
        for (int i = 0; i < entries.size(); i++) {
            float x = xOf(entries.get(i).getXIndex());
            float y = bottom - (bottom - top) * (entries.get(i).getVal() - min) / (max - min);
            if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
        }
        paint.setColor(set.getColor());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(set.getLineWidth() * dp);
        canvas.drawPath(path, paint);
        if (highlight != null) canvas.drawLine(xOf(highlight.getXIndex()), top, xOf(highlight.getXIndex()), bottom, paint);
        paint.setStyle(Paint.Style.FILL);
        for (Entry e : entries) {
            canvas.drawCircle(xOf(e.getXIndex()), bottom - (bottom - top) * (e.getVal() - min) / (max - min), set.getCircleSize() * dp, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null || data.getDataSet().getEntries().isEmpty()) return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Entry nearest = null;
            for (Entry e : data.getDataSet().getEntries()) {
                // A tap in this stub picks the entry nearest by x only, and always in data set 0.
                if (nearest == null || Math.abs(xOf(e.getXIndex()) - event.getX()) < Math.abs(xOf(nearest.getXIndex()) - event.getX())) nearest = e;
            }
            if (highlight != null && highlight.getXIndex() == nearest.getXIndex()) {
                highlight = null;
                if (listener != null) listener.onNothingSelected();
            } else {
                highlight = new Highlight(nearest.getXIndex(), 0);
                if (listener != null) listener.onValueSelected(nearest, 0, highlight);
            }
            invalidate();
            performClick();
        }
        return true;
    }
}
