/*
 * Packs the latest-update model into the sealed item type; any change to that model makes an item
 * that is not equal.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.packed

import com.melnevex.tunwalai.android.flow.story_detail_compose.component.StoryDetailLatestUpdateUiModel

data class StoryDetailLatestUpdatePackedItemUiModel(
    val uiModel: StoryDetailLatestUpdateUiModel
) : StoryDetailPackedItemUiModel
