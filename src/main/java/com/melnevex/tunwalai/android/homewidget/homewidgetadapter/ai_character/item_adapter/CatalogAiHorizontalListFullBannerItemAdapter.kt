/*
 * Lists CategorySubWidgetModel items with ListAdapter, which diffs each submitted list using
 * CATEGORY_SUB_WIDGET_DIFF_CALLBACK. Holders are built from the full-background binding. Each bind
 * first reports the item's impression URLs through TrackerThirdPartyAPI and then hands the model
 * to the holder.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter.ai_character.item_adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.tunwalai.android.api.TrackerThirdPartyAPI
import com.melnevex.tunwalai.android.databinding.VhContAiCharacterHorizontalFullBgBinding
import com.melnevex.tunwalai.android.diffutil.CATEGORY_SUB_WIDGET_DIFF_CALLBACK
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.ai_character.item_holder.CatalogAiHorizontalListFullBgItemViewHolder

class CatalogAiHorizontalListFullBannerItemAdapter : ListAdapter<CategorySubWidgetModel, CatalogAiHorizontalListFullBgItemViewHolder>(CATEGORY_SUB_WIDGET_DIFF_CALLBACK) {
    var mSequenceName: List<String> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogAiHorizontalListFullBgItemViewHolder {
        val binding = VhContAiCharacterHorizontalFullBgBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CatalogAiHorizontalListFullBgItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CatalogAiHorizontalListFullBgItemViewHolder, position: Int) {
        // Returns before getItem when no items are held, since getItem on an empty list would
        // throw.
        if (currentList.size <= 0)
            return
        val data = getItem(position)
        // When both URLs are present, the third-party URL is sent first. The calls run on every
        // bind of a position, including rebinds after scrolling.
        data.thirdPartyImpressionUrl?.let { TrackerThirdPartyAPI.getSendData(it) }
        data.impressionUrl?.let { TrackerThirdPartyAPI.getSendData(it) }
        holder.setData(model = data)
    }

    override fun getItemCount(): Int {
        // Follows currentList, so it stays zero until a submitted list is applied.
        return currentList.size
    }
}
