/*
 * Bundles a feed section's id, header, optional background and TunCardBookContinueUiModel items
 * into one HomeComposeFeedSectionUiModel.
 */
package com.melnevex.tunwalai.android.flow.homecompose.model

import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardBookContinueUiModel

data class HomeComposeContinueSectionUiModel(
    override val id: String,
    val header: HomeComposeSectionHeaderUiModel,
    override val background: HomeComposeSectionBackgroundUiModel? = null,
    val items: List<TunCardBookContinueUiModel>,
) : HomeComposeFeedSectionUiModel {
    /**
     * Not stored but read from header on each access, so a copy() with a new header also changes
     * the title.
     */
    override val title: String
        get() = header.title
}
