/*
 * Binds CategorySubWidgetModel items into ItemGalleryWidgetTypeBinding cells, and ListAdapter
 * diffs submitted lists through CATEGORY_SUB_WIDGET_DIFF_CALLBACK. Each bind sends the item's
 * third-party and own impression URLs, when present, to TrackerThirdPartyAPI. The holder then
 * draws the item with the listener and the selected index. setSelectPosition refreshes the whole
 * list, so changing the selection rebinds every visible cell and repeats those impression calls.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.tunwalai.android.api.TrackerThirdPartyAPI
import com.melnevex.tunwalai.android.databinding.ItemGalleryWidgetTypeBinding
import com.melnevex.tunwalai.android.diffutil.CATEGORY_SUB_WIDGET_DIFF_CALLBACK
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogGalleryItemViewHolder

class CatalogGalleryItemAdapter :
    ListAdapter<CategorySubWidgetModel, CatalogGalleryItemViewHolder>(CATEGORY_SUB_WIDGET_DIFF_CALLBACK) {

    @JvmField
    var listener: GalleryItemListener? = null
    var mSelectPosition: Int = 0
    var mSequenceName: List<String> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogGalleryItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemGalleryWidgetTypeBinding.inflate(inflater, parent, false)
        return CatalogGalleryItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CatalogGalleryItemViewHolder, position: Int) {
        // Guards getItem against an empty list.
        if (currentList.size <= 0) return
        val catalogItem = getItem(position)
        // The third-party URL is sent before the item's own impression URL, and either one is
        // skipped when null.
        catalogItem.thirdPartyImpressionUrl?.let { TrackerThirdPartyAPI.getSendData(it) }
        catalogItem.impressionUrl?.let { TrackerThirdPartyAPI.getSendData(it) }
        holder.bind(catalogItem, listener, mSelectPosition)
    }

    fun setListener(mListener: GalleryItemListener) {
        listener = mListener
    }

    interface GalleryItemListener {
        fun onItemImageSelect(model: CategorySubWidgetModel, position: Int)
    }

    fun setSelectPosition(position: Int) {
        mSelectPosition = position
        // Refreshing everything, rather than only the two changed rows, is what delivers the new
        // index to every holder through bind.
        notifyDataSetChanged()
    }
}
