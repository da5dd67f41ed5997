/*
 * Wraps a tip UI model as a StoryDetailPackedItemUiModel, with equality and hashing following the
 * wrapped model.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.packed

import com.melnevex.tunwalai.android.flow.story_detail_compose.tip.StoryDetailTipUiModel

data class StoryDetailTipPackedItemUiModel(
    val uiModel: StoryDetailTipUiModel,
) : StoryDetailPackedItemUiModel
