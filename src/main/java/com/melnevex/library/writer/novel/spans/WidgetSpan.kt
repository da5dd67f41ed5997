package com.melnevex.library.writer.novel.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import com.melnevex.shared.models.novel.model.SegmentWidget

/**
 * Stands for a widget (a photo, a social post, a video) on its own "\uFFFC" character in the
 * writer's text. The span takes the widget view's size, so the text makes room for it; the view
 * itself is laid over that area by the editor's host (see WriterEditText.getWidgetRect), which is
 * why draw paints nothing.
 */
class WidgetSpan(val widgetItem: WidgetItem) : ReplacementSpan() {

    /**
     * Set while the span is in an editor's text, so changes of the widget reach the editor.
     */
    var watcher: WidgetSpanWatcher? = null

    /**
     * The segment written out for this widget when the text is saved.
     */
    val segment: SegmentWidget
        get() = widgetItem.segment

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val view = widgetItem.view
        val width = if (view.width > 0) view.width else view.measuredWidth
        val height = if (view.height > 0) view.height else view.measuredHeight
        if (fm != null) {
            // The whole height sits above the baseline, so the line is as tall as the widget.
            fm.ascent = -height
            fm.top = -height
            fm.descent = 0
            fm.bottom = 0
        }
        return width
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) = Unit

    /**
     * Called when the widget's content or size changed, so the editor can lay its text out again.
     */
    fun notifyChanged() {
        watcher?.onWidgetSpanChanged(this)
    }

    interface WidgetSpanWatcher {
        fun onWidgetSpanChanged(span: WidgetSpan)
    }
}
