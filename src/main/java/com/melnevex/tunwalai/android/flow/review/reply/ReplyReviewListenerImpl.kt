/*
 * Forwards reply-row clicks from ReplyReviewAdapter to the dialog.
 */
package com.melnevex.tunwalai.android.flow.review.reply

import com.melnevex.shared.models.review.database.ReplyReviewInfoModel
import com.melnevex.tunwalai.android.utils.UserStorage

/**
 * Handles ReplyReviewAdapter.OnReplyReviewListener interactions.
 */
class ReplyReviewListenerImpl(
    private val dialog: ReplyReviewDialog
) : ReplyReviewAdapter.OnReplyReviewListener {
    override fun onUserClick(data: ReplyReviewInfoModel) {
        dialog.onUserClicked(data.replierId.toString())
    }

    override fun onIconMoreClick(data: ReplyReviewInfoModel) {
        // Both ids are compared as strings. If memberIdOrNull is null, no reply matches, so the
        // general menu opens instead of the owner's menu.
        if (data.replierId.toString() == UserStorage.memberIdOrNull) {
            dialog.showOwnedMoreMenuReply(data)
        } else {
            dialog.showReplyMoreMenu(data)
        }
    }
}
