/*
 * Holds display-ready values for one ebook item: labels are preformatted strings, and every field
 * after webUrl has a default, so callers must pass only the first six.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.model

import androidx.annotation.DrawableRes

data class EbookDetailItemUiModel(
    val id: String,
    val coverImageUrl: String,
    val title: String,
    val subtitle: String,
    val priceLabel: String?,
    val webUrl: String?,
    val originalPriceLabel: String? = null,
    val isDiscounted: Boolean = false,
    val synopsis: String? = null,
    @param:DrawableRes val topRightBadgeDrawableResId: Int? = null,
    val countdownEndEpochMillis: Long? = null,
    val discountEndedAt: String? = null,
    val isInvalidItem: Boolean = false,
)
