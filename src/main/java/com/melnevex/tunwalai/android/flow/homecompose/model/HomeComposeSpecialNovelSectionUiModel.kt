/*
 * Feed section of novel items, a header and an optional background.
 */
package com.melnevex.tunwalai.android.flow.homecompose.model

data class HomeComposeSpecialNovelSectionUiModel(
    override val id: String,
    val header: HomeComposeSectionHeaderUiModel,
    override val background: HomeComposeSectionBackgroundUiModel?,
    val items: List<HomeComposeSpecialNovelItemUiModel>,
) : HomeComposeFeedSectionUiModel {
    /**
     * Computed on each read from header.title, never stored.
     */
    override val title: String
        get() = header.title
}
