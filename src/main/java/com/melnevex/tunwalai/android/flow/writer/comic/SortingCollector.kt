/*
 * Updates the sorting button label from an ordering flow: Ascending shows the oldest-to-newest
 * text and every other ordering the latest-to-oldest text. It writes to views, so it must be
 * collected on the main thread.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import com.melnevex.tunwalai.android.R
import kotlinx.coroutines.flow.FlowCollector

internal class SortingCollector(val activity: EditComicDetailActivity) :
    FlowCollector<ChapterOrdering> {
    override suspend fun emit(ordering: ChapterOrdering) {
        activity.binding.layoutChapterHeader.buttonSorting.text = if (ordering == ChapterOrdering.Ascending) {
            activity.getString(R.string.edit_story_fragment_chapter_list_oldest_to_newest)
        } else {
            activity.getString(R.string.edit_story_fragment_chapter_list_latest_to_oldest)
        }
    }
}
