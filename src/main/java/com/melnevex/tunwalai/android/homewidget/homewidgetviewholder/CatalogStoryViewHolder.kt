/*
 * Renders one catalog widget as a header above a horizontally scrolling row of items, as a holder
 * in a list of home widgets. The inner list's adapter, layout and optional shared pool are set up
 * once in init, and each bind sets the background, fills the header and hands the items to that
 * same adapter. Every view state is written on both branches of each null check because a recycled
 * holder keeps whatever the previous model left.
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
import com.melnevex.tunwalai.android.adapter.SubWidgetAdapter
import com.melnevex.tunwalai.android.databinding.CustomCatalogWidgetListBinding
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

class CatalogStoryViewHolder(
    val binding: CustomCatalogWidgetListBinding,
    recycledViewPool: RecyclerView.RecycledViewPool?
) : CatalogWidgetViewHolder(binding.root) {
    /**
     * Created once per holder and reused on every bind; bindBody only updates its type, sequence
     * and list.
     */
    val widgetAdapter = SubWidgetAdapter()

    init {
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.adapter = widgetAdapter
        // A pool passed in by the caller lets several catalog rows reuse item views across their
        // inner lists; it may be null.
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.setRecycledViewPool(recycledViewPool)
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.layoutManager =
            LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        // Turned off so the horizontal row does not take part in the parent's nested scroll
        // handling.
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.isNestedScrollingEnabled = false
    }

    override fun bind(model: CategoryWidgetModel) {
        model.bodyStyle?.let {
            // Night mode picks darkBgColor, otherwise bgColor; a null choice becomes "#00000000",
            // fully transparent rather than the window background, and a malformed string makes
            // Color.parseColor throw during bind.
            val color = Color.parseColor((if (NightModeUtils.isNightMode()) it.darkBgColor else it.bgColor) ?: "#00000000")
            binding.root.background = BackgroundUtils.getGradientDrawable(itemView.context, color)
        } ?: kotlin.run {
            // Without bodyStyle the widget uses the plain window background color resource.
            binding.root.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.colorWindowBackground))
        }
        bindHeader(model)
        bindBody(model)
    }

    private fun bindHeader(model: CategoryWidgetModel) {
        // A null logoUrl hides the logo view, so a recycled holder does not keep showing the
        // previous widget's logo.
        model.logoUrl?.let { logoUrl ->
            binding.frameViewWidgetCatalogHeader.imageViewHeader.visible()
            Glide.with(itemView).load(logoUrl).apply(RequestOptions().placeholder(R.drawable.placeholder_square)).into(
                binding.frameViewWidgetCatalogHeader.imageViewHeader
            )
        } ?: kotlin.run {
            binding.frameViewWidgetCatalogHeader.imageViewHeader.gone()
        }

        model.bgImageMobileUrl?.let { bgImageUrl ->
            binding.frameViewWidgetCatalogHeader.imageViewHeaderBar.visible()
            // The subheader gets one line when the header bar image is shown and two without it;
            // both branches set maxLines because the holder is reused.
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.maxLines = 1
            Glide.with(itemView).load(bgImageUrl).apply(RequestOptions().placeholder(R.drawable.placeholder_square).transform(RoundedCornersTransformation(8.dpi(), 0))).into(
                binding.frameViewWidgetCatalogHeader.imageViewHeaderBar
            )
        } ?: kotlin.run {
            binding.frameViewWidgetCatalogHeader.imageViewHeaderBar.gone()
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.maxLines = 2
        }

        binding.frameViewWidgetCatalogHeader.textViewHeader.text = model.displayName ?: ""

        // Only null hides the subheader; an empty string leaves it visible with no text.
        binding.frameViewWidgetCatalogHeader.textViewSubHeader.visibility = if (model.subDisplayName != null) View.VISIBLE else View.GONE
        binding.frameViewWidgetCatalogHeader.textViewSubHeader.text = model.subDisplayName ?: ""
        // One fontColor tints header, subheader, see-all text and arrow alike, parsed with
        // Color.parseColor on each use, so a malformed value throws; without it the titles use
        // colorGray900 and the see-all pair colorTunwalai700.
        if (model.fontColor != null) {
            binding.frameViewWidgetCatalogHeader.textViewHeader.setTextColor(Color.parseColor(model.fontColor))
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.setTextColor(Color.parseColor(model.fontColor))
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.setTextColor(Color.parseColor(model.fontColor))
            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.setColorFilter(Color.parseColor(model.fontColor))
        } else {
            binding.frameViewWidgetCatalogHeader.textViewHeader.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorGray900))
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorGray900))
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorTunwalai700))
            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.setColorFilter(ContextCompat.getColor(itemView.context, R.color.colorTunwalai700))
        }
        // See-all text and arrow show only when the link for "TUNWALAI_202" and the current id is
        // not blank, but the header stays clickable either way.
        if (model.getLinkUrl("TUNWALAI_202", AppConfig.getInstance().getMelnevexId()).isBlank()) {
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.gone()
            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.gone()
        } else {
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.visible()
            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.visible()
        }
        // Replaced on each bind and captures this model; the link is resolved again at click time,
        // not reused from the check above.
        binding.frameViewWidgetCatalogHeader.root.setOnClickListener {
            when (model.widgetTypeId) {
                5, 6, 7, 8 -> {
                }

                // Type 10 opens the link with only context, link and name, passing no event source
                // or tracking bundle.
                10 -> {
                    ActivityNavigate.getInstance().onOpenActivityByScheme(
                        itemView.context,
                        model.getLinkUrl("TUNWALAI_202", AppConfig.getInstance().getMelnevexId()),
                        model.displayName
                    )
                }

                else -> {
                    // Any other type opens the link with SECTION as event source and a bundle
                    // holding the widget's sequence and its name as a one-item list, a null name
                    // sent as an empty string.
                    ActivityNavigate.getInstance().onOpenActivityByScheme(
                        itemView.context,
                        model.getLinkUrl("TUNWALAI_202", AppConfig.getInstance().getMelnevexId()),
                        model.displayName,
                        null,
                        AmplitudeTrackingController.EventSource.SECTION,
                        AmplitudeBundle(
                            source = AmplitudeTrackingController.EventSource.SECTION,
                            viewStoryDetailBundle = AmplitudeViewStoryDetailBundle(
                                sectionSequence = model.sequence,
                                sectionName = listOf(model.displayName ?: "")
                            )
                        )
                    )
                }
            }
        }
    }

    private fun bindBody(model: CategoryWidgetModel) {
        // The side image column is shown only with bodyStyle; inside it the side image loads only
        // for a non-empty URL, and the column's gravity comes from sideImageAlignment.
        model.bodyStyle?.let {
            binding.frameViewWidgetCatalogBody.lnImv.visible()
            if (it.sideImageUrl.isNullOrEmpty().not()) {
                binding.frameViewWidgetCatalogBody.imageViewAlpha.visible()
                Glide.with(itemView).load(it.sideImageUrl).apply(RequestOptions().placeholder(R.drawable.placeholder_square)).into(binding.frameViewWidgetCatalogBody.imageViewAlpha)
            } else {
                binding.frameViewWidgetCatalogBody.imageViewAlpha.gone()
            }
            binding.frameViewWidgetCatalogBody.lnImv.gravity = it.sideImageAlignment.gravity

        } ?: kotlin.run {
            binding.frameViewWidgetCatalogBody.lnImv.gone()
        }
        // The adapter gets the widget type and the same sequence and name list the header click
        // tracks, then the model's items.
        widgetAdapter.setType(model.widgetTypeId)
        widgetAdapter.setSequence(model.sequence, listOf(model.displayName ?: ""))
        widgetAdapter.submitList(model.items)
    }
}
