/*
 * Handles the confirm action of the new-chapter bottom sheet by closing the sheet, dropping the
 * intent extra that asks for it, and opening the reader at the activity's chapter.
 */
package com.melnevex.tunwalai.android.flow.video

import com.melnevex.tunwalai.android.bottomsheet.NewChapterNotificationBottomSheetDialog

class AskReadNewChapterCallback(private val activity: VideoDetailActivity) :
    NewChapterNotificationBottomSheetDialog.OnCallbackListener {
    override fun callback() {
        activity.newChapterNotificationBottomSheetDialog?.dismiss()
        activity.intent?.removeExtra("com.melnevex.tunwalai.android.EXTRA_SHOULD_SHOW_ASK_READ_NEW_CHAPTER_DIALOG")
        activity.mViewModel.navigateToReader(activity.mChapterID)
    }
}
