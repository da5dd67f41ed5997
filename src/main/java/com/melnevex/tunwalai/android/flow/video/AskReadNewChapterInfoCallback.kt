/*
 * Handles the new-chapter bottom sheet's action using the NewChapterInfo it was given, opening the
 * reader at the bookmarked chapter when a bookmark exists.
 */
package com.melnevex.tunwalai.android.flow.video

import com.melnevex.tunwalai.android.bottomsheet.NewChapterNotificationBottomSheetDialog
import com.melnevex.tunwalai.android.viewmodel.StoryDetailViewModel

class AskReadNewChapterInfoCallback(
    private val info: StoryDetailViewModel.NewChapterInfo,
    private val activity: VideoDetailActivity
) : NewChapterNotificationBottomSheetDialog.OnCallbackListener {
    override fun callback() {
        info.storyBookmark?.let {
            activity.mViewModel.navigateToReader(it.chapterId.toString())
        } ?: run {
            activity.intent?.removeExtra("com.melnevex.tunwalai.android.EXTRA_SHOULD_SHOW_ASK_READ_NEW_CHAPTER_DIALOG")
            activity.intent?.removeExtra("CHAPTER_ID_KEY")
            activity.mViewModel.navigateToReader()
        }
    }
}
