package com.melnevex.tunwalai.android.compose.card.packed.model

import com.melnevex.tunwalai.android.compose.price.TunEbookPriceUiModel

/**
 * สำหรับใช้ใน "TunCardEbookGridMedium"
 */
data class TunCardEbookGridMediumUiModel(
    val cover: TunCardCoverUiModel,
    val title: String,
    val writerLabel: String,
    val isGoldWriter: Boolean = false,
    val price: TunEbookPriceUiModel? = null,
    val linkUrl: String? = null
)
