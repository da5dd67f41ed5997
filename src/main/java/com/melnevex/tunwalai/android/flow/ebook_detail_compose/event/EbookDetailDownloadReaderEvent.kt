/*
 * Pairs a download URL string with the EbookReaderUiModel it goes with; both fields decide data
 * class equality.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.event

import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookReaderUiModel

data class EbookDetailDownloadReaderEvent(
    val downloadUrl: String,
    val reader: EbookReaderUiModel,
) : EbookDetailEvent
