package com.melnevex.tunwalai.android.flow.writer.comic

import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet

/**
 * The writer confirmed promoting the comic: the activity promotes it, or says when it may be
 * promoted again. A null last promotion counts as never promoted.
 */
class ConfirmPromoteListener(
    private val activity: EditComicDetailActivity,
    private val latestPromoteDateTime: String?,
) : ConfirmOptionBottomSheet.OnCallbackListener {

    override fun callback() {
        activity.promoteStoryWriter(latestPromoteDateTime.orEmpty())
    }
}
