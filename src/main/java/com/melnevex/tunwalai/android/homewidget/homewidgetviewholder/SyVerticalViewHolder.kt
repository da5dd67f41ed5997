/*
 * Renders one catalog widget as a header above a vertical list of items, all styled from a
 * CategoryWidgetModel. The init block sets up the inner RecyclerView once, with the adapter, the
 * RecycledViewPool passed in and a vertical layout. Each call to bind sets the background, then
 * runs bindHeader and then bindBody. Where a model field is null, the code falls back to app
 * colors or hides the matching view. Every branch sets its view's state, so a recycled holder does
 * not keep the previous widget's look.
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
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.SynopVerticalItemAdapter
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

class SyVerticalViewHolder(
    val binding: CustomCatalogWidgetListBinding,
    recycledViewPool: RecyclerView.RecycledViewPool?
) : CatalogWidgetViewHolder(binding.root) {
    /**
     * One adapter per holder, created once with the holder and reused for every bind. bindBody
     * hands it a new list each time.
     */
    val widgetAdapter = SynopVerticalItemAdapter()

    init {
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.adapter = widgetAdapter
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.setRecycledViewPool(
            recycledViewPool
        )
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.layoutManager =
            LinearLayoutManager(
                itemView.context, LinearLayoutManager.VERTICAL, false
            )
        // Turned off so the inner list does not scroll on its own inside the outer list; its rows
        // move with the outer scroll instead.
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.isNestedScrollingEnabled =
            false
    }

    override fun bind(model: CategoryWidgetModel) {
        // In night mode darkBgColor is used, otherwise bgColor. A null color becomes "#00000000",
        // which has alpha 0 and so is fully transparent. A string Color.parseColor cannot read
        // throws IllegalArgumentException.
        model.bodyStyle?.let { bodyStyle ->
            val bgColor = if (NightModeUtils.isNightMode()) {
                bodyStyle.darkBgColor
            } else {
                bodyStyle.bgColor
            }
            binding.root.background =
                BackgroundUtils.getGradientDrawable(
                    itemView.context,
                    Color.parseColor(bgColor ?: "#00000000")
                )
        } ?: run {
            // With no bodyStyle the plain window background color is set, which replaces any
            // gradient left from an earlier bind.
            binding.root.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.colorWindowBackground
                )
            )
        }
        bindHeader(model = model)
        bindBody(model = model)
    }

    private fun bindHeader(model: CategoryWidgetModel) {
        // The logo view is shown only when logoUrl is non-null. Glide shows the placeholder until
        // the image loads.
        model.logoUrl?.let { logoUrl ->
            binding.frameViewWidgetCatalogHeader.imageViewHeader.visible()
            Glide.with(itemView)
                .load(logoUrl)
                .apply(RequestOptions().placeholder(R.drawable.img_placeholder_burnt_sienna))
                .into(binding.frameViewWidgetCatalogHeader.imageViewHeader)

        } ?: run {
            binding.frameViewWidgetCatalogHeader.imageViewHeader.gone()
        }

        // A banner limits the subheader to one line and no banner allows two. Both branches set
        // maxLines, so the value never carries over from another model. The banner's corner radius
        // is 8 converted through dpi.
        model.bgImageMobileUrl?.let { bannerWideUrl ->
            binding.frameViewWidgetCatalogHeader.imageViewHeaderBar.visible()
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.maxLines = 1
            Glide.with(itemView)
                .load(bannerWideUrl)
                .apply(
                    RequestOptions().placeholder(R.drawable.img_placeholder_burnt_sienna)
                        .transform(RoundedCornersTransformation(8.dpi(), 0))
                )
                .into(binding.frameViewWidgetCatalogHeader.imageViewHeaderBar)
        } ?: run {
            binding.frameViewWidgetCatalogHeader.imageViewHeaderBar.gone()
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.maxLines = 2
        }

        binding.frameViewWidgetCatalogHeader.textViewHeader.text = model.displayName ?: ""

        // Only a null subDisplayName hides the subheader. An empty string keeps it visible but
        // with no text.
        binding.frameViewWidgetCatalogHeader.textViewSubHeader.visibility =
            if (model.subDisplayName == null) View.GONE else View.VISIBLE

        binding.frameViewWidgetCatalogHeader.textViewSubHeader.text =
            model.subDisplayName ?: ""

        // One fontColor tints the header, subheader, see-all text and arrow. Without it, the text
        // uses gray900 and the see-all text and arrow use the brand 700 color.
        model.fontColor?.let { fontColor ->
            binding.frameViewWidgetCatalogHeader.textViewHeader.setTextColor(Color.parseColor(fontColor))
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.setTextColor(
                Color.parseColor(
                    fontColor
                )
            )
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.setTextColor(Color.parseColor(fontColor))
            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.setColorFilter(
                Color.parseColor(
                    fontColor
                )
            )
        } ?: run {
            binding.frameViewWidgetCatalogHeader.textViewHeader.setTextColor(
                ContextCompat.getColor(itemView.context, R.color.colorGray900)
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


        // The see-all text and arrow appear only when getLinkUrl returns a non-blank string for
        // "TUNWALAI_202" and the current id. A result of null, "" or whitespace hides both.
        if (model.getLinkUrl(
                "TUNWALAI_202",
                AppConfig.getInstance().getMelnevexId()
            )?.isNotBlank() == true
        ) {
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.visible()
            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.visible()
        } else {
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.gone()
            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.gone()
        }

        // The click listener is set whether or not the link is blank. It calls getLinkUrl again
        // when clicked and passes the widget's sequence and name to tracking; a null name becomes
        // an empty string.
        binding.frameViewWidgetCatalogHeader.root.setOnClickListener {
            ActivityNavigate.getInstance()
                .onOpenActivityByScheme(
                    itemView.context, model.getLinkUrl(
                        "TUNWALAI_202",
                        AppConfig.getInstance().getMelnevexId()
                    ), model.displayName, null, AmplitudeTrackingController.EventSource.SECTION,
                    AmplitudeBundle(
                        AmplitudeTrackingController.EventSource.SECTION,
                        viewStoryDetailBundle = AmplitudeViewStoryDetailBundle(
                            model.sequence,
                            listOf(model.displayName ?: "")
                        )
                    )
                )
        }
    }

    private fun bindBody(model: CategoryWidgetModel) {
        model.bodyStyle?.let { bodyStyle ->
            binding.frameViewWidgetCatalogBody.lnImv.visible()
            // isNullOrEmpty treats null and "" alike, so either one hides the side image.
            if (!bodyStyle.sideImageUrl.isNullOrEmpty()) {
                binding.frameViewWidgetCatalogBody.imageViewAlpha.visible()
                Glide.with(itemView)
                    .load(bodyStyle.sideImageUrl)
                    .apply(RequestOptions().placeholder(R.drawable.img_placeholder_burnt_sienna))
                    .into(binding.frameViewWidgetCatalogBody.imageViewAlpha)
            } else {
                binding.frameViewWidgetCatalogBody.imageViewAlpha.gone()
            }
            // sideImageAlignment supplies the gravity that places the side image within lnImv.
            binding.frameViewWidgetCatalogBody.lnImv.gravity = bodyStyle.sideImageAlignment.gravity
        } ?: run {
            binding.frameViewWidgetCatalogBody.lnImv.gone()
        }
        // The adapter gets the same sequence and name list that the header's tracking bundle uses,
        // given before the new items.
        widgetAdapter.setSequence(model.sequence, listOf(model.displayName ?: ""))
        widgetAdapter.submitList(model.items)
    }
}
