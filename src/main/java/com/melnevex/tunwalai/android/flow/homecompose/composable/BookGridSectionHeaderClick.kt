/*
 * Turns a feed section into a no-argument header click handler that reports the book grid
 * section's header link and title.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeBookGridSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedSectionUiModel

private class BookGridSectionHeaderClick(
    private val onSectionHeaderClick: (String, String) -> Unit,
    private val section: HomeComposeFeedSectionUiModel,
) : () -> Unit {
    override fun invoke() {
        // The section must be a HomeComposeBookGridSectionUiModel, or this cast throws
        // ClassCastException.
        val bookGridSection = section as HomeComposeBookGridSectionUiModel
        // Arguments are link first, then title; a null linkUrl arrives as "".
        onSectionHeaderClick(
            bookGridSection.header.linkUrl.orEmpty(),
            bookGridSection.title,
        )
    }
}
