/*
 * Wraps one EbookReaderUiModel, the same shape as the open-reader event but a distinct
 * EbookDetailEvent type.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.event

import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookReaderUiModel

data class EbookDetailOpenSampleEvent(
    val reader: EbookReaderUiModel,
) : EbookDetailEvent
