/*
 * Holds the preformatted update and publish date strings; a null value hides that row.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.component

data class StoryDetailLatestUpdateUiModel(
    val updateText: String?,
    val publishText: String?,
)
