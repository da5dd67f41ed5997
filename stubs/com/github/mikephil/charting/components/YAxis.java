// Stand-in for MPAndroidChart 2.x YAxis (not served): a value axis with evenly spaced labels.
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {
    private int labelCount = 6;

    public int getLabelCount() { return labelCount; }

    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, count);
    }
}
