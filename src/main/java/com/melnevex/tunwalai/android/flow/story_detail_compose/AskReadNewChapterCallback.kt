/*
 * Handles confirmation from the new-chapter notification bottom sheet by choosing which chapter
 * the view model should open, depending on whether the triggering event carried a bookmark.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

import com.melnevex.tunwalai.android.bottomsheet.NewChapterNotificationBottomSheetDialog
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowAskReadNewChapterEvent

class AskReadNewChapterCallback(
    val event: StoryDetailShowAskReadNewChapterEvent,
    val activity: StoryDetailComposeActivity
) : NewChapterNotificationBottomSheetDialog.OnCallbackListener {
    override fun callback() {
        val bookmark = event.storyBookmark
        if (bookmark != null) {
            activity.viewModel.onReadBookmarkedChapterConfirmed(bookmark.chapterId.toString())
        } else {
            // Without a bookmark, both extras are removed from the activity intent before reading
            // starts, so later reads of that intent no longer find the ask-dialog flag or a
            // chapter ID.
            activity.intent.removeExtra("com.melnevex.tunwalai.android.EXTRA_SHOULD_SHOW_ASK_READ_NEW_CHAPTER_DIALOG")
            activity.intent.removeExtra("CHAPTER_ID_KEY")
            activity.viewModel.onReadFirstChapterConfirmed()
        }
    }
}
