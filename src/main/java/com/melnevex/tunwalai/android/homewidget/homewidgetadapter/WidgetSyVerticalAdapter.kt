/*
 * Presents a single CategoryWidgetModel through one SyVerticalViewHolder row. The holder gets the
 * inflated list binding and a pool shared across this adapter's holders. Each bind fills the
 * holder and then tracks the impression, and updateData replaces the model before a full redraw.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.CustomCatalogWidgetListBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.SyVerticalViewHolder

@SuppressLint("NotifyDataSetChanged")
class WidgetSyVerticalAdapter(
    private var data: CategoryWidgetModel?,
) : RecyclerView.Adapter<SyVerticalViewHolder>() {

    /**
     * Built once on first use, so all holders from this adapter receive the same pool instance.
     */
    private val recycledViewPool by lazy { RecyclerView.RecycledViewPool() }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): SyVerticalViewHolder {
        val inflate = CustomCatalogWidgetListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return SyVerticalViewHolder(inflate, recycledViewPool)
    }

    override fun onBindViewHolder(
        holder: SyVerticalViewHolder,
        position: Int,
    ) {
        // A null model leaves the row blank and skips impression tracking.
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
        // Rebinding after the swap repeats trackImpressionUrl for the new model.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return 24
    }

    companion object
}
