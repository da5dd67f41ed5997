package com.melnevex.shared.models.novel.model;

/**
 * A styled range of editor text, from start (inclusive) to end (exclusive) character offsets.
 */
public class FontSpanInfo {
    private final int start;
    private final int end;

    public FontSpanInfo(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
