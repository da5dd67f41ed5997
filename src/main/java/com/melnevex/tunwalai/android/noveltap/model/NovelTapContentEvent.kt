/*
 * Extends ContentEvent with mutable fields that place one event into pages and bubbles, and carry
 * its line count, alignment and prebuilt spannable text.
 */
package com.melnevex.tunwalai.android.noveltap.model

import com.melnevex.library.writer.novel.model.ParagraphAlignment
import com.melnevex.shared.models.services.model.ContentEvent
import com.melnevex.tunwalai.android.noveltap.controller.NovelTapSpannableStringBuilder

class NovelTapContentEvent : ContentEvent() {
    var pid: String? = null
    var bubbleIndex: Int = 0
    var pageIndex: Int = 0
    var requestShowInOnePage: Boolean = false
    var numLine: Int = 0
    var isHeaderPage: Boolean = false
    /**
     * Defaults to the Left alignment's value, but it is nullable and may be set to null.
     */
    var novelTabBubbleAlignment: String? = ParagraphAlignment.Left.value
    var listOfNovelTapSpannableString: List<NovelTapSpannableStringBuilder>? = null

    companion object
}
