/*
 * Pairs a drawable resource id with display value and label text for one statistic.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.model

import androidx.annotation.DrawableRes

data class EbookDetailStatUiModel(
    @param:DrawableRes val iconResId: Int,
    val value: String,
    val label: String,
)
