/*
 * Holds a feed section of TunCardEbookGridMediumUiModel items with its id, header and optional
 * background, typed as a HomeComposeFeedSectionUiModel.
 */
package com.melnevex.tunwalai.android.flow.homecompose.model

import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardEbookGridMediumUiModel

data class HomeComposeEbookGridSectionUiModel(
    override val id: String,
    val header: HomeComposeSectionHeaderUiModel,
    override val background: HomeComposeSectionBackgroundUiModel? = null,
    val items: List<TunCardEbookGridMediumUiModel>,
) : HomeComposeFeedSectionUiModel {
    /**
     * Not stored; each read returns header.title.
     */
    override val title: String
        get() = header.title
}
