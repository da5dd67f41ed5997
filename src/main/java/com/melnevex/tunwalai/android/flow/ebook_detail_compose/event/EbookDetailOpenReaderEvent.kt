/*
 * Wraps one EbookReaderUiModel; equality and hashing delegate to that model's own implementations.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.event

import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookReaderUiModel

data class EbookDetailOpenReaderEvent(
    val reader: EbookReaderUiModel,
) : EbookDetailEvent
