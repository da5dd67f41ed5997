/*
 * A single-row RecyclerView adapter that renders one ReviewInfoDisplayedModel, held in
 * mReviewInfo, into an inflated VhMyReviewBinding. submitData stores the model and rebinds row 0.
 * The view holder then fills the reviewer's name, avatar, rating, description, spoiler toggle and
 * like and reply counts from that model and isPurchased, and sends every click to the optional
 * listener. Until a non-null model arrives the row stays as inflated, because bind returns early
 * on null.
 */
package com.melnevex.tunwalai.android.flow.review

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.R
import com.melnevex.shared.models.review.ReviewInfoDisplayedModel
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.databinding.VhMyReviewBinding
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.kotlin.getTime
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.utils.drawableEnd

class MyReviewAdapter(
    private val isPurchased: Boolean,
    private val mListener: ReviewAdapter.OnReviewListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read by every bind. While it is null, the single row shows the layout's default content.
     */
    var mReviewInfo: ReviewInfoDisplayedModel? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return MyReviewViewHolder(
            VhMyReviewBinding.inflate(
                parent.context.getInflater(),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyReviewViewHolder) {
            // The check always passes, because onCreateViewHolder only ever creates
            // MyReviewViewHolder.
            holder.bind(mReviewInfo, isPurchased, mListener)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return ReviewItemViewType.MyReview.type
    }

    fun submitData(reviewInfo: ReviewInfoDisplayedModel?) {
        mReviewInfo = reviewInfo
        // Position 0 is the only row, so this rebinds everything the adapter shows.
        notifyItemChanged(0)
    }

    override fun getItemCount(): Int {
        // Stays 1 even while mReviewInfo is null, so an empty but inflated row is still laid out.
        return 1
    }

    inner class MyReviewViewHolder(val binding: VhMyReviewBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: ReviewInfoDisplayedModel?, isPurchased: Boolean, listener: ReviewAdapter.OnReviewListener?) {
            if (data == null) return
            binding.includedReview.apply {
                if (data.isMemberDeleted) {
                    textViewReviewersName.text = itemView.context.getString(R.string.account_deleted)
                    textViewReviewersName.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorGray600))
                    // Keeps the current family and adds italic. The else branch rebuilds a NORMAL
                    // typeface so a reused view loses that italic.
                    textViewReviewersName.setTypeface(textViewReviewersName.typeface, Typeface.ITALIC)
                } else {
                    textViewReviewersName.text = data.name
                    textViewReviewersName.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorGray900))
                    textViewReviewersName.setTypeface(Typeface.create(textViewReviewersName.typeface, Typeface.NORMAL), Typeface.NORMAL)
                }
                bindImageProfile(data)

                // A null replyCount counts as 0. For example, a reader who has not purchased and a
                // review with 0 replies means the reply button is hidden.
                textViewReplyCount.isVisible = isPurchased || (data.replyCount ?: 0) > 0

                ratingBar.rating = data.rating
                // One decimal place in the default locale, for example a rating of 4 shows as
                // "4.0".
                textViewRating.text = String.format("%.1f", data.rating)

                textViewDescription.text = SpannableStringBuilder().apply {
                    append(data.description)
                    // The edited label is added only when createdAt and updatedAt are not equal.
                    if (data.createdAt != data.updatedAt) {
                        append(" ")
                        val color =  ContextCompat.getColor(itemView.context, R.color.colorTextGray)
                        val foregroundColorSpan =  ForegroundColorSpan(color)
                        // Captured after the space, so the gray span covers only the edited label
                        // and not the review text.
                        val startSpan = length
                        append(itemView.context.getString(R.string.edited_review))
                        setSpan(foregroundColorSpan, startSpan, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }
                textViewLastUpdate.text =
                    Util.getTimeCoolFormat(itemView.context, DateUtils.parseToDate(data.updatedAt)?.getTime() ?: 0)

                groupSpoil.isVisible = data.isSpoil
                if (data.isSpoil) {
                    // The label and an up arrow are used while the content is shown, and the other
                    // label with a down arrow while it is hidden.
                    if (data.isShowSpoilContent) {
                        textViewToggleSpoil.text = "ซ่อน"
                        textViewToggleSpoil.drawableEnd(R.drawable.ic_arrow_up_gray)
                    } else {
                        textViewToggleSpoil.text = "แสดง"
                        textViewToggleSpoil.drawableEnd(R.drawable.ic_arrow_down_gray)
                    }
                }

                // The description is hidden only for a spoiler whose content is not currently
                // shown.
                textViewDescription.isVisible = data.isSpoil.not() || data.isShowSpoilContent
                // The adapter does not flip isShowSpoilContent itself, so the new state only
                // appears after the caller submits updated data.
                backgroundSpoiled.setOnClickListener { listener?.onToggleContentHeight(absoluteAdapterPosition, data) }

                textViewLikeCount.isChecked = data.isLiked
                textViewLikeCount.text = Util.getCoolFormat(data.likeCount ?: 0)
                textViewLikeCount.setOnClickListener {
                    // Passes the desired state, the opposite of the current one. Neither the count
                    // nor the checked state changes here.
                    listener?.onLikeClick(data, !data.isLiked)
                }
                val replyCount = data.replyCount ?: 0
                textViewReplyCount.text =
                    itemView.context.getString(
                        R.string.response_count,
                        if (replyCount == 0) "" else "(${NumberUtils.getNumberFormat(replyCount)})"
                    )
                textViewReplyCount.setOnClickListener {
                    listener?.onReplyClick(data)
                }
                iconMore.setOnClickListener {
                    listener?.onIconMoreClick(data)
                }
                // A single handler is shared by the avatar and the name, so both open the same
                // user.
                val onUserClick: (View) -> Unit = { listener?.onUserClick(data) }
                profileView.setOnClickListener(onUserClick)
                textViewReviewersName.setOnClickListener(onUserClick)
            }
        }
        fun bindImageProfile(data: ReviewInfoDisplayedModel) {
            data.run {
                binding.includedReview.profileView.run {
                    if (isMemberDeleted) {
                        // For a deleted member the image is cleared and the view disabled, and
                        // frame and badge are left untouched.
                        setImageUrl(null)
                        setDisable()
                    } else {
                        setImageUrl(imageUrl)
                        setFrameUrl(profileFrameUrl)
                        setBadgeUrl(profileBadgeUrl)
                    }
                }
            }
        }
    }
}
