/*
 * Shows one widget row for a CategoryWidgetModel, inflated from a catalog list layout, and gives
 * its holder a view pool owned by the adapter. Each bind passes the model first to bind and then
 * to trackImpressionUrl. While data is null, the row is left unbound. updateData replaces the
 * model and redraws the row.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.CustomCatalogWidgetListBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogLeadTimeViewHolder

@StabilityInferred(parameters = 0)
class CatalogLeadTimeAdapter(var data: CategoryWidgetModel?) :
    RecyclerView.Adapter<CatalogLeadTimeViewHolder>() {

    companion object {}

    /**
     * Built on the first onCreateViewHolder call; every holder this adapter creates afterwards
     * gets the same pool instance.
     */
    private val recycledViewPool: RecyclerView.RecycledViewPool by lazy { RecyclerView.RecycledViewPool() }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogLeadTimeViewHolder {
        val binding = CustomCatalogWidgetListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CatalogLeadTimeViewHolder(
            binding,
            recycledViewPool = recycledViewPool
        )
    }

    override fun onBindViewHolder(holder: CatalogLeadTimeViewHolder, position: Int) {
        // If data is null, neither call runs, so a reused holder keeps whatever it showed before.
        data?.let {
            holder.bind(it)
            holder.trackImpressionUrl(it)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The same constant for every position, so all rows share one view type.
        return 31
    }

    fun updateData(data: CategoryWidgetModel) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun getItemCount() = 1
}
