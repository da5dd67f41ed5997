/*
 * Renders a catalog widget as a styled header above a horizontal list of items. The constructor
 * attaches the adapter, an optional shared RecycledViewPool and a horizontal layout to the inner
 * list once. bind then sets the root background from bodyStyle, fills the header through
 * bindHeader, and fills the side image and list through bindBody, in that order. Every branch sets
 * both the shown and the hidden state of the views it touches, so a recycled holder keeps none of
 * the previous model's images, colors or visibility.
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

class CustomHomeCatalogViewHolder(
    val binding: CustomCatalogWidgetListBinding,
    recycledViewPool: RecyclerView.RecycledViewPool?
) :
    CatalogWidgetViewHolder(binding.root) {

    /**
     * Built once per holder with the EXCLUSIVE_ONLYAT event source. bindBody reuses it on each
     * bind by giving it a new sequence and item list.
     */
    val widgetAdapter =
        CatalogIndicatorItemAdapter(AmplitudeTrackingController.EventSource.EXCLUSIVE_ONLYAT)

    init {
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.adapter = widgetAdapter
        // A pool passed in by the parent lets several such rows reuse item views among themselves.
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.setRecycledViewPool(
            recycledViewPool
        )
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.layoutManager =
            LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        // Disabling nested scrolling keeps this horizontal list from passing nested scroll events
        // to an enclosing scrolling parent.
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.isNestedScrollingEnabled =
            false
    }

    override fun bind(model: CategoryWidgetModel) {
        model.bodyStyle?.let {
            // The dark color is used in night mode. A null color falls back to fully transparent.
            // A non-null value must be a string Color.parseColor accepts, such as #RRGGBB or
            // #AARRGGBB, or parseColor throws.
            val bgColor =
                if (NightModeUtils.isNightMode()) it.darkBgColor else it.bgColor

            val bg = BackgroundUtils.getGradientDrawable(
                itemView.context,
                Color.parseColor(bgColor ?: "#00000000")
            )

            binding.root.background = bg
        } ?: run {
            // Without bodyStyle the root takes the window background color, which also replaces a
            // gradient left by an earlier bind.
            binding.root.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    com.melnevex.shared.models.R.color.colorWindowBackground
                )
            )
        }
        bindHeader(model)
        bindBody(model)
    }

    private fun bindHeader(model: CategoryWidgetModel) {
        // Only a null logoUrl hides the logo; an empty string still takes the visible branch and
        // is handed to Glide.
        model.logoUrl?.let {
            binding.frameViewWidgetCatalogHeader.imageViewHeader.visible()
            Glide.with(itemView)
                .load(it)
                .apply(RequestOptions().placeholder(com.melnevex.shared.models.R.drawable.placeholder))
                .into(binding.frameViewWidgetCatalogHeader.imageViewHeader)
        } ?: run {
            binding.frameViewWidgetCatalogHeader.imageViewHeader.gone()
        }

        // With a header bar image the subheader is held to one line; without one it gets two. The
        // bar image is loaded with corners rounded by 8 dp and no margin.
        model.bgImageMobileUrl?.let {
            binding.frameViewWidgetCatalogHeader.imageViewHeaderBar.visible()
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.maxLines = 1
            Glide.with(itemView)
                .load(it)
                .apply(
                    RequestOptions().placeholder(com.melnevex.shared.models.R.drawable.placeholder)
                        .transform(RoundedCornersTransformation(8.dpi(), 0))
                )
                .into(binding.frameViewWidgetCatalogHeader.imageViewHeaderBar)
        } ?: run {
            binding.frameViewWidgetCatalogHeader.imageViewHeaderBar.gone()
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.maxLines = 2
        }

        binding.frameViewWidgetCatalogHeader.textViewHeader.text =
            model.displayName.orEmpty()

        // Only a null subDisplayName hides the subheader; an empty string leaves it visible but
        // blank.
        binding.frameViewWidgetCatalogHeader.textViewSubHeader.visibility =
            if (model.subDisplayName != null) View.VISIBLE else View.GONE
        binding.frameViewWidgetCatalogHeader.textViewSubHeader.text =
            model.subDisplayName.orEmpty()

        // One fontColor string is parsed and applied to the header, the subheader, the see-all
        // text and the arrow tint. Without it, the two header texts use gray900 and the see-all
        // and arrow use the Tunwalai700 color.
        model.fontColor?.let {
            binding.frameViewWidgetCatalogHeader.textViewHeader.setTextColor(Color.parseColor(it))
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.setTextColor(Color.parseColor(it))
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.setTextColor(Color.parseColor(it))
            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.setColorFilter(
                Color.parseColor(it)
            )
        } ?: run {
            binding.frameViewWidgetCatalogHeader.textViewHeader.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    com.melnevex.shared.models.R.color.colorGray900
                )
            )
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    com.melnevex.shared.models.R.color.colorGray900
                )
            )
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    com.melnevex.shared.models.R.color.colorTunwalai700
                )
            )
            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.setColorFilter(
                ContextCompat.getColor(itemView.context, com.melnevex.shared.models.R.color.colorTunwalai700)
            )
        }

        // The see-all text and arrow appear only when the link for this key and id is non-blank,
        // for example hidden when getLinkUrl returns "".
        if (model.getLinkUrl("TUNWALAI_202", AppConfig.getInstance().getMelnevexId()).isBlank()) {
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.gone()
            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.gone()
        } else {
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.visible()
            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.visible()
        }

        // The whole header stays clickable even when the see-all parts are hidden. The link is
        // read again at tap time and sent with a SECTION tracking bundle that carries the widget's
        // sequence and display name.
        binding.frameViewWidgetCatalogHeader.root.setOnClickListener {
            ActivityNavigate.getInstance().onOpenActivityByScheme(
                itemView.context,
                model.getLinkUrl("TUNWALAI_202", AppConfig.getInstance().getMelnevexId()),
                model.displayName,
                null,
                AmplitudeTrackingController.EventSource.SECTION,
                AmplitudeBundle(
                    source = AmplitudeTrackingController.EventSource.SECTION,
                    viewStoryDetailBundle = AmplitudeViewStoryDetailBundle(
                        model.sequence,
                        listOf(model.displayName.orEmpty())
                    )
                )
            )
        }
    }

    private fun bindBody(model: CategoryWidgetModel) {
        // The side image container is shown only when bodyStyle exists. Inside it, the side image
        // is shown only for a non-empty sideImageUrl, and the container's gravity follows
        // sideImageAlignment.
        model.bodyStyle?.let {
            binding.frameViewWidgetCatalogBody.lnImv.visible()
            if (!it.sideImageUrl.isNullOrEmpty()) {
                binding.frameViewWidgetCatalogBody.imageViewAlpha.visible()
                Glide.with(itemView)
                    .load(it.sideImageUrl)
                    .apply(RequestOptions().placeholder(com.melnevex.shared.models.R.drawable.placeholder))
                    .into(binding.frameViewWidgetCatalogBody.imageViewAlpha)
            } else {
                binding.frameViewWidgetCatalogBody.imageViewAlpha.gone()
            }
            binding.frameViewWidgetCatalogBody.lnImv.gravity = it.sideImageAlignment.gravity
        } ?: run {
            binding.frameViewWidgetCatalogBody.lnImv.gone()
        }

        // Hands the adapter the same sequence and name list that the header's tracking bundle
        // uses, before the new items arrive.
        widgetAdapter.setSequence(
            model.sequence,
            listOf(model.displayName.orEmpty())
        )

        // Replacing the list on every bind makes a recycled holder show this model's items rather
        // than the previous model's.
        widgetAdapter.submitList(model.items)

    }

}
