/*
 * Holds the display data for one home feed section of special cards: header, optional background,
 * display text, colour strings, logo, link, side banner and fallback overlay colours. Every field
 * except id, header and items has a default, so callers set only what the section uses.
 */
package com.melnevex.tunwalai.android.flow.homecompose.model

import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardSpecialUiModel

internal data class HomeComposeSpecialSectionUiModel(
    override val id: String,
    val header: HomeComposeSectionHeaderUiModel,
    override val background: HomeComposeSectionBackgroundUiModel? = null,
    val displayName: String = "",
    val subDisplayName: String? = null,
    val fontColor: String? = null,
    val subTitleFontColor: String? = null,
    val sectionLogoUrl: String? = null,
    val linkUrl: String? = null,
    val sideBannerImageUrl: String? = null,
    val fallbackOverlayColorHex: String? = null,
    val darkFallbackOverlayColorHex: String? = null,
    val items: List<TunCardSpecialUiModel>,
) : HomeComposeFeedSectionUiModel {
    /**
     * The title is read from the header on each access, so it always equals header.title and is
     * not stored separately.
     */
    override val title: String get() = header.title
}
