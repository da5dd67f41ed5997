/*
 * Shows one catalog-list row for a coin ranking widget, built from a CategoryWidgetModel. The
 * adapter inflates the list layout, and on bind it passes the model to the holder's bind and then
 * to trackImpressionUrl. Calling updateData swaps the model and triggers a full rebind of the
 * single row.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.VhCategoryWidgetListCatalogBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogRankCoinViewHolder

@StabilityInferred(parameters = 0)
class CatalogRankCoinAdapter(var data: CategoryWidgetModel?) :
    RecyclerView.Adapter<CatalogRankCoinViewHolder>() {

    companion object {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogRankCoinViewHolder {
        val binding = VhCategoryWidgetListCatalogBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CatalogRankCoinViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CatalogRankCoinViewHolder, position: Int) {
        // Binding and impression tracking both depend on a non-null model; with null data, neither
        // happens.
        data?.let {
            holder.bind(it)
            holder.trackImpressionUrl(it)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Constant 6 for the only position.
        return 6
    }

    fun updateData(data: CategoryWidgetModel) {
        this.data = data
        notifyDataSetChanged()
    }

    /**
     * One row is reported whether or not data is set.
     */
    override fun getItemCount() = 1
}
