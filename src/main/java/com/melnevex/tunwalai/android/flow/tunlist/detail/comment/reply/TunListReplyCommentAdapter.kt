/*
 * Shows paged reply comments in a RecyclerView, all using one row layout. Each bind fills the
 * profile frame and sets the date. It renders the replier name as a clickable span that opens the
 * replier's writer page, renders the message as HTML with inline images, and loads an optional
 * sticker. The report icon forwards taps to the OnReplyListener that the adapter hands to every
 * bind.
 */
package com.melnevex.tunwalai.android.flow.tunlist.detail.comment.reply

import androidx.recyclerview.widget.DiffUtil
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
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melnevex.shared.models.tunlist.PagedReplyResponseModel
import com.melnevex.shared.utils.Util
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.ViewReplyCommentBinding
import com.melnevex.tunwalai.android.kotlin.getTime
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.GlideImageGetter
import com.melnevex.tunwalai.android.utils.UserStorage

@StabilityInferred(parameters = 0)
class TunListReplyCommentAdapter constructor(
    private val listener: OnReplyListener
) : PagingDataAdapter<PagedReplyResponseModel, RecyclerView.ViewHolder>(diffCallback) {

    interface OnReplyListener {
        fun onIconMoreClick(view: View, data: PagedReplyResponseModel)
    }

    @StabilityInferred(parameters = 0)
    class TunListReplyCommentViewHolder(private val binding: ViewReplyCommentBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: PagedReplyResponseModel, listener: OnReplyListener) {
            binding.profileFrame.setImageUrl(data.replierImageUrl)
            binding.profileFrame.setFrameUrl(data.profileAssets?.profileFrameUrl)
            binding.profileFrame.setBadgeUrl(data.profileAssets?.profileBadgeUrl)

            // The name is forced non-null, so a reply without a replier name throws here.
            val name = data.replierName!!
            val colorTextSpan =
                ContextCompat.getColor(itemView.context, com.melnevex.shared.models.R.color.colorGray900)
            // The ClickableSpan set on the name only receives taps when the view uses
            // LinkMovementMethod.
            binding.textViewVhCommentReplyUser.movementMethod = LinkMovementMethod.getInstance()
            binding.textViewVhCommentReplyUser.setTypeface(
                binding.textViewVhCommentReplyUser.typeface, Typeface.NORMAL
            )
            binding.textViewVhCommentReplyUser.setTextColor(colorTextSpan)
            binding.textViewVhCommentReplyDate.setTextColor(colorTextSpan)
            binding.textViewVhCommentReplyDate.text =
                Util.getTimeCoolFormat(itemView.context, data.createdAt.getTime())

            // A null or empty message shows the deleted-message string instead of HTML.
            if (TextUtils.isEmpty(data.message))
                binding.textViewVhCommentReplyMessage.text =
                    itemView.context.getString(R.string.vh_comment_deleted_message)
            else {
                // The message is parsed once, loading img tags through GlideImageGetter. Escaped
                // markup stays text, for example "&lt;b&gt;hi&lt;/b&gt;" shows as "<b>hi</b>".
                val fromHtml =
                    HtmlCompat.fromHtml(
                        data.message!!,
                        0,
                        GlideImageGetter(binding.textViewVhCommentReplyMessage),
                        null
                    )
                binding.textViewVhCommentReplyMessage.text = fromHtml
            }

            // Visibility follows whether a sticker URL exists, but the Glide load is issued on
            // every bind, including when the URL is null.
            binding.imageViewSticker.isVisible = !data.stickerUrl.isNullOrEmpty()
            Glide.with(itemView)
                .load(data.stickerUrl)
                .into(binding.imageViewSticker)

            binding.textViewVhCommentReplyMessage.setTextColor(
                ContextCompat.getColor(itemView.context, com.melnevex.shared.models.R.color.colorTextBlackDayNight)
            )
            val spannableString = SpannableString(name)
            // Tapping the name opens the writer screen for the replier, passing replierId as a
            // string.
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    ActivityNavigate.getInstance()
                        .openWriterActivity(itemView.context, data.replierId.toString())
                }

                // Clearing the underline and forcing the gray color keeps the name from looking
                // like a default link.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)

                    ds.isUnderlineText = false
                    ds.color = colorTextSpan
                }
            }

            // Searching the name for itself always yields 0, so the span covers the whole name.
            val indexOfUsername = name.indexOf(name, 0, false)
            spannableString.setSpan(
                clickableSpan,
                indexOfUsername,
                indexOfUsername + name.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )

            binding.textViewVhCommentReplyUser.text = spannableString

            // Report icon is hidden for unsaved replies and for the current user's own replies
            binding.imageViewReport.isVisible =
                !(data.id <= 0 || UserStorage.getMemberIdOrNull() == data.replierId.toString())

            // The id check repeats part of the visibility rule, so a reply with id 0 or less never
            // reaches the listener.
            binding.imageViewReport.setOnClickListener {
                if (data.id > 0) {
                    listener.onIconMoreClick(it, data)
                }
            }
        }
    }

    /**
     * There is only one row type, and the layout id serves as its value.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.view_reply_comment
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ViewReplyCommentBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return TunListReplyCommentViewHolder(binding)
    }

    /**
     * getItem can return null for placeholders, and those rows are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TunListReplyCommentViewHolder) {
            getItem(position)?.let { holder.bind(it, listener) }
        }
    }
}

/**
 * Replies are one row per reply id, redrawn when the reply changes in any field.
 */
private val diffCallback = object : DiffUtil.ItemCallback<PagedReplyResponseModel>() {
    override fun areItemsTheSame(oldItem: PagedReplyResponseModel, newItem: PagedReplyResponseModel): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: PagedReplyResponseModel, newItem: PagedReplyResponseModel): Boolean =
        oldItem == newItem
}
