/*
 * Decides from the chapter and permission flags whether to load tip data or show onboarding.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.tip

object ComicDetailTipVisibilityResolver {
    fun shouldFetchTip(
        hasPaidChapter: Boolean,
        allowTip: Boolean,
    ): Boolean {
        return hasPaidChapter && allowTip
    }

    fun shouldShowOnboarding(
        hasPaidChapter: Boolean,
        isStoryOwner: Boolean,
    ): Boolean {
        // Requires no paid chapter, while shouldFetchTip requires one, so the two are never both
        // true.
        return !hasPaidChapter && isStoryOwner
    }
}
