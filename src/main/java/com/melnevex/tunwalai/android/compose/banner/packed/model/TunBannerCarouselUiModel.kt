/*
 * Groups the slides a banner carousel shows, kept in list order.
 */
package com.melnevex.tunwalai.android.compose.banner.packed.model

data class TunBannerCarouselUiModel(
    val items: List<TunBannerCarouselItemUiModel>
)
