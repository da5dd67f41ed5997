/*
 * Pages reply comments into a RecyclerView. Each bound row shows the replier's framed avatar, a
 * tappable name that opens the writer screen, a relative date, an HTML message with inline images,
 * an optional sticker, and a report icon. Taps on the report icon are handed to OnReplyListener.
 * The file-level diffCallback tells the paging adapter which rows are the same reply and when
 * their content needs rebinding.
 */
package com.melnevex.tunwalai.android.flow.comment

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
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

class DefaultReplyCommentAdapter(private val listener: OnReplyListener) :
    PagingDataAdapter<PagedReplyResponseModel, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Every row uses one layout, so its resource id serves as the only view type, and
     * onCreateViewHolder ignores viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.view_reply_comment
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val binding = ViewReplyCommentBinding.inflate(inflater, parent, false)
        return DefaultReplyCommentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DefaultReplyCommentViewHolder) {
            // getItem can return null for a placeholder row, and then the holder is left unbound.
            getItem(position)?.let { holder.bind(it, listener) }
        }
    }

    class DefaultReplyCommentViewHolder(private val binding: ViewReplyCommentBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: PagedReplyResponseModel, listener: OnReplyListener) {
            val context: Context = itemView.context
            binding.profileFrame.apply {
                setImageUrl(data.replierImageUrl)
                setFrameUrl(data.profileAssets?.profileFrameUrl)
                setBadgeUrl(data.profileAssets?.profileBadgeUrl)
            }
            // The name must be present. A null replierName throws here, after the avatar is set
            // but before any text is.
            val replierName = data.replierName!!
            val spanColor: Int =
                ContextCompat.getColor(
                    context,
                    com.melnevex.shared.models.R.color.colorGray900
                )
            // The ClickableSpan set on the name below only receives taps while this movement
            // method is installed.
            binding.textViewVhCommentReplyUser.movementMethod = LinkMovementMethod.getInstance()
            binding.textViewVhCommentReplyUser.setTypeface(
                binding.textViewVhCommentReplyUser.typeface,
                Typeface.NORMAL
            )
            binding.textViewVhCommentReplyUser.setTextColor(spanColor);
            binding.textViewVhCommentReplyDate.setTextColor(spanColor)
            binding.textViewVhCommentReplyDate.text =
                Util.getTimeCoolFormat(itemView.context, data.createdAt.getTime())
            // The first pass decodes the message's HTML into plain text, so tags are dropped and
            // entities become characters. The result is then parsed as HTML again, this time with
            // GlideImageGetter, so markup that only appears after decoding is rendered and its
            // images are loaded into the message view.
            val tagText =
                HtmlCompat.fromHtml(
                    data.message, HtmlCompat.FROM_HTML_MODE_LEGACY
                ).toString()
            binding.textViewVhCommentReplyMessage.text =
                HtmlCompat.fromHtml(
                    tagText,
                    HtmlCompat.FROM_HTML_MODE_LEGACY,
                    GlideImageGetter(
                        binding.textViewVhCommentReplyMessage
                    ),
                    null
                )
            binding.textViewVhCommentReplyMessage.visibility = if (data.message.isNotBlank()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // The sticker is hidden only when stickerUrl is null or empty.
            binding.imageViewSticker.visibility =
                if (data.stickerUrl.isNullOrEmpty()) View.GONE else View.VISIBLE

            // Glide loads even for a hidden sticker, so a recycled row's earlier request on this
            // ImageView is replaced rather than left showing an old sticker.
            Glide.with(itemView)
                .load(data.stickerUrl)
                .into(binding.imageViewSticker)
            binding.textViewVhCommentReplyMessage.setTextColor(
                ContextCompat.getColor(
                    itemView.context, com.melnevex.shared.models.R.color.colorTextBlackDayNight
                )
            )

            val userNameStrBuilder = SpannableString(replierName)
            val userNameClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    ActivityNavigate.getInstance()
                        .openWriterActivity(itemView.context, data.replierId.toString())
                }

                // Without these overrides the default link styling would apply. Here the underline
                // is turned off and the name keeps the same gray as the plain text.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = spanColor
                }
            }
            // A string's index within itself is 0, so the span covers the whole name.
            val userNameStartIndex = replierName.indexOf(replierName)
            userNameStrBuilder.setSpan(
                userNameClickableSpan,
                userNameStartIndex,
                userNameStartIndex + replierName.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            binding.textViewVhCommentReplyUser.text = userNameStrBuilder

            // The report icon appears only for a reply with a positive id whose author differs
            // from the signed-in user. The ids are compared as strings.
            binding.imageViewReport.visibility =
                if (data.id > 0 && UserStorage.getMelnevexId() != data.replierId.toString()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            binding.imageViewReport.setOnClickListener { listener.onIconMoreClick(it, data) }
        }
    }

    interface OnReplyListener {
        fun onIconMoreClick(view: View, data: PagedReplyResponseModel)
    }
}

/**
 * Replies count as the same item when their ids match. Only message and stickerUrl are compared
 * for content, so changes to the name, avatar or date alone do not rebind a row.
 */
private val diffCallback = object : DiffUtil.ItemCallback<PagedReplyResponseModel>() {
    override fun areItemsTheSame(
        oldItem: PagedReplyResponseModel,
        newItem: PagedReplyResponseModel
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: PagedReplyResponseModel,
        newItem: PagedReplyResponseModel
    ): Boolean {
        return (oldItem.message == newItem.message) && (oldItem.stickerUrl == newItem.stickerUrl)
    }

    override fun getChangePayload(
        oldItem: PagedReplyResponseModel,
        newItem: PagedReplyResponseModel
    ): Any? {
        // DiffUtil calls this only when the contents differ. An unchanged message then means only
        // the sticker changed, which returns REPLY_CHANGED. A changed message returns null.
        return if (oldItem.message == newItem.message) {
            ReplyPayload.REPLY_CHANGED
        } else {
            null
        }
    }
}
