/*
 * Shows a placeholder widget for catalog entries: a logo or title, an optional tooltip icon and an
 * update button that opens the app's store page. `bind` and `bindEbook` lay out the same views,
 * and both keep the open tooltip in `currentTooltip`. That shared reference lets a new tap on the
 * icon hide the previous tooltip before showing a fresh one.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.databinding.VhUnknownWidgetBinding
import com.melnevex.tunwalai.android.utils.Util
import it.sephiroth.android.library.tooltip.Tooltip

class CatalogUnknownViewHolder(private val binding: VhUnknownWidgetBinding) :
    CatalogWidgetViewHolder(binding.root) {

    /**
     * This is the tooltip shown from this holder, or null when none is open.
     */
    private var currentTooltip: Tooltip.TooltipView? = null

    override fun bind(model: CategoryWidgetModel) {
        // A logo takes priority over the display name. When both are null or empty, neither branch
        // runs, so both views keep their earlier visibility and content.
        if (!model.logoUrl.isNullOrEmpty()) {
            binding.textViewTitle.visibility = View.GONE

            binding.imageViewLogo.visibility = View.VISIBLE
            Glide.with(itemView)
                .load(model.logoUrl)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(binding.imageViewLogo)
        } else if (!model.displayName.isNullOrEmpty()) {
            binding.textViewTitle.visibility = View.VISIBLE
            binding.imageViewLogo.visibility = View.GONE
            binding.textViewTitle.text = model.displayName
        }

        // Only a null text hides the icon. An empty string still shows the icon, and tapping it
        // opens an empty tooltip.
        if (model.tooltipText == null) {
            binding.imageViewTooltip.visibility = View.GONE
        } else {
            binding.imageViewTooltip.visibility = View.VISIBLE
            binding.imageViewTooltip.setOnClickListener {
                // The old tooltip is hidden and its reference cleared before a new one is built,
                // so at most one stays on screen.
                currentTooltip?.apply {
                    hide()
                    currentTooltip = null
                }

                currentTooltip = Tooltip.make(
                    itemView.context,
                    Tooltip.Builder().withStyleId(R.style.TooltipLayoutCustomOverFlow)
                        .text(model.tooltipText)
                        .anchor(binding.imageViewTooltip, Tooltip.Gravity.TOP)
                        .closePolicy(Tooltip.ClosePolicy.TOUCH_ANYWHERE_CONSUME, 10000)
                )
                currentTooltip?.show()
            }
        }
        binding.buttonUpdate.setOnClickListener { Util.openAppOnPlayStore(itemView.context) }
    }

    /**
     * This does the same work as `bind`. The only difference is that the old tooltip is hidden
     * without clearing the reference, and the next line overwrites it anyway.
     */
    fun bindEbook(model: CategoryWidgetModel) {
        if (!model.logoUrl.isNullOrEmpty()) {
            binding.textViewTitle.visibility = View.GONE

            binding.imageViewLogo.visibility = View.VISIBLE
            Glide.with(itemView)
                .load(model.logoUrl)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(binding.imageViewLogo)
        } else if (!model.displayName.isNullOrEmpty()) {
            binding.textViewTitle.visibility = View.VISIBLE
            binding.imageViewLogo.visibility = View.GONE
            binding.textViewTitle.text = model.displayName
        }

        if (model.tooltipText == null) {
            binding.imageViewTooltip.visibility = View.GONE
        } else {
            binding.imageViewTooltip.visibility = View.VISIBLE
            binding.imageViewTooltip.setOnClickListener {
                currentTooltip?.hide()

                currentTooltip = Tooltip.make(
                    itemView.context,
                    Tooltip.Builder().withStyleId(R.style.TooltipLayoutCustomOverFlow)
                        .text(model.tooltipText)
                        .anchor(binding.imageViewTooltip, Tooltip.Gravity.TOP)
                        .closePolicy(Tooltip.ClosePolicy.TOUCH_ANYWHERE_CONSUME, 10000)
                )
                currentTooltip?.show()
            }
        }
        binding.buttonUpdate.setOnClickListener { Util.openAppOnPlayStore(itemView.context) }
    }
}
