/*
 * Shows a paged list of comments in which a header row carries the total comment count and every
 * other row shows one comment. The item type decides both the view type and the holder: a Header
 * item gets the header layout and its count, and any other item is bound as a comment. Each
 * comment row links the commenter's name to their writer page, formats the date, profile frame,
 * sticker and message, and sends reply and report taps to the OnCommentListener. Those taps are
 * passed on only for comments with a positive id.
 */
package com.melnevex.tunwalai.android.flow.tunlist.detail.comment

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melnevex.shared.models.tunlist.CommentDisplayModel
import com.melnevex.shared.models.tunlist.PagedCommentResponseModel
import com.melnevex.shared.utils.Util
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhCommentBinding
import com.melnevex.tunwalai.android.databinding.VhCommentHeaderBinding
import com.melnevex.tunwalai.android.kotlin.getString
import com.melnevex.tunwalai.android.kotlin.getTime
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.GlideImageGetter
import com.melnevex.tunwalai.android.utils.NumberUtils

class TunListCommentAdapter(val listener: OnCommentListener) :
    PagingDataAdapter<CommentDisplayModel, RecyclerView.ViewHolder>(
        diffCallback
    ) {
    /**
     * The viewType is the layout id returned by getItemViewType, so the header layout builds a
     * HeaderViewHolder and any other value builds a comment holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == R.layout.vh_comment_header) {
            HeaderViewHolder(
                VhCommentHeaderBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
        } else {
            TunListCommentViewHolder(
                VhCommentBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem can return null for a paging placeholder, and such a row is left unbound.
        val comment = getItem(position) ?: return
        // The casts rely on getItemViewType, which maps a Header item to the header holder and
        // every other item to the comment holder, so a non-Header item here is assumed to be an
        // Item.
        when (holder) {
            is TunListCommentViewHolder -> holder.bind((comment as CommentDisplayModel.Item).data, listener)
            is HeaderViewHolder -> holder.bind((comment as CommentDisplayModel.Header).size)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null placeholder falls into the else branch and gets the comment layout.
        return when (getItem(position)) {
            is CommentDisplayModel.Header -> R.layout.vh_comment_header
            else -> R.layout.vh_comment
        }
    }

    inner class HeaderViewHolder(
        val binding: VhCommentHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Inserts the formatted count into the header string resource.
         */
        fun bind(commentCount: Int) {
            val text = itemView.context.getString(
                R.string.fragment_tun_list_detail_comment,
                NumberUtils.getNumberFormat(commentCount)
            )
            binding.textViewHeader.text = text
        }
    }

    class TunListCommentViewHolder(
        val binding: VhCommentBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Holders are recycled, so every view property is set again on each bind so that nothing
         * carries over from the previous comment.
         */
        fun bind(
            data: PagedCommentResponseModel,
            listener: OnCommentListener
        ) {
            val writerName = "${itemView.context.getString(R.string.comment_by)} ${data.commenterName}"
            val only = ContextCompat.getColor(itemView.context, com.melnevex.shared.models.R.color.colorGray900)
            // The span opens the commenter's writer page when tapped. It draws with no underline
            // and in the same gray as the rest of the text, so the name does not look like a link.
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    ActivityNavigate.getInstance().openWriterActivity(
                        itemView.context,
                        data.commenterId.toString()
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = only
                }
            }

            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            binding.textViewVhCommentUser.movementMethod = LinkMovementMethod.getInstance()
            binding.textViewVhCommentUser.setTypeface(binding.textViewVhCommentUser.typeface, Typeface.NORMAL)
            binding.textViewVhCommentUser.setTextColor(only)
            binding.textViewVhCommentDate.setTextColor(only)

            val span = SpannableString(writerName)
            // A string's indexOf on itself is always 0, so the span covers the whole label,
            // including the prefix.
            val startIndex = writerName.indexOf(writerName)
            span.setSpan(clickableSpan, startIndex, startIndex + writerName.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            binding.textViewVhCommentUser.text = span

            binding.textViewVhCommentDate.text =
                Util.getTimeCoolFormat(itemView.context, data.createdAt.getTime())

            binding.profileFrame.run {
                setImageUrl(data.commenterImageUrl)
                setFrameUrl(data.profileAssets?.profileFrameUrl)
                setBadgeUrl(data.profileAssets?.profileBadgeUrl)
            }

            // The sticker view is hidden when stickerUrl is null or empty.
            binding.imageViewSticker.isVisible = !data.stickerUrl.isNullOrEmpty()
            Glide.with(itemView).load(data.stickerUrl).into(binding.imageViewSticker)

            // An empty or null message is shown as the deleted-content string.
            if (TextUtils.isEmpty(data.message)) {
                val message = itemView.context.getString(R.string.content_has_deleted)
                binding.textViewVhCommentMessage.text = message
            } else {
                val message = data.message
                // The stored HTML is parsed once, using GlideImageGetter to load any img tags.
                // Escaped entities are decoded to literal text, so "&lt;b&gt;hi&lt;/b&gt;" is
                // shown as the text "<b>hi</b>".
                binding.textViewVhCommentMessage.text = HtmlCompat.fromHtml(
                    message,
                    HtmlCompat.FROM_HTML_MODE_LEGACY,
                    GlideImageGetter(binding.textViewVhCommentMessage),
                    null
                )
            }

            binding.textViewVhCommentMessage.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    com.melnevex.shared.models.R.color.colorTextBlackDayNight
                )
            )

            // The source-chapter label is always hidden in this list.
            binding.textViewVhCommentFromChapter.gone()

            binding.replyView.setOnClickListener {
                // A comment with an id of 0 or less cannot be replied to. The button is disabled
                // and the click is also checked here.
                if (data.id > 0) {
                    listener.onReplyClick(data)
                }
            }
            binding.replyView.isEnabled = data.id > 0
            // The formatted reply count is wrapped in parentheses before it goes into the reply
            // string.
            binding.replyView.text = getString(
                R.string.reply_with_count,
                "(${NumberUtils.getNumberFormat(data.replyCount)})"
            )

            // The report icon is hidden for comments with an id of 0 or less, and the click is
            // checked again.
            binding.imageViewReport.isVisible = data.id > 0
            binding.imageViewReport.setOnClickListener { v ->
                if (data.id > 0) {
                    listener.onIconMoreClick(v, data)
                }
            }
        }
    }

    /**
     * Both callbacks fire only for comments whose id is positive.
     */
    interface OnCommentListener {
        fun onReplyClick(data: PagedCommentResponseModel)
        fun onIconMoreClick(view: View, data: PagedCommentResponseModel)
    }

    companion object
}
