/*
 * Turns the shared two-argument header callback into a click handler for an ebook-grid section,
 * reporting its header link and its title.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeEbookGridSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedSectionUiModel

@Suppress("FunctionName")
internal fun EbookGridSectionHeaderClick(
    onSectionHeaderClick: (String, String) -> Unit,
    section: HomeComposeFeedSectionUiModel,
): () -> Unit {
    return {
        // The cast is checked at click time, and a missing header link is passed on as an empty
        // string.
        onSectionHeaderClick(
            (section as HomeComposeEbookGridSectionUiModel).header.linkUrl.orEmpty(),
            section.title
        )
    }
}
