/*
 * Lists CategorySubWidgetModel items as indicator cells, and ListAdapter diffs them with
 * CATEGORY_SUB_WIDGET_DIFF_CALLBACK. Each bind fires the item's impression URLs through
 * TrackerThirdPartyAPI. The holder then gets the item, a sequence number, a list of sequence names
 * and the event source. The source is fixed at construction and defaults to HOME.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.tunwalai.android.api.TrackerThirdPartyAPI
import com.melnevex.tunwalai.android.databinding.VhStoryWidgetIndicatorBinding
import com.melnevex.tunwalai.android.diffutil.CATEGORY_SUB_WIDGET_DIFF_CALLBACK
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.ItemWidgetIndicatorViewHolder
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController

class CatalogIndicatorItemAdapter(val source:AmplitudeTrackingController.EventSource = AmplitudeTrackingController.EventSource.HOME ) :
    ListAdapter<CategorySubWidgetModel, ItemWidgetIndicatorViewHolder>(
        CATEGORY_SUB_WIDGET_DIFF_CALLBACK
    ) {
    /**
     * Both sequence fields start as 0 and an empty list, and they reach holders only through bind.
     */
    var mSequence: Int = 0
    var mSequenceName: List<String> = listOf()

    /**
     * Stores the values without notifying the adapter, so rows already bound keep the old ones.
     * The new values apply only to rows bound afterwards.
     */
    fun setSequence(sequence: Int, mNameList: List<String>) {
        mSequence = sequence
        mSequenceName = mNameList
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemWidgetIndicatorViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = VhStoryWidgetIndicatorBinding.inflate(inflater, parent, false)
        return ItemWidgetIndicatorViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemWidgetIndicatorViewHolder, position: Int) {
        // An empty current list means there is nothing to bind.
        if (currentList.size <= 0) return
        val catalogItem = getItem(position)
        // Null URLs are skipped. Each non-null URL is sent on every bind, including rebinds when a
        // row scrolls back into view.
        catalogItem.thirdPartyImpressionUrl?.let { TrackerThirdPartyAPI.getSendData(it) }
        catalogItem.impressionUrl?.let { TrackerThirdPartyAPI.getSendData(it) }
        holder.bind(catalogItem, mSequence, mSequenceName, source)
    }
}
