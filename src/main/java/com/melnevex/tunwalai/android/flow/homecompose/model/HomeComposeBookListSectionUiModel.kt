/*
 * Holds one home feed section of book list cards under a required header; card size defaults to
 * Medium and stats are shown unless turned off.
 */
package com.melnevex.tunwalai.android.flow.homecompose.model

import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardBookListUiModel

data class HomeComposeBookListSectionUiModel(
    override val id: String,
    val header: HomeComposeSectionHeaderUiModel,
    override val background: HomeComposeSectionBackgroundUiModel? = null,
    val items: List<TunCardBookListUiModel>,
    val cardSize: HomeComposeBookListCardSize = HomeComposeBookListCardSize.Medium,
    val showStats: Boolean = true,
) : HomeComposeFeedSectionUiModel {
    /**
     * The title mirrors the header's title, so changing the header changes it.
     */
    override val title: String get() = header.title
}
