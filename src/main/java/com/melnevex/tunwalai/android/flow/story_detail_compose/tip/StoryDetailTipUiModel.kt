/*
 * Holds the tip section's data and decides whether the section has anything to show.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.tip

data class StoryDetailTipUiModel(
    val items: List<StoryDetailTipItemUiModel>,
    val topUsers: List<StoryDetailTipUserUiModel>,
    val topChapters: List<StoryDetailTipChapterUiModel>,
    val topUsersTotalItems: Int = topUsers.size,
    val topChaptersTotalItems: Int = topChapters.size,
) {
    /**
     * True when any item is received or either total is positive. Totals passed explicitly can
     * differ from the list sizes.
     */
    val hasTipContent: Boolean
        get() = items.any(StoryDetailTipItemUiModel::isReceived) ||
            topUsersTotalItems > 0 ||
            topChaptersTotalItems > 0
}
