/*
 * Handles confirmation from the new-chapter bottom sheet. When the event carries a story bookmark,
 * it asks the view model to open that chapter by its id as a string. Otherwise it strips the
 * launch extras and starts reading from the first chapter.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import com.melnevex.tunwalai.android.bottomsheet.NewChapterNotificationBottomSheetDialog
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowAskReadNewChapterEvent

private class AskReadNewChapterCallback(
    private val event: ComicDetailShowAskReadNewChapterEvent,
    private val activity: ComicDetailComposeActivity
) : NewChapterNotificationBottomSheetDialog.OnCallbackListener {
    override fun callback() {
        val bookmarkedChapter = event.storyBookmark

        if (bookmarkedChapter != null) {
            activity.viewModel.onReadBookmarkedChapterConfirmed(bookmarkedChapter.chapterId.toString())
            // The bookmark path returns early and leaves the intent extras untouched.
            return
        }

        // Once these are removed, later reads of this intent find neither the ask-dialog flag nor
        // a chapter id.
        activity.intent.apply {
            removeExtra("com.melnevex.tunwalai.android.EXTRA_SHOULD_SHOW_ASK_READ_NEW_CHAPTER_DIALOG")
            removeExtra("CHAPTER_ID_KEY")
        }
        activity.viewModel.onReadFirstChapterConfirmed()
    }
}
