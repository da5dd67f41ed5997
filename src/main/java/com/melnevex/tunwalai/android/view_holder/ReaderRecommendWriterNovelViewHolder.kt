/*
 * Shows a single line of novels by the same writer, under a header made of a label followed by the
 * writer's name in a highlight colour. The name is read from the storyDetailModel of the
 * activity-scoped NovelReaderViewModel, so it reflects whatever story detail the activity holds at
 * bind time. The rest works like the similar-novel holder. Each bind builds a fresh Flexbox layout
 * manager and a RecommendStoryListAdapter tagged with the same-writer tracking value. The adapter
 * is capped at the number of itemWidth cells that fit across the display, and the row is hidden
 * when the list is empty.
 */
package com.melnevex.tunwalai.android.view_holder

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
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
import com.melnevex.tunwalai.android.viewmodel.NovelReaderViewModel
import kotlin.math.floor

@StabilityInferred(parameters = 0)
class ReaderRecommendWriterNovelViewHolder(val binding: LayoutProfileStoryListBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(listener: ReaderRecommendAdapter.onAddToLibListener?, novelData: List<StoryRecommendationModel>) {
        val mAppCompatActivity = itemView.context as AppCompatActivity
        // Because it is scoped to the activity, this returns the NovelReaderViewModel instance
        // that the activity shares with its other views, not a new one.
        val viewModel = ViewModelProviders.of(mAppCompatActivity).get(NovelReaderViewModel::class.java)
        val headerPrefix = itemView.context.getString(R.string.from_author)
        val writerName = viewModel.storyDetailModel.value?.writer?.displayName.toString()
        // The span covers the whole name, from 0 to its length, and the exclusive-exclusive flag
        // keeps it from spreading over text inserted at either edge.
        val coloredWriterName = SpannableString(writerName).apply { setSpan(ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.colorTextRedLight)), 0, writerName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }

        binding.apply {
            // The trailing space separates the prefix from the coloured name appended next.
            // Setting the plain text first and then appending the span keeps the prefix
            // uncoloured.
            textViewHeader.text = "$headerPrefix "
            textViewHeader.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorWhite))
            textViewHeader.append(coloredWriterName)
            itemView.visibility = if (novelData.isEmpty()) View.GONE else View.VISIBLE
            layoutRoot.background = null
            textViewSeeAll.visibility = View.GONE
            val linearLayoutManager = FlexboxLayoutManager(itemView.context, FlexDirection.ROW, FlexWrap.WRAP).apply { maxLine = 1 }
            recyclerView.layoutManager = linearLayoutManager
            // No fourth argument is passed here, while the similar-novel holder passes true, so
            // this adapter keeps its default for that parameter.
            val mStoryListAdapter = RecommendStoryListAdapter(
                    novelData,
                    AmplitudeTrackingController.Recommend.SAMEWRITER,
                    listener
            )
            val width = Util.convertDpToPixel(itemWidth, itemView.context)
            val displayMetrics = DisplayMetrics()
            mAppCompatActivity.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            // Number of items that fit across the screen width
            val maxItemCanShow = ((displayMetrics.widthPixels / width).toDouble()).let { floor(it).toInt() }
            // The cap comes from the division above; for example, a 1440 px display and a 290 px
            // converted width give floor(4.97) = 4.
            mStoryListAdapter.setMaxItem(maxItemCanShow)
            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = mStoryListAdapter
            mStoryListAdapter.notifyDataSetChanged()
        }
    }

    companion object {
        const val itemWidth = 116f
    }
}
