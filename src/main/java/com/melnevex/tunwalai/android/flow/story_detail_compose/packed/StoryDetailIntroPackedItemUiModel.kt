/*
 * Holds the intro model as one packed item; copy and equality work on that single field.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.packed

import com.melnevex.tunwalai.android.flow.story_detail_compose.component.StoryDetailIntroUiModel

data class StoryDetailIntroPackedItemUiModel(
    val uiModel: StoryDetailIntroUiModel
) : StoryDetailPackedItemUiModel
