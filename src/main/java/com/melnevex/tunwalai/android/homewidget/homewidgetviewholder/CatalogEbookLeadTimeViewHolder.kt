/*
 * Binds one catalog widget model into a home-screen row that has a header and a horizontally
 * scrolling e-book list. bind paints the row background, then calls bindHeader and bindBody. Every
 * branch sets visibility, text, colour or image explicitly, so a recycled holder keeps nothing
 * from an earlier model. The header link is computed once to toggle "See all" and again on click,
 * where it drives analytics and navigation; the body swaps in a fresh adapter for each model.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.shared.models.R
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.databinding.CustomCatalogWidgetListBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.EbookIndicatorItemAdapter
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.melnevexId
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.BackgroundUtils
import com.melnevex.tunwalai.android.utils.NightModeUtils
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import com.melnevex.tunwalai.android.extension.parseAndroidColorOrNull

/**
 * The header (frameViewWidgetCatalogHeader) and the list body (frameViewWidgetCatalogBody) come
 * from the same binding, and every view this holder touches is reached through it.
 */
class CatalogEbookLeadTimeViewHolder(
    val binding: CustomCatalogWidgetListBinding
) : CatalogWidgetViewHolder(binding.root) {

    /**
     * Called for each model shown in this holder, so every step below must set each view's state
     * on both paths of its condition.
     */
    override fun bind(model: CategoryWidgetModel) {
        when (val style = model.bodyStyle) {
            // A null body style falls back to the window background colour, which also clears a
            // gradient left from a previously bound model.
            null -> binding.root.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.colorWindowBackground
                )
            )
            else -> {
                // Night mode chooses darkBgColor over bgColor; when the chosen one is null,
                // "#00000000" is parsed, which in parseColor's #AARRGGBB form has zero alpha.
                val color = Color.parseColor(
                    (if (NightModeUtils.isNightMode()) style.darkBgColor else style.bgColor)
                        ?: "#00000000"
                )
                // The parsed colour becomes a gradient drawable built by BackgroundUtils,
                // replacing the plain colour of the null branch.
                val bg = BackgroundUtils.getGradientDrawable(
                    itemView.context,
                    color
                )
                binding.root.background = bg
            }
        }

        bindHeader(model)
        bindBody(model)

    }

    private fun bindHeader(model: CategoryWidgetModel) {

        // With no logo URL the header image is hidden and Glide is not called for it.
        when (val logo = model.logoUrl) {
            null -> binding.frameViewWidgetCatalogHeader.imageViewHeader.gone()
            else -> {
                binding.frameViewWidgetCatalogHeader.imageViewHeader.visible()
                Glide.with(itemView)
                    .load(logo)
                    .apply(RequestOptions().placeholder(R.drawable.uikit_placeholder))
                    .into(binding.frameViewWidgetCatalogHeader.imageViewHeader)
            }
        }

        // The sub header gets a second line when there is no header bar image
        when (val bgImgHeader = model.bgImageMobileUrl) {
            null -> {
                binding.frameViewWidgetCatalogHeader.imageViewHeaderBar.gone()
                binding.frameViewWidgetCatalogHeader.textViewSubHeader.maxLines = 2
            }
            else -> {
                binding.frameViewWidgetCatalogHeader.imageViewHeaderBar.visible()
                binding.frameViewWidgetCatalogHeader.textViewSubHeader.maxLines = 1
                // The header bar image has its corners rounded with an 8-unit radius passed
                // through dpi() and no margin; a placeholder shows until loading finishes.
                Glide.with(itemView)
                    .load(bgImgHeader)
                    .apply(
                        RequestOptions().placeholder(R.drawable.uikit_placeholder).transform(
                            RoundedCornersTransformation(8.dpi(), 0)
                        )
                    )
                    .into(binding.frameViewWidgetCatalogHeader.imageViewHeaderBar)
            }
        }


        // A null display name becomes an empty header text.
        binding.frameViewWidgetCatalogHeader.textViewHeader.text = (model.displayName).orEmpty()
        // Only a null subDisplayName hides the sub header; an empty string still leaves it visible
        // with no text.
        binding.frameViewWidgetCatalogHeader.textViewSubHeader.run {
            visibility =
                if (model.subDisplayName == null) View.GONE else View.VISIBLE
            text = model.subDisplayName.orEmpty()
        }

        // fontColor is parsed separately for each view. The fallback branch, also taken for a string
        // parseColor rejects, restores the default colours so a custom colour from an earlier bind
        // does not stay.
        model.fontColor?.parseAndroidColorOrNull()?.run {
            binding.frameViewWidgetCatalogHeader.textViewHeader.setTextColor(
                this
            )
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.setTextColor(
                this
            )
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.setTextColor(
                this
            )
            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.setColorFilter(
                this
            )
        }
            ?: run {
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


        // "See all" is only shown when the widget has a link to open
        when {
            // isBlank treats an empty or whitespace-only link as no link, so both the text and its
            // arrow are hidden together.
            model.getLinkUrl("TUNWALAI_202", AppConfig.getInstance().melnevexId).isBlank() -> {
                binding.frameViewWidgetCatalogHeader.textViewSeeAll.gone()
                binding.frameViewWidgetCatalogHeader.imageViewArrowRight.gone()
            }
            else -> {
                binding.frameViewWidgetCatalogHeader.textViewSeeAll.visible()
                binding.frameViewWidgetCatalogHeader.imageViewArrowRight.visible()
            }

        }


        // The listener sits on the whole header root, not only on "See all", and it recomputes the
        // link when clicked instead of capturing the value checked above.
        binding.frameViewWidgetCatalogHeader.root.setOnClickListener {
            val link = model.getLinkUrl("TUNWALAI_202", AppConfig.getInstance().melnevexId)
            // Returns before tracking or navigating, so tapping a header that has no link does
            // nothing.
            if (link.isBlank()) return@setOnClickListener
            // The analytics event is tagged before navigation, with the widget type id converted
            // to a string as its label.
            GATrackingController.instant.tagEventAnalytics(
                itemView.context,
                GATrackingController.EVENT_NAME.EBOOK_SEE_ALL.categoryName,
                model.widgetTypeId.toString()
            )
            // Opens the link by scheme, passes the display name (possibly null) and null for the
            // fourth argument, and tags the amplitude bundle with the exclusive lead-time source.
            ActivityNavigate.getInstance().onOpenActivityByScheme(
                itemView.context,
                link,
                model.displayName,
                null,
                amplitudeBundle = AmplitudeBundle(AmplitudeTrackingController.EventSource.EXCLUSIVE_LEADTIME)
            )
        }

    }

    /**
     * Configures the optional side-image strip and then attaches a horizontal list of the model's
     * items.
     */
    private fun bindBody(model: CategoryWidgetModel) {

        when (val bodyStyle = model.bodyStyle) {
            // Without a body style the whole side-image container is hidden, so sideImageUrl and
            // its alignment are never read.
            null -> binding.frameViewWidgetCatalogBody.lnImv.gone()
            else -> {
                binding.frameViewWidgetCatalogBody.lnImv.visible()

                when (val sideImage = bodyStyle.sideImageUrl) {
                    null -> binding.frameViewWidgetCatalogBody.imageViewAlpha.gone()
                    else -> {
                        // An empty URL is treated like null and hides the side image rather than
                        // loading nothing.
                        if (sideImage.isEmpty())
                            binding.frameViewWidgetCatalogBody.imageViewAlpha.gone()
                        else {
                            binding.frameViewWidgetCatalogBody.imageViewAlpha.visible()
                            Glide.with(itemView)
                                .load(bodyStyle.sideImageUrl)
                                .apply(RequestOptions().placeholder(R.drawable.uikit_placeholder))
                                .into(binding.frameViewWidgetCatalogBody.imageViewAlpha)
                        }
                    }
                }

                // The side image's position comes from the alignment's gravity and is reapplied on
                // every bind.
                binding.frameViewWidgetCatalogBody.lnImv.gravity =
                    bodyStyle.sideImageAlignment.gravity


            }
        }


        // A new layout manager and a new adapter are set on each bind, so the list always reflects
        // this model's items without reusing the previous adapter.
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.layoutManager =
            LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.adapter =
            EbookIndicatorItemAdapter(
                model.items,
                AmplitudeTrackingController.EventSource.EXCLUSIVE_LEADTIME
            )
        // Nested scrolling is disabled on the inner list, so its scroll is not passed to an
        // enclosing scrolling parent.
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.isNestedScrollingEnabled =
            false
    }


}
