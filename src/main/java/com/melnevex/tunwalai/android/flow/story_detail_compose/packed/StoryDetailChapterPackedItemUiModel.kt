/*
 * Lets a chapter model join the sealed packed-item family; equality comes only from that chapter
 * model.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.packed

import com.melnevex.tunwalai.android.flow.story_detail_compose.chapter.StoryDetailChapterUiModel

data class StoryDetailChapterPackedItemUiModel(
    val uiModel: StoryDetailChapterUiModel
) : StoryDetailPackedItemUiModel
