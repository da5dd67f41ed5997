/*
 * Shows a widget's popup banner items in a vertical list, or in a two-column vertical grid on
 * tablets. The inner RecyclerView and its adapter are set up once in the constructor, so each bind
 * only passes the model's items to that adapter.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.WidgetPopupBannerListAdapter
import com.melnevex.tunwalai.android.databinding.VhPopupBannerBinding

class CatalogPopupBannerViewHolder(private val binding: VhPopupBannerBinding) :
    CatalogWidgetViewHolder(binding.root) {
    private val widgetPopupBannerListAdapter =
        WidgetPopupBannerListAdapter()

    init {
        binding.recyclerView.apply {
            // The isTablet resource decides the column count: two on tablets, one otherwise.
            if (itemView.context.resources.getBoolean(R.bool.isTablet)) {
                layoutManager = GridLayoutManager(itemView.context, 2, RecyclerView.VERTICAL, false)
            } else {
                layoutManager =
                    LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
            }

            adapter = widgetPopupBannerListAdapter
            isNestedScrollingEnabled = false
        }
    }

    override fun bind(model: CategoryWidgetModel) {
        widgetPopupBannerListAdapter.submitList(model.items)
    }
}
