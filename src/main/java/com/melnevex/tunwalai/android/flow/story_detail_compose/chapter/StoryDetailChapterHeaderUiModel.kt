/*
 * Holds a chapter list header's title and filter text, plus a nullable buy-all model.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.chapter

data class StoryDetailChapterHeaderUiModel(
    val title: String,
    val filterText: String,
    val buyAllUiModel: StoryDetailBuyAllUiModel?
)
