/*
 * Holds one home-feed section of mini category banners, with the optional header's title exposed
 * as the section title.
 */
package com.melnevex.tunwalai.android.flow.homecompose.model

import com.melnevex.tunwalai.android.compose.banner.packed.model.TunMiniBannerCategoryUiModel

data class HomeComposeMiniBannerSectionUiModel(
    override val id: String,
    val header: HomeComposeSectionHeaderUiModel? = null,
    override val background: HomeComposeSectionBackgroundUiModel? = null,
    val items: List<TunMiniBannerCategoryUiModel>,
) : HomeComposeFeedSectionUiModel {
    /**
     * A missing header gives an empty title.
     */
    override val title: String
        get() = header?.title.orEmpty()
}
