/*
 * Shows a list of ebook category items, one row per entry of an optional list, each row built from
 * `VhEbookPlainItemBinding` and handed to `EbookItemViewHolder`. The tracking source given to the
 * constructor is passed unchanged to every bind.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.tunwalai.android.databinding.VhEbookPlainItemBinding
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.view_holder.EbookItemViewHolder

@StabilityInferred(parameters = 0)
class EbookItemAdapter(
    private val subWidgetData: List<CategorySubWidgetModel>?,
    private val source : AmplitudeTrackingController.EventSource?
) : RecyclerView.Adapter<ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Create a new view, which defines the UI of the list item
        val binding = VhEbookPlainItemBinding.inflate(parent.context.getInflater(), parent, false)
        return EbookItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so no holder is ever bound when `subWidgetData` is null.
        return subWidgetData?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cast holds because `onCreateViewHolder` is the only place holders come from, and it
        // always builds an `EbookItemViewHolder`.
        val viewHolder = holder as EbookItemViewHolder
        // Positions stay below the list size reported by `getItemCount`, so `get` stays in range.
        viewHolder.bind(subWidgetData?.get(position), source)
    }
}
