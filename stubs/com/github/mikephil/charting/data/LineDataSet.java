// Stand-in for MPAndroidChart 2.x LineDataSet (not served): the entries of one line and how the
// line is drawn (colour, width in dp, circle radius in dp). Values are never drawn as text and the
// line is drawn straight, so setDrawValues/setDrawCubic change nothing.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class LineDataSet {
    final List<Entry> entries;
    private int color = Color.rgb(140, 234, 255);
    private float lineWidth = 1f;
    private float circleSize = 4f;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
    }

    public List<Entry> getEntries() { return entries; }
    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    public float getLineWidth() { return lineWidth; }
    public void setLineWidth(float width) { lineWidth = width; }
    public float getCircleSize() { return circleSize; }
    public void setCircleSize(float size) { circleSize = size; }
    public void setDrawValues(boolean enabled) {}
    public void setDrawCubic(boolean enabled) {}
}
