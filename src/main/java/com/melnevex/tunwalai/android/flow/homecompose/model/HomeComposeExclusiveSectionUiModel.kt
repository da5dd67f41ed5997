/*
 * Holds a feed section of HomeComposeExclusiveItemUiModel items plus a style that defaults to a
 * new HomeComposeExclusiveStyleUiModel when none is passed.
 */
package com.melnevex.tunwalai.android.flow.homecompose.model

data class HomeComposeExclusiveSectionUiModel(
    override val id: String,
    val header: HomeComposeSectionHeaderUiModel,
    override val background: HomeComposeSectionBackgroundUiModel? = null,
    val style: HomeComposeExclusiveStyleUiModel = HomeComposeExclusiveStyleUiModel(),
    val items: List<HomeComposeExclusiveItemUiModel>,
) : HomeComposeFeedSectionUiModel {
    /**
     * Read through header on each access, never stored.
     */
    override val title: String
        get() = header.title
}
