/*
 * Lists video sub-widgets through a ListAdapter, so the list arrives through submitList and is
 * diffed with CATEGORY_SUB_WIDGET_DIFF_CALLBACK. Every bind first fires the item's third-party and
 * own impression URLs, then binds the holder with the item, the stored sequence values and the
 * tracking source. setSequence only stores those values and does not notify, so rows pick them up
 * on their next bind.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.tunwalai.android.api.TrackerThirdPartyAPI
import com.melnevex.tunwalai.android.databinding.VhHomeVideoHoriItemBinding
import com.melnevex.tunwalai.android.diffutil.CATEGORY_SUB_WIDGET_DIFF_CALLBACK
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.ItemVideoWidgetIndicatorViewHolder
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController

class CatalogVideoIndicatorItemAdapter(
    var source: AmplitudeTrackingController.EventSource
) :
    ListAdapter<CategorySubWidgetModel, ItemVideoWidgetIndicatorViewHolder>(
        CATEGORY_SUB_WIDGET_DIFF_CALLBACK
    ) {

    private var mSequence = 0
    private var mSequenceName: List<String> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemVideoWidgetIndicatorViewHolder {
        return ItemVideoWidgetIndicatorViewHolder(
            VhHomeVideoHoriItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ItemVideoWidgetIndicatorViewHolder, position: Int) {
        // Returning early on an empty current list means getItem is never called on an empty list.
        if (currentList.isEmpty()) return

        val data = getItem(position)

        // These calls run on every bind, so an item that is rebound after scrolling back into view
        // sends its impressions again.
        data.thirdPartyImpressionUrl?.let {
            TrackerThirdPartyAPI.getSendData(it)
        }

        data.impressionUrl?.let {
            TrackerThirdPartyAPI.getSendData(it)
        }

        holder.bind(data, mSequence, mSequenceName, source)
    }

    fun setSequence(sequence: Int, nameList: List<String>) {
        mSequence = sequence
        mSequenceName = nameList
    }
}
