/*
 * Holds one home feed section of blog cards under a required header, with a display mode that
 * defaults to List.
 */
package com.melnevex.tunwalai.android.flow.homecompose.model

import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardBlogUiModel

data class HomeComposeBlogSectionUiModel(
    override val id: String,
    val header: HomeComposeSectionHeaderUiModel,
    override val background: HomeComposeSectionBackgroundUiModel? = null,
    val items: List<TunCardBlogUiModel>,
    val display: HomeComposeBlogSectionDisplay = HomeComposeBlogSectionDisplay.List,
) : HomeComposeFeedSectionUiModel {
    /**
     * The title always comes from the required header, so it needs no fallback.
     */
    override val title: String get() = header.title
}
