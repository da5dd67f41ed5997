/*
 * Shows a catalog widget as a snapping pager of images above a horizontal strip of thumbnails,
 * with a header built from the same model. Both adapters receive the same item list, so an index
 * means the same item in each. The two views stay in step both ways: when the pager settles on a
 * page, the strip selects and scrolls to that index, and tapping a thumbnail scrolls the pager
 * there. The adapters and scroll wiring are created once in init and reused on every bind, which
 * fills the header first and then hands the items to both adapters.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.shared.models.R
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.databinding.CatalogGalleryContentBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogGalleryItemAdapter
import com.melnevex.tunwalai.android.kotlin.OnSnapPositionChangeListener
import com.melnevex.tunwalai.android.kotlin.SnapOnScrollListener
import com.melnevex.tunwalai.android.kotlin.attachSnapHelperWithListener
import com.melnevex.tunwalai.android.kotlin.getContext
import com.melnevex.tunwalai.android.kotlin.melnevexId
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeViewStoryDetailBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import com.melnevex.tunwalai.android.extension.parseAndroidColorOrNull

class CatalogGalleryViewHolder(private val binding: CatalogGalleryContentBinding) :
    CatalogWidgetViewHolder(binding.root) {

    /**
     * Thumbnail strip adapter; it holds the selected-position highlight, which both scroll
     * directions update.
     */
    private val widgetAdapter = CatalogGalleryItemAdapter()
    /**
     * Pager adapter, shown one item per page by the snap helper below.
     */
    private val galleryDisplayAdapter = CatalogGalleryDisplayAdapter()

    init {
        binding.recycleViewWidgetGallery.apply {
            adapter = widgetAdapter
            layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            // Nested scrolling is off, so the strip does not pass its scrolls to the enclosing
            // scrolling parent.
            isNestedScrollingEnabled = false
        }

        binding.viewPager.apply {
            layoutManager = LinearLayoutManager(this@CatalogGalleryViewHolder.getContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = galleryDisplayAdapter
            // PagerSnapHelper settles the pager on one item after a fling or drag, and the
            // listener receives the adapter position it snapped to.
            attachSnapHelperWithListener(PagerSnapHelper(), SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE, object : OnSnapPositionChangeListener{
                override fun onSnapPositionChange(position: Int) {
                    // The strip takes the same index: settling on page 3 highlights thumbnail 3
                    // and scrolls the strip so that thumbnail is in view.
                    widgetAdapter.setSelectPosition(position)
                    (binding.recycleViewWidgetGallery.layoutManager as LinearLayoutManager).scrollToPosition(position)
                }
            })
        }

        widgetAdapter.setListener(object : CatalogGalleryItemAdapter.GalleryItemListener{
            override fun onItemImageSelect(model: CategorySubWidgetModel, position: Int) {
                // The smooth scroll animates the pager, while the highlight moves at once. The
                // snap callback then reports the same position again when the pager settles.
                binding.viewPager.smoothScrollToPosition(position)
                widgetAdapter.setSelectPosition(position)
            }

        })
    }

    override fun bind(model: CategoryWidgetModel) {
        bindHeader(model)

        // A null items list gives the pager an empty list.
        galleryDisplayAdapter.submitList(model.items ?: emptyList())
        widgetAdapter.submitList(model.items)
    }


    private fun bindHeader(model: CategoryWidgetModel) {
        // Every branch below sets both the visibility and the content, so a recycled holder does
        // not keep the previous widget's logo, bar, text or colors.
        if (model.logoUrl == null) {
            binding.frameViewWidgetCatalogHeader.imageViewHeader.gone()
        } else {
            binding.frameViewWidgetCatalogHeader.imageViewHeader.visible()

            // Glide.with(itemView) ties the load to this view, and the placeholder shows until the
            // image arrives.
            Glide.with(itemView)
                .load(model.logoUrl)
                .apply(RequestOptions().placeholder(R.drawable.bg_place_holder_cover))
                .into(binding.frameViewWidgetCatalogHeader.imageViewHeader)
        }

        if (model.bgImageMobileUrl == null) {
            binding.frameViewWidgetCatalogHeader.imageViewHeaderBar.gone()
            // Without the bar image the subheader may use two lines; with it, only one.
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.maxLines = 2
        } else {
            binding.frameViewWidgetCatalogHeader.imageViewHeaderBar.visible()
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.maxLines = 1

            Glide.with(itemView)
                .load(model.bgImageMobileUrl)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.bg_place_holder_cover)
                        .transform(RoundedCornersTransformation(8.dpi(), 0))
                )
                .into(binding.frameViewWidgetCatalogHeader.imageViewHeaderBar)
        }

        binding.frameViewWidgetCatalogHeader.textViewHeader.text = model.displayName ?: ""

        binding.frameViewWidgetCatalogHeader.textViewSubHeader.apply {
            // A null subheader is both hidden and emptied, so no stale text remains for a later
            // bind.
            isVisible = model.subDisplayName != null
            text = model.subDisplayName ?: ""
        }

        // fontColor, when Color.parseColor accepts it, such as "#RRGGBB", tints the title,
        // subheader, see-all text and arrow alike.
        val fontColor = model.fontColor?.parseAndroidColorOrNull()
        if (fontColor != null) {
            binding.frameViewWidgetCatalogHeader.textViewHeader.setTextColor(fontColor)
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.setTextColor(fontColor)
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.setTextColor(fontColor)
            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.setColorFilter(fontColor)
        } else {
            // The default colors are restored here: colorGray900 for the title and subheader, and
            // colorTunwalai700 for see-all and the arrow.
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

        val appConfig = AppConfig.getInstance()

        val catalogSeeAll = binding.frameViewWidgetCatalogHeader.textViewSeeAll
        val catalogNextIcon = binding.frameViewWidgetCatalogHeader.imageViewArrowRight
        // See-all and the arrow are shown only when the "TUNWALAI_202" link for the current
        // melnevexId is not blank.
        if (model.getLinkUrl(
                "TUNWALAI_202",
                appConfig.melnevexId
            ).isBlank()
        ) {
            catalogSeeAll.gone()
            catalogNextIcon.gone()
        } else {
            catalogSeeAll.visible()
            catalogNextIcon.visible()
        }

        // The link is resolved again at tap time with the same key, using the AppConfig melnevexId
        // current at that moment.
        binding.frameViewWidgetCatalogHeader.root.setOnClickListener {
            // Tracking uses source SECTION for both the call and the bundle, model.sequence as
            // sectionSequence, and a one-element sectionName list that holds "" when displayName
            // is null.
            ActivityNavigate.getInstance().onOpenActivityByScheme(
                context = itemView.context,
                linkURL = model.getLinkUrl(
                    "TUNWALAI_202",
                    AppConfig.getInstance().melnevexId
                ),
                title = model.displayName,
                null,
                source = AmplitudeTrackingController.EventSource.SECTION,
                amplitudeBundle = AmplitudeBundle(
                    source = AmplitudeTrackingController.EventSource.SECTION,
                    viewStoryDetailBundle = AmplitudeViewStoryDetailBundle(
                        sectionSequence = model.sequence,
                        sectionName = listOf(model.displayName ?: "")
                    )
                )
            )
        }
    }
}
