/*
 * Draws one custom ebook widget on the home screen. The init block sets up the body list once per
 * holder as a horizontal row without nested scrolling. Each bind paints the background from the
 * widget's body style, fills the header through bindHeader and gives the row a fresh
 * EbookIndicatorItemAdapter. The header's see-all label and arrow follow whether the widget has a
 * link, and tapping the header opens that link by scheme.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.CustomCatalogWidgetListBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.EbookIndicatorItemAdapter
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.BackgroundUtils
import com.melnevex.tunwalai.android.utils.NightModeUtils

/**
 * The custom home widget for ebooks: the same header and background as CustomHomeCatalogViewHolder,
 * with the widget's ebooks in a horizontal row.
 */
class CustomHomeEbookCatalogViewHolder(val binding: CustomCatalogWidgetListBinding) :
    CatalogWidgetViewHolder(binding.root) {

    init {
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.layoutManager =
            LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.isNestedScrollingEnabled = false
    }

    override fun bind(model: CategoryWidgetModel) {
        // Both branches set the background, so a recycled holder never shows the previous widget's
        // colour.
        model.bodyStyle?.let {
            // In night mode the dark colour is used, otherwise the day colour; a null colour uses
            // the fallback string, and Color.parseColor throws on a malformed one.
            val bgColor = if (NightModeUtils.isNightMode()) it.darkBgColor else it.bgColor
            binding.root.background = BackgroundUtils.getGradientDrawable(
                itemView.context,
                Color.parseColor(bgColor ?: "#00000000")
            )
        } ?: binding.root.setBackgroundColor(
            ContextCompat.getColor(itemView.context, com.melnevex.shared.models.R.color.colorWindowBackground)
        )
        bindHeader(model)
        // This image container is hidden on every bind and never shown by this holder.
        binding.frameViewWidgetCatalogBody.lnImv.gone()
        // The ebook list is fixed per adapter, so each bind gets a new one.
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.adapter =
            EbookIndicatorItemAdapter(model.items, AmplitudeTrackingController.EventSource.EXCLUSIVE_ONLYAT)
    }

    private fun bindHeader(model: CategoryWidgetModel) {
        val header = binding.frameViewWidgetCatalogHeader
        // With no logo URL the image is hidden; with one it is shown with a placeholder until
        // Glide loads the logo.
        model.logoUrl?.let {
            header.imageViewHeader.visible()
            Glide.with(itemView)
                .load(it)
                .apply(RequestOptions().placeholder(com.melnevex.shared.models.R.drawable.placeholder))
                .into(header.imageViewHeader)
        } ?: header.imageViewHeader.gone()
        // The header bar is hidden for every widget.
        header.imageViewHeaderBar.gone()

        header.textViewHeader.text = model.displayName.orEmpty()
        // Only null hides the subtitle; an empty string leaves it visible but blank.
        header.textViewSubHeader.visibility = if (model.subDisplayName != null) View.VISIBLE else View.GONE
        header.textViewSubHeader.text = model.subDisplayName.orEmpty()

        // The link is built from the widget and the signed-in member's id, which is null when
        // nobody is signed in.
        val linkUrl = model.getLinkUrl("TUNWALAI_202", AppConfig.getInstance().getMelnevexId())
        // An empty or whitespace-only link hides both the see-all label and its arrow.
        if (linkUrl.isBlank()) {
            header.textViewSeeAll.gone()
            header.imageViewArrowRight.gone()
        } else {
            header.textViewSeeAll.visible()
            header.imageViewArrowRight.visible()
        }
        // The listener is set whatever the link, and the link is built again at tap time, so a tap
        // uses the member id current at that moment.
        header.root.setOnClickListener {
            ActivityNavigate.getInstance().onOpenActivityByScheme(
                itemView.context,
                model.getLinkUrl("TUNWALAI_202", AppConfig.getInstance().getMelnevexId()),
                model.displayName
            )
        }
    }
}
