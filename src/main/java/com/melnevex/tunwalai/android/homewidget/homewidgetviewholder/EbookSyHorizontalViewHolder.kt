/*
 * Binds one home-screen catalog widget: a header with an optional logo, banner, titles and see-all
 * link, and a body with a horizontal ebook list and an optional side image. The nested
 * RecyclerView is set up once per holder in the initializer. Each bind call sets the root
 * background, then the header, then the body. Colors come from hex strings on the model when
 * present and from resource colors otherwise. Every visibility, text and listener is set on both
 * branches because the holder is reused across widgets.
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
import com.melnevex.shared.models.BodyStyleModel
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.shared.models.R
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.databinding.CustomCatalogWidgetListBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.ebooksynopsis.EbookSynopHorizontalItemAdapter
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.BackgroundUtils
import com.melnevex.tunwalai.android.utils.NightModeUtils

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * Holds a single adapter for its whole life; only the list handed to that adapter changes between
 * binds.
 */
@StabilityInferred(parameters = 0)
class EbookSyHorizontalViewHolder(
    val binding: CustomCatalogWidgetListBinding,
    recycledViewPool: RecyclerView.RecycledViewPool?
) : CatalogWidgetViewHolder(binding.root) {

    /**
     * Items opened from this list are tagged with the HOME source, while the see-all header uses
     * SECTION.
     */
    val widgetAdapter = EbookSynopHorizontalItemAdapter(AmplitudeTrackingController.EventSource.HOME)

    init {
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.apply {
            adapter = widgetAdapter
            // Item views can be reused across every widget that receives the same pool instance.
            setRecycledViewPool(recycledViewPool)
            layoutManager = LinearLayoutManager(
                itemView.context, LinearLayoutManager.HORIZONTAL, false
            )
            // Keeps the horizontal list out of nested scrolling, so vertical scrolling stays with
            // the parent.
            isNestedScrollingEnabled = false
        }
    }

    override fun bind(model: CategoryWidgetModel) {
        // Without a body style, the theme's window background color is used instead of a gradient.
        if (null == model.bodyStyle) {
            binding.root.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context, R.color.colorWindowBackground
                )
            )
        } else {
            // The fallback can never trigger here; it only gives a non-null local copy of the
            // property.
            val bodyStyle = model.bodyStyle ?: return
            // In night mode darkBgColor is used, otherwise bgColor; a missing value falls back to
            // transparent "#00000000". A malformed string makes Color.parseColor throw
            // IllegalArgumentException.
            val backgroundColor = Color.parseColor(
                (if (NightModeUtils.isNightMode()) {
                    bodyStyle.darkBgColor
                } else {
                    bodyStyle.bgColor
                }) ?: "#00000000"
            )
            // The color is turned into a gradient drawable that replaces any earlier root
            // background.
            binding.root.background =
                BackgroundUtils.getGradientDrawable(itemView.context, backgroundColor)
        }
        bindHeader(model)
        bindBody(model)
    }

    private fun bindHeader(model: CategoryWidgetModel) {

        // The logo is shown only when a URL exists; Glide shows the placeholder until the load
        // finishes.
        if (model.logoUrl != null) {
            binding.frameViewWidgetCatalogHeader.imageViewHeader.visible()
            Glide.with(itemView).load(model.logoUrl)
                .apply(RequestOptions().placeholder(R.drawable.place_holder))
                .into(binding.frameViewWidgetCatalogHeader.imageViewHeader)
        } else {
            binding.frameViewWidgetCatalogHeader.imageViewHeader.gone()
        }

        // With a banner the subheader is limited to one line, and without it to two, so the header
        // keeps a similar height.
        if (model.bgImageMobileUrl != null) {
            binding.frameViewWidgetCatalogHeader.imageViewHeaderBar.visible()
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.maxLines = 1
            // The banner is cut with 8 dp rounded corners and a margin of 0.
            Glide.with(itemView).load(model.bgImageMobileUrl).apply(
                RequestOptions().placeholder(R.drawable.place_holder)
                    .transform(
                        RoundedCornersTransformation(8.dpi(), 0)
                    )
            )
                .into(binding.frameViewWidgetCatalogHeader.imageViewHeaderBar)
        } else {
            binding.frameViewWidgetCatalogHeader.imageViewHeaderBar.gone()
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.maxLines = 2
        }
        binding.frameViewWidgetCatalogHeader.textViewHeader.text = model.displayName ?: ""
        // The subheader is hidden when it has no text, but its text is still reset to "" so stale
        // text never shows.
        binding.frameViewWidgetCatalogHeader.textViewSubHeader.isVisible = model.subDisplayName != null
        binding.frameViewWidgetCatalogHeader.textViewSubHeader.text = model.subDisplayName ?: ""
        // One font color paints the header, subheader, see-all text and arrow; it is parsed four
        // times and throws if malformed.
        if (null != model.fontColor) {
            binding.frameViewWidgetCatalogHeader.textViewHeader.setTextColor(Color.parseColor(model.fontColor))
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.setTextColor(Color.parseColor(model.fontColor))
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.setTextColor(Color.parseColor(model.fontColor))
            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.setColorFilter(Color.parseColor(model.fontColor))
        } else {
            // Without a font color, the titles use gray and the see-all controls use the app
            // color.
            binding.frameViewWidgetCatalogHeader.textViewHeader.setTextColor(
                ContextCompat.getColor(itemView.context, R.color.colorGray900)
            )
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.setTextColor(
                ContextCompat.getColor(itemView.context, R.color.colorGray900)
            )
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.setTextColor(
                ContextCompat.getColor(itemView.context, R.color.colorTunwalai700)
            )
            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.setColorFilter(
                ContextCompat.getColor(itemView.context, R.color.colorTunwalai700)
            )
        }


        // SEE ALL VISIBLE/GONE
        if (model.getLinkUrl(
                "TUNWALAI_202", AppConfig.getInstance().getMelnevexId()
            ).isBlank()
        ) {
            // Clearing the listener matters because a reused holder would otherwise keep the click
            // handler from an earlier widget.
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.gone()
            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.gone()
            binding.frameViewWidgetCatalogHeader.root.setOnClickListener(null)
        } else {
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.visible()
            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.visible()
            // A click first logs an analytics event carrying widgetTypeId. It then builds the link
            // again with the same arguments and opens it by scheme.
            binding.frameViewWidgetCatalogHeader.root.setOnClickListener {
                GATrackingController.instant.tagEventAnalytics(
                    itemView.context,
                    GATrackingController.EVENT_NAME.EBOOK_SEE_ALL.categoryName,
                    model.widgetTypeId.toString()
                )
                ActivityNavigate.getInstance().onOpenActivityByScheme(
                    itemView.context,
                    model.getLinkUrl("TUNWALAI_202", AppConfig.getInstance().getMelnevexId()),
                    model.displayName,
                    null,
                    amplitudeBundle = AmplitudeBundle(source = AmplitudeTrackingController.EventSource.SECTION)
                )
            }

        }
    }

    /**
     * Lays out the side-image row and hands the items to the nested list.
     */
    private fun bindBody(model: CategoryWidgetModel) {
        val bodyStyleModel: BodyStyleModel? = model.bodyStyle
        if (bodyStyleModel != null) {
            binding.frameViewWidgetCatalogBody.lnImv.visible()
            // With a body style but no side-image URL, the row stays visible and only the image is
            // hidden.
            if (bodyStyleModel.sideImageUrl.isNullOrEmpty()) {
                binding.frameViewWidgetCatalogBody.imageViewAlpha.gone()
            } else {
                binding.frameViewWidgetCatalogBody.imageViewAlpha.visible()
                Glide.with(itemView).load(bodyStyleModel.sideImageUrl)
                    .apply(RequestOptions().placeholder(R.drawable.place_holder))
                    .into(binding.frameViewWidgetCatalogBody.imageViewAlpha)
            }
            // The row's gravity follows the model's sideImageAlignment.
            binding.frameViewWidgetCatalogBody.lnImv.gravity = bodyStyleModel.sideImageAlignment.gravity
        } else {
            binding.frameViewWidgetCatalogBody.lnImv.gone()
        }
        // The items are submitted on every bind, whether or not a body style exists.
        widgetAdapter.submitList(model.items)
    }
}
