/*
 * Renders the parent comment above a reply thread as a one-row RecyclerView list. The adapter
 * holds one ReplyParentCommentUiModel, fixed when it is constructed. Its view holder maps each
 * field onto the profile frame, name, writer badge, date, HTML message and sticker image, so
 * showing a different parent needs a new adapter.
 */
package com.melnevex.tunwalai.android.flow.comment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melnevex.tunwalai.android.databinding.ViewReplyParentCommentBinding
import com.melnevex.tunwalai.android.utils.GlideImageGetter

class ReplyParentCommentAdapter(
    private val comment: ReplyParentCommentUiModel
) : RecyclerView.Adapter<ReplyParentCommentAdapter.ViewHolder>() {

    class ViewHolder(val binding: ViewReplyParentCommentBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(comment: ReplyParentCommentUiModel) {
            with(binding) {
                // A deleted member gets a cleared image and a disabled frame, and the frame and
                // badge urls are not applied.
                if (comment.isMemberDeleted) {
                    profileFrame.setImageUrl(null)
                    profileFrame.setDisable()
                } else {
                    profileFrame.setImageUrl(comment.profileImageUrl)
                    profileFrame.setFrameUrl(comment.profileFrameUrl)
                    profileFrame.setBadgeUrl(comment.profileBadgeUrl)
                }

                textViewUser.text = comment.displayName
                badgeWriter.isVisible = comment.isWriterComment
                textViewDate.text = comment.dateLabel

                // The message is parsed twice: the first pass turns escaped entities such as
                // &lt;b&gt; into literal tags, and the second renders those tags, with
                // GlideImageGetter fetching any img sources into this text view.
                textViewMessage.text = HtmlCompat.fromHtml(
                    HtmlCompat.fromHtml(comment.message, HtmlCompat.FROM_HTML_MODE_LEGACY).toString(),
                    HtmlCompat.FROM_HTML_MODE_LEGACY,
                    GlideImageGetter(textViewMessage),
                    null
                )
                // Blank text hides the view, so a sticker-only comment shows no empty message
                // line.
                textViewMessage.isVisible = comment.message.isNotBlank()

                // The sticker view is hidden when the url is null or blank.
                imageViewSticker.isVisible = !comment.stickerUrl.isNullOrBlank()
                Glide.with(itemView)
                    .load(comment.stickerUrl)
                    .into(imageViewSticker)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ViewReplyParentCommentBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(comment)
    }

    override fun getItemCount(): Int = 1
}
