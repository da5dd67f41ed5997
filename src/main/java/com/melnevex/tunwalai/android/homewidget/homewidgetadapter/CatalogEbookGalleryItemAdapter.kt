/*
 * Shows a list of CategorySubWidgetModel items as e-book gallery cells, and ListAdapter diffs each
 * submitted list with CATEGORY_SUB_WIDGET_DIFF_CALLBACK. When an item is bound, its impression
 * URLs are first sent through TrackerThirdPartyAPI. The holder then gets the item, the click
 * listener and the current selected index. setSelectPosition stores a new index and refreshes the
 * whole list, so every visible row is bound again and sends its impression URLs again.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.tunwalai.android.api.TrackerThirdPartyAPI
import com.melnevex.tunwalai.android.databinding.ItemGalleryEbookWidgetTypeBinding
import com.melnevex.tunwalai.android.diffutil.CATEGORY_SUB_WIDGET_DIFF_CALLBACK
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogEbookGalleryItemViewHolder

class CatalogEbookGalleryItemAdapter :
    ListAdapter<CategorySubWidgetModel, CatalogEbookGalleryItemViewHolder>(
        CATEGORY_SUB_WIDGET_DIFF_CALLBACK
    ) {

    @JvmField
    var listener: GalleryItemListener? = null
    /**
     * Index of the selected item. It is 0 until setSelectPosition runs, and every holder receives
     * it on bind.
     */
    var mSelectPosition: Int = 0
    var mSequenceName: List<String> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogEbookGalleryItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemGalleryEbookWidgetTypeBinding.inflate(inflater, parent, false)
        return CatalogEbookGalleryItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CatalogEbookGalleryItemViewHolder, position: Int) {
        // With an empty current list, getItem cannot be called, so the holder is left unbound.
        if (currentList.size <= 0) return
        val catalogItem = getItem(position)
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
        // The whole list is refreshed, not only the old and new selected rows, so each visible
        // holder gets the new index through bind.
        notifyDataSetChanged()
    }
}
