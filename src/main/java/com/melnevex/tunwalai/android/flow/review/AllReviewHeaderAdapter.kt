/*
 * Shows one header row above the review list, with the formatted total review count and the
 * current sort option. The owner pushes new values through setReviewCount and setSorting, and each
 * setter rebinds row 0. Tapping the dropdown hands the sorting bound at that moment to the
 * listener, which can in turn call setSorting.
 */
package com.melnevex.tunwalai.android.flow.review

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhAllReviewHeaderBinding
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.utils.NumberUtils

class AllReviewHeaderAdapter(
    private val mListener: OnSortingClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mCount = 0
    private var mSorting: ReviewSorting = ReviewSorting.Latest

    override fun getItemViewType(position: Int): Int {
        // The adapter has only the header row, so every position reports the header type.
        return ReviewItemViewType.Header.type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AllReviewHeaderViewHolder(
            binding = VhAllReviewHeaderBinding.inflate(parent.context.inflater, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The check always passes, because onCreateViewHolder only builds this holder type.
        if (holder is AllReviewHeaderViewHolder) {
            holder.bind(
                count = mCount,
                sorting = mSorting,
                listener = mListener
            )
        }
    }

    override fun getItemCount(): Int = 1

    fun setReviewCount(count: Int) {
        mCount = count
        // Position 0 is the only row, so changing the state redraws just it.
        notifyItemChanged(0)
    }

    fun setSorting(sorting: ReviewSorting) {
        mSorting = sorting
        notifyItemChanged(0)
    }

    inner class AllReviewHeaderViewHolder(
        private val binding: VhAllReviewHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            count: Int,
            sorting: ReviewSorting,
            listener: OnSortingClickListener
        ) {
            // The count is grouped by NumberUtils and then placed into the string format.
            binding.textViewReviewCount.text = itemView.context.getString(
                R.string.review_total_count_format,
                NumberUtils.getNumberFormat(count)
            )
            binding.dropdownSorting.setText(sorting.stringRes)
            binding.dropdownSorting.setOnClickListener {
                // The lambda captures the sorting from this bind. After setSorting rebinds the
                // row, later taps send the new value.
                listener.onClick(sorting)
            }
        }
    }

    interface OnSortingClickListener {
        fun onClick(sorting: ReviewSorting)
    }

}
