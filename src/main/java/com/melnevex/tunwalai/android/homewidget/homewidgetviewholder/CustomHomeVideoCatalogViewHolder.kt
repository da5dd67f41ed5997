/*
 * Draws one custom video widget on the home screen. Unlike the ebook widget, each holder keeps a
 * single CatalogVideoIndicatorItemAdapter, wired once in init to the horizontal row and to the
 * pool passed in. Each bind repaints the background, refills the header, shows or hides the
 * see-all button and submits the widget's videos to that same adapter. A holder is reused for
 * different widgets, so every bind sets each view's visibility and content again.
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
import com.melnevex.tunwalai.android.databinding.CustomVideoCatalogWidgetListBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogVideoIndicatorItemAdapter
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.BackgroundUtils
import com.melnevex.tunwalai.android.utils.NightModeUtils

/**
 * The custom home widget for videos: a header (icon, title, subtitle), the widget's videos in a
 * horizontal row and a see-all button that opens the widget's link.
 */
class CustomHomeVideoCatalogViewHolder(
    val binding: CustomVideoCatalogWidgetListBinding,
    recycledViewPool: RecyclerView.RecycledViewPool?,
) : CatalogWidgetViewHolder(binding.root) {

    /**
     * Created once per holder and kept across binds, so a new widget's items are diffed against
     * the previous widget's list.
     */
    val widgetAdapter = CatalogVideoIndicatorItemAdapter(AmplitudeTrackingController.EventSource.EXCLUSIVE_ONLYAT)

    init {
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.adapter = widgetAdapter
        // A shared pool lets horizontal rows of different widgets reuse each other's item views.
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.setRecycledViewPool(recycledViewPool)
        // The row scrolls horizontally and does not take part in nested scrolling of the home
        // list.
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.layoutManager =
            LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.isNestedScrollingEnabled = false
    }

    override fun bind(model: CategoryWidgetModel) {
        model.bodyStyle?.let {
            // Night mode picks the dark colour; a null colour uses the fallback string, and
            // without a body style the window background colour is used instead.
            val bgColor = if (NightModeUtils.isNightMode()) it.darkBgColor else it.bgColor
            binding.root.background = BackgroundUtils.getGradientDrawable(
                itemView.context,
                Color.parseColor(bgColor ?: "#00000000")
            )
        } ?: binding.root.setBackgroundColor(
            ContextCompat.getColor(itemView.context, com.melnevex.shared.models.R.color.colorWindowBackground)
        )

        val header = binding.frameViewWidgetCatalogHeader
        // With no logo URL the icon is hidden, so a recycled holder does not keep the last
        // widget's logo.
        model.logoUrl?.let {
            header.ivHeaderView.visible()
            Glide.with(itemView)
                .load(it)
                .apply(RequestOptions().placeholder(com.melnevex.shared.models.R.drawable.placeholder))
                .into(header.ivHeaderView)
        } ?: header.ivHeaderView.gone()
        header.tvHeaderTitle.text = model.displayName.orEmpty()
        // A null subtitle hides the view; an empty one stays visible with no text.
        header.tvHeaderSubTitle.visibility = if (model.subDisplayName != null) View.VISIBLE else View.GONE
        header.tvHeaderSubTitle.text = model.subDisplayName.orEmpty()

        val linkUrl = model.getLinkUrl("TUNWALAI_202", AppConfig.getInstance().getMelnevexId())
        // A blank link, either empty or only spaces, hides the button.
        binding.btnSeeAll.visibility = if (linkUrl.isBlank()) View.GONE else View.VISIBLE
        // The link is built again when tapped, using the member id current at that moment.
        binding.btnSeeAll.setOnClickListener {
            ActivityNavigate.getInstance().onOpenActivityByScheme(
                itemView.context,
                model.getLinkUrl("TUNWALAI_202", AppConfig.getInstance().getMelnevexId()),
                model.displayName
            )
        }

        // Tracking data is set before the list is submitted, so the new items carry this widget's
        // sequence and name.
        widgetAdapter.setSequence(model.sequence, listOf(model.displayName.orEmpty()))
        // submitList diffs on a background thread, so the row can still show the previous items
        // until the diff finishes.
        widgetAdapter.submitList(model.items)
    }
}
