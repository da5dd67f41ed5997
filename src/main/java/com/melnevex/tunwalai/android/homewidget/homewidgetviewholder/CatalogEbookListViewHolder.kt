/*
 * Renders one home-screen catalog widget from a CategoryWidgetModel. bind paints the widget
 * background, then bindHeader fills the title area and bindBody fills the horizontal ebook row.
 * Each optional model field picks either a styled branch or a default branch, and both branches
 * set the same views, because a recycled holder keeps whatever the previous widget left on them.
 * Colors and the see-all link come from the model, and resource colors are used where a field is
 * null.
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
import com.melnevex.tunwalai.android.adapter.EbookItemAdapter
import com.melnevex.tunwalai.android.databinding.CustomCatalogWidgetListBinding
import com.melnevex.tunwalai.android.kotlin.melnevexId
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.BackgroundUtils
import com.melnevex.tunwalai.android.utils.NightModeUtils

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class CatalogEbookListViewHolder constructor(val binding: CustomCatalogWidgetListBinding) :
    CatalogWidgetViewHolder(binding.root) {

    /**
     * The background comes from bodyStyle: the dark color in night mode, otherwise the light one.
     * With no bodyStyle, the plain window background color is used instead.
     */
    override fun bind(model: CategoryWidgetModel) {

        model.bodyStyle?.let {
            val colorStr = if (NightModeUtils.isNightMode()) {
                it.darkBgColor
            } else it.bgColor
            // A null color string falls back to fully transparent before parsing, so the gradient
            // is still built. A malformed string makes parseColor throw.
            val backgroundDrawable = BackgroundUtils.getGradientDrawable(
                itemView.context,
                android.graphics.Color.parseColor(colorStr ?: "#00000000")
            )
            binding.root.background = backgroundDrawable
        } ?: binding.root.setBackgroundColor(
            ContextCompat.getColor(
                itemView.context,
                R.color.colorWindowBackground
            )
        )
        bindHeader(model)
        bindBody(model)
    }

    /**
     * Fills the header frame: logo, optional banner image, title and subtitle, text tint, and the
     * see-all link with its click handler.
     */
    private fun bindHeader(data: CategoryWidgetModel) {
        // A non-null but empty logo URL hides the image but still hands the URL to Glide. A null
        // URL only hides the image.
        data.logoUrl?.let { url ->
            binding.frameViewWidgetCatalogHeader.imageViewHeader.visibility =
                if (url.isNotEmpty()) View.VISIBLE else View.GONE
            Glide.with(itemView)
                .load(url)
                .apply(RequestOptions().placeholder(R.drawable.ic_default_square))
                .into(binding.frameViewWidgetCatalogHeader.imageViewHeader)
        } ?: binding.frameViewWidgetCatalogHeader.imageViewHeader.gone()

        // With a banner image, the subtitle is capped at one line. Without one, the banner view is
        // hidden and the subtitle may use two lines.
        data.bgImageMobileUrl?.let { url ->
            binding.frameViewWidgetCatalogHeader.imageViewHeaderBar.visible()
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.maxLines = 1
            Glide.with(itemView)
                .load(url)
                .apply(
                    RequestOptions().placeholder(R.drawable.ic_default_square)
                        .transform(
                            RoundedCornersTransformation(8.dpi(), 0)
                        )
                )
                .into(binding.frameViewWidgetCatalogHeader.imageViewHeaderBar)
        } ?: run {
            binding.frameViewWidgetCatalogHeader.imageViewHeaderBar.gone()
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.maxLines = 2
        }
        binding.frameViewWidgetCatalogHeader.textViewHeader.text = data.displayName ?: ""
        // Only null hides the subtitle. An empty string keeps it visible with blank text.
        binding.frameViewWidgetCatalogHeader.textViewSubHeader.visibility =
            if (data.subDisplayName == null) View.GONE else View.VISIBLE
        binding.frameViewWidgetCatalogHeader.textViewSubHeader.text = data.subDisplayName ?: ""

        // When fontColor is set, it tints the title, subtitle, see-all text and arrow alike.
        // Otherwise the titles get gray and the see-all text and arrow get the brand color.
        data.fontColor?.let {
            binding.frameViewWidgetCatalogHeader.textViewHeader.setTextColor(Color.parseColor(it))
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.setTextColor(Color.parseColor(it))
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.setTextColor(Color.parseColor(it))
            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.setColorFilter(
                Color.parseColor(
                    it
                )
            )
        } ?: run {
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

        // The see-all link decides whether the header is clickable. A null or empty link removes
        // the text, the arrow and any listener left over from an earlier bind.
        val linkSeeAll = data.getLinkUrl(
            "TUNWALAI_202",
            AppConfig.getInstance().melnevexId
        )
        if (linkSeeAll.isNullOrEmpty()) {
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.gone()
            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.gone()
            binding.frameViewWidgetCatalogHeader.root.setOnClickListener(null)
        } else {
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.visible()
            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.visible()
            // A click logs an analytics event with the widget type id. It then builds the link
            // again and opens it by scheme, with the widget name as the title.
            binding.frameViewWidgetCatalogHeader.root.setOnClickListener {
                GATrackingController.getInstant().tagEventAnalytics(
                    itemView.context,
                    GATrackingController.EVENT_NAME.EBOOK_SEE_ALL.categoryName,
                    data.widgetTypeId.toString()
                )
                ActivityNavigate.getInstance().onOpenActivityByScheme(
                    itemView.context,
                    data.getLinkUrl(
                        "TUNWALAI_202",
                        AppConfig.getInstance().melnevexId
                    ),
                    data.displayName
                )
            }
        }
    }

    /**
     * Fills the body: the optional side image column and a horizontal list of the model's ebook
     * items.
     */
    private fun bindBody(data: CategoryWidgetModel) {
        data.bodyStyle?.let {
            binding.frameViewWidgetCatalogBody.lnImv.visible()
            // The side column is shown whenever bodyStyle exists, but its image appears only when
            // sideImageUrl is non-empty. The column's gravity follows the configured alignment.
            if (it.sideImageUrl.isNullOrEmpty()) {
                binding.frameViewWidgetCatalogBody.imageViewAlpha.gone()
            } else {
                binding.frameViewWidgetCatalogBody.imageViewAlpha.visible()
                Glide.with(itemView)
                    .load(it.sideImageUrl)
                    .apply(RequestOptions().placeholder(R.drawable.ic_default_square))
                    .into(binding.frameViewWidgetCatalogBody.imageViewAlpha)
            }
            binding.frameViewWidgetCatalogBody.lnImv.gravity = it.sideImageAlignment.gravity
        } ?: binding.frameViewWidgetCatalogBody.lnImv.gone()

        // A new layout manager and adapter are attached on every bind, so the row always shows
        // this model's items, with HOME as the tracking source.
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.layoutManager =
            LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.adapter =
            EbookItemAdapter(data.items, AmplitudeTrackingController.EventSource.HOME)
        // Nested scrolling is off, so the horizontal row does not join the outer list's nested
        // scroll.
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.isNestedScrollingEnabled = false
    }
}
