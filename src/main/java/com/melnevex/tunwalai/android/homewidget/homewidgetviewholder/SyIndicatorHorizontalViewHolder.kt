/*
 * Binds a CategoryWidgetModel into a catalog widget row: a styled background, a header with logo,
 * banner image, title, subtitle and a "See all" link, and a horizontally scrolling item list. The
 * constructor wires the nested RecyclerView once, with one adapter, an optional shared view pool
 * and a horizontal layout. Then each bind call styles the background, fills the header and fills
 * the body, in that order. Holders are reused, so each header and body branch sets both the shown
 * and the hidden state, and nothing from a previous model stays on screen. Clicking the header
 * opens the link that is built from the same key and id that decide whether "See all" is shown.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.shared.models.R
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.databinding.CustomCatalogWidgetListBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.SynopIndicatorHorizontalItemAdapter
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
import androidx.core.content.ContextCompat
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class SyIndicatorHorizontalViewHolder(
    val binding: CustomCatalogWidgetListBinding,
    recycledViewPool: RecyclerView.RecycledViewPool?
) : CatalogWidgetViewHolder(binding.root) {

    /**
     * One adapter is made per holder and kept across binds; bindBody gives it the sequence, the
     * name and the items of each new model.
     */
    val widgetAdapter = SynopIndicatorHorizontalItemAdapter()

    init {
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.adapter = widgetAdapter
        // When the caller passes a pool, item views can be recycled between several horizontal
        // lists that share it; with null the list keeps its own pool.
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.setRecycledViewPool(recycledViewPool)
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        // Stops this inner list from taking part in nested scrolling with its scrolling parent.
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.isNestedScrollingEnabled = false
    }

    override fun bind(model: CategoryWidgetModel) {
        model.bodyStyle?.let { style ->
            val backgroundColor = if (NightModeUtils.isNightMode()) style.darkBgColor else style.bgColor
            val gradientDrawable =
                BackgroundUtils.getGradientDrawable(itemView.context, Color.parseColor(backgroundColor ?: "#00000000"))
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

    private fun bindHeader(model: CategoryWidgetModel) {
        model.logoUrl?.let { url ->
            binding.frameViewWidgetCatalogHeader.imageViewHeader.visible()
            Glide.with(itemView)
                .load(url)
                .apply(RequestOptions().placeholder(R.drawable.account_placeholder_crop))
                .into(binding.frameViewWidgetCatalogHeader.imageViewHeader)
        } ?: run {
            binding.frameViewWidgetCatalogHeader.imageViewHeader.gone()
        }
        model.bgImageMobileUrl?.let { url ->
            binding.frameViewWidgetCatalogHeader.imageViewHeaderBar.visible()
            // The subtitle gets one line when the banner image is shown and two lines when it is
            // hidden.
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.maxLines = 1
            Glide.with(itemView)
                .load(url)
                .apply(
                    RequestOptions().placeholder(R.drawable.account_placeholder_crop)
                        .transform(
                            RoundedCornersTransformation(8.dpi(), 0)
                        )
                )
                .into(binding.frameViewWidgetCatalogHeader.imageViewHeaderBar)
        } ?: run {
            binding.frameViewWidgetCatalogHeader.imageViewHeaderBar.gone()
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.maxLines = 2
        }
        // An empty string is written instead of null, so a reused holder never keeps the previous
        // title or subtitle.
        binding.frameViewWidgetCatalogHeader.textViewHeader.text = model.displayName ?: ""
        binding.frameViewWidgetCatalogHeader.textViewSubHeader.visibility =
            if (model.subDisplayName != null) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.frameViewWidgetCatalogHeader.textViewSubHeader.text = model.subDisplayName ?: ""

        // One parsed color tints the title, the subtitle, the "See all" text and the arrow. A
        // malformed string throws from parseColor, as it does for the background.
        model.fontColor?.let { colorStr ->
            binding.frameViewWidgetCatalogHeader.textViewHeader.setTextColor(Color.parseColor(colorStr))
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.setTextColor(Color.parseColor(colorStr))
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.setTextColor(Color.parseColor(colorStr))
            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.setColorFilter(Color.parseColor(colorStr))
        } ?: run {
            // Default colors: gray for both text lines, and colorTunwalai700 for "See all" and the
            // arrow.
            binding.frameViewWidgetCatalogHeader.textViewHeader.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorGray900))
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorGray900))
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorTunwalai700))
            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.setColorFilter(ContextCompat.getColor(itemView.context, R.color.colorTunwalai700))
        }

        // "See all" and its arrow are shown only when the link for this key and the current Melnevex
        // id is neither null nor blank.
        if (model.getLinkUrl(
                "TUNWALAI_202",
                AppConfig.getInstance().getMelnevexId()
            ).isNullOrBlank()
        ) {
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.gone()
            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.gone()
        } else {
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.visible()
            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.visible()
        }

        // The listener is set on every bind, whether or not a link exists, and is replaced each
        // time. It captures the current model and computes the link again when clicked.
        binding.frameViewWidgetCatalogHeader.root.setOnClickListener {
            ActivityNavigate.getInstance()
                .onOpenActivityByScheme(
                    itemView.context,
                    model.getLinkUrl(
                        "TUNWALAI_202",
                        AppConfig.getInstance().getMelnevexId()
                    ),
                    model.displayName,
                    null,
                    AmplitudeTrackingController.EventSource.SECTION,
                    AmplitudeBundle(
                        source = AmplitudeTrackingController.EventSource.SECTION,
                        viewStoryDetailBundle = AmplitudeViewStoryDetailBundle(
                            model.sequence,
                            listOf(model.displayName ?: "")
                        )
                    )
                )
        }
    }

    private fun bindBody(model: CategoryWidgetModel) {
        // The side-image row is shown only when bodyStyle exists. Its gravity comes from
        // sideImageAlignment.
        model.bodyStyle?.let { bodyStyle ->
            binding.frameViewWidgetCatalogBody.lnImv.visible()
            // A null or empty URL hides the image view, so a reused holder does not show an old
            // side image.
            if (bodyStyle.sideImageUrl.isNullOrEmpty()) {
                binding.frameViewWidgetCatalogBody.imageViewAlpha.gone()
            } else {
                binding.frameViewWidgetCatalogBody.imageViewAlpha.visible()
                Glide.with(itemView)
                    .load(bodyStyle.sideImageUrl)
                    .apply(RequestOptions().placeholder(R.drawable.account_placeholder_crop))
                    .into(binding.frameViewWidgetCatalogBody.imageViewAlpha)
            }
            binding.frameViewWidgetCatalogBody.lnImv.gravity = bodyStyle.sideImageAlignment.gravity
        } ?: run {
            binding.frameViewWidgetCatalogBody.lnImv.gone()
        }
        // The adapter gets the same sequence and one-element name list that the header click uses
        // for tracking.
        widgetAdapter.setSequence(model.sequence, listOf(model.displayName ?: ""))
        widgetAdapter.submitList(model.items)
    }
}
