/*
 * Turns a feed section into a no-argument header click handler that reports the mini banner
 * section's header link and title.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeMiniBannerSectionUiModel

private class MiniBannerSectionHeaderClick(
    private val onSectionHeaderClick: (String, String) -> Unit,
    private val section: HomeComposeFeedSectionUiModel,
) : () -> Unit {
    override fun invoke() {
        // The section must be a HomeComposeMiniBannerSectionUiModel, or this cast throws
        // ClassCastException.
        val miniBannerSection = section as HomeComposeMiniBannerSectionUiModel
        // The header itself may be null here, so a missing header and a missing linkUrl both give
        // "" as the link.
        onSectionHeaderClick(
            miniBannerSection.header?.linkUrl.orEmpty(),
            miniBannerSection.title,
        )
    }
}
