/*
 * Renders a catalog ranking widget as a titled vertical list of sub-widget items on a white list
 * background. When there are items, bind sets the title and shows or hides the see-all controls
 * from a link lookup. It then configures the shared SubWidgetAdapter with the widget type, a size
 * limit, the description color and no separators before submitting the items. Finally it makes the
 * see-all text log an analytics event and open the link.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.SubWidgetAdapter
import com.melnevex.tunwalai.android.databinding.VhCategoryWidgetListCatalogBinding
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig

class CatalogRankCoinViewHolder(private val binding: VhCategoryWidgetListCatalogBinding) :
    CatalogWidgetViewHolder(binding.root) {
    private val widgetAdapter = SubWidgetAdapter()

    init {
        binding.recycleViewWidgetCategory.layoutManager =
            LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
        binding.recycleViewWidgetCategory.adapter = widgetAdapter
        binding.recycleViewWidgetCategory.setBackgroundColor(Color.WHITE)
    }

    override fun bind(model: CategoryWidgetModel) {
        // With null or empty items every step below is skipped, including the click listener, so a
        // recycled holder keeps its previous title, visibility and listener.
        if (model.items != null && model.items!!.isNotEmpty()) {
            binding.textViewWidgetCatalogTitle.text = model.displayName

            // "TUNWALAI_202" and the Melnevex id select the see-all link. A null or blank result
            // hides both the see-all text and its arrow.
            val see_all_link =
                model.getLinkUrl("TUNWALAI_202", AppConfig.getInstance().getMelnevexId())

            if (see_all_link.isNullOrBlank()) {
                binding.textViewWidgetCatalogSeeAll.gone()
                binding.imageViewArrowRight.gone()
            } else {
                binding.textViewWidgetCatalogSeeAll.visible()
                binding.imageViewArrowRight.visible()
            }

            // Settings are pushed into the adapter on every bind because one adapter instance is
            // reused for whichever model this holder is bound to.
            widgetAdapter.setType(model.widgetTypeId)
            widgetAdapter.setIsLimitSize(true)
            // The whole row takes catalog_bg_color, while the inner list keeps the white
            // background set in the constructor.
            itemView.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.catalog_bg_color
                )
            )
            widgetAdapter.setDescColor(
                ContextCompat.getColor(itemView.context, R.color.catalog_txt_color))
            widgetAdapter.setShowLineSeparator(false)
            widgetAdapter.submitList(model.items)

            // The listener captures this bind's see_all_link. It is set even when the link is
            // blank, but the text is then gone and cannot be tapped.
            binding.textViewWidgetCatalogSeeAll.setOnClickListener {
                GATrackingController.instant.tagEventAnalytics(
                    it.context,
                    GATrackingController.EVENT_NAME.STORY_SEE_ALL.categoryName,
                    model.widgetTypeId.toString()
                )
                ActivityNavigate.getInstance().onOpenActivityByScheme(it.context, see_all_link, model.displayName)
            }
        }
    }
}
