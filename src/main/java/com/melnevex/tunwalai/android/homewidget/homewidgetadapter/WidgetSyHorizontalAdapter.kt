/*
 * Hosts a single row that wraps one CategoryWidgetModel in a SyHorizontalViewHolder built on a
 * CustomCatalogWidgetListBinding. updateData swaps the model and rebinds the row, and every bind
 * also calls trackImpressionUrl.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.CustomCatalogWidgetListBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.SyHorizontalViewHolder

class WidgetSyHorizontalAdapter(private var data: CategoryWidgetModel?) :
    RecyclerView.Adapter<SyHorizontalViewHolder>() {

    /**
     * Created on first use and handed to every holder this adapter creates, so those holders share
     * one pool.
     */
    private val recycledViewPool: RecyclerView.RecycledViewPool by lazy { RecyclerView.RecycledViewPool() }

    override fun getItemViewType(position: Int): Int {
        return 25
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SyHorizontalViewHolder {

        val binding =
            CustomCatalogWidgetListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return SyHorizontalViewHolder(binding, recycledViewPool)
    }

    override fun onBindViewHolder(holder: SyHorizontalViewHolder, position: Int) {
        // With null data the holder is left unbound; tracking runs on each bind, so every
        // updateData call triggers it again.
        data?.let {
            holder.bind(it)
            holder.trackImpressionUrl(it)
        }
    }

    /**
     * Always one row, even when data is null.
     */
    override fun getItemCount(): Int = 1

    fun updateData(data: CategoryWidgetModel) {
        this.data = data
        // Invalidates everything, which rebinds the single row with the new model.
        this.notifyDataSetChanged()
    }

    companion object
}
