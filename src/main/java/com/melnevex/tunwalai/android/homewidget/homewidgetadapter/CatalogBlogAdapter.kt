/*
 * Adapter that always shows exactly one blog widget row with view type 3, filled from a
 * CategoryWidgetModel. While data is null, binding does nothing. Otherwise each bind fills the
 * holder and then tracks the impression. updateData swaps the model and triggers a rebind, which
 * tracks the impression again.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.VhCategoryWidgetBlogBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogBlogViewHolder

class CatalogBlogAdapter(private var data: CategoryWidgetModel?) : RecyclerView.Adapter<CatalogBlogViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogBlogViewHolder {
        return CatalogBlogViewHolder(VhCategoryWidgetBlogBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: CatalogBlogViewHolder, position: Int) {
        if (data != null) {
            holder.bind(data!!)
            holder.trackImpressionUrl(data!!)
        }
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        // The type is a fixed 3 for the single position, whatever position is passed.
        return 3
    }

    fun updateData(data: CategoryWidgetModel) {
        // Replacing the model does not check whether it changed; notifyDataSetChanged always
        // rebinds the one row.
        this.data = data
        notifyDataSetChanged()
    }

    companion object
}
