/*
 * Carries the content warning model as a packed item; data-class equality compares only that
 * wrapped model.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.packed

import com.melnevex.tunwalai.android.flow.story_detail_compose.component.StoryDetailContentWarningUiModel

data class StoryDetailContentWarningPackedItemUiModel(
    val uiModel: StoryDetailContentWarningUiModel
) : StoryDetailPackedItemUiModel
