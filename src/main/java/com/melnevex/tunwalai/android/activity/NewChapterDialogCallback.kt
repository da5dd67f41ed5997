/*
 * Handles the confirm action of the new-chapter bottom sheet by opening the reader. It opens the
 * bookmarked chapter when one exists; otherwise it opens the reader's default chapter.
 */
package com.melnevex.tunwalai.android.activity

import android.content.Intent

import com.melnevex.tunwalai.android.bottomsheet.NewChapterNotificationBottomSheetDialog
import com.melnevex.tunwalai.android.viewmodel.StoryDetailViewModel

internal class NewChapterDialogCallback(
    private val info: StoryDetailViewModel.NewChapterInfo,
    private val activity: StoryDetailActivityV3,
) : NewChapterNotificationBottomSheetDialog.OnCallbackListener {
    override fun callback() {
        when {
            info.storyBookmark != null -> {
                activity.mViewModel.navigateToReader(info.storyBookmark.chapterId.toString())
            }

            else -> {
                // Before the default navigation, both extras are removed from the activity intent,
                // so any later read of that intent no longer finds them.
                activity.intent?.removeExtra("com.melnevex.tunwalai.android.EXTRA_SHOULD_SHOW_ASK_READ_NEW_CHAPTER_DIALOG")
                activity.intent?.removeExtra("CHAPTER_ID_KEY")
                activity.mViewModel.navigateToReader()
            }
        }
    }
}
