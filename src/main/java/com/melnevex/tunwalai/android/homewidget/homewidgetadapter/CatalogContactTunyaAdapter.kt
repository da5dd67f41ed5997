/*
 * Adapter that always shows exactly one contact row with view type 17, built from a
 * CategoryWidgetModel. When the model is null, binding is skipped. Otherwise the holder is filled
 * and the impression is tracked on each bind. updateData replaces the model and forces a full
 * rebind of the single row.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.VhContactTunyaBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogContactTunyaViewHolder

class CatalogContactTunyaAdapter(private var data: CategoryWidgetModel?) : RecyclerView.Adapter<CatalogContactTunyaViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogContactTunyaViewHolder {
        return CatalogContactTunyaViewHolder(
            VhContactTunyaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: CatalogContactTunyaViewHolder, position: Int) {
        // The null check guards the data!! calls, and the row stays as inflated until updateData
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
        // Fixed at 17 for the single row, whatever position is passed.
        return 17
    }

    fun updateData(data: CategoryWidgetModel) {
        this.data = data
        notifyDataSetChanged()
    }

    companion object
}
