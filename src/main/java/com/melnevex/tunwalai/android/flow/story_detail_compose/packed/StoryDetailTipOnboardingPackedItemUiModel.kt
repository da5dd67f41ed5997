/*
 * Wraps a tip onboarding UI model so it can stand as a StoryDetailPackedItemUiModel entry.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.packed

import com.melnevex.tunwalai.android.flow.story_detail_compose.tip.StoryDetailTipOnboardingUiModel

data class StoryDetailTipOnboardingPackedItemUiModel(
    val uiModel: StoryDetailTipOnboardingUiModel,
) : StoryDetailPackedItemUiModel
