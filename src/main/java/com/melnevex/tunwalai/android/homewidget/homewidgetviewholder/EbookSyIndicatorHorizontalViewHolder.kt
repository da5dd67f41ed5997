/*
 * Binds one home catalog widget: a horizontal list of ebook synopsis items under a header with a
 * logo, a banner image, titles and an optional "see all" link. The init block sets up the inner
 * RecyclerView once. Each bind paints the root background, then runs bindHeader and then bindBody.
 * Because a recycled holder can receive a different model, most views are set in both directions
 * on every bind (shown or hidden, colour or default, listener or null). This keeps state from an
 * earlier model from leaking into the next one.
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
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.ebooksynopsis.EbookSynopIndicatorHorizontalItemAdapter
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.kotlin.gone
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

class EbookSyIndicatorHorizontalViewHolder(
    val binding: CustomCatalogWidgetListBinding,
    recycledViewPool: RecyclerView.RecycledViewPool?
) : CatalogWidgetViewHolder(binding.root) {

    /**
     * One adapter lives as long as the holder and is reused on every bind; only its list changes.
     * Items are tagged with the HOME event source, while the header click below reports SECTION.
     */
    val widgetAdapter = EbookSynopIndicatorHorizontalItemAdapter(AmplitudeTrackingController.EventSource.HOME)

    init {
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.adapter = widgetAdapter
        // The pool comes from the caller, so item views can be shared between several widgets that
        // use the same pool.
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.setRecycledViewPool(recycledViewPool)
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.layoutManager =
            LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        // Turns off nested scrolling so this horizontal list does not join in nested scrolling
        // with the vertical list that contains it.
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.isNestedScrollingEnabled = false
    }

    override fun bind(model: CategoryWidgetModel) {
        // With a body style, the background is a gradient built from darkBgColor in night mode and
        // from bgColor otherwise. A missing value becomes "#00000000", which is fully transparent.
        model.bodyStyle?.let { style ->
            binding.root.background = BackgroundUtils.getGradientDrawable(
                itemView.context,
                Color.parseColor(
                    if (NightModeUtils.isNightMode()) style.darkBgColor ?: "#00000000"
                    else style.bgColor ?: "#00000000"
                )
            )
        } ?: kotlin.run {
            // Without a body style, a plain window colour replaces any gradient left from an
            // earlier bind.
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
        // The labelled run lets return@loadLogo leave only this block, so the banner, text and
        // link steps below still run when there is no logo.
        run loadLogo@{
            if (model.logoUrl == null) {
                binding.frameViewWidgetCatalogHeader.imageViewHeader.gone()
                return@loadLogo
            }
            binding.frameViewWidgetCatalogHeader.imageViewHeader.visible()
            Glide.with(itemView)
                .load(model.logoUrl)
                .apply(RequestOptions().placeholder(R.drawable.place_holder))
                .into(binding.frameViewWidgetCatalogHeader.imageViewHeader)
        }
        run loadBg@{
            if (model.bgImageMobileUrl == null) {
                binding.frameViewWidgetCatalogHeader.imageViewHeaderBar.gone()
                // The subheader's line limit depends on the banner: two lines when no banner is
                // shown, one line when it is.
                binding.frameViewWidgetCatalogHeader.textViewSubHeader.maxLines = 2
                return@loadBg
            }
            binding.frameViewWidgetCatalogHeader.imageViewHeaderBar.visible()
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.maxLines = 1
            // The banner corners are rounded by 8 dp, converted through dpi, with a margin of 0.
            Glide.with(itemView)
                .load(model.bgImageMobileUrl)
                .apply(RequestOptions().placeholder(R.drawable.place_holder)
                    .transform(RoundedCornersTransformation(8.dpi(), 0)))
                .into(binding.frameViewWidgetCatalogHeader.imageViewHeaderBar)
        }

        binding.frameViewWidgetCatalogHeader.textViewHeader.text = model.displayName ?: ""
        // Only a null subDisplayName hides the subheader; an empty string leaves it visible with
        // no text.
        binding.frameViewWidgetCatalogHeader.textViewSubHeader.visibility =
            if (model.subDisplayName != null) View.VISIBLE else View.GONE
        binding.frameViewWidgetCatalogHeader.textViewSubHeader.text =
            model.subDisplayName ?: ""

        // All four header views share one colour. With no colour set, or one Color.parseColor
        // rejects, the defaults are restored so colours from an earlier bind do not carry over.
        model.fontColor?.parseAndroidColorOrNull()?.let {
            binding.frameViewWidgetCatalogHeader.textViewHeader.setTextColor(it)
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.setTextColor(it)
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.setTextColor(it)
            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.setColorFilter(
                it
            )
        } ?: kotlin.run {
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

        // The link is built from the model with this key and the app's id. A blank result means
        // the header has no destination, so the "see all" text and arrow are hidden and the
        // listener is cleared, which stops a click handler from an earlier bind from firing.
        if (model.getLinkUrl(
                "TUNWALAI_202",
                AppConfig.getInstance().getMelnevexId()
            ).isBlank()
        ) {
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.gone()
            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.gone()
            binding.frameViewWidgetCatalogHeader.root.setOnClickListener(null)
        } else {
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.visible()
            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.visible()

            // On click, a GA event is logged with widgetTypeId as its label, and then the link is
            // opened. The link is rebuilt at click time from the model captured by this listener.
            binding.frameViewWidgetCatalogHeader.root.setOnClickListener {
                GATrackingController.getInstant().tagEventAnalytics(
                    itemView.context,
                    GATrackingController.EVENT_NAME.EBOOK_SEE_ALL.getCategoryName(),
                    model.widgetTypeId.toString()
                )
                ActivityNavigate.getInstance().onOpenActivityByScheme(
                    itemView.context,
                    model.getLinkUrl(
                        "TUNWALAI_202",
                        AppConfig.getInstance().getMelnevexId()
                    ),
                    model.displayName,
                    null,
                    amplitudeBundle = AmplitudeBundle(AmplitudeTrackingController.EventSource.SECTION)
                )
            }
        }
    }

    private fun bindBody(model: CategoryWidgetModel) {
        // A body style shows the side-image container; the image itself loads only for a non-empty
        // sideImageUrl. The container's gravity comes from sideImageAlignment.
        model.bodyStyle?.let {
            binding.frameViewWidgetCatalogBody.lnImv.visible()
            if (it.sideImageUrl.isNullOrEmpty()) {
                binding.frameViewWidgetCatalogBody.imageViewAlpha.gone()
            } else {
                binding.frameViewWidgetCatalogBody.imageViewAlpha.visible()
                Glide.with(itemView)
                    .load(it.sideImageUrl)
                    .apply(RequestOptions().placeholder(R.drawable.place_holder))
                    .into(binding.frameViewWidgetCatalogBody.imageViewAlpha)
            }
            binding.frameViewWidgetCatalogBody.lnImv.gravity = it.sideImageAlignment.gravity
        } ?: kotlin.run {
            // With no body style, the whole side-image container is hidden.
            binding.frameViewWidgetCatalogBody.lnImv.gone()
        }

        // Hands model.items to the adapter, replacing the list shown for any earlier model.
        widgetAdapter.submitList(model.items)
    }
}
