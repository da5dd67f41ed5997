/*
 * Supplies a RecyclerView with exactly one row, inflated from the last-read layout, whatever the
 * size of the history list. On bind, the holder receives the reading-history list, the see-more
 * callback and the type flag, and then trackImpressionUrl runs if a widget model is present. Set
 * the callback before the row binds so that it reaches the holder; updateData replaces only the
 * widget model.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.shared.models.HistoryChapterModel
import com.melnevex.tunwalai.android.databinding.VhHomeWidgetLastReadBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogLastReadViewHolder

@StabilityInferred(parameters = 0)
class CatalogLastReadAdapter(
    var res: MutableList<HistoryChapterModel>?,
    var data: CategoryWidgetModel?,
    var type: Boolean = false,
) : RecyclerView.Adapter<CatalogLastReadViewHolder>() {

    companion object {}

    /**
     * Stays null until setOnNovelHistorySeeMoreCallback runs; a holder bound before then gets null
     * and only receives the callback on its next bind.
     */
    private var onNovelHistorySeeMoreCallback: (() -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogLastReadViewHolder {
        val binding = VhHomeWidgetLastReadBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CatalogLastReadViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CatalogLastReadViewHolder, position: Int) {
        // A null res becomes a new empty list, so setLastRead never receives null history.
        holder.setLastRead(res ?: mutableListOf(), onNovelHistorySeeMoreCallback, type)
        data?.let {
            holder.trackImpressionUrl(it)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    /**
     * Leaves res and type as they are; notifyDataSetChanged rebinds the single row, which calls
     * trackImpressionUrl again with the new model.
     */
    fun updateData(data: CategoryWidgetModel) {
        this.data = data
        notifyDataSetChanged()
    }

    fun setOnNovelHistorySeeMoreCallback(callback: () -> Unit) {
        onNovelHistorySeeMoreCallback = callback
    }

    override fun getItemCount() = 1
}
