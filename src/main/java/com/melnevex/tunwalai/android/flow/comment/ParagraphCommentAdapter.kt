/*
 * Shows a paged list of paragraph comments in a RecyclerView. Paging supplies ParagraphCommentItem
 * pages, each row gets its own inflated binding, and every bound item is wired to the two click
 * callbacks given to the constructor. An item's id decides whether two items are the same row, and
 * full data-class equality decides whether that row must be rebound.
 */
package com.melnevex.tunwalai.android.flow.comment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melnevex.shared.utils.Util
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhParagraphCommentBinding
import com.melnevex.tunwalai.android.utils.NumberUtils

class ParagraphCommentAdapter(
    private val onReplyClick: (ParagraphCommentItem) -> Unit,
    private val onMoreClick: (ParagraphCommentItem) -> Unit,
) : PagingDataAdapter<ParagraphCommentItem, ParagraphCommentAdapter.ViewHolder>(DIFF_CALLBACK) {

    class ViewHolder(
        private val binding: VhParagraphCommentBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            item: ParagraphCommentItem,
            onReplyClick: (ParagraphCommentItem) -> Unit,
            onMoreClick: (ParagraphCommentItem) -> Unit,
        ) {
            binding.profileFrame.setImageUrl(item.profileImageUrl)
            binding.profileFrame.setFrameUrl(item.profileFrameUrl)
            binding.profileFrame.setBadgeUrl(item.profileBadgeUrl)

            binding.textViewUser.text = item.userName
            binding.badgeWriter.isVisible = item.isWriterComment
            // A missing datetime is passed as epoch 0 rather than skipped, so the date text is
            // always set.
            binding.textViewDate.text = Util.getTimeCoolFormat(
                itemView.context,
                item.datetime?.toInstant()?.toEpochMilli() ?: 0L
            )
            binding.textViewMessage.text = item.message
            // A blank message hides the text view, so a sticker-only comment shows no empty line.
            binding.textViewMessage.isVisible = item.message.isNotBlank()

            val hasSticker = !item.stickerUrl.isNullOrBlank()
            binding.imageViewSticker.isGone = !hasSticker

            // This load also runs when stickerUrl is null, so every bind issues a fresh request
            // for the sticker view.
            Glide.with(itemView)
                .load(item.stickerUrl)
                .into(binding.imageViewSticker)

            // Pending comments hide the report button.
            binding.imageViewReport.isVisible = !item.isPending
            binding.imageViewReport.setOnClickListener {
                onMoreClick(item)
            }

            binding.textViewReply.text = itemView.context.getString(
                R.string.comment_detail_reply_compact,
                NumberUtils.getNumberFormat(item.replyCount)
            )
            // Reply is disabled for pending comments and also checked again in the listener below.
            binding.textViewReply.isEnabled = !item.isPending
            binding.textViewReply.setOnClickListener {
                if (!item.isPending) {
                    onReplyClick(item)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = VhParagraphCommentBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Paging can return null for a placeholder position; nothing is bound then, and the view
        // keeps its previous content.
        getItem(position)?.let { item ->
            holder.bind(
                item = item,
                onReplyClick = onReplyClick,
                onMoreClick = onMoreClick
            )
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ParagraphCommentItem>() {
            override fun areItemsTheSame(
                oldItem: ParagraphCommentItem,
                newItem: ParagraphCommentItem,
            ): Boolean = oldItem.id == newItem.id

            // ParagraphCommentItem is a data class, so a change such as replyCount 3 to 4 under
            // the same id rebinds that row in place.
            override fun areContentsTheSame(
                oldItem: ParagraphCommentItem,
                newItem: ParagraphCommentItem,
            ): Boolean = oldItem == newItem
        }
    }
}
