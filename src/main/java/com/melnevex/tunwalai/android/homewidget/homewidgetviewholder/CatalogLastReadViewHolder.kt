/*
 * Binds the last-read widget. bind only sets the title text. The reading history arrives
 * separately through setLastRead, which shows or hides the whole list block and wires the see-all
 * tap to a callback from the caller.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.shared.models.HistoryChapterModel
import com.melnevex.tunwalai.android.adapter.home.ContinueStoryAdapter
import com.melnevex.tunwalai.android.databinding.VhHomeWidgetLastReadBinding

class CatalogLastReadViewHolder(val binding: VhHomeWidgetLastReadBinding) :
    CatalogWidgetViewHolder(binding.root) {

    override fun bind(model: CategoryWidgetModel) {
        binding.layoutNovelList.textViewReadContTitle.text = model.displayName
    }

    /**
     * Called separately from bind. Each call builds a new layout manager and a new
     * ContinueStoryAdapter from data, so the list is not diffed against the previous one. The type
     * flag goes to the adapter unchanged.
     */
    fun setLastRead(
        data: List<HistoryChapterModel>,
        onNovelHistorySeeMoreCallback: (() -> Unit)?,
        type: Boolean,
    ) {
        // An empty history hides the whole layoutNovelList block, title included, instead of
        // showing an empty row.
        if (data.size > 0) {
            binding.layoutNovelList.root.visibility = View.VISIBLE
            binding.layoutNovelList.recyclerViewReadCont.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            binding.layoutNovelList.recyclerViewReadCont.adapter = ContinueStoryAdapter(data, type)
            binding.layoutNovelList.recyclerViewReadCont.isNestedScrollingEnabled = false
            binding.layoutNovelList.textViewReadContSeeAll.setOnClickListener {
                // With a null callback the tap does nothing.
                onNovelHistorySeeMoreCallback?.invoke()
            }
            // Posted so the jump to the first item runs after the new adapter is attached, putting
            // a reused holder back at the start.
            binding.layoutNovelList.recyclerViewReadCont.post {
                binding.layoutNovelList.recyclerViewReadCont.scrollToPosition(0)
            }
        } else {
            binding.layoutNovelList.root.visibility = View.GONE
        }
    }
}
