/*
 * Wraps one CategoryWidgetModel in a single-row adapter. getItemCount is always 1, and binding
 * hands the model to CatalogExclusiveViewHolder and then asks the holder to track impressions.
 * updateData replaces the model and rebinds the row. While data is null, the row is created but
 * never bound.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.CustomCatalogWidgetListBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogExclusiveViewHolder

class CatalogExclusiveAdapter(var data: CategoryWidgetModel?) : RecyclerView.Adapter<CatalogExclusiveViewHolder>() {
    /**
     * Created lazily when the first holder is made, then passed to every holder this adapter
     * creates, so they all share one pool instance.
     */
    private val recycledViewPool: RecyclerView.RecycledViewPool by lazy {
        RecyclerView.RecycledViewPool()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogExclusiveViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = CustomCatalogWidgetListBinding.inflate(inflater, parent, false)
        return CatalogExclusiveViewHolder(binding, recycledViewPool)
    }

    override fun onBindViewHolder(holder: CatalogExclusiveViewHolder, position: Int) {
        data?.let {
            holder.bind(it)
            holder.trackImpressionUrl(it)
        }
    }

    override fun getItemCount(): Int {
        return 1
    }

    /**
     * The same constant is returned for every position, because there is only one kind of row.
     */
    override fun getItemViewType(position: Int): Int = 30

    fun updateData(mData: CategoryWidgetModel) {
        data = mData
        notifyDataSetChanged()
    }
}
