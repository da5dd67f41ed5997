/*
 * Makes a no-argument header click handler for an ebook-list section that forwards the header link
 * and the section title.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeEbookListSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedSectionUiModel

@Suppress("FunctionName")
internal fun EbookListSectionHeaderClick(
    onSectionHeaderClick: (String, String) -> Unit,
    section: HomeComposeFeedSectionUiModel,
): () -> Unit {
    return {
        // The section must be an ebook-list section, or this call throws ClassCastException; a
        // null link becomes an empty string.
        onSectionHeaderClick(
            (section as HomeComposeEbookListSectionUiModel).header.linkUrl.orEmpty(),
            section.title
        )
    }
}
