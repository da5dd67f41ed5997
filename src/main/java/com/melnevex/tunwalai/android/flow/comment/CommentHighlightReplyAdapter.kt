/*
 * Shows paged reply comments in a RecyclerView. Paging supplies the items, and the companion's
 * DIFF_CALLBACK matches rows by id and redraws them when their contents change. Each bind fills
 * every view from the item: profile images, writer badge, relative date, message, sticker and
 * report icon. A tap on the report icon passes the item to the onMoreClick callback given at
 * construction.
 */
package com.melnevex.tunwalai.android.flow.comment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melnevex.shared.utils.Util
import com.melnevex.tunwalai.android.databinding.ViewReplyCommentBinding

class CommentHighlightReplyAdapter(
    private val onMoreClick: (CommentHighlightReplyItem) -> Unit
) : PagingDataAdapter<CommentHighlightReplyItem, CommentHighlightReplyAdapter.ViewHolder>(DIFF_CALLBACK) {

    class ViewHolder(private val binding: ViewReplyCommentBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Sets every view's visibility on each call, both shown and hidden, so a recycled holder
         * never keeps state from an earlier reply.
         */
        fun bind(item: CommentHighlightReplyItem, onMoreClick: (CommentHighlightReplyItem) -> Unit) {
            binding.profileFrame.setImageUrl(item.profileImageUrl)
            binding.profileFrame.setFrameUrl(item.profileFrameUrl)
            binding.profileFrame.setBadgeUrl(item.profileBadgeUrl)
            binding.textViewVhCommentReplyUser.text = item.userName

            binding.badgeWriter.visibility = if (item.isWriterComment) View.VISIBLE else View.GONE

            // A null datetime is passed as 0L epoch millis, not skipped.
            binding.textViewVhCommentReplyDate.text = Util.getTimeCoolFormat(
                itemView.context,
                item.datetime?.toInstant()?.toEpochMilli() ?: 0L
            )

            binding.textViewVhCommentReplyMessage.text = item.message
            // Blank messages such as "  " are hidden as well as empty ones, so a sticker-only
            // reply shows no empty text row.
            binding.textViewVhCommentReplyMessage.visibility =
                if (item.message.isNotBlank()) View.VISIBLE else View.GONE

            binding.imageViewSticker.isVisible = item.stickerUrl.isNullOrBlank().not()
            // The load runs even when the sticker is hidden, so each bind replaces the image a
            // recycled view showed before.
            Glide.with(itemView)
                .load(item.stickerUrl)
                .into(binding.imageViewSticker)

            // Pending replies get no report icon. The listener is still set, but the icon cannot
            // be tapped while it is GONE.
            binding.imageViewReport.visibility = if (item.isPending) View.GONE else View.VISIBLE
            binding.imageViewReport.setOnClickListener {
                onMoreClick(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ViewReplyCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem returns null for a placeholder that is not loaded yet; that holder is left
        // unbound until the real item arrives.
        getItem(position)?.let {
            holder.bind(it, onMoreClick)
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CommentHighlightReplyItem>() {
            // Same id means same row, so an edited reply is updated in place rather than removed
            // and inserted.
            override fun areItemsTheSame(oldItem: CommentHighlightReplyItem, newItem: CommentHighlightReplyItem): Boolean = oldItem.id == newItem.id
            // Uses the item's equals, so only differences that equals detects cause a rebind.
            override fun areContentsTheSame(oldItem: CommentHighlightReplyItem, newItem: CommentHighlightReplyItem): Boolean = oldItem == newItem
        }
    }
}
