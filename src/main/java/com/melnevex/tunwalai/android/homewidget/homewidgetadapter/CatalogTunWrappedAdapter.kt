/*
 * Shows one wrapped-style widget row whose data starts as null and is supplied later through
 * updateData, which stores it and rebinds the row. Until then the row is created but left unbound.
 * Once data is set, each bind fills the holder and reports the impression.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.LayoutTunWrappedBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogTunWrappedViewHolder

class CatalogTunWrappedAdapter : RecyclerView.Adapter<CatalogTunWrappedViewHolder>() {

    /**
     * This can be set directly or through updateData, but only updateData triggers a rebind.
     */
    var data: CategoryWidgetModel? = null

    override fun getItemViewType(position: Int): Int {
        return 49
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogTunWrappedViewHolder {
        val binding = LayoutTunWrappedBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return CatalogTunWrappedViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CatalogTunWrappedViewHolder, position: Int) {
        // Binding runs before impression tracking on every bind, including the rebinds caused by
        // updateData.
        data?.let {
            holder.bind(it)
            holder.trackImpressionUrl(it)
        }
    }

    override fun getItemCount(): Int {
        return 1
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(data: CategoryWidgetModel) {
        this.data = data
        notifyDataSetChanged()
    }

    companion object
}
