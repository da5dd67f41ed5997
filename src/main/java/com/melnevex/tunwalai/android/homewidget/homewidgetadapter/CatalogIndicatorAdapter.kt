/*
 * Single-row adapter for an indicator-style catalog widget. It always reports one item, binds the
 * stored CategoryWidgetModel into CatalogIndicatorViewHolder and then asks the holder to track
 * impressions. updateData swaps the model and refreshes the row.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.VhCategoryWidgetListCatalogBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogIndicatorViewHolder

class CatalogIndicatorAdapter(var data: CategoryWidgetModel?) : RecyclerView.Adapter<CatalogIndicatorViewHolder>() {

    /**
     * Created lazily on the first onCreateViewHolder, then handed to each holder so all of them
     * receive the same pool.
     */
    private val recycledViewPool: RecyclerView.RecycledViewPool by lazy {
        RecyclerView.RecycledViewPool()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogIndicatorViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = VhCategoryWidgetListCatalogBinding.inflate(inflater, parent, false)
        return CatalogIndicatorViewHolder(binding, recycledViewPool)
    }

    override fun onBindViewHolder(holder: CatalogIndicatorViewHolder, position: Int) {
        data?.let {
            holder.bind(it)
            holder.trackImpressionUrl(it)
        }
    }

    /**
     * Constant type for the only position, 0.
     */
    override fun getItemViewType(position: Int): Int = 23

    override fun getItemCount(): Int = 1

    /**
     * notifyDataSetChanged rebinds the single row, so the holder's impression tracking runs again
     * with the new model.
     */
    fun updateData(mData: CategoryWidgetModel) {
        data = mData
        notifyDataSetChanged()
    }
}
