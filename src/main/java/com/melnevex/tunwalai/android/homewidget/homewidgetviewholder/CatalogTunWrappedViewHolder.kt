/*
 * Renders a wrapped-style widget as one tappable card with a background image, title and subtitle,
 * and no item list. bind sets the background from bodyStyle, then bindHeader fills the card.
 * Colors pass through parseAndroidColorOrNull, and a null result falls back to colorGray900. The
 * card navigates only when a link resolves; otherwise its listener is cleared.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.databinding.LayoutTunWrappedBinding
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeViewStoryDetailBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.BackgroundUtils
import com.melnevex.tunwalai.android.utils.NightModeUtils
import com.melnevex.tunwalai.android.extension.parseAndroidColorOrNull

class CatalogTunWrappedViewHolder(
    val binding: LayoutTunWrappedBinding
) : CatalogWidgetViewHolder(binding.root) {
    override fun bind(model: CategoryWidgetModel) {
        model.bodyStyle?.let {
            // Night mode selects darkBgColor, else bgColor; a null choice becomes transparent
            // "#00000000", and a malformed string makes Color.parseColor throw.
            val color = Color.parseColor((if (NightModeUtils.isNightMode()) it.darkBgColor else it.bgColor) ?: "#00000000")
            binding.root.background = BackgroundUtils.getGradientDrawable(itemView.context, color)
        } ?: kotlin.run {
            binding.root.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.colorWindowBackground))
        }
        bindHeader(model)
    }

    private fun bindHeader(model: CategoryWidgetModel) {
        // The background image always loads from bgImageMobileUrl, with bg_widget_wrapped shown as
        // the placeholder.
        Glide.with(itemView).load(model.bgImageMobileUrl).apply(
            RequestOptions()
                .placeholder(R.drawable.bg_widget_wrapped)
        ).into(binding.imageViewBg)

        binding.textViewTitle.text = model.displayName ?: ""

        // Only a null subDisplayName hides the subtitle; an empty one stays visible and blank.
        binding.textViewSubTitle.visibility = if (model.subDisplayName != null) View.VISIBLE else View.GONE
        binding.textViewSubTitle.text = model.subDisplayName ?: ""

        // Title and subtitle take separate colors, fontColor and subTitleFontColor, each
        // defaulting to colorGray900 when missing or when the extension returns null.
        val fontColor = model.fontColor?.parseAndroidColorOrNull()
        if (fontColor != null) {
            binding.textViewTitle.setTextColor(fontColor)
        } else {
            binding.textViewTitle.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorGray900))
        }
        val subTitleFontColor = model.subTitleFontColor?.parseAndroidColorOrNull()
        if (subTitleFontColor != null) {
            binding.textViewSubTitle.setTextColor(subTitleFontColor)
        } else {
            binding.textViewSubTitle.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorGray900))
        }
        val urlWidget = model.getLinkUrl("TUNWALAI_202", AppConfig.getInstance().getMelnevexId())
        // The card is clickable only with a non-blank link; a click resolves the link again and
        // tracks it with TUN_WRAP as source plus the widget's sequence and name.
        if (urlWidget.isBlank().not()) {
            binding.root.setOnClickListener {
                ActivityNavigate.getInstance().onOpenActivityByScheme(
                    itemView.context,
                    model.getLinkUrl("TUNWALAI_202", AppConfig.getInstance().getMelnevexId()),
                    model.displayName,
                    null,
                    AmplitudeTrackingController.EventSource.TUN_WRAP,
                    AmplitudeBundle(
                        source = AmplitudeTrackingController.EventSource.TUN_WRAP,
                        viewStoryDetailBundle = AmplitudeViewStoryDetailBundle(
                            sectionSequence = model.sequence,
                            sectionName = listOf(model.displayName ?: "")
                        )
                    )
                )
            }
        } else {
            // Needed on recycling: without it a holder first bound with a link would keep opening
            // that old link for a widget that has none.
            binding.root.setOnClickListener(null)
        }

    }
}
