/*
 * Renders a paged list of comments, where each entry is either a header row showing the total
 * count or a comment row. getItemViewType uses the layout resource id as the view type,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder casts the item to the
 * type that layout expects. The writer id, the pinned comment id and the overflow flag are held by
 * the adapter and passed into every comment bind. Each setter rebinds every visible row.
 */
package com.melnevex.tunwalai.android.adapter

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melnevex.shared.models.DefaultCommentResponseModel
import com.melnevex.shared.models.DefaultCommentTypeModel
import com.melnevex.shared.utils.Util
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhCommentBinding
import com.melnevex.tunwalai.android.databinding.VhCommentHeaderBinding
import com.melnevex.tunwalai.android.kotlin.getTime
import com.melnevex.tunwalai.android.kotlin.getString
import com.melnevex.tunwalai.android.ktx.clickable
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.GlideImageGetter
import com.melnevex.tunwalai.android.utils.NumberUtils

class CommentAdapter(private val listener: CommentAdapterListener) :
    PagingDataAdapter<DefaultCommentTypeModel, RecyclerView.ViewHolder>(
        COMMENT_LIST_DIFF_CALLBACK
    ) {

    /**
     * Both callbacks receive the bound comment model. The tap target view is passed so the caller
     * can anchor a menu to it.
     */
    interface CommentAdapterListener {
        fun onIconMoreClick(view: View, commentModel: DefaultCommentResponseModel?)
        fun onReplyClick(commentModel: DefaultCommentResponseModel?)
    }

    /**
     * Compared against each commenter's id to decide whether the writer badge shows.
     */
    private var mWriterId: String? = null
    /**
     * A value of -1 never matches, because bind only shows the pinned label for ids greater than
     * 0.
     */
    private var mPinnedCommentId: Int = -1
    private var showOverflowButton: Boolean = true

    fun setWriterId(writerId: String?) {
        mWriterId = writerId
        // A full refresh is used because this value can change how any visible row looks.
        notifyDataSetChanged()
    }

    fun setPinnedCommentId(pinnedCommentId: Int) {
        mPinnedCommentId = pinnedCommentId
        notifyDataSetChanged()
    }

    fun setShowOverflowButton(show: Boolean) {
        showOverflowButton = show
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The view type is a layout resource id, so it can be compared directly with the layout to
        // inflate.
        return if (viewType == R.layout.vh_comment_header) {
            val binding = VhCommentHeaderBinding.inflate(inflater, parent, false)
            HeaderViewHolder(binding)
        } else {
            val binding = VhCommentBinding.inflate(inflater, parent, false)
            CommentViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Null items, such as paging placeholders, are skipped, so the holder is not rebound for
        // them.
        getItem(position)?.let { item ->
            when (holder) {
                is CommentViewHolder -> holder.bind(
                    (item as DefaultCommentTypeModel.Item).data,
                    mPinnedCommentId,
                    mWriterId,
                    listener,
                    showOverflowButton
                )
                is HeaderViewHolder -> holder.bind((item as DefaultCommentTypeModel.Header).size)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Anything that is not a Header, including a null placeholder, gets the comment layout.
        return if (getItem(position) is DefaultCommentTypeModel.Header)
            R.layout.vh_comment_header else R.layout.vh_comment
    }

    class HeaderViewHolder(val binding: VhCommentHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(commentCount: Int) {
            binding.run {
                textViewHeader.text = itemView.context.getString(
                    R.string.vh_comment_header_text,
                    NumberUtils.getNumberFormat(commentCount)
                )
            }
        }
    }

    class CommentViewHolder(val binding: VhCommentBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Fills the name line and the writer badge. Deleted members show an italic placeholder,
         * while others get a tappable name.
         */
        private fun setUserDisplay(model: DefaultCommentResponseModel, writerId: String?) {
            model.commenter?.let { commenter ->

                val string = when {
                    commenter.isMemberDeleted -> {
                        SpannableStringBuilder().run {
                            val span = StyleSpan(Typeface.ITALIC)
                            // On a new builder this is 0, so the italic span covers exactly the
                            // appended placeholder text.
                            var spanBegin = length
                            append(itemView.context.getString(R.string.vh_comment_deleted_user))
                            setSpan(span, spanBegin, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                            SpannedString(this)
                        }
                    }
                    else -> {
                        // Blank or missing display names become an empty string, so the clickable
                        // span wraps no visible text.
                        val userDisplay: String = commenter.displayName.orEmpty().takeIf {
                            it.isNotBlank()
                        }.orEmpty()
                        SpannableStringBuilder().run {
                            // The name is appended inside clickable, which is also given the
                            // action that opens the writer page with the commenter's id, or an
                            // empty id if it is null.
                            clickable(
                                itemView.context,
                                binding.textViewVhCommentUser,
                                com.melnevex.shared.models.R.color.colorTextBlackDayNight,
                                false,
                                {
                                    ActivityNavigate.getInstance()
                                        .openWriterActivity(itemView.context, commenter.id.orEmpty())
                                },
                                { append(userDisplay) }
                            )
                            SpannedString(this)
                        }
                    }
                }

                binding.textViewVhCommentUser.text = (string)

                // The badge shows whenever the ids are equal, including when both are null.
                binding.badgeWriter.isVisible = commenter.id == writerId
            } ?: run {
                binding.textViewVhCommentUser.text = ""
                binding.badgeWriter.isVisible = false
            }
        }

        fun bind(
            model: DefaultCommentResponseModel,
            pinnedCommentId: Int,
            writerId: String?,
            listener: CommentAdapterListener?,
            showOverflowButton: Boolean
        ) {
            // A comment counts as pinned only when it has a positive id that equals the adapter's
            // pinned id.
            binding.labelPinnedComment.isVisible = model.id > 0 && model.id == pinnedCommentId

            // User
            binding.profileFrame.apply {
                // Missing commenter data is passed as empty strings instead of null.
                setImageUrl(model.commenter?.imageUrl.orEmpty())
                setFrameUrl(model.commenter?.profileAssets?.profileFrameUrl.orEmpty())
                setBadgeUrl(model.commenter?.profileAssets?.profileBadgeUrl.orEmpty())
            }
            setUserDisplay(model, writerId)

            // Date
            binding.textViewVhCommentDate.text = Util.getTimeCoolFormat(
                itemView.context,
                model.datetime?.getTime() ?: 0
            )

            // Sticker image
            binding.imageViewSticker.isVisible = !model.stickerUrl.isNullOrEmpty()
            // The load runs even when the sticker view is hidden and the URL is null or empty.
            Glide.with(itemView)
                .load(model.stickerUrl)
                .into(binding.imageViewSticker)

            setMessage(model)

            // The chapter line shows only for a non-blank chapter name. Its text is still set from
            // an empty name otherwise.
            binding.textViewVhCommentFromChapter.isVisible = !(model.chapterName.isNullOrBlank())
            binding.textViewVhCommentFromChapter.text =
                getString(R.string.vh_comment_ref_to_chapter, model.chapterName.orEmpty())

            // Reply
            binding.replyView.text =
                getString(R.string.vh_comment_reply, NumberUtils.getNumberFormat(model.replyCount))
            binding.replyView.setOnClickListener { listener?.onReplyClick(model) }
            // Comments without a positive id can't be replied to, though the click listener is
            // still attached.
            binding.replyView.isEnabled = model.id > 0

            // Overflow button.
            binding.imageViewReport.isVisible = showOverflowButton && model.id > 0

            // Long press opens the same menu as the overflow icon. It returns true to consume the
            // press only for ids greater than 0.
            val longClickListener = View.OnLongClickListener {
                if (model.id <= 0) return@OnLongClickListener false

                listener?.onIconMoreClick(it, model)
                return@OnLongClickListener true
            }

            binding.run {
                listOf(root, textViewVhCommentMessage, imageViewSticker).forEach {
                    // For non-positive ids the listener is removed and long-click is turned off,
                    // which also resets a recycled holder.
                    it.setOnLongClickListener(if (model.id > 0) longClickListener else null)
                    it.isLongClickable = model.id > 0
                }
                // This listener is set even when the icon is hidden.
                imageViewReport.setOnClickListener { listener?.onIconMoreClick(it, model) }
            }
        }

        private fun setMessage(model: DefaultCommentResponseModel) {
            val message = model.message.orEmpty()
            // A blank message hides the view and clears its text before returning.
            binding.textViewVhCommentMessage.isVisible = message.isNotBlank()
            if (message.isBlank()) {
                binding.textViewVhCommentMessage.text = ""
                return
            }

            // The first pass turns entities into characters and drops tags. The second pass then
            // parses the result as HTML, with images loaded through GlideImageGetter. For example,
            // "&lt;b&gt;hi&lt;/b&gt;" becomes "<b>hi</b>" and then shows as a bold "hi".
            val html = HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()

            binding.textViewVhCommentMessage.apply {
                // The second pass passes a GlideImageGetter bound to this TextView so that img
                // tags in the message load into it. No tag handler is given.
                text = HtmlCompat.fromHtml(
                    html,
                    HtmlCompat.FROM_HTML_MODE_LEGACY,
                    GlideImageGetter(this),
                    null
                )
                // The color is set again on every bind, so the text color does not depend on any
                // earlier state of the view.
                setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        com.melnevex.shared.models.R.color.colorTextBlackDayNight
                    )
                )
            }
        }
    }
}
