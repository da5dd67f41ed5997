/*
 * Turns a feed section into a no-argument header click handler that reports the blog section's
 * header link and title.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeBlogSectionUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedSectionUiModel

private class BlogSectionHeaderClick(
    private val onSectionHeaderClick: (String, String) -> Unit,
    private val section: HomeComposeFeedSectionUiModel,
) : () -> Unit {
    override fun invoke() {
        // The section must be a HomeComposeBlogSectionUiModel, or this cast throws
        // ClassCastException.
        val blogSection = section as HomeComposeBlogSectionUiModel
        // Arguments are link first, then title; a null linkUrl arrives as "".
        onSectionHeaderClick(
            blogSection.header.linkUrl.orEmpty(),
            blogSection.title,
        )
    }
}
