/*
 * Shows one ranking row whose layout holds a view pager, filled from a CategoryWidgetModel. The
 * holder is built from the binding alone, and each bind passes the model to bind and then to
 * trackImpressionUrl. The class does not override getItemViewType, so the default type 0 from
 * RecyclerView.Adapter applies. updateData replaces the model and rebinds.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.VhWidgetRankViewPagerBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogRankPagerViewHolder

@StabilityInferred(parameters = 0)
class CatalogRankPagerAdapter(var data: CategoryWidgetModel?, val fragmentManager: FragmentManager, val lifecycle: Lifecycle) :
    RecyclerView.Adapter<CatalogRankPagerViewHolder>() {

    companion object {}

    val viewPool =
        RecyclerView.RecycledViewPool()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogRankPagerViewHolder {
        val binding = VhWidgetRankViewPagerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CatalogRankPagerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CatalogRankPagerViewHolder, position: Int) {
        // A null model skips binding and tracking, and the holder keeps its previous content.
        data?.let {
            holder.bind(it)
            holder.trackImpressionUrl(it)
        }
    }

    /**
     * notifyDataSetChanged makes onBindViewHolder run again with the new model for the single row.
     */
    fun updateData(data: CategoryWidgetModel) {
        this.data = data
        notifyDataSetChanged()
    }

    /**
     * Always one row, regardless of the model's contents.
     */
    override fun getItemCount(): Int {
        return 1
    }

}
