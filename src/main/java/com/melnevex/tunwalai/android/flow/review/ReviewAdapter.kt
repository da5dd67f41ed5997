/*
 * Paged RecyclerView adapter that inflates the same review layout for every row. It hands each
 * item, the owner flag and the listener to `ReviewViewHolder` for binding. `isShowInReply` is
 * fixed when the adapter is built, while `isOwnerStory` can be changed later. Rows bound before
 * `setReviewListener` is called receive a null listener until they are bound again.
 */
package com.melnevex.tunwalai.android.flow.review

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.review.ReviewInfoDisplayedModel
import com.melnevex.tunwalai.android.databinding.LayoutReviewEbookItemviewBinding

class ReviewAdapter(private var isOwnerStory: Boolean, private val isShowInReply: Boolean = false) :
    PagingDataAdapter<ReviewInfoDisplayedModel, RecyclerView.ViewHolder>(DIFF_CALLBACK_REVIEW_EBOOK) {

    interface OnReviewListener {
        fun onLikeClick(info: ReviewInfoDisplayedModel, isLiked: Boolean)
        fun onReplyClick(info: ReviewInfoDisplayedModel)
        fun onIconMoreClick(info: ReviewInfoDisplayedModel)
        fun onUserClick(info: ReviewInfoDisplayedModel)
        fun onToggleContentHeight(position: Int, data: ReviewInfoDisplayedModel)
    }

    private var listener: OnReviewListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LayoutReviewEbookItemviewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ReviewViewHolder(binding, isShowInReply)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ReviewViewHolder) {
            // With paging, `getItem` can return null for a position whose data has not loaded yet,
            // and that value is forwarded to `bind` as it is.
            holder.bind(
                getItem(position),
                isOwnerStory,
                listener
            )
        }
    }

    /**
     * Every row reports the same view type, so only one kind of holder is ever created.
     */
    override fun getItemViewType(position: Int): Int = ReviewItemViewType.ReviewItem.type

    fun setReviewListener(listener: OnReviewListener) {
        this.listener = listener
    }

    fun setOwnnerStory(res: Boolean) {
        isOwnerStory = res
        // The owner flag is read only at bind time, so every row is rebound here to reflect the
        // new value.
        notifyDataSetChanged()
    }
}
