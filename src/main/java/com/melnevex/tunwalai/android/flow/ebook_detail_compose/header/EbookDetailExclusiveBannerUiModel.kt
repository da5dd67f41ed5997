/*
 * Holds the banner variant flag and the label's string resource ID.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.header

data class EbookDetailExclusiveBannerUiModel(
    val isLeadTime: Boolean,
    val textResId: Int,
)
