/*
 * Binds the exclusive lead-time catalog widget. It sets a styled background, then a header with an
 * optional banner, logo, titles, text colors and see-all link, then a horizontal item list. The
 * list uses a CatalogIndicatorItemAdapter created with the EXCLUSIVE_LEADTIME source. The adapter,
 * layout manager and view pool are wired once in init. bind then sets the root background from
 * bodyStyle and calls bindHeader and then bindBody, both reading the same CategoryWidgetModel.
 * Header taps open the widget link and report EXCLUSIVE_LEADTIME, the same source the adapter was
 * built with.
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
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeViewStoryDetailBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.BackgroundUtils
import com.melnevex.tunwalai.android.utils.NightModeUtils

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class CatalogLeadTimeViewHolder(
    val binding: CustomCatalogWidgetListBinding,
    recycledViewPool: RecyclerView.RecycledViewPool?,
) : CatalogWidgetViewHolder(binding.root) {


    /**
     * The source given here matches the one the header click reports, so list and header share a
     * tracking source.
     */
    val widgetAdapter = CatalogIndicatorItemAdapter(AmplitudeTrackingController.EventSource.EXCLUSIVE_LEADTIME)

    init {
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.adapter = widgetAdapter
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.setRecycledViewPool(recycledViewPool)
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.isNestedScrollingEnabled = false
    }

    override fun bind(model: CategoryWidgetModel) {
        val bg = model.bodyStyle
        if(bg != null) {
            // Night mode picks darkBgColor, otherwise bgColor. A null value falls back to
            // transparent "#00000000", and a malformed string makes Color.parseColor throw.
            val backgroundModel = if (NightModeUtils.isNightMode()) bg.darkBgColor else bg.bgColor
            val color = Color.parseColor(backgroundModel ?: "#00000000")
            binding.root.background = BackgroundUtils.getGradientDrawable(itemView.context, color)
        } else {
            // Without bodyStyle the root takes the window background color from resources, so a
            // recycled holder does not keep the previous model's gradient.
            binding.root.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.colorWindowBackground))
        }
        bindHeader(model)
        bindBody(model)
    }

    private fun bindHeader(indicator: CategoryWidgetModel) {
        // The banner is shown only when bgImageMobileUrl is non-null and the Glide load returns a
        // target. With a banner, the subheader is held to one line; without one, it may use two.
        if (indicator.bgImageMobileUrl != null &&
            Glide.with(itemView)
                .load(indicator.bgImageMobileUrl)
                .apply(RequestOptions()
                    .placeholder(R.drawable.ic_placeholder_square)
                    .transform(RoundedCornersTransformation(8.dpi(), 0)))
                .into(binding.frameViewWidgetCatalogHeader.imageViewHeaderBar) != null) {
            binding.frameViewWidgetCatalogHeader.imageViewHeaderBar.apply { visible() }
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.maxLines = 1
        } else {
            binding.frameViewWidgetCatalogHeader.imageViewHeaderBar.apply { gone() }
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.maxLines = 2
        }
        // The logo follows the same show-or-hide rule as the banner, but without rounding.
        if (indicator.logoUrl != null &&
            Glide.with(itemView)
                .load(indicator.logoUrl)
                .apply(RequestOptions().placeholder(R.drawable.ic_placeholder_square))
                .into(binding.frameViewWidgetCatalogHeader.imageViewHeader) != null) {
            binding.frameViewWidgetCatalogHeader.imageViewHeader.apply { visible() }
        } else {
            binding.frameViewWidgetCatalogHeader.imageViewHeader.apply { gone() }
        }
        binding.frameViewWidgetCatalogHeader.textViewHeader.text = indicator.displayName.orEmpty()
        // A null subDisplayName hides the line, while an empty string keeps it visible but blank.
        binding.frameViewWidgetCatalogHeader.textViewSubHeader.visibility = if (indicator.subDisplayName != null) View.VISIBLE else View.GONE
        binding.frameViewWidgetCatalogHeader.textViewSubHeader.text = indicator.subDisplayName.orEmpty()

        // One fontColor string colors the header, subheader, see-all text and arrow alike, and a
        // malformed value throws from parseColor. Without it, the titles fall back to colorGray900
        // and the see-all pair to colorTunwalai700.
        if (indicator.fontColor != null) {
            binding.frameViewWidgetCatalogHeader.textViewHeader.setTextColor(Color.parseColor(indicator.fontColor))
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.setTextColor(Color.parseColor(indicator.fontColor))
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.setTextColor(Color.parseColor(indicator.fontColor))
            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.setColorFilter(Color.parseColor(indicator.fontColor))
        } else {
            binding.frameViewWidgetCatalogHeader.textViewHeader.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorGray900))
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorGray900))
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorTunwalai700))
            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.setColorFilter(ContextCompat.getColor(itemView.context, R.color.colorTunwalai700))
        }
        // A blank link hides the see-all text and arrow, but the header root below still gets its
        // click listener.
        val url = indicator.getLinkUrl("TUNWALAI_202", AppConfig.getInstance().getMelnevexId())
        if (url.isBlank()) {
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.gone()
            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.gone()
        } else {
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.visible()
            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.visible()
        }
        // Replaced on every bind, so a reused holder opens the current model's link, which is
        // built again at tap time.
        binding.frameViewWidgetCatalogHeader.root.setOnClickListener {
            ActivityNavigate.getInstance().onOpenActivityByScheme(
                itemView.context,
                indicator.getLinkUrl("TUNWALAI_202", AppConfig.getInstance().getMelnevexId()),
                indicator.displayName,
                null,
                AmplitudeTrackingController.EventSource.EXCLUSIVE_LEADTIME,
                AmplitudeBundle(AmplitudeTrackingController.EventSource.EXCLUSIVE_LEADTIME, null, AmplitudeViewStoryDetailBundle(indicator.sequence, listOf(indicator.displayName.orEmpty())))
            )
        }
    }

    private fun bindBody(indicator: CategoryWidgetModel) {
        // The same bodyStyle also decides the root background in bind, so both change together.
        val bg = indicator.bodyStyle
        if (bg != null) {
            binding.frameViewWidgetCatalogBody.lnImv.visible()

            // The side image is shown only for a non-empty URL; otherwise it is hidden while lnImv
            // itself stays visible.
            if (!bg.sideImageUrl.isNullOrEmpty()) {
                binding.frameViewWidgetCatalogBody.imageViewAlpha.visible()
                Glide.with(itemView).load(bg.sideImageUrl).apply(RequestOptions().placeholder(R.drawable.ic_placeholder_square)).into(binding.frameViewWidgetCatalogBody.imageViewAlpha)
            } else {
                binding.frameViewWidgetCatalogBody.imageViewAlpha.gone()
            }
            // lnImv takes the gravity carried by sideImageAlignment, which sets where the side
            // image sits inside it.
            binding.frameViewWidgetCatalogBody.lnImv.gravity = bg.sideImageAlignment.gravity
        } else {
            binding.frameViewWidgetCatalogBody.lnImv.gone()
        }
        // These are the same sequence and name the header click sends in its bundle. They are set
        // before the new list is submitted.
        widgetAdapter.setSequence(indicator.sequence, listOf(indicator.displayName.orEmpty()))
        widgetAdapter.submitList(indicator.items)
    }
}
