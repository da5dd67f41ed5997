/*
 * Holds the three strings the tip onboarding banner displays.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.tip

data class StoryDetailTipOnboardingUiModel(
    val title: String,
    val description: String,
    val actionText: String,
)
