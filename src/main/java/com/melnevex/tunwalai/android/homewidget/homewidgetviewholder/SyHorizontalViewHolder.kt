/*
 * Binds a catalog widget model into a row made of a header and a horizontally scrolling list of
 * items. The constructor sets up the inner RecyclerView once, with its own adapter, a pool passed
 * in by the caller and a horizontal layout. After that, bind runs for each model in this order:
 * the root background, then the header, then the body. Header images, text colors and the see-all
 * control each depend on nullable fields of the model. Clicking the header opens the model's link
 * with section tracking data, and the body hands the sequence, display name and items to the
 * adapter.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.graphics.Color

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.shared.models.R
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.databinding.CustomCatalogWidgetListBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.SynopHorizontalItemAdapter
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeViewStoryDetailBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.BackgroundUtils
import com.melnevex.tunwalai.android.utils.NightModeUtils

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

@StabilityInferred(parameters = 0)
class SyHorizontalViewHolder(
    val binding: CustomCatalogWidgetListBinding,
    recycledViewPool: RecyclerView.RecycledViewPool?
) : CatalogWidgetViewHolder(binding.root) {
    /**
     * Created once per holder and reused for every model bound to it; each bind changes only its
     * sequence and its list.
     */
    val widgetAdapter: SynopHorizontalItemAdapter

    init {
        widgetAdapter = SynopHorizontalItemAdapter()
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.adapter = widgetAdapter
        // The pool is nullable and is passed on as given; when several rows share one pool, item
        // views can be reused across those rows.
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.setRecycledViewPool(
            recycledViewPool
        )
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.layoutManager =
            LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        // Keeps this inner list from taking part in nested scrolling with the container around it.
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.isNestedScrollingEnabled = false
    }

    override fun bind(model: CategoryWidgetModel) {
        // With a body style, the background is a gradient built from the night or day color; with
        // no body style, the plain window background color is used instead.
        model.bodyStyle?.let {
            val bgColor = if (NightModeUtils.isNightMode()) it.darkBgColor else it.bgColor
            val gradientDrawable = BackgroundUtils.getGradientDrawable(
                itemView.context,
                Color.parseColor(bgColor ?: "#00000000")
            )
            binding.root.background = gradientDrawable
        } ?: run {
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

    private fun bindHeader(catalogWidget: CategoryWidgetModel) {
        val logoUrl = catalogWidget.logoUrl
        // The flag comes from comparing Glide's into result with null, so the logo view is hidden
        // only when there is no logo URL.
        val imgHeader = if (logoUrl != null) {
            binding.frameViewWidgetCatalogHeader.imageViewHeader.visible()

            Glide.with(itemView)
                .load(logoUrl)
                .apply(RequestOptions().placeholder(R.drawable.ic_placeholder_hot_book))
                .into(binding.frameViewWidgetCatalogHeader.imageViewHeader) != null
        } else false
        // Holders are recycled, so each branch sets visibility and line count explicitly;
        // otherwise the previous model's state would carry over to this one.
        if (!imgHeader) {
            binding.frameViewWidgetCatalogHeader.imageViewHeader.gone()
        }

        val bgImageUrl = catalogWidget.bgImageMobileUrl
        val imgBar = if (bgImageUrl != null) {
            binding.frameViewWidgetCatalogHeader.imageViewHeaderBar.visible()
            // With a bar image the subheader gets one line; without one it gets two, as set below.
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.maxLines = 1

            Glide.with(itemView)
                .load(bgImageUrl)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.ic_placeholder_hot_book)
                        .transform(RoundedCornersTransformation(8.dpi(), 0))
                )
                .into(binding.frameViewWidgetCatalogHeader.imageViewHeaderBar) != null
        } else false
        if (!imgBar) {
            binding.frameViewWidgetCatalogHeader.imageViewHeaderBar.gone()
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.maxLines = 2
        }

        binding.frameViewWidgetCatalogHeader.textViewHeader.text =
            catalogWidget.displayName.orEmpty()
        // A null subheader is hidden, but its text is still reset to empty so no old text remains.
        binding.frameViewWidgetCatalogHeader.textViewSubHeader.isVisible =
            catalogWidget.subDisplayName != null
        binding.frameViewWidgetCatalogHeader.textViewSubHeader.text =
            catalogWidget.subDisplayName.orEmpty()

        // One font color tints the header, the subheader, the see-all text and the arrow, and the
        // string is parsed for each of the four. Without a font color, the texts use gray 900 and
        // the see-all and arrow use Tunwalai 700.
        if (catalogWidget.fontColor != null) {
            binding.frameViewWidgetCatalogHeader.textViewHeader.setTextColor(
                Color.parseColor(
                    catalogWidget.fontColor
                )
            )
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.setTextColor(
                Color.parseColor(
                    catalogWidget.fontColor
                )
            )
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.setTextColor(
                Color.parseColor(
                    catalogWidget.fontColor
                )
            )
            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.setColorFilter(
                Color.parseColor(
                    catalogWidget.fontColor
                )
            )
        } else {
            binding.frameViewWidgetCatalogHeader.textViewHeader.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.colorGray900
                )
            )
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.colorGray900
                )
            )
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.colorTunwalai700
                )
            )
            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.setColorFilter(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.colorTunwalai700
                )
            )
        }

        // The link is resolved from the fixed key and the current Melnevex id; the see-all text
        // and arrow appear only when it is non-blank.
        val sePage = catalogWidget.getLinkUrl(
            "TUNWALAI_202",
            AppConfig.getInstance().getMelnevexId()
        )
        if (!sePage.isNullOrBlank()) {
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.visible()
            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.visible()
        } else {
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.gone()
            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.gone()
        }

        // The listener is set whether or not the link is blank, and it resolves the link again at
        // click time. Its tracking bundle carries the section sequence and the display name as a
        // one-element list.
        binding.frameViewWidgetCatalogHeader.root.setOnClickListener {
            ActivityNavigate.getInstance().onOpenActivityByScheme(
                itemView.context,
                catalogWidget.getLinkUrl(
                    "TUNWALAI_202",
                    AppConfig.getInstance().getMelnevexId()
                ),
                catalogWidget.displayName,
                null,
                AmplitudeTrackingController.EventSource.SECTION,
                AmplitudeBundle(
                    source = AmplitudeTrackingController.EventSource.SECTION,
                    viewStoryDetailBundle = AmplitudeViewStoryDetailBundle(
                        sectionSequence = catalogWidget.sequence,
                        sectionName = listOf(catalogWidget.displayName.orEmpty())
                    )
                )
            )
        }
    }

    private fun bindBody(catalogWidget: CategoryWidgetModel) {
        // The side image row is shown only when a body style exists. Inside it, the image is
        // hidden when its URL is null or empty, while the row itself stays visible.
        catalogWidget.bodyStyle?.let {
            binding.frameViewWidgetCatalogBody.lnImv.visible()
            if (!it.sideImageUrl.isNullOrEmpty()) {
                binding.frameViewWidgetCatalogBody.imageViewAlpha.visible()
                Glide.with(itemView)
                    .load(it.sideImageUrl)
                    .apply(RequestOptions().placeholder(R.drawable.ic_placeholder_hot_book))
                    .into(binding.frameViewWidgetCatalogBody.imageViewAlpha)
            } else {
                binding.frameViewWidgetCatalogBody.imageViewAlpha.gone()
            }
            // The row's gravity comes from the style's alignment, so the side image sits on
            // whichever side the model asks for.
            binding.frameViewWidgetCatalogBody.lnImv.gravity = it.sideImageAlignment.gravity
        } ?: run {
            binding.frameViewWidgetCatalogBody.lnImv.gone()
        }

        // Passes the adapter the same section sequence and name the header uses for tracking,
        // before the new items are submitted.
        widgetAdapter.setSequence(catalogWidget.sequence, listOf(catalogWidget.displayName.orEmpty()))
        widgetAdapter.submitList(catalogWidget.items)
    }
}
