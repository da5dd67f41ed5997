/*
 * Holds one home feed section listing user items under a header that carries a badge drawable.
 */
package com.melnevex.tunwalai.android.flow.homecompose.model

import androidx.annotation.DrawableRes

internal data class HomeComposeUserSectionUiModel(
    override val id: String,
    val header: HomeComposeSectionHeaderUiModel,
    override val background: HomeComposeSectionBackgroundUiModel? = null,
    @DrawableRes val headerBadgeDrawableResId: Int,
    val items: List<HomeComposeUserItemUiModel>,
) : HomeComposeFeedSectionUiModel {
    /**
     * The title is derived from the header, as in the other headed sections.
     */
    override val title: String get() = header.title
}
