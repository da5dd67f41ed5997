/*
 * Binds one fixed CommentHighlightItem into a single VhCommentHighlightBinding row shown above the
 * replies. onCreateViewHolder inflates the row without attaching it to the parent, and
 * onBindViewHolder hands the highlight given at construction to ViewHolder.bind. The item never
 * changes after construction, so a new adapter is needed to show a different highlight.
 */
package com.melnevex.tunwalai.android.flow.comment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.melnevex.shared.utils.Util
import com.melnevex.tunwalai.android.databinding.VhCommentHighlightBinding

/**
 * Single-item adapter that shows the highlight (user row, message and sticker)
 * above the reply list.
 */
class CommentHighlightReplyParentAdapter(
    private val highlight: CommentHighlightItem
) : RecyclerView.Adapter<CommentHighlightReplyParentAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(VhCommentHighlightBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(highlight)

    /**
     * Fixed at 1, so the RecyclerView only ever binds position 0.
     */
    override fun getItemCount(): Int = 1

    class ViewHolder(private val binding: VhCommentHighlightBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: CommentHighlightItem) {
            // The profile frame takes the image, frame and badge URLs as three separate setters,
            // each of which may be null.
            binding.profileFrame.setImageUrl(item.profileImageUrl)
            binding.profileFrame.setFrameUrl(item.profileFrameUrl)
            binding.profileFrame.setBadgeUrl(item.profileBadgeUrl)

            binding.textViewUser.text = item.userName
            binding.badgeWriter.visibility = if (item.isWriterComment) View.VISIBLE else View.GONE
            // A missing datetime falls back to 0L epoch milliseconds, so the formatter is always
            // called with a number.
            binding.textViewDate.text = Util.getTimeCoolFormat(itemView.context, item.datetime?.toInstant()?.toEpochMilli() ?: 0L)

            binding.textViewMessage.text = item.message
            // Blank text also hides the view; for example, a message of only spaces gives GONE,
            // not an empty visible line.
            binding.textViewMessage.visibility = if (item.message.isNotBlank()) View.VISIBLE else View.GONE

            // No paragraph quote block in the reply screen
            binding.layoutParagraph.visibility = View.GONE

            binding.imageViewSticker.visibility = if (!item.stickerUrl.isNullOrBlank()) View.VISIBLE else View.GONE
            // The load runs even when the sticker is hidden, so this request on the target
            // replaces any earlier one left on a recycled holder.
            Glide.with(itemView).load(item.stickerUrl).into(binding.imageViewSticker)

            // Reply action is not shown here
            binding.textViewReply.visibility = View.GONE
        }
    }
}
