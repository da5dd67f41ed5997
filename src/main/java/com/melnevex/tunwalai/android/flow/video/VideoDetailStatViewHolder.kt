/*
 * Fills one statistic row. The statistic's type decides whether a tinted icon or a text title
 * labels the row, and the count goes into an auto-sizing value view as a short formatted number.
 * Every view's state is set on each bind because RecyclerView reuses holders.
 */
package com.melnevex.tunwalai.android.flow.video

import android.util.TypedValue
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.databinding.EbookInfoReviewItemviewBinding
import com.melnevex.tunwalai.android.flow.story_detail.view_holder.StoryInfoStatisticViewHolder
import com.melnevex.tunwalai.android.utils.NumberUtils

@StabilityInferred(parameters = 0)
class VideoDetailStatViewHolder(val binding: EbookInfoReviewItemviewBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(data: VideoDetailStat) {
        val type: StoryInfoStatisticViewHolder.TYPE = data.type
        // A resource id of 0 means the type has no icon, so the title is used instead. Both
        // branches set the visibility of both views, because a recycled holder may still show the
        // other state.
        type.iconRes.takeIf { it != 0 }?.let {
            binding.imageViewIcon.setImageResource(it)
            binding.imageViewIcon.setColorFilter(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.colorTunwalai700
                )
            )
            binding.imageViewIcon.visibility = View.VISIBLE
            binding.textViewTitle.visibility = View.GONE
        } ?: run {
            binding.textViewTitle.text = type.title
            binding.imageViewIcon.visibility = View.GONE
            binding.textViewTitle.visibility = View.VISIBLE
        }

        // The statistic types carry no unit, so the unit view stays hidden.
        binding.textViewUnit.visibility = View.GONE

        // The value text shrinks from 17sp to 8sp in 1sp steps to fit the view, so long counts
        // stay readable.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            binding.textViewValue,
            8,
            17,
            1,
            TypedValue.COMPLEX_UNIT_SP
        )
        binding.textViewValue.text =
            NumberUtils.getShortNumberFormatted(data.count)

    }


}
