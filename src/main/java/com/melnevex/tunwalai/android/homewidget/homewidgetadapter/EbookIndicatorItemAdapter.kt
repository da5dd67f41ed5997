/*
 * Shows ebook sub-widgets from a list fixed at construction, one row per entry, and passes each
 * entry and the optional tracking source to its holder.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.tunwalai.android.databinding.VhEbookIndicatorPlainItemBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.EbookIndicatorViewHolder
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController

class EbookIndicatorItemAdapter(val subWidgetData: List<CategorySubWidgetModel>?, val source: AmplitudeTrackingController.EventSource?) : RecyclerView.Adapter<EbookIndicatorViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EbookIndicatorViewHolder = EbookIndicatorViewHolder(
        VhEbookIndicatorPlainItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    /**
     * A null list gives zero rows, so onBindViewHolder is never reached while the list is null.
     */
    override fun getItemCount(): Int = subWidgetData?.size ?: 0

    /**
     * The safe call can pass null to the holder, but rows exist only when the list is non-null.
     */
    override fun onBindViewHolder(holder: EbookIndicatorViewHolder, position: Int) = holder.bind(subWidgetData?.get(position), source)
}
