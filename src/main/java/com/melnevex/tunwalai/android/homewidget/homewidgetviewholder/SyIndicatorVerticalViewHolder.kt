/*
 * Binds one catalog widget in a home feed: a header with logo, title, subtitle and see-all link,
 * and a body holding an optional side image beside a vertical list of items. The constructor wires
 * the inner RecyclerView once, and bind sets the background before handing the same model to
 * bindHeader and bindBody. The header click and the item adapter both get the model's sequence and
 * display name, so taps from either part are tracked under the same section.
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
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.SynopIndicatorVerticalItemAdapter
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
import com.melnevex.tunwalai.android.extension.parseAndroidColorOrNull

/**
 * The optional pool is handed to the inner list so it can share recycled item views with other
 * lists that use the same pool.
 */
class SyIndicatorVerticalViewHolder(
    val binding: CustomCatalogWidgetListBinding,
    recycledViewPool: RecyclerView.RecycledViewPool?
) : CatalogWidgetViewHolder(binding.root) {

    /**
     * One adapter lives as long as the holder; each bind swaps in a new item list rather than
     * creating a new adapter.
     */
    val widgetAdapter: SynopIndicatorVerticalItemAdapter = SynopIndicatorVerticalItemAdapter()

    init {
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.adapter = widgetAdapter
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.setRecycledViewPool(recycledViewPool)
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.layoutManager =
            LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
        // Turning off nested scrolling keeps the inner vertical list from consuming scroll
        // gestures, so the surrounding feed does the scrolling.
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.isNestedScrollingEnabled = false
    }

    /**
     * Holders are reused across models, so every branch here and in the helpers sets both the
     * shown and the hidden state, leaving nothing behind from an earlier model.
     */
    override fun bind(model: CategoryWidgetModel) {
        val bodyStyle = model.bodyStyle
        if (bodyStyle != null) {
            // In night mode darkBgColor is used, otherwise bgColor.
            val bgHexColor: String? = if (NightModeUtils.isNightMode())
                bodyStyle.darkBgColor
            else
                bodyStyle.bgColor

            // A missing color becomes "#00000000", which has zero alpha and so is fully
            // transparent. Color.parseColor throws IllegalArgumentException on a string it cannot
            // parse.
            val backgroundGradient = Color.parseColor(bgHexColor ?: "#00000000")
            binding.root.background = BackgroundUtils.getGradientDrawable(itemView.context, backgroundGradient)
        } else
            binding.root.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.colorWindowBackground))

        bindHeader(model)

        bindBody(model)
    }

    /**
     * Each header view's visibility, line count, text and color is set on every call, so nothing
     * stale carries over when the holder is rebound.
     */
    private fun bindHeader(model: CategoryWidgetModel) {

        // Without a logo URL the header image is hidden instead of keeping the previous widget's
        // picture.
        if (model.logoUrl != null) {
            binding.frameViewWidgetCatalogHeader.imageViewHeader.visible()
            Glide.with(itemView)
                .load(model.logoUrl)
                .apply(
                    RequestOptions()
                        // placeholder drawable resource
                        .placeholder(2131232243)
                        .transform(RoundedCornersTransformation(8.dpi(), 0, RoundedCornersTransformation.CornerType.ALL))
                )
                .into(binding.frameViewWidgetCatalogHeader.imageViewHeader)
                ?: run {
                    binding.frameViewWidgetCatalogHeader.imageViewHeader.gone()
                }
        } else {
            binding.frameViewWidgetCatalogHeader.imageViewHeader.gone()
        }

        // While the background bar image is shown, the subtitle is kept to one line. Without the
        // bar it may use two lines (see the else branch).
        if (model.bgImageMobileUrl != null) {
            binding.frameViewWidgetCatalogHeader.imageViewHeaderBar.visible()

            binding.frameViewWidgetCatalogHeader.textViewSubHeader.maxLines = 1

            Glide.with(itemView)
                .load(model.bgImageMobileUrl)
                .apply(
                    RequestOptions()
                        .placeholder(2131232243)
                )
                .into(binding.frameViewWidgetCatalogHeader.imageViewHeaderBar)
                ?: run {
                    binding.frameViewWidgetCatalogHeader.imageViewHeaderBar.gone()
                    binding.frameViewWidgetCatalogHeader.textViewSubHeader.maxLines = 2
                }
        } else {
            binding.frameViewWidgetCatalogHeader.imageViewHeaderBar.gone()

            binding.frameViewWidgetCatalogHeader.textViewSubHeader.maxLines = 2
        }

        // A null displayName shows as empty text, but a null subDisplayName hides the subtitle
        // view entirely.
        binding.frameViewWidgetCatalogHeader.textViewHeader.text = model.displayName ?: ""
        binding.frameViewWidgetCatalogHeader.textViewSubHeader.visibility = if (model.subDisplayName != null) View.VISIBLE else View.GONE
        binding.frameViewWidgetCatalogHeader.textViewSubHeader.text = model.subDisplayName ?: ""

        // The parsed fontColor tints all three texts and the arrow. If fontColor is null or cannot
        // be parsed, the block below applies the default colors.
        model.fontColor?.parseAndroidColorOrNull()?.let {
            binding.frameViewWidgetCatalogHeader.textViewHeader.setTextColor(it)
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.setTextColor(it)
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.setTextColor(it)

            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.setColorFilter(it)
        }
            ?: run {
                // The header and subtitle default to gray, while the see-all text and arrow
                // default to the brand color so they stand apart.
                binding.frameViewWidgetCatalogHeader.textViewHeader.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorGray900))
                binding.frameViewWidgetCatalogHeader.textViewSubHeader.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorGray900))
                binding.frameViewWidgetCatalogHeader.textViewSeeAll.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorTunwalai700))

                binding.frameViewWidgetCatalogHeader.imageViewArrowRight.setColorFilter(ContextCompat.getColor(itemView.context, R.color.colorTunwalai700))
            }

        // The see-all text and arrow show only when the link built from "TUNWALAI_202" and the
        // Melnevex id is neither null nor blank.
        if (!model.getLinkUrl("TUNWALAI_202", AppConfig.getInstance().getMelnevexId()).isNullOrBlank()) {
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.visible()

            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.visible()
        } else {
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.gone()

            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.gone()
        }

        // Setting the listener replaces the one from an earlier bind. The link is rebuilt when the
        // user clicks, using this model's sequence and name for tracking, and a null name becomes
        // an empty entry in sectionName.
        binding.frameViewWidgetCatalogHeader.root.setOnClickListener {
            ActivityNavigate.getInstance().onOpenActivityByScheme(
                itemView.context,
                model.getLinkUrl("TUNWALAI_202", AppConfig.getInstance().getMelnevexId()),
                model.displayName,
                null,
                AmplitudeTrackingController.EventSource.SECTION,
                AmplitudeBundle(
                    AmplitudeTrackingController.EventSource.SECTION,
                    viewStoryDetailBundle = AmplitudeViewStoryDetailBundle(
                        sectionSequence = model.sequence,
                        sectionName = listOf(
                            model.displayName ?: ""
                        )
                    )
                )
            )
        }
    }

    /**
     * Shows the side-image area only when the model has a bodyStyle, then always refreshes the
     * item list.
     */
    private fun bindBody(model: CategoryWidgetModel) {
        model.bodyStyle?.let { bodyStyleItem ->
            binding.frameViewWidgetCatalogBody.lnImv.visible()

            // The side-image container stays visible even when its URL is null or empty; only the
            // image itself is hidden.
            if (!bodyStyleItem.sideImageUrl.isNullOrEmpty()) {
                binding.frameViewWidgetCatalogBody.imageViewAlpha.visible()

                Glide.with(itemView)
                    .load(bodyStyleItem.sideImageUrl)
                    .apply(
                        RequestOptions()
                            .placeholder(2131232243)
                    )
                    .into(binding.frameViewWidgetCatalogBody.imageViewAlpha)
            } else {
                binding.frameViewWidgetCatalogBody.imageViewAlpha.gone()
            }

            // The container's gravity follows sideImageAlignment, which controls where the side
            // image sits within its area.
            binding.frameViewWidgetCatalogBody.lnImv.gravity = bodyStyleItem.sideImageAlignment.gravity
        } ?: binding.frameViewWidgetCatalogBody.lnImv.gone()

        // The adapter gets the same sequence and name list as the header's tracking bundle,
        // followed by the items themselves.
        widgetAdapter.setSequence(model.sequence, listOf(model.displayName ?: ""))
        widgetAdapter.submitList(model.items)
    }
}
