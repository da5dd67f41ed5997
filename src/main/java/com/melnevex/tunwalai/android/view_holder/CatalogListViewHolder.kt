/*
 * Holds one catalog row whose content is a horizontal inner list backed by its own
 * SubWidgetAdapter. The binding, the adapter and the inner RecyclerView setup are created once in
 * init, per holder. An optional pool from the outer list lets inner item views be reused across
 * rows.
 */
package com.melnevex.tunwalai.android.view_holder

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.adapter.SubWidgetAdapter
import com.melnevex.tunwalai.android.databinding.VhCategoryWidgetListCatalogBinding

@StabilityInferred(parameters = 0)
class CatalogListViewHolder(itemView: View,recycledViewPool: RecyclerView.RecycledViewPool? = null): CategoryWidgetViewHolder(itemView) {
    val binding = VhCategoryWidgetListCatalogBinding.bind(itemView)
    val widgetAdapter = SubWidgetAdapter()

    init {
        binding.recycleViewWidgetCategory.apply {
            adapter = widgetAdapter
            // With a null pool, no pool is shared with other rows.
            setRecycledViewPool(recycledViewPool)
            layoutManager =
                    LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        }
        // Keeps the inner horizontal list from taking part in nested scrolling with its parent.
        binding.recycleViewWidgetCategory.isNestedScrollingEnabled = false
    }
}
