/*
 * Renders one review row from a ReviewInfoDisplayedModel and passes its clicks to a
 * ReviewAdapter.OnReviewListener. bind sets name styling and visibilities in both branches,
 * because recycled holders keep the values from earlier binds. bindImageProfile handles the
 * avatar. Click handlers only pass the bound data back, so the row changes only when it is bound
 * again with new data.
 */
package com.melnevex.tunwalai.android.flow.review

import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.R
import com.melnevex.shared.models.review.ReviewInfoDisplayedModel
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.databinding.LayoutReviewEbookItemviewBinding
import com.melnevex.tunwalai.android.kotlin.getTime
import com.melnevex.tunwalai.android.utils.drawableEnd
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util

/**
 * When isShowInReply is true, the reply button is hidden whatever the ownership or reply count.
 */
class ReviewViewHolder(
    private val binding: LayoutReviewEbookItemviewBinding,
    private val isShowInReply: Boolean = false
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(
        data: ReviewInfoDisplayedModel?, isOwnerStory: Boolean,
        listener: ReviewAdapter.OnReviewListener?
    ) {
        // A null item leaves the holder untouched, so it keeps whatever an earlier bind displayed.
        data ?: return

        if (data.isMemberDeleted) {
            binding.textViewReviewersName.text = itemView.context.getString(R.string.member_deleted_text)
            binding.textViewReviewersName.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorGray600))
            binding.textViewReviewersName.setTypeface(binding.textViewReviewersName.typeface, Typeface.ITALIC)
        } else {
            binding.textViewReviewersName.text = data.name
            binding.textViewReviewersName.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorGray900))
            // Typeface.create with NORMAL clears the italic that a deleted-member row may have
            // left on this recycled view.
            binding.textViewReviewersName.setTypeface(Typeface.create(binding.textViewReviewersName.typeface, Typeface.NORMAL), Typeface.NORMAL)
        }

        bindImageProfile(data)

        // Compared as strings. If no member id is stored and null comes back, isOwner is false,
        // because toString never yields null.
        val isOwner = data.memberId.toString() == UserStorage.getMemberIdOrNull()
        // Example: outside the reply view, a viewer who owns neither the story nor the review sees
        // the button only when replyCount > 0. A null count is treated as 0.
        val showReplyButton = !isShowInReply && (isOwnerStory || isOwner || (data.replyCount ?: 0) > 0)
        binding.textViewReplyCount.visibility = if (showReplyButton) View.VISIBLE else View.GONE

        binding.ratingBar.rating = data.rating
        // Formats to one decimal place in the default locale, e.g. a rating of 4 shows as "4.0".
        binding.textViewRating.text = String.format("%.1f", data.rating)

        binding.textViewDescription.text = buildSpannedString {
            append(data.description)
            // Differing createdAt and updatedAt mark the review as edited, so the edited label is
            // appended in gray after a space.
            if (data.createdAt != data.updatedAt) {
                append(" ")
                val spanColor = ForegroundColorSpan(
                    ContextCompat.getColor(itemView.context, R.color.colorTextGray)
                )
                inSpans(spanColor) {
                    append(itemView.context.getString(R.string.review_edit_text))
                }
            }
        }
        binding.textViewLastUpdate.text = Util.getTimeCoolFormat(
            itemView.context,
            DateUtils.parseToDate(data.updatedAt)?.getTime() ?: 0L
        )

        // The spoiler bar appears only for spoiler reviews with non-blank text. The toggle label
        // is updated only when isSpoil, since the bar is hidden otherwise.
        binding.groupSpoil.visibility = if (data.isSpoil && data.description.isNotBlank()) View.VISIBLE else View.GONE
        if (data.isSpoil) {
            if (data.isShowSpoilContent) {
                binding.textViewToggleSpoil.text = itemView.context.getString(R.string.summary_hide)
                binding.textViewToggleSpoil.drawableEnd(R.drawable.selector_ic_chevron_up)
            } else {
                binding.textViewToggleSpoil.text = itemView.context.getString(R.string.summary_show)
                binding.textViewToggleSpoil.drawableEnd(R.drawable.selector_ic_chevron_down)
            }
        }
        // Spoiler text stays GONE until isShowSpoilContent becomes true.
        binding.textViewDescription.visibility = if (data.isSpoil && !data.isShowSpoilContent) View.GONE else View.VISIBLE
        binding.backgroundSpoiled.setOnClickListener {
            // absoluteAdapterPosition is read at click time, so it reflects the row's current
            // position.
            listener?.onToggleContentHeight(absoluteAdapterPosition, data)
        }

        binding.textViewLikeCount.isChecked = data.isLiked
        binding.textViewLikeCount.text = Util.getCoolFormat(data.likeCount ?: 0)
        binding.textViewLikeCount.setOnClickListener {
            // Sends the requested new state, the inverse of the bound isLiked; the view itself is
            // not changed here.
            listener?.onLikeClick(data, !data.isLiked)
        }

        val replyCount = data.replyCount ?: 0
        binding.textViewReplyCount.text = itemView.context.getString(
            R.string.reply_count_text,
            if (replyCount == 0) "" else "(" + NumberUtils.getNumberFormat(replyCount) + ")"
        )
        binding.textViewReplyCount.setOnClickListener {
            listener?.onReplyClick(data)
        }

        binding.iconMore.setOnClickListener {
            listener?.onIconMoreClick(data)
        }

        // The name and the avatar share one listener, so both report the same user click.
        val profileClick = View.OnClickListener {
            listener?.onUserClick(data)
        }
        binding.textViewReviewersName.setOnClickListener(profileClick)
        binding.profileView.setOnClickListener(profileClick)
    }

    /**
     * Deleted members get a cleared image and a disabled avatar. Frame and badge URLs are set only
     * for active members.
     */
    private fun bindImageProfile(data: ReviewInfoDisplayedModel) = with(binding.profileView) {
        if (data.isMemberDeleted) {
            setImageUrl(null)
            setDisable()
        } else {
            setImageUrl(data.imageUrl)
            setFrameUrl(data.profileFrameUrl)
            setBadgeUrl(data.profileBadgeUrl)
        }
    }
}
