/*
 * Acts on the new-chapter bottom sheet's confirm action: with a bookmark, the reader opens at the
 * bookmarked chapter; otherwise the two intent extras are cleared and the reader opens without a
 * chapter id.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.bottomsheet.NewChapterNotificationBottomSheetDialog
import com.melnevex.tunwalai.android.viewmodel.StoryDetailViewModel

class ReadNewChapterCallback(
    private val info: StoryDetailViewModel.NewChapterInfo,
    private val _detailActivity: ComicDetailActivity
) : NewChapterNotificationBottomSheetDialog.OnCallbackListener {
    override fun callback() {
        info.storyBookmark?.let {
            _detailActivity.mViewModel.navigateToReader(
                it.chapterId.toString()
            )
            // The early return leaves both intent extras untouched on the bookmark path.
            return
        }
        _detailActivity.intent?.removeExtra("com.melnevex.tunwalai.android.EXTRA_SHOULD_SHOW_ASK_READ_NEW_CHAPTER_DIALOG")
        _detailActivity.intent?.removeExtra("CHAPTER_ID_KEY")
        _detailActivity.mViewModel.navigateToReader()
    }
}
