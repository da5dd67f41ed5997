/*
 * Builds a no-argument header click handler for a special section that reports its header link and
 * title to the shared callback.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeSpecialSectionUiModel

@Suppress("FunctionName")
internal fun SpecialSectionHeaderClick(
    onSectionHeaderClick: (String, String) -> Unit,
    section: HomeComposeFeedSectionUiModel,
): () -> Unit {
    return {
        // A section of another type throws ClassCastException when clicked, and a missing link is
        // passed on as an empty string.
        onSectionHeaderClick(
            (section as HomeComposeSpecialSectionUiModel).header.linkUrl.orEmpty(),
            section.title
        )
    }
}
