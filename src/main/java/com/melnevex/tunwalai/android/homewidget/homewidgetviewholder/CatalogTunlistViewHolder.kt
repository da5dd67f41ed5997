/*
 * Binds one home catalog widget made of a header (logo, optional banner image, title, subtitle,
 * "see all" link) above a horizontally scrolling list of tunlists. `bind` first picks the row
 * background from the body style and night mode, then calls `bindHeader` and `bindBody` in turn.
 * Each branch sets visibility, line limits and colours both ways, so a recycled holder never keeps
 * the previous widget's look. One lazily built horizontal adapter serves every bind of this
 * holder, and its item clicks are forwarded to the optional `mOnClickListener`.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.shared.models.R
import com.melnevex.shared.models.tunlist.TunListHorizontalModel
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.adapter.tunlist.TunlistHorizontalAdapter
import com.melnevex.tunwalai.android.databinding.CustomCatalogWidgetListBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogTunlistAdapter
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.BackgroundUtils
import com.melnevex.tunwalai.android.utils.NightModeUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import com.melnevex.tunwalai.android.extension.parseAndroidColorOrNull

class CatalogTunlistViewHolder(private val binding: CustomCatalogWidgetListBinding, val mOnClickListener: CatalogTunlistAdapter.OnClickListener?) :
    CatalogWidgetViewHolder(binding.root) {

    override fun bind(model: CategoryWidgetModel) {
        val body = model.bodyStyle
        if (body != null) {
            // In night mode `darkBgColor` is used. A null colour falls back to "#00000000", whose
            // alpha is zero, so the gradient is fully transparent.
            val bgColor = if (NightModeUtils.isNightMode()) body.darkBgColor else body.bgColor
            val gradientDrawable =
                BackgroundUtils.getGradientDrawable(itemView.context, Color.parseColor(bgColor ?: "#00000000"))
            binding.root.background = gradientDrawable
        } else {
            // Without a body style the row uses the window background colour. This also replaces a
            // gradient left by an earlier bind of this recycled holder.
            binding.root.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.colorWindowBackground))
        }
        bindHeader(model)
        bindBody(model)
    }

    private fun bindHeader(model: CategoryWidgetModel) {
        // With a null `logoUrl` the logo view is hidden, so a reused holder never shows the last
        // widget's logo.
        model.logoUrl?.let { logoUrl ->
            binding.frameViewWidgetCatalogHeader.imageViewHeader.visible()
            Glide.with(itemView)
                .load(logoUrl)
                .apply(RequestOptions().placeholder(R.drawable.placeholder_square))
                .into(binding.frameViewWidgetCatalogHeader.imageViewHeader)
        } ?: binding.frameViewWidgetCatalogHeader.imageViewHeader.gone()

        model.bgImageMobileUrl?.let { logoBgUrl ->
            binding.frameViewWidgetCatalogHeader.imageViewHeaderBar.visible()
            // A banner image limits the subtitle to one line. Without a banner the subtitle may
            // take two lines.
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.maxLines = 1
            Glide.with(itemView)
                .load(logoBgUrl)
                .apply(
                    RequestOptions().placeholder(R.drawable.placeholder_square).transform(
                        RoundedCornersTransformation(8.dpi(),  0)
                    )
                )
                .into(binding.frameViewWidgetCatalogHeader.imageViewHeaderBar)
        } ?: run {
            binding.frameViewWidgetCatalogHeader.imageViewHeaderBar.gone()
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.maxLines = 2
        }

        binding.frameViewWidgetCatalogHeader.textViewHeader.text = model.displayName ?: ""
        with(binding.frameViewWidgetCatalogHeader.textViewSubHeader) {
            // Only a null subtitle hides the view. An empty string keeps it visible with no text.
            isVisible = (model.subDisplayName != null)
            text = model.subDisplayName ?: ""
        }

        // One fontColor tints the header, sub header, "see all" text and arrow. A malformed value
        // gets the default colours.
        val fontColor = model.fontColor?.parseAndroidColorOrNull()
        if (fontColor != null) {
            binding.frameViewWidgetCatalogHeader.textViewHeader.setTextColor(fontColor)
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.setTextColor(fontColor)
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.setTextColor(fontColor)
            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.setColorFilter(fontColor)
        } else {
            binding.frameViewWidgetCatalogHeader.textViewHeader.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorGray900))
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorGray900))
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorTunwalai700))
            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.setColorFilter(ContextCompat.getColor(itemView.context, R.color.colorTunwalai700))
        }

        // The listener captures this bind's model, so each rebind replaces the link target. The
        // link gets a fixed code and the stored user id, or null when no id is stored.
        binding.frameViewWidgetCatalogHeader.textViewSeeAll.setOnClickListener {
            ActivityNavigate.getInstance().onOpenActivityByScheme(
                itemView.context,
                model.getLinkUrl(
                    "TUNWALAI_202",
                    UserStorage.melnevexIdOrNull
                ),
                model.displayName
            )
        }
    }

    /**
     * The side image strip appears only when a body style exists. Inside it, the image appears
     * only for a non-empty `sideImageUrl`, and the strip's gravity always follows
     * `sideImageAlignment`.
     */
    private fun bindBody(model: CategoryWidgetModel) {
        val bodyStyle = model.bodyStyle
        if (bodyStyle != null) {
            binding.frameViewWidgetCatalogBody.lnImv.visible()
            if (!bodyStyle.sideImageUrl.isNullOrEmpty()) {
                binding.frameViewWidgetCatalogBody.imageViewAlpha.visible()
                Glide.with(itemView)
                    .load(bodyStyle.sideImageUrl)
                    .apply(RequestOptions().placeholder(R.drawable.placeholder_square))
                    .into(binding.frameViewWidgetCatalogBody.imageViewAlpha)
            } else {
                binding.frameViewWidgetCatalogBody.imageViewAlpha.gone()
            }

            binding.frameViewWidgetCatalogBody.lnImv.gravity = bodyStyle.sideImageAlignment.gravity
        } else {
            binding.frameViewWidgetCatalogBody.lnImv.gone()
        }

        // The layout manager and adapter are assigned again on every bind. The adapter is the same
        // lazy instance each time, so `submitData` swaps the items in place.
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.layoutManager =
            LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.adapter = tunlistHorizontalAdapter
        // With nested scrolling off, the horizontal list does not pass its scrolls to a scrolling
        // parent.
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.isNestedScrollingEnabled = false
        tunlistHorizontalAdapter.submitData(model.tunlists)
    }

    /**
     * The adapter is built on the first `bindBody` and then lives as long as the holder. Its
     * callbacks read `mOnClickListener` when a click happens, and a null listener means clicks do
     * nothing.
     */
    private val tunlistHorizontalAdapter: TunlistHorizontalAdapter by lazy {
        TunlistHorizontalAdapter(object : TunlistHorizontalAdapter.OnClickListener {
            override fun onItemClick(data: TunListHorizontalModel) {
                mOnClickListener?.onItemClick(data)
            }

            override fun onIconMoreClick(data: TunListHorizontalModel) {
                mOnClickListener?.onIconMoreClick(data)
            }

        })
    }
}
