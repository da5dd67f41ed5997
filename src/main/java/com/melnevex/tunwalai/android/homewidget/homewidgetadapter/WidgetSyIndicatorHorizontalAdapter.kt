/*
 * Hosts a single row that wraps one CategoryWidgetModel in a SyIndicatorHorizontalViewHolder built
 * on a CustomCatalogWidgetListBinding. updateData replaces the model and rebinds the row, and each
 * bind also calls trackImpressionUrl on the holder.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.CustomCatalogWidgetListBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.SyIndicatorHorizontalViewHolder

class WidgetSyIndicatorHorizontalAdapter(private var data: CategoryWidgetModel?) :
    RecyclerView.Adapter<SyIndicatorHorizontalViewHolder>() {

    /**
     * Built lazily on first access and passed to each holder created here, so they all draw from
     * the same pool.
     */
    private val recycledViewPool: RecyclerView.RecycledViewPool by lazy { RecyclerView.RecycledViewPool() }

    override fun getItemViewType(position: Int): Int {
        return 25
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SyIndicatorHorizontalViewHolder {

        val binding =
            CustomCatalogWidgetListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return SyIndicatorHorizontalViewHolder(binding, recycledViewPool)
    }

    override fun onBindViewHolder(holder: SyIndicatorHorizontalViewHolder, position: Int) {
        // Nothing is bound while data is null. Impression tracking repeats on every bind,
        // including each rebind caused by updateData.
        data?.let {
            holder.bind(it)
            holder.trackImpressionUrl(it)
        }
    }

    /**
     * Exactly one row regardless of whether data is set.
     */
    override fun getItemCount(): Int = 1

    fun updateData(data: CategoryWidgetModel) {
        this.data = data
        // Marks the whole list changed so the single row is rebound with the new model.
        this.notifyDataSetChanged()
    }

    companion object
}
