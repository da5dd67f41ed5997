/*
 * Groups the received tip gifts with lists of top users, stories and chapters, each top list
 * paired with a flag for more entries.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.model

data class UiProfileTipReceivedScreen(
    val tipItems: List<UiProfileTipGiftItem>,
    val topUsers: List<UiProfileTipTopUser>,
    val hasMoreTopUsers: Boolean,
    val topStories: List<UiProfileTipTopStory>,
    val hasMoreTopStories: Boolean,
    val topChapters: List<UiProfileTipTopChapter>,
    val hasMoreTopChapters: Boolean,
) {
    /**
     * True only if all four lists are empty; the hasMore flags are not checked.
     */
    val isEmpty: Boolean
        get() = tipItems.isEmpty() &&
            topUsers.isEmpty() &&
            topStories.isEmpty() &&
            topChapters.isEmpty()
}
