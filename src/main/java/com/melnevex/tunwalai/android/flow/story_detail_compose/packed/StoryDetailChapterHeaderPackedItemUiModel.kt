/*
 * Wraps a chapter header model as one entry in the success state's packed item list.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.packed

import com.melnevex.tunwalai.android.flow.story_detail_compose.chapter.StoryDetailChapterHeaderUiModel

data class StoryDetailChapterHeaderPackedItemUiModel(
    val uiModel: StoryDetailChapterHeaderUiModel,
) : StoryDetailPackedItemUiModel
