/*
 * Binds the strip of other ebooks by the same writer inside the novel reader. It reads the story
 * detail and writer ebook list from the activity-scoped NovelReaderViewModel and builds a white
 * header with the subject appended in a red-light colour. The shuffled list is then laid out in a
 * single-line flexbox row, capped at as many items as the screen width allows.
 */
package com.melnevex.tunwalai.android.view_holder

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.melnevex.shared.models.R
import com.melnevex.shared.models.ebook.EbookCategoryInfo
import com.melnevex.tunwalai.android.adapter.EbookRecommendListAdapter
import com.melnevex.tunwalai.android.adapter.ReaderRecommendAdapter
import com.melnevex.tunwalai.android.databinding.LayoutProfileStoryListBinding
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.viewmodel.NovelReaderViewModel

class ReaderRecommendEbookViewHolder(val binding: LayoutProfileStoryListBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(listener: ReaderRecommendAdapter.onEbookRecommendListener?) {
        // The item's context must be an AppCompatActivity or the cast throws; scoping the
        // ViewModel to it shares the activity's data.
        val activity = itemView.context as AppCompatActivity
        val writerBookViewModel = ViewModelProviders.of(activity).get(NovelReaderViewModel::class.java)
        val headerString = itemView.context.getString(com.melnevex.shared.models.R.string.ebook_title_same_writer)
        // A null detail or subject becomes the text "null" through toString.
        val writerName = writerBookViewModel.storyDetailModel.value?.subject.toString()
        val coloredText = SpannableString(writerName)
        val color = ContextCompat.getColor(itemView.context, R.color.colorTextRedLight)
        coloredText.setSpan(
            ForegroundColorSpan(color), 0,
            writerName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The header gets a trailing space and the coloured name is appended after it, so only the
        // name carries the colour span.
        binding.textViewHeader.text = headerString + " "
        binding.textViewHeader.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorWhite))
        binding.textViewHeader.append(coloredText)

        // Hidden only when the list is null; an empty list still leaves the strip visible.
        itemView.visibility =
            if (writerBookViewModel.writerEbookList.value == null) View.GONE else View.VISIBLE
        binding.layoutRoot.background = null
        binding.textViewSeeAll.visibility = View.GONE

        val layoutManager = FlexboxLayoutManager(
            itemView.context,
            FlexDirection.ROW,
            FlexWrap.WRAP
        )
        // One line with wrapping means items beyond the first row are not shown.
        layoutManager.maxLine = 1
        binding.recyclerView.layoutManager = layoutManager

        // 116dp in pixels is used as the per-item width when counting how many items fit.
        val itemHeight = Util.convertDpToPixel(116.0f, itemView.context)

        // shuffled returns a new list, so the order changes on each bind and the ViewModel's list
        // is left as is; null stays null.
        val dataClone: MutableList<EbookCategoryInfo>? =
            writerBookViewModel.writerEbookList.value?.shuffled()?.toMutableList()
        val adapter = EbookRecommendListAdapter(
            dataClone,
            R.color.colorWhite,
            AmplitudeTrackingController.EventSource.NOVEL_DETAIL,
            AmplitudeTrackingController.Recommend.RELATEDEBOOK.value,
            listener
        )
        adapter.setHideWriterName(true)

        val metrics = DisplayMetrics()
        activity.windowManager?.defaultDisplay?.getMetrics(metrics)
        val width = metrics.widthPixels.toFloat()
        // E.g. a 1080px wide screen with 116dp at density 2.75 gives 319px per item: 1080/319 =
        // 3.38, floored to 3 items.
        val actualItem = Math.floor((width / itemHeight).toDouble()).toInt()
        adapter.setMaxItem(actualItem)

        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = adapter
        // Refreshes the new adapter after attaching it and setting the item cap.
        adapter.notifyDataSetChanged()
    }

}
