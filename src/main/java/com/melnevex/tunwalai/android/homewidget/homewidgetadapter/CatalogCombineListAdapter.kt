/*
 * Adapter that always shows exactly one combined-list row with view type 5, built from a
 * CategoryWidgetModel. A null model skips binding and leaves the inflated layout empty. Each bind
 * fills the holder first and then tracks the impression, so every rebind caused by updateData
 * tracks it again.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.VhCategoryWidgetCombineListCatalogBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogCombineListViewHolder

class CatalogCombineListAdapter(private var data: CategoryWidgetModel?) : RecyclerView.Adapter<CatalogCombineListViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogCombineListViewHolder {
        return CatalogCombineListViewHolder(
            VhCategoryWidgetCombineListCatalogBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: CatalogCombineListViewHolder, position: Int) {
        // The null check guards the data!! calls below, and nothing is rendered until updateData
        // supplies a model.
        if (data != null) {
            holder.bind(data!!)
            holder.trackImpressionUrl(data!!)
        }
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        // Fixed at 5 for the single row, whatever position is passed.
        return 5
    }

    fun updateData(data: CategoryWidgetModel) {
        this.data = data
        notifyDataSetChanged()
    }

    companion object
}
