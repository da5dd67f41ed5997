/*
 * Shows one CategoryWidgetModel as a horizontal-tab row in a single-item adapter. Binding passes
 * the model to CatalogHorizontalTabViewHolder and then triggers its impression tracking, and
 * updateData replaces the model and rebinds. Its holder takes only the binding, with no shared
 * RecycledViewPool.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.VhHomeHorTabsBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogHorizontalTabViewHolder

class CatalogHorizontalTabAdapter(var data: CategoryWidgetModel?) : RecyclerView.Adapter<CatalogHorizontalTabViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogHorizontalTabViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = VhHomeHorTabsBinding.inflate(inflater, parent, false)
        return CatalogHorizontalTabViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CatalogHorizontalTabViewHolder, position: Int) {
        // Nothing is bound while data is null.
        data?.let {
            holder.bind(it)
            holder.trackImpressionUrl(it)
        }
    }

    /**
     * There is one row even with null data, and that row stays unbound until a model is set.
     */
    override fun getItemCount(): Int {
        return 1
    }

    override fun getItemViewType(position: Int): Int = 13

    fun updateData(mData: CategoryWidgetModel) {
        data = mData
        notifyDataSetChanged()
    }
}
