/*
 * Gives DiffUtil the rules for comparing review replies. A reply that keeps its id is treated as
 * the same row, even when its contents change. In that case the row is rebound in place rather
 * than removed and inserted again.
 */
package com.melnevex.tunwalai.android.flow.review.reply

import androidx.recyclerview.widget.DiffUtil
import com.melnevex.shared.models.review.database.ReplyReviewInfoModel

/**
 * Replies are matched by id; contents are compared with equals.
 */
val REPLY_REVIEW_DIFF_CALLBACK: DiffUtil.ItemCallback<ReplyReviewInfoModel> =
    object : DiffUtil.ItemCallback<ReplyReviewInfoModel>() {
        override fun areItemsTheSame(oldItem: ReplyReviewInfoModel, newItem: ReplyReviewInfoModel): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: ReplyReviewInfoModel, newItem: ReplyReviewInfoModel): Boolean =
            oldItem == newItem
    }
