/*
 * Holds the three text values shown by the tip onboarding banner.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.tip

data class ComicDetailTipOnboardingUiModel(
    val title: String,
    val description: String,
    val actionText: String,
)
