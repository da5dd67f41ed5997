/*
 * Holds one home feed section whose items are tunlist grid cards, with a header and an optional
 * background.
 */
package com.melnevex.tunwalai.android.flow.homecompose.model

import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardTunlistGridUiModel

internal data class HomeComposeTunlistSectionUiModel(
    override val id: String,
    val header: HomeComposeSectionHeaderUiModel,
    override val background: HomeComposeSectionBackgroundUiModel? = null,
    val items: List<TunCardTunlistGridUiModel>,
) : HomeComposeFeedSectionUiModel {
    /**
     * The title always mirrors header.title, since it is computed from the header on each access.
     */
    override val title: String get() = header.title
}
