/*
 * Supplies a RecyclerView with exactly one row: the comment given to the constructor, inflated
 * from VhParagraphCommentBinding and filled in by ViewHolder.bind. onBindViewHolder ignores the
 * position, so every bind shows that same comment, with its reply text hidden.
 */
package com.melnevex.tunwalai.android.flow.comment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melnevex.shared.utils.Util
import com.melnevex.tunwalai.android.databinding.VhParagraphCommentBinding

@StabilityInferred(parameters = 0)
class ParagraphCommentReplyParentAdapter(
    val comment: ParagraphCommentItem,
) : RecyclerView.Adapter<ParagraphCommentReplyParentAdapter.ViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        // Passing false leaves attaching the row to the RecyclerView itself, which adds and
        // removes item views on its own.
        val binding = VhParagraphCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        holder.bind(comment)
    }

    // Shows only the single parent comment above its replies.
    override fun getItemCount(): Int = 1

    @StabilityInferred(parameters = 0)
    class ViewHolder(
        val binding: VhParagraphCommentBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ParagraphCommentItem) {
            binding.profileFrame.setImageUrl(item.profileImageUrl)
            binding.profileFrame.setFrameUrl(item.profileFrameUrl)
            binding.profileFrame.setBadgeUrl(item.profileBadgeUrl)
            binding.textViewUser.text = item.userName
            binding.badgeWriter.isVisible = item.isWriterComment
            // When datetime is null the elvis yields 0, so Util.getTimeCoolFormat receives epoch
            // millisecond 0 rather than no value.
            binding.textViewDate.text =
                Util.getTimeCoolFormat(
                    itemView.context,
                    item.datetime
                        ?.toInstant()
                        ?.toEpochMilli() ?: 0,
                )
            binding.textViewMessage.text = item.message
            binding.textViewMessage.isVisible = !item.message.isBlank()
            binding.imageViewSticker.isVisible = !item.stickerUrl.isNullOrBlank()
            // The sticker is requested on every bind; with a null or blank URL the view has
            // already been hidden above.
            Glide
                .with(itemView)
                .load(item.stickerUrl)
                .into(binding.imageViewSticker)
            // This row never shows the reply text, whatever the comment holds.
            binding.textViewReply.isVisible = false
        }
    }
}
