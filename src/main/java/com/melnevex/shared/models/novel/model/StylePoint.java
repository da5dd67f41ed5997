/*
 * Marks the start or end offset of a FontSpanInfo so points can be sorted; at the same offset, an
 * end sorts before a start.
 */
package com.melnevex.shared.models.novel.model;

public class StylePoint implements java.lang.Comparable<StylePoint> {
    private FontSpanInfo fontInfo;
    private boolean isStart;

    public StylePoint(FontSpanInfo span, boolean isStart) {
        this.fontInfo = span;
        this.isStart = isStart;
    }

    public boolean isStart() {
        return isStart;
    }

    public FontSpanInfo getSpan() {
        return fontInfo;
    }

    public int getPoint() {
        return isStart ? fontInfo.getStart() : fontInfo.getEnd();
    }

    public int getSortIndex() {
        // Example: an end at 5 gives 10 and a start at 5 gives 11.
        return getPoint() * 2 + (isStart ? 1 : 0);
    }

    @Override
    public int compareTo(StylePoint compare) {
        return this.getSortIndex() - compare.getSortIndex();
    }
}
