/*
 * Shows a single line of similar-novel recommendations and hides the whole row when the list is
 * empty. Each bind builds a fresh FlexboxLayoutManager and a RecommendStoryListAdapter tagged with
 * the similar-story tracking value. It then caps the adapter's item count at the number of
 * itemWidth cells that fit across the display.
 */
package com.melnevex.tunwalai.android.view_holder

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.melnevex.shared.models.R
import com.melnevex.shared.models.StoryRecommendationModel
import com.melnevex.tunwalai.android.adapter.ReaderRecommendAdapter
import com.melnevex.tunwalai.android.adapter.RecommendStoryListAdapter
import com.melnevex.tunwalai.android.databinding.LayoutProfileStoryListBinding
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.Util
import kotlin.math.floor

@StabilityInferred(parameters = 0)
class ReaderRecommendStoryNovelViewHolder(val binding: LayoutProfileStoryListBinding) : RecyclerView.ViewHolder(binding.root) {

    private val mContext: Context get() = itemView.context

    fun bind(listener: ReaderRecommendAdapter.onAddToLibListener?, recommendData: List<StoryRecommendationModel>) {
        // The holder's context must be an AppCompatActivity, and any other context makes this cast
        // throw ClassCastException.
        val mAppCompatActivity = itemView.context as AppCompatActivity
        binding.apply {
            textViewHeader.text = mContext.getString(R.string.lbl_similar_novels)
            textViewHeader.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorWhite))
            layoutRoot.background = null
            itemView.visibility = if (recommendData.isEmpty()) View.GONE else View.VISIBLE
            textViewSeeAll.visibility = View.GONE
            // Wrapping rows limited by maxLine 1 keep the covers on a single line.
            val linearLayoutManager = FlexboxLayoutManager(itemView.context, FlexDirection.ROW, FlexWrap.WRAP).apply { maxLine = 1 }
            recyclerView.layoutManager = linearLayoutManager
            val mStoryListAdapter = RecommendStoryListAdapter(
                    recommendData,
                    AmplitudeTrackingController.Recommend.SIMILARSTORY,
                    listener,
                    true
            )
            val width = Util.convertDpToPixel(itemWidth, itemView.context)
            val displayMetrics = DisplayMetrics()
            // If windowManager or defaultDisplay is null, displayMetrics keeps a width of zero and
            // the cap below becomes 0.
            mAppCompatActivity.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            // Number of items that fit across the screen width
            val maxItemCanShow = ((displayMetrics.widthPixels / width).toDouble()).let { floor(it).toInt() }
            // Worked example: if the converted width is 232 px and the screen is 1080 px wide,
            // 1080 / 232 ≈ 4.66, which floors to a cap of 4.
            mStoryListAdapter.setMaxItem(maxItemCanShow)
            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = mStoryListAdapter
            mStoryListAdapter.notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * Cell width passed to Util.convertDpToPixel when working out how many items fit across
         * the screen.
         */
        const val itemWidth = 116f
    }
}
