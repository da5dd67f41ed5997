/*
 * Shows the chapter-list header row of a RecyclerView, with the chapter count, and turns tab
 * selections into sort-mode changes for the listener passed to the latest bind. One tab listener
 * object exists per holder, so rebinding changes only where its events go.
 */
package com.melnevex.tunwalai.android.offline.ui

import android.annotation.SuppressLint
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.tunwalai.android.databinding.VhOfflineDetailStoryChapterHeaderBinding
import com.melnevex.tunwalai.android.offline.OnOfflineChapterAdapterListener

@StabilityInferred(parameters = 0)
class OfflineStoryDetailChapterHeaderViewHolder(
    private val binding: VhOfflineDetailStoryChapterHeaderBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Replaced on each bind, so a recycled holder reports to its current row's listener; when
     * null, tab selections are dropped.
     */
    var mListener: OnOfflineChapterAdapterListener? = null
        private set

    @SuppressLint("SetTextI18n")
    fun bind(size: Int, mListener: OnOfflineChapterAdapterListener?) {
        this.mListener = mListener

        binding.textViewSortCount.text = "ตอนทั้งหมด ($size)"

        binding.tabLayout.apply {
            // Removing first keeps a single registration even though bind runs again whenever the
            // holder is recycled.
            removeOnTabSelectedListener(onTabSelectListener)
            addOnTabSelectedListener(onTabSelectListener)
        }
    }

    private val onTabSelectListener: TabLayout.OnTabSelectedListener =
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The first tab lists the latest chapters first; any other selection lists from the first chapter.
                val mode =
                    if (tab?.position == 0) ListChaptersModel.SortMode.Latest() else ListChaptersModel.SortMode.First
                mListener?.onModeChange(mode)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        }
}
