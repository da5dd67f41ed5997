/*
 * Adapter that always shows exactly one ad row built from a CategoryWidgetModel. The view type
 * comes from the constructor's widgetType. While data is null, binding is skipped and the row
 * stays as it was inflated. updateData replaces the model and triggers a full rebind.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.VhCategoryAdsAppodealBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogAdsAppodealViewHolder

class CatalogAdsAppodealAdapter(
    private var data: CategoryWidgetModel?,
    private var widgetType: Int,
    private var fm: FragmentManager
) : RecyclerView.Adapter<CatalogAdsAppodealViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogAdsAppodealViewHolder {
        // The FragmentManager is handed to each holder it creates.
        return CatalogAdsAppodealViewHolder(
            VhCategoryAdsAppodealBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            fm
        )
    }

    override fun onBindViewHolder(holder: CatalogAdsAppodealViewHolder, position: Int) {
        if (data != null) {
            holder.bind(data!!)
            // This runs on every bind, so each updateData call, which rebinds the row, tracks the
            // impression again.
            holder.trackImpressionUrl(data!!)
        }
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        return widgetType
    }

    fun updateData(data: CategoryWidgetModel) {
        this.data = data
        notifyDataSetChanged()
    }
}
