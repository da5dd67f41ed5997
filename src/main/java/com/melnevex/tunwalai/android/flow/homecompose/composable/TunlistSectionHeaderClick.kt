/*
 * Turns a feed section into a no-argument header click handler that reports the tunlist section's
 * header link and title.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeTunlistSectionUiModel

private class TunlistSectionHeaderClick(
    private val onSectionHeaderClick: (String, String) -> Unit,
    private val section: HomeComposeFeedSectionUiModel,
) : () -> Unit {
    override fun invoke() {
        // The section must be a HomeComposeTunlistSectionUiModel, or this cast throws
        // ClassCastException.
        val tunlistSection = section as HomeComposeTunlistSectionUiModel
        // Arguments are link first, then title; a null linkUrl arrives as "".
        onSectionHeaderClick(
            tunlistSection.header.linkUrl.orEmpty(),
            tunlistSection.title,
        )
    }
}
