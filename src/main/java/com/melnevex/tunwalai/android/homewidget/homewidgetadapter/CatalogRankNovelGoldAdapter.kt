/*
 * Shows one gold-coin novel ranking row for a CategoryWidgetModel. The adapter inflates its
 * ranking layout, and each bind hands the model to the holder's bind and then to
 * trackImpressionUrl. Because updateData ends with notifyDataSetChanged, that pair of calls runs
 * again for the one row whenever the model is replaced.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.VhCategoryWidgetRankNovelGoldCoinBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogRankNovelGoldViewHolder

@StabilityInferred(parameters = 0)
class CatalogRankNovelGoldAdapter(var data: CategoryWidgetModel?) :
    RecyclerView.Adapter<CatalogRankNovelGoldViewHolder>() {

    companion object {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogRankNovelGoldViewHolder{
        val binding = VhCategoryWidgetRankNovelGoldCoinBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CatalogRankNovelGoldViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CatalogRankNovelGoldViewHolder, position: Int) {
        // Nothing is bound while data is null; the row still exists because the count stays at
        // one.
        data?.let {
            holder.bind(it)
            holder.trackImpressionUrl(it)
        }
    }


    override fun getItemViewType(position: Int): Int {
        // Every position reports 11, so all rows share one view type.
        return 11
    }

    /**
     * Replacing the model redraws the single row; no per-item change notice is needed with only
     * one item.
     */
    fun updateData(data: CategoryWidgetModel) {
        this.data = data
        notifyDataSetChanged()
    }


    override fun getItemCount() = 1
}
