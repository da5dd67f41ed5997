/*
 * Decides from story flags whether to fetch tip data or show onboarding. Both can never be true,
 * since they need opposite hasPaidChapter values.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.tip

internal object StoryDetailTipVisibilityResolver {
    fun shouldFetchTip(
        hasPaidChapter: Boolean,
        allowTip: Boolean,
    ): Boolean = hasPaidChapter && allowTip

    fun shouldShowOnboarding(
        hasPaidChapter: Boolean,
        isStoryOwner: Boolean,
    ): Boolean = !hasPaidChapter && isStoryOwner
}
