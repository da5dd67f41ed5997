/*
 * Feed section of ebook items with a header and an optional background.
 */
package com.melnevex.tunwalai.android.flow.homecompose.model

data class HomeComposeSpecialEbookSectionUiModel(
    override val id: String,
    val header: HomeComposeSectionHeaderUiModel,
    override val background: HomeComposeSectionBackgroundUiModel?,
    val items: List<HomeComposeSpecialEbookItemUiModel>,
) : HomeComposeFeedSectionUiModel {

    /**
     * Never stored separately; always reads header.title.
     */
    override val title: String
        get() = header.title
}
