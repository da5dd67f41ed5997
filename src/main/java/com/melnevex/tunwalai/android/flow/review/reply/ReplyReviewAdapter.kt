/*
 * Shows a paged list of review replies in a RecyclerView, each row with the replier's name and
 * avatar, the message, a gray edited marker and a relative last-update time. Items arrive through
 * the diff callback given to PagingDataAdapter, and onBindViewHolder hands each one, with the
 * constructor's listener, to the holder's bind method. Rows for deleted members get a gray italic
 * placeholder name and a disabled avatar. Taps on the avatar, the name or the more icon go to the
 * listener.
 */
package com.melnevex.tunwalai.android.flow.review.reply

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.review.database.ReplyReviewInfoModel
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhReplyReviewItemBinding
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.kotlin.time
import com.melnevex.tunwalai.android.utils.Util

class ReplyReviewAdapter(
    val listener: OnReplyReviewListener
) : PagingDataAdapter<ReplyReviewInfoModel, RecyclerView.ViewHolder>(REPLY_REVIEW_DIFF_CALLBACK) {

    interface OnReplyReviewListener {
        fun onUserClick(data: ReplyReviewInfoModel)
        fun onIconMoreClick(data: ReplyReviewInfoModel)
    }

    /**
     * Only one layout is used, so its layout id serves as the single view type, and
     * onCreateViewHolder ignores viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.vh_reply_review_item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VhReplyReviewItemBinding.inflate(parent.context.inflater, parent, false)
        return ReplyReviewViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ReplyReviewViewHolder)
            // getItem may return null for placeholders that have not loaded yet, and bind returns
            // early for those.
            holder.bind(getItem(position),listener)
    }

    inner class ReplyReviewViewHolder(val binding: VhReplyReviewItemBinding): RecyclerView.ViewHolder(binding.root){
        /**
         * Captured once when the holder is built, before any bind changes it, so a recycled row
         * that showed a deleted member can get its original name colors back.
         */
        private val defaultNameColors = binding.textViewName.textColors
        fun bind(data: ReplyReviewInfoModel?,listener: OnReplyReviewListener?) {
            if(data == null) return
            if(data.isMemberDeleted){
                binding.textViewName.text = itemView.context.getString(R.string.user_deleted)
                binding.textViewName.setTextColor(ContextCompat.getColor(itemView.context,com.melnevex.shared.models.R.color.colorGray600))
                binding.textViewName.setTypeface(binding.textViewName.typeface, Typeface.ITALIC)
            }else{
                binding.textViewName.text = data.replierName
                binding.textViewName.setTextColor(defaultNameColors)
                // Holders are recycled, so this clears the italic style a deleted-member bind may
                // have set; Typeface.create with NORMAL drops the italic from the current
                // typeface.
                binding.textViewName.setTypeface(Typeface.create(binding.textViewName.typeface, Typeface.NORMAL), Typeface.NORMAL)
            }
            binding.textViewDescription.text = SpannableStringBuilder().apply {
                append(data.message)
                // Mark edited replies with a gray suffix
                if(data.createdAt != data.updatedAt){
                    append(" ")
                    val color = ContextCompat.getColor(itemView.context, com.melnevex.shared.models.R.color.colorTextGray)
                    val span = ForegroundColorSpan(color)
                    // start is read after the space is appended, so only the label is colored; for
                    // the message "Hi", start is 3 and end is 3 plus the label's length.
                    val start: Int = this.length
                    append(itemView.context.getString(R.string.edited))
                    val end: Int = this.length
                    this.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
            // When getDateTime yields null, 0L is passed to the time formatter.
            binding.textViewLastUpdate.text = Util.getTimeCoolFormat(itemView.context, DateTimeUtils.getDateTime(data.updatedAt)?.time ?: 0L)

            binding.profileView.apply {
                if(data.isMemberDeleted) {
                    // A null URL clears any avatar left over from the recycled row; frame and
                    // badge are not set here.
                    setImageUrl(null)
                    setDisable()
                } else {
                    setImageUrl(data.replierImageUrl)
                    setFrameUrl(data.profileAssets?.profileFrameUrl)
                    setBadgeUrl(data.profileAssets?.profileBadgeUrl)
                }
            }
            // Listeners are set again on every bind so that they capture this item rather than one
            // the recycled holder showed before.
            binding.iconMore.setOnClickListener {
                listener?.onIconMoreClick(data)
            }
            binding.profileView.setOnClickListener {
                listener?.onUserClick(data)
            }
            binding.textViewName.setOnClickListener {
                listener?.onUserClick(data)
            }
        }
    }
}
