// Stand-in for MPAndroidChart 2.x Highlight (not served): the selected x index of a data set.
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final int xIndex;

    public Highlight(int xIndex, int dataSetIndex) {
        this.xIndex = xIndex;
    }

    public int getXIndex() { return xIndex; }
}
