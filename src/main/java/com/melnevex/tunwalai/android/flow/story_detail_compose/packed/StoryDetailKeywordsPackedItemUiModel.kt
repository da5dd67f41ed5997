/*
 * Gives the keywords model a packed-item wrapper; equals and hashCode follow the wrapped model
 * only.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.packed

import com.melnevex.tunwalai.android.flow.story_detail_compose.component.StoryDetailKeywordsUiModel

data class StoryDetailKeywordsPackedItemUiModel(
    val uiModel: StoryDetailKeywordsUiModel
) : StoryDetailPackedItemUiModel
