/*
 * Shows one CategoryWidgetModel as a single row. onCreateViewHolder inflates the list binding and
 * passes in a shared view pool. onBindViewHolder binds the model and then tracks its impression,
 * and updateData swaps the model and redraws.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.CustomCatalogWidgetListBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.SyIndicatorVerticalViewHolder

@SuppressLint("NotifyDataSetChanged")
class WidgetSyIndicatorVerticalAdapter(
    private var data: CategoryWidgetModel?,
) : RecyclerView.Adapter<SyIndicatorVerticalViewHolder>() {

    /**
     * Created lazily, then the same pool is handed to every holder this adapter creates.
     */
    private val recycledViewPool by lazy { RecyclerView.RecycledViewPool() }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): SyIndicatorVerticalViewHolder {
        val inflate = CustomCatalogWidgetListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return SyIndicatorVerticalViewHolder(inflate, recycledViewPool)
    }

    override fun onBindViewHolder(
        holder: SyIndicatorVerticalViewHolder,
        position: Int,
    ) {
        // While data is null the row stays unbound and no impression is tracked, though
        // getItemCount still reports one row.
        data?.let {
            holder.bind(it)
            holder.trackImpressionUrl(it)
        }
    }

    override fun getItemCount(): Int {
        return 1
    }

    fun updateData(data: CategoryWidgetModel) {
        this.data = data
        // A full refresh rebinds the row, so the new model's impression is tracked again.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return 24
    }

    companion object
}
