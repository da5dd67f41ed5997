/*
 * Holds one home feed section that shows a banner carousel, with an optional header and
 * background.
 */
package com.melnevex.tunwalai.android.flow.homecompose.model

import com.melnevex.tunwalai.android.compose.banner.packed.model.TunBannerCarouselUiModel

/**
 * Home ⇢ Carousel/Slider banner section.
 */
data class HomeComposeBannerSectionUiModel(
    override val id: String,
    val banner: TunBannerCarouselUiModel,
    val header: HomeComposeSectionHeaderUiModel? = null,
    override val background: HomeComposeSectionBackgroundUiModel? = null,
) : HomeComposeFeedSectionUiModel {
    /**
     * With no header, the title falls back to an empty string, because the header is optional
     * here.
     */
    override val title: String get() = header?.title ?: ""
}
