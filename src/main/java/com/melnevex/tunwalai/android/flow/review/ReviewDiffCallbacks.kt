package com.melnevex.tunwalai.android.flow.review

import androidx.recyclerview.widget.DiffUtil
import com.melnevex.shared.models.review.ReviewInfoDisplayedModel

/**
 * Reviews are matched by id, so a review whose like count or text changed is rebound in place;
 * contents are compared with equals.
 */
val DIFF_CALLBACK_REVIEW_EBOOK: DiffUtil.ItemCallback<ReviewInfoDisplayedModel> =
    object : DiffUtil.ItemCallback<ReviewInfoDisplayedModel>() {
        override fun areItemsTheSame(oldItem: ReviewInfoDisplayedModel, newItem: ReviewInfoDisplayedModel): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: ReviewInfoDisplayedModel, newItem: ReviewInfoDisplayedModel): Boolean =
            oldItem == newItem
    }
