/*
 * Renders one catalog widget as a header plus a horizontal list of ebook items, with colors,
 * images and link taken from a CategoryWidgetModel. bind sets the root background from the body
 * style, then runs bindHeader and bindBody, which write to separate parts of the binding and can
 * also be called on their own. The header shows an optional logo, an optional banner image that
 * decides how many lines the sub-header may use, and a see-all control whose visibility and click
 * both depend on a link built from the model and the current melnevexId. The body shows an
 * optional side image and attaches a new item adapter on every bind.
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
import com.melnevex.shared.models.R as AppR
import com.melnevex.tunwalai.android.databinding.CustomCatalogWidgetListBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.EbookIndicatorItemAdapter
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

class CatalogEbookExclusiveViewHolder(val binding: CustomCatalogWidgetListBinding) :
    CatalogWidgetViewHolder(binding.root) {

    override fun bind(model: CategoryWidgetModel) {
        // With no body style the root gets the window background color resource instead of a
        // gradient.
        model.bodyStyle?.let {
            val bgColor =
                (if (NightModeUtils.isNightMode()) it.darkBgColor else it.bgColor) ?: "#00000000"
            val color = Color.parseColor(bgColor)
            binding.root.background =
                BackgroundUtils.getGradientDrawable(itemView.context, color)
        } ?: binding.root.setBackgroundColor(
            ContextCompat.getColor(
                itemView.context, R.color.colorWindowBackground
            )
        )
        // Background is set first, then header, then body.
        bindHeader(model)
        bindBody(model)
    }

    fun bindHeader(model: CategoryWidgetModel) {
        model.logoUrl?.let {
            val circleImageView = binding.frameViewWidgetCatalogHeader.imageViewHeader
            circleImageView.visible()
            Glide.with(itemView).load(it)
                .apply(RequestOptions().placeholder(AppR.drawable.placeholder_gray)).into(
                    binding.frameViewWidgetCatalogHeader.imageViewHeader
                ) ?: circleImageView.gone()
        } ?: binding.frameViewWidgetCatalogHeader.imageViewHeader.gone()

        // A banner image limits the sub-header to one line; with no banner URL the banner is
        // hidden and the sub-header gets two lines.
        model.bgImageMobileUrl?.let {
            binding.frameViewWidgetCatalogHeader.imageViewHeaderBar.visible()
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.maxLines = 1
            Glide.with(itemView).load(it).apply(
                RequestOptions().placeholder(AppR.drawable.placeholder_gray)
                    .transform(RoundedCornersTransformation(8.dpi(), 0))
            ).into(
                binding.frameViewWidgetCatalogHeader.imageViewHeaderBar
            ) ?: run {
                binding.frameViewWidgetCatalogHeader.imageViewHeaderBar.gone()
                binding.frameViewWidgetCatalogHeader.textViewSubHeader.maxLines = 2
            }
        } ?: run {
            binding.frameViewWidgetCatalogHeader.imageViewHeaderBar.gone()
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.maxLines = 2
        }

        // A null display name clears the text rather than leaving the previous widget's title.
        binding.frameViewWidgetCatalogHeader.textViewHeader.text = model.displayName ?: ""

        // Only null hides the sub-header; an empty string keeps it visible with no text.
        binding.frameViewWidgetCatalogHeader.textViewSubHeader.visibility = if (model.subDisplayName == null) View.GONE else View.VISIBLE
        binding.frameViewWidgetCatalogHeader.textViewSubHeader.text = model.subDisplayName ?: ""

        // One font color, parsed separately for each view, tints the header, sub-header, see-all
        // text and arrow. Without it the two titles take colorGray900 and the see-all text and
        // arrow take colorTunwalai700.
        if (model.fontColor != null) {
            binding.frameViewWidgetCatalogHeader.textViewHeader.setTextColor(
                Color.parseColor(model.fontColor)
            )
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.setTextColor(
                Color.parseColor(model.fontColor)
            )
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.setTextColor(
                Color.parseColor(model.fontColor)
            )
            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.setColorFilter(
                Color.parseColor(model.fontColor)
            )
        } else {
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
        // The id read here only decides the see-all visibility and the listener's blank check,
        // which is captured as contentId.
        val appConfig = AppConfig.getInstance()
        val melnevexId = appConfig.getMelnevexId()
        // A blank link hides the see-all text and arrow. The header click listener below is
        // attached either way, but then does nothing.
        val contentId = model.getLinkUrl("TUNWALAI_202", melnevexId)
        if (contentId.isBlank()) {
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.gone()
            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.gone()
        } else {
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.visible()
            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.visible()
        }

        binding.frameViewWidgetCatalogHeader.root.setOnClickListener {
            if (contentId.isBlank()) return@setOnClickListener
            // The analytics event, with the widget type id as its value, is sent before navigation
            // and only when contentId is not blank.
            GATrackingController.getInstant().tagEventAnalytics(
                itemView.context,
                GATrackingController.EVENT_NAME.EBOOK_SEE_ALL.categoryName,
                model.widgetTypeId.toString()
            )
            // The link is rebuilt at click time with the melnevexId read then, not the one read
            // during bind.
            ActivityNavigate.getInstance().onOpenActivityByScheme(
                itemView.context,
                model.getLinkUrl("TUNWALAI_202", AppConfig.getInstance().getMelnevexId()), model.displayName,
                null,
                amplitudeBundle = AmplitudeBundle(AmplitudeTrackingController.EventSource.EXCLUSIVE_ONLYAT)
            )
        }
    }

    fun bindBody(model: CategoryWidgetModel) {
        // The side-image container follows the same body style that chose the root background in
        // bind.
        val bodyStyleModel = model.bodyStyle
        if (bodyStyleModel != null) {
            binding.frameViewWidgetCatalogBody.lnImv.visible()
            // A null or empty side image URL hides only the image; the container stays visible.
            if (bodyStyleModel.sideImageUrl.isNullOrEmpty()) {
                binding.frameViewWidgetCatalogBody.imageViewAlpha.gone()
            } else {
                binding.frameViewWidgetCatalogBody.imageViewAlpha.visible()
                Glide.with(itemView).load(bodyStyleModel.sideImageUrl)
                    .apply(RequestOptions().placeholder(AppR.drawable.placeholder_gray))
                    .into(binding.frameViewWidgetCatalogBody.imageViewAlpha)
            }
            // Gravity comes from sideImageAlignment and is applied even when the side image is
            // hidden.
            binding.frameViewWidgetCatalogBody.lnImv.gravity = bodyStyleModel.sideImageAlignment.gravity
        } else {
            binding.frameViewWidgetCatalogBody.lnImv.gone()
        }


        // A new layout manager and a new adapter are created on every bind, replacing whatever the
        // reused view held before.
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.layoutManager =
            LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        // The model's items go straight to the adapter, tagged with the EXCLUSIVE_ONLYAT event
        // source used by the header's navigation too.
        val adapter = EbookIndicatorItemAdapter(
            model.items,
            AmplitudeTrackingController.EventSource.EXCLUSIVE_ONLYAT
        )
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.adapter = adapter
        // Disabling nested scrolling stops this horizontal list from dispatching nested scroll
        // events to its scrolling parent.
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.isNestedScrollingEnabled =
            false
    }
}
