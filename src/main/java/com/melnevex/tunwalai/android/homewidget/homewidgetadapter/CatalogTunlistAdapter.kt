/*
 * Shows one horizontal list widget row whose data and click listener are fixed at construction:
 * both are read-only and there is no update method. The listener is passed into the holder when it
 * is created. OnClickListener carries taps on an item or on its more icon back to the caller,
 * together with the tapped list model.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.shared.models.tunlist.TunListHorizontalModel
import com.melnevex.tunwalai.android.databinding.CustomCatalogWidgetListBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogTunlistViewHolder

class CatalogTunlistAdapter(
    val data: CategoryWidgetModel?,
    val onClickListener: OnClickListener?
) : RecyclerView.Adapter<CatalogTunlistViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogTunlistViewHolder {
        val binding = CustomCatalogWidgetListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return CatalogTunlistViewHolder(binding, onClickListener)
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(holder: CatalogTunlistViewHolder, position: Int) {
        // Null data leaves the single row blank and untracked.
        data?.let {
            holder.bind(it)
            holder.trackImpressionUrl(it)
        }

    }

    interface OnClickListener {
        fun onIconMoreClick(data: TunListHorizontalModel)
        fun onItemClick(data: TunListHorizontalModel)
    }
}
