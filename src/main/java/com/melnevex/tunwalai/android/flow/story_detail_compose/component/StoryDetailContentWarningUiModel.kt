/*
 * Holds the content-warning labels that the section renders as chips, in order.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.component

data class StoryDetailContentWarningUiModel(
    val warnings: List<String>,
)
