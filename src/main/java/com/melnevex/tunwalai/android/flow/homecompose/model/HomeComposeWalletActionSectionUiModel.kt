/*
 * Holds a home feed section of wallet action cards; it has no header, so its title is always an
 * empty string.
 */
package com.melnevex.tunwalai.android.flow.homecompose.model

internal data class HomeComposeWalletActionSectionUiModel(
    override val id: String,
    val items: List<HomeComposeWalletActionCardUiModel>,
) : HomeComposeFeedSectionUiModel {
    override val title: String = ""
}
