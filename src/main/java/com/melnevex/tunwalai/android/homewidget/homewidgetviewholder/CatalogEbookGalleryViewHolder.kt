/*
 * Shows a catalog widget as two linked horizontal lists: a snapping pager on top and a thumbnail
 * strip below it. On bind, both lists receive the same item list. The two lists stay in step
 * through a shared position index. When the pager snaps to a page, the matching thumbnail is
 * marked and scrolled into view. Tapping a thumbnail smooth-scrolls the pager to that index. bind
 * also fills the header: logo, banner, titles, text color, a see-all link, and a click handler
 * that opens that link with tracking data.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.shared.models.R
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.databinding.CatalogGalleryEbookContentBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogEbookGalleryItemAdapter
import com.melnevex.tunwalai.android.kotlin.OnSnapPositionChangeListener
import com.melnevex.tunwalai.android.kotlin.SnapOnScrollListener
import com.melnevex.tunwalai.android.kotlin.attachSnapHelperWithListener
import com.melnevex.tunwalai.android.kotlin.context
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.melnevexId
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeViewStoryDetailBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import com.melnevex.tunwalai.android.extension.parseAndroidColorOrNull

/**
 * recycledViewPool may be null and is set only on the thumbnail strip, so its item views can be
 * reused by other lists given the same pool.
 */
class CatalogEbookGalleryViewHolder(
    val binding: CatalogGalleryEbookContentBinding,
    recycledViewPool: RecyclerView.RecycledViewPool?
) : CatalogWidgetViewHolder(binding.root) {

    /**
     * Drives the thumbnail strip; both sync paths in init write its selected position.
     */
    val widgetAdapter = CatalogEbookGalleryItemAdapter()
    /**
     * Feeds the pager; it gets the same list as widgetAdapter in bind, so an index in one list
     * refers to the same item in the other.
     */
    val galleryDisplayAdapter = CatalogEbookGalleryDisplayAdapter()

    init {
        binding.viewPager.adapter = galleryDisplayAdapter
        binding.viewPager.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.recycleViewWidgetGallery.adapter = widgetAdapter
        binding.recycleViewWidgetGallery.setRecycledViewPool(recycledViewPool)
        binding.recycleViewWidgetGallery.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        // With nested scrolling off, this inner list does not take part in nested scrolling with
        // its parent.
        binding.recycleViewWidgetGallery.isNestedScrollingEnabled = false

        // PagerSnapHelper makes the pager settle on one page at a time, and the listener reports
        // the index of the page it settled on.
        binding.viewPager.attachSnapHelperWithListener(
            PagerSnapHelper(),
            SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE,
            object : OnSnapPositionChangeListener {
                override fun onSnapPositionChange(position: Int) {
                    // For example, settling on page 3 marks thumbnail 3, then jumps the strip
                    // without animation so index 3 is in view.
                    widgetAdapter.setSelectPosition(position)
                    (binding.recycleViewWidgetGallery.layoutManager as LinearLayoutManager).scrollToPosition(position)
                }
            }
        )
        // Tapping thumbnail 5 starts a smooth scroll of the pager to page 5 and marks 5 at once.
        // When the pager settles there, the snap listener sets 5 again, which repeats the same
        // value.
        widgetAdapter.setListener(object : CatalogEbookGalleryItemAdapter.GalleryItemListener {
            override fun onItemImageSelect(model: CategorySubWidgetModel, position: Int) {
                binding.viewPager.smoothScrollToPosition(position)
                widgetAdapter.setSelectPosition(position)
            }
        })
    }

    override fun bind(model: CategoryWidgetModel) {
        galleryDisplayAdapter.submitList(model.items)
        bindHeader(model)
        widgetAdapter.submitList(model.items)
    }

    private fun bindHeader(model: CategoryWidgetModel) {
        // Only a null logoUrl hides the logo; an empty string still shows the view and loads it.
        if (model.logoUrl == null) {
            binding.frameViewWidgetCatalogHeader.imageViewHeader.gone()
        } else {
            binding.frameViewWidgetCatalogHeader.imageViewHeader.visible()
            val glideRequest = Glide.with(itemView)
                .load(model.logoUrl)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.placeholder_board_cover)
                ).into(binding.frameViewWidgetCatalogHeader.imageViewHeader)
            if (glideRequest == null) {
                binding.frameViewWidgetCatalogHeader.imageViewHeader.gone()
            }
        }

        // A banner image limits the subheader to one line; without one it may use two.
        if (model.bgImageMobileUrl == null) {
            binding.frameViewWidgetCatalogHeader.imageViewHeaderBar.gone()
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.maxLines = 2
        } else {
            binding.frameViewWidgetCatalogHeader.imageViewHeaderBar.visible()
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.maxLines = 1
            val glideRequest = Glide.with(itemView)
                .load(model.bgImageMobileUrl)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.placeholder_board_cover)
                        .transform(RoundedCornersTransformation(8.dpi(), 0))
                ).into(binding.frameViewWidgetCatalogHeader.imageViewHeaderBar)
            if (glideRequest == null) {
                binding.frameViewWidgetCatalogHeader.imageViewHeaderBar.gone()
                binding.frameViewWidgetCatalogHeader.textViewSubHeader.maxLines = 2
            }
        }

        // A null displayName shows empty text rather than the string "null".
        binding.frameViewWidgetCatalogHeader.textViewHeader.text = model.displayName ?: ""
        // The subheader is hidden only when the value is null; an empty string leaves an empty
        // visible view.
        binding.frameViewWidgetCatalogHeader.textViewSubHeader.visibility = if (model.subDisplayName != null) View.VISIBLE else View.GONE
        binding.frameViewWidgetCatalogHeader.textViewSubHeader.text = model.subDisplayName ?: ""
        // Both a missing and an unparsable fontColor fall through to the default colors: gray900
        // for the titles and colorTunwalai700 for see-all and the arrow.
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

        // See-all and its arrow show only when the link resolved for "TUNWALAI_202" and this
        // melnevexId is non-blank. The same lookup runs again at click time.
        if (model.getLinkUrl("TUNWALAI_202", AppConfig.getInstance().melnevexId).isBlank()) {
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.gone()
            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.gone()
        } else {
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.visible()
            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.visible()
        }

        // The click listener is set on every bind, even when the link is blank, and captures the
        // current model. A recycled holder therefore opens the newly bound widget's link. Tracking
        // uses the section's sequence and a one-element name list holding displayName, or "" when
        // it is null.
        binding.frameViewWidgetCatalogHeader.root.setOnClickListener {
            ActivityNavigate.getInstance().onOpenActivityByScheme(
                itemView.context,
                linkURL = model.getLinkUrl("TUNWALAI_202", AppConfig.getInstance().melnevexId),
                title = model.displayName,
                imageView = null,
                source = AmplitudeTrackingController.EventSource.SECTION,
                amplitudeBundle = AmplitudeBundle(
                    source = AmplitudeTrackingController.EventSource.SECTION,
                    viewStoryDetailBundle = AmplitudeViewStoryDetailBundle(sectionSequence = model.sequence, sectionName = listOf(model.displayName ?: ""))
                )
            )
        }
    }

}
