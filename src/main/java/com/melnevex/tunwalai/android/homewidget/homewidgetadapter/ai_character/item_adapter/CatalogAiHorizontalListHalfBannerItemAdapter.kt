/*
 * Half-background counterpart of the full-banner item adapter. ListAdapter keeps currentList in
 * step with submitted lists via CATEGORY_SUB_WIDGET_DIFF_CALLBACK. Every bind sends the item's
 * impression URLs through TrackerThirdPartyAPI and then passes the model to a holder built on the
 * half-background binding.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter.ai_character.item_adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.tunwalai.android.api.TrackerThirdPartyAPI
import com.melnevex.tunwalai.android.databinding.VhContAiCharacterHorizontalHalfBgBinding
import com.melnevex.tunwalai.android.diffutil.CATEGORY_SUB_WIDGET_DIFF_CALLBACK
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.ai_character.item_holder.CatalogAiHorizontalListHalfBgItemViewHolder

class CatalogAiHorizontalListHalfBannerItemAdapter : ListAdapter<CategorySubWidgetModel, CatalogAiHorizontalListHalfBgItemViewHolder>(CATEGORY_SUB_WIDGET_DIFF_CALLBACK) {
    var mSequenceName: List<String> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogAiHorizontalListHalfBgItemViewHolder  {
        val binding = VhContAiCharacterHorizontalHalfBgBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CatalogAiHorizontalListHalfBgItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CatalogAiHorizontalListHalfBgItemViewHolder, position: Int) {
        // With no items held, binding stops here rather than letting getItem throw.
        if (currentList.size <= 0)
            return
        val data = getItem(position)
        // A missing URL is simply skipped. Both sends repeat each time this position is bound
        // again.
        data.thirdPartyImpressionUrl?.let { TrackerThirdPartyAPI.getSendData(it) }
        data.impressionUrl?.let { TrackerThirdPartyAPI.getSendData(it) }
        holder.setData(model = data)
    }

    override fun getItemCount(): Int {
        // Reads currentList, so the count reflects the last list applied and is zero before any
        // submission.
        return currentList.size
    }

}
