package com.melnevex.library.writer.novel.parser

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import com.melnevex.library.writer.novel.spans.WidgetSpan
import com.melnevex.library.writer.novel.spans.WidgetSpanFactory
import com.melnevex.shared.models.novel.model.SegmentWidget

/**
 * What SpannedFormattedTextWriter needs from its host: the placeholder shown while a remote image
 * loads, the width images are drawn at, and how widget segments become spans.
 */
class SpannedFormattedTextWriterConfiguration(
    private val fetchDrawable: () -> Drawable?,
    private val targetWidth: Int,
    private val widgetSpanFactory: WidgetSpanFactory?
) {
    /**
     * Images fill the text width (the host view's width less its padding), never less than 0.
     */
    val imageWidth: Int
        get() = targetWidth.coerceAtLeast(0)

    /**
     * A transparent placeholder stands in when the host gives no drawable.
     */
    fun placeHolderDrawableBuilder(): Drawable = fetchDrawable() ?: ColorDrawable(Color.TRANSPARENT)

    /**
     * Null when there is no factory or it makes no widget for the segment; the writer then skips
     * the widget.
     */
    fun createWidgetSpan(segmentWidget: SegmentWidget): WidgetSpan? =
        widgetSpanFactory?.setSegment(segmentWidget)?.build()
}
