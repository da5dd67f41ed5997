/*
 * Routes the chapter-header buttons of the comic edit screen to the activity. The create-chapter
 * and sort-screen taps call activity methods, and a chosen ordering goes straight to the view
 * model.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import android.view.View
import com.melnevex.tunwalai.android.flow.writer.comic.adapter.EditComicDetailChapterHeaderViewHolder

class ChapterHeaderClickListener(val activity: EditComicDetailActivity) : EditComicDetailChapterHeaderViewHolder.OnCreateChapterClickListener {
    override fun onCreateChapterClick(
        view: View,
        storyId: String
    ) {
        activity.createChapter()
    }

    override fun onGoSortChapterClick() {
        activity.goToEditOrderChapterActivity()
    }

    override fun onSortingClick(ordering: ChapterOrdering) {
        activity.editComicDetailViewModel.setOrdering(ordering)
    }
}
