/*
 * Binds a paged list of highlight comments, one row per item, and sends row taps to an
 * OnHighlightListener. Each row shows the author's profile, the relative time, the text, an
 * optional sticker and quote, the reply count and the reactions. Rows that are null are skipped.
 * DIFF_CALLBACK matches rows by id and rebinds a row when equals reports a change. An item that is
 * pending hides the more button and blocks replies.
 */
package com.melnevex.tunwalai.android.flow.comment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melnevex.shared.utils.Util
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhCommentHighlightBinding
import com.melnevex.tunwalai.android.utils.NumberUtils

class CommentHighlightAdapter(
    private val listener: OnHighlightListener
) : PagingDataAdapter<CommentHighlightItem, CommentHighlightAdapter.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Callbacks for the three tappable parts of a row. Each one receives the item that was bound
     * to that row.
     */
    interface OnHighlightListener {
        fun onParagraphClick(item: CommentHighlightItem)
        fun onMoreClick(item: CommentHighlightItem)
        fun onReplyClick(item: CommentHighlightItem)
    }

    class ViewHolder(
        val binding: VhCommentHighlightBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            item: CommentHighlightItem,
            listener: OnHighlightListener
        ) {
            binding.profileFrame.setImageUrl(item.profileImageUrl)
            binding.profileFrame.setFrameUrl(item.profileFrameUrl)
            binding.profileFrame.setBadgeUrl(item.profileBadgeUrl)
            binding.textViewUser.text = item.userName
            binding.badgeWriter.isVisible = item.isWriterComment
            // A null datetime is passed on as 0 epoch milliseconds instead of being skipped.
            binding.textViewDate.text = Util.getTimeCoolFormat(
                itemView.context,
                item.datetime?.toInstant()?.toEpochMilli() ?: 0L
            )

            binding.textViewMessage.text = item.message
            // A blank message hides the text view, so a row with only a sticker shows no empty
            // gap.
            binding.textViewMessage.isVisible = item.message.isNotBlank()

            // The visibility follows the blank check. The Glide load below runs on every bind.
            binding.imageViewSticker.isVisible = !item.stickerUrl.isNullOrBlank()
            Glide.with(itemView).load(item.stickerUrl).into(binding.imageViewSticker)

            // A pending item has no report or more button, so onMoreClick never fires for it.
            binding.imageViewReport.isVisible = !item.isPending
            binding.imageViewReport.setOnClickListener {
                listener.onMoreClick(item)
            }

            binding.textViewQuote.text = item.quoteText
            binding.textViewQuote.isVisible = item.quoteText.isNotBlank()

            binding.textViewReply.text = itemView.context.getString(
                R.string.bookeeu_comment_view_reply,
                NumberUtils.getNumberFormat(item.replyCount)
            )
            // The view is disabled, and the click handler also checks isPending. Either check
            // alone stops onReplyClick for a pending item.
            binding.textViewReply.isEnabled = !item.isPending
            binding.textViewReply.setOnClickListener {
                if (!item.isPending) listener.onReplyClick(item)
            }

            binding.layoutParagraph.setOnClickListener {
                listener.onParagraphClick(item)
            }

            binding.layoutHighlightReactions.bindCommentReactions(item.reactions)
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CommentHighlightItem>() {
            // Rows count as the same entry when their ids match, even if other fields differ.
            override fun areItemsTheSame(
                oldItem: CommentHighlightItem,
                newItem: CommentHighlightItem
            ): Boolean = oldItem.id == newItem.id

            // Compares with CommentHighlightItem's equals. When equals returns false, the matched
            // row is rebound.
            override fun areContentsTheSame(
                oldItem: CommentHighlightItem,
                newItem: CommentHighlightItem
            ): Boolean = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            VhCommentHighlightBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem can return null for an item that is not loaded yet, so that row is left unbound.
        val item = getItem(position) ?: return
        holder.bind(item, listener)
    }
}
