/*
 * Binds an exclusive catalog widget in three parts. The background comes from the body style's day
 * or night color. The header gets a logo, a banner image, titles, text colors and a see-all link.
 * The body gets a side image and a horizontal item list. The adapter, shared view pool and layout
 * manager are set once in init. Each bind then rewrites every view's visibility, text and color,
 * setting both the shown and the hidden case, so a recycled holder keeps nothing from an earlier
 * model.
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
import com.melnevex.shared.models.R
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.databinding.CustomCatalogWidgetListBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogIndicatorItemAdapter
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController.EventSource
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeViewStoryDetailBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.BackgroundUtils
import com.melnevex.tunwalai.android.utils.NightModeUtils
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class CatalogExclusiveViewHolder(
    val binding: CustomCatalogWidgetListBinding,
    recycledViewPool: RecyclerView.RecycledViewPool?
) : CatalogWidgetViewHolder(binding.root) {
    /**
     * Created once per holder with the exclusive source; bindBody gives it a new sequence and
     * items on every bind.
     */
    val widgetAdapter = CatalogIndicatorItemAdapter(EventSource.EXCLUSIVE_ONLYAT)

    init {
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.adapter = widgetAdapter
        // The caller may pass a pool that other lists share, or null.
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.setRecycledViewPool(
            recycledViewPool
        )
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.layoutManager =
            LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        // The horizontal list stays out of the parent's nested scrolling.
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.isNestedScrollingEnabled = false
    }

    override fun bind(model: CategoryWidgetModel) {
        model.bodyStyle?.let { style ->
            val bgColor = if (NightModeUtils.isNightMode()) style.darkBgColor else style.bgColor
            // If the mode's color is null, the fallback string is parsed as ARGB, which is fully
            // transparent.
            val color = Color.parseColor(bgColor ?: "#00000000")
            binding.root.background = BackgroundUtils.getGradientDrawable(itemView.context, color)
        } ?: run {
            // With no body style at all, the theme's window background color is used.
            binding.root.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.colorWindowBackground
                )
            )
        }

        bindHeader(model)

        bindBody(model)
    }

    private fun bindHeader(model: CategoryWidgetModel) {
        // Stays false when logoUrl is null, so the logo view is hidden below. A non-null URL shows
        // the view and starts the load.
        var isHeaderLogoBind = false
        val headerLogoUrl = model.logoUrl
        if (headerLogoUrl != null) {
            val header = binding.frameViewWidgetCatalogHeader.imageViewHeader
            header.visible()
            isHeaderLogoBind =
                Glide.with(itemView).load(headerLogoUrl).apply(
                    RequestOptions()
                        .placeholder(2131232243)
                ).into(header) != null
        }
        if (!isHeaderLogoBind) binding.frameViewWidgetCatalogHeader.imageViewHeader.gone()

        var isBgImageMobileBind = false
        val bgImageMobileUrl = model.bgImageMobileUrl
        if (bgImageMobileUrl != null) {
            binding.frameViewWidgetCatalogHeader.imageViewHeaderBar.visible()
            // Sub-header text gets one line when the banner is shown and two when it is hidden.
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.maxLines = 1
            isBgImageMobileBind =
                Glide.with(itemView)
                    .load(bgImageMobileUrl)
                    .apply(
                        RequestOptions()
                            .placeholder(2131232243)
                            .transform(RoundedCornersTransformation(8.dpi(), 0))
                    )
                    .into(binding.frameViewWidgetCatalogHeader.imageViewHeaderBar) != null
        }
        if (!isBgImageMobileBind) {
            binding.frameViewWidgetCatalogHeader.imageViewHeaderBar.gone()
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.maxLines = 2
        }

        binding.frameViewWidgetCatalogHeader.textViewHeader.text = model.displayName ?: ""
        binding.frameViewWidgetCatalogHeader.textViewSubHeader.also {
            // Visibility and text are both reset, so a null subDisplayName hides the view and
            // clears the text from an earlier bind.
            it.visibility = if (model.subDisplayName != null) View.VISIBLE else View.GONE
            it.text = model.subDisplayName ?: ""
        }

        val fontColor = model.fontColor
        if (fontColor != null) {
            // One fontColor, such as "#FFFFFF", colors the header, sub-header, see-all text and
            // arrow alike.
            binding.frameViewWidgetCatalogHeader.textViewHeader.setTextColor(Color.parseColor(fontColor))
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.setTextColor(Color.parseColor(fontColor))
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.setTextColor(Color.parseColor(fontColor))
            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.setColorFilter(
                Color.parseColor(
                    fontColor
                )
            )
        } else {
            // With no fontColor, titles use gray 900 and the see-all text and arrow use the
            // Tunwalai 700 color.
            binding.frameViewWidgetCatalogHeader.textViewHeader.setTextColor(
                ContextCompat.getColor(
                    itemView.context, R.color.colorGray900
                )
            )
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.setTextColor(
                ContextCompat.getColor(
                    itemView.context, R.color.colorGray900
                )
            )
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.setTextColor(
                ContextCompat.getColor(
                    itemView.context, R.color.colorTunwalai700
                )
            )
            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.setColorFilter(
                ContextCompat.getColor(
                    itemView.context, R.color.colorTunwalai700
                )
            )
        }

        val melnevexId = AppConfig.getInstance().getMelnevexId()
        // See-all and its arrow appear only when the link built from "TUNWALAI_202" and the
        // current melnevex id is non-blank.
        if (model.getLinkUrl("TUNWALAI_202", melnevexId).isBlank()) {
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.gone()
            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.gone()
        } else {
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.visible()
            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.visible()
        }

        // The listener covers the whole header and is set even when see-all is hidden.
        binding.frameViewWidgetCatalogHeader.root.setOnClickListener {
            // The link is rebuilt at tap time with the melnevex id current at that moment.
            ActivityNavigate.getInstance().onOpenActivityByScheme(
                itemView.context,
                model.getLinkUrl("TUNWALAI_202", AppConfig.getInstance().getMelnevexId()),
                model.displayName,
                null,
                source = EventSource.EXCLUSIVE_ONLYAT,
                amplitudeBundle = EventSource.EXCLUSIVE_ONLYAT.let {
                    // The bundle carries the widget's sequence and its display name, or "" if
                    // null, as a one-element list.
                    AmplitudeBundle(
                        source = it,
                        viewStoryDetailBundle = AmplitudeViewStoryDetailBundle(
                            sectionSequence = model.sequence,
                            sectionName = listOf(model.displayName ?: "")
                        )
                    )
                }
            )
        }
    }

    private fun bindBody(model: CategoryWidgetModel) {
        // The side-image container shows only when a body style exists. Inside it, the image is
        // hidden when sideImageUrl is null or empty, and the container's gravity follows the
        // style's alignment.
        model.bodyStyle?.let {
            binding.frameViewWidgetCatalogBody.lnImv.visible()
            if (!it.sideImageUrl.isNullOrEmpty()) {
                binding.frameViewWidgetCatalogBody.imageViewAlpha.visible()
                Glide.with(itemView).load(it.sideImageUrl)
                    .apply(RequestOptions().placeholder(2131232243))
                    .into(binding.frameViewWidgetCatalogBody.imageViewAlpha)
            } else binding.frameViewWidgetCatalogBody.imageViewAlpha.gone()
            binding.frameViewWidgetCatalogBody.lnImv.gravity = it.sideImageAlignment.gravity
        } ?: run { binding.frameViewWidgetCatalogBody.lnImv.gone() }

        //Load items
        widgetAdapter.setSequence(model.sequence, listOf(model.displayName ?: ""))
        // The adapter gets the same sequence and section-name list that the header bundle uses,
        // and then the new items.
        widgetAdapter.submitList(model.items)
    }
}
