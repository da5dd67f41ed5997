/*
 * Renders a widget that has no dedicated adapter as a single row, and uses typeNovel to choose
 * between a novel binding and an ebook binding. The row reports the view type passed in as
 * widgetType, so each instance keeps the caller's type instead of a fixed one.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.VhUnknownWidgetBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogUnknownViewHolder

class CatalogUnknownAdapter(var data: CategoryWidgetModel?, var widgetType: Int, var typeNovel: Boolean = true) : RecyclerView.Adapter<CatalogUnknownViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogUnknownViewHolder {
        return CatalogUnknownViewHolder(
            VhUnknownWidgetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: CatalogUnknownViewHolder, position: Int) {
        data?.let {
            // typeNovel defaults to true, so callers that omit it get the novel binding;
            // impression tracking runs after either branch.
            when(typeNovel) {
                true -> holder.bind(it)
                false -> holder.bindEbook(it)
            }

            holder.trackImpressionUrl(it)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return widgetType
    }

    override fun getItemCount(): Int {
        return 1
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(data: CategoryWidgetModel) {
        this.data = data
        notifyDataSetChanged()
    }

}
