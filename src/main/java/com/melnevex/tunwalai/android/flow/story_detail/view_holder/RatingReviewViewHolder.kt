/*
 * Fills the rating and review block of the story detail list. The constructor sets up two nested
 * vertical lists, one for rating rows and one for tags. Then bind chooses between the summary
 * block and an empty-review layout, based on whether stats exist and whether reviewCount is zero.
 * It also hooks the see-all and write-review buttons to the listener.
 */
package com.melnevex.tunwalai.android.flow.story_detail.view_holder

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.RatingStatsModel
import com.melnevex.tunwalai.android.databinding.LayoutRatingReviewBinding
import com.melnevex.tunwalai.android.flow.story_detail.adapter.OnStoryDetailAdapterListener
import com.melnevex.tunwalai.android.flow.story_detail.adapter.RatingsItemAdapter
import com.melnevex.tunwalai.android.flow.story_detail.adapter.TagsItemAdapter
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.Util

class RatingReviewViewHolder(private val binding: LayoutRatingReviewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private val mAdapter = RatingsItemAdapter()
    private val mTagAdapter = TagsItemAdapter()

    init {
        binding.recyclerviewRatings.layoutManager = LinearLayoutManager(itemView.context)
        binding.recyclerviewRatings.adapter = mAdapter
        // With nested scrolling off, the outer list handles scroll gestures instead of this inner
        // list.
        binding.recyclerviewRatings.isNestedScrollingEnabled = false
        binding.recyclerViewTags.layoutManager = LinearLayoutManager(itemView.context)
        binding.recyclerViewTags.adapter = mTagAdapter
        binding.recyclerViewTags.isNestedScrollingEnabled = false
    }

    fun bind(data: RatingStatsModel?, reviewCount: Int, isAlreadyRead: Boolean, listener: OnStoryDetailAdapterListener?) {
        if (data != null) {
            // When stats exist but there are zero reviews, the empty layout shows, and the
            // write-review button appears only when isAlreadyRead is true.
            if (reviewCount == 0) {
                binding.clHaveReview.gone()
                binding.layoutEmptyReview.root.visible()
                binding.layoutEmptyReview.buttonNewReview.isVisible = isAlreadyRead
            } else {
                binding.clHaveReview.visible()
                binding.layoutEmptyReview.root.gone()
                // Shows one decimal place, so a rating of 4.26 appears as 4.3. The format uses the
                // default locale, so the decimal separator can differ between devices.
                binding.textViewRatingCount.text = "%.1f".format(data.rating)
                binding.textReviewTotal.text = "(${Util.getCoolFormat(reviewCount)})"
                binding.ratingCount.rating = data.ratingDisplayed
                mAdapter.setTotal(reviewCount)
                mAdapter.submitList(data.ratings)
                mTagAdapter.submitList(data.tags)
            }
        } else {
            // With no stats the empty layout shows, but this branch does not set buttonNewReview,
            // so it keeps the visibility it had from an earlier bind.
            binding.clHaveReview.gone()
            binding.layoutEmptyReview.root.visible()
        }
        // Listeners are set again on every bind, so a recycled holder calls the listener passed
        // most recently. A null listener makes both clicks do nothing.
        binding.reviewSeeMore.setOnClickListener {
            listener?.onSeeAllReviewClick()
        }
        binding.layoutEmptyReview.buttonNewReview.setOnClickListener {
            listener?.onWriteNewReviewClick()
        }
    }

}
