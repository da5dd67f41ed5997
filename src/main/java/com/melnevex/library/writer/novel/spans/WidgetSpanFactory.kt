/*
 * Turns a stored SegmentWidget into a WidgetSpan: setSegment stores it and returns the factory for
 * chaining, then build wraps the subclass's createWidgetItem result, or gives null if either is
 * null.
 */
package com.melnevex.library.writer.novel.spans

import com.melnevex.shared.models.novel.model.SegmentWidget

abstract class WidgetSpanFactory {

    private var segment: SegmentWidget? = null

    fun setSegment(segment: SegmentWidget?): WidgetSpanFactory {
        this.segment = segment
        return this
    }

    fun build(): WidgetSpan? {
        segment?.let {
            createWidgetItem(it)?.let { widgetItem ->
                return WidgetSpan(widgetItem)
            }
        }
        return null
    }

    abstract fun createWidgetItem(segment: SegmentWidget): WidgetItem?
}
