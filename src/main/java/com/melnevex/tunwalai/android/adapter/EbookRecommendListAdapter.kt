/*
 * Each row binds the EbookCategoryInfo at its position through a holder built with the fixed
 * colour. The tracking source, category name and recommend listener go to every holder unchanged.
 * The shown count is the smaller of the list size and the cap, so a null list shows no rows
 * whatever the cap.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ebook.EbookCategoryInfo
import com.melnevex.tunwalai.android.databinding.VhEbookRecommendListItemBinding
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.view_holder.EbookRecommendListViewHolder

/**
 * Recommended ebooks in a row, text tinted with textColor. setMaxItem caps how many are shown;
 * setHideWriterName hides the writer line of every item.
 */
class EbookRecommendListAdapter(
    private val items: MutableList<EbookCategoryInfo>?,
    @ColorRes private val textColor: Int,
    private val eventSource: AmplitudeTrackingController.EventSource?,
    private val ampCategoryName: String?,
    private val listener: ReaderRecommendAdapter.onEbookRecommendListener?,
) : RecyclerView.Adapter<EbookRecommendListViewHolder>() {

    /**
     * Read only when a row binds, and setting it notifies nothing, so rows already shown change on
     * their next bind.
     */
    private var hideWriterName = false
    /**
     * Int.MAX_VALUE leaves the list uncapped.
     */
    private var maxItem = Int.MAX_VALUE

    fun setHideWriterName(hide: Boolean) {
        hideWriterName = hide
    }

    /** A negative value counts as 0. */
    fun setMaxItem(max: Int) {
        maxItem = max.coerceAtLeast(0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EbookRecommendListViewHolder {
        val binding = VhEbookRecommendListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EbookRecommendListViewHolder(binding, textColor)
    }

    override fun onBindViewHolder(holder: EbookRecommendListViewHolder, position: Int) {
        holder.bind(items?.getOrNull(position), hideWriterName, eventSource, ampCategoryName, listener)
    }

    /**
     * Example: 8 items with setMaxItem(5) show 5, 3 items show 3, and setMaxItem(-2) shows none.
     */
    override fun getItemCount(): Int = minOf(items?.size ?: 0, maxItem)
}
