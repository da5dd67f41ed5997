/*
 * Holds one home feed section of medium grid book cards under a required header, with an optional
 * background.
 */
package com.melnevex.tunwalai.android.flow.homecompose.model

import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardBookGridMediumUiModel

data class HomeComposeBookGridSectionUiModel(
    override val id: String,
    val header: HomeComposeSectionHeaderUiModel,
    override val background: HomeComposeSectionBackgroundUiModel? = null,
    val items: List<TunCardBookGridMediumUiModel>,
) : HomeComposeFeedSectionUiModel {
    /**
     * The title is read from the header on each access rather than stored.
     */
    override val title: String get() = header.title
}
