/*
 * Binds one home catalog widget model into a card with a header and a vertical nested list of
 * ebook items. The constructor sets up the nested RecyclerView once with its adapter, the shared
 * view pool and a linear layout. Each later call to bind sets the card background, then fills the
 * header, then fills the body. Because holders are reused for different models, every optional
 * part is explicitly shown or hidden on each bind, so nothing carries over from an earlier model.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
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
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.ebooksynopsis.EbookSynopIndicatorVerticalItemAdapter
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

/**
 * The recycled view pool is supplied by the caller and may be null, so several holders can share
 * one pool for their nested lists.
 */
class EbookSyIndicatorVerticalViewHolder(val binding: CustomCatalogWidgetListBinding,
                                         recycledViewPool: RecyclerView.RecycledViewPool?) : CatalogWidgetViewHolder(binding.root) {
    /**
     * Created once per holder and reused across binds; bindBody only swaps its list.
     */
    val widgetAdapter: EbookSynopIndicatorVerticalItemAdapter

    init {
        // Every item adapter here reports HOME as its tracking source, whichever model is bound.
        widgetAdapter = EbookSynopIndicatorVerticalItemAdapter(AmplitudeTrackingController.EventSource.HOME)
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.adapter = widgetAdapter
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory
                .setRecycledViewPool(recycledViewPool)
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory
                .layoutManager = LinearLayoutManager(itemView.context)
        // Turning off nested scrolling leaves the scroll gestures to the outer list that hosts
        // this card.
        binding.frameViewWidgetCatalogBody.recycleViewWidgetCategory.isNestedScrollingEnabled = false
    }

    public override fun bind(model: CategoryWidgetModel) {
        val bodyStyleModel = model.bodyStyle
        if (bodyStyleModel != null) {
            // The night or day color is chosen on every bind, so a theme change shows up the next
            // time the holder is bound.
            val backGroundColor = if (NightModeUtils.isNightMode()) bodyStyleModel.darkBgColor else bodyStyleModel.bgColor
            // A missing color falls back to a fixed transparent value, while a malformed string
            // makes Color.parseColor throw IllegalArgumentException.
            val backgroundColor = Color.parseColor(backGroundColor
                    ?: "#00000000")
            val background: GradientDrawable = BackgroundUtils.getGradientDrawable(itemView.context, backgroundColor)
            binding.root.background = background
        } else {
            // Without a body style, the card uses the window background color rather than a
            // gradient.
            binding.root.setBackgroundColor(ContextCompat.getColor(itemView.context,
                    com.melnevex.shared.models.R.color.colorWindowBackground))
        }
        // The header is bound before the body, but the two only share the model, so this order is
        // not required.
        bindHeader(model)
        bindBody(model)
    }

    private fun bindHeader(model: CategoryWidgetModel) {
        // Both branches set visibility, because a reused holder could otherwise keep the logo
        // shown for an earlier model.
        model.logoUrl?.also {
            binding.frameViewWidgetCatalogHeader.imageViewHeader.visible()
            Glide.with(itemView)
                    .load(it)
                    .apply(RequestOptions()
                            .placeholder(R.drawable.ic_placeholder_transparent_bg))
                    .into(binding.frameViewWidgetCatalogHeader.imageViewHeader)
        } ?: run {
            binding.frameViewWidgetCatalogHeader.imageViewHeader.gone()
        }

        model.bgImageMobileUrl?.also {
            binding.frameViewWidgetCatalogHeader.imageViewHeaderBar.visible()
            // When the banner image is shown, the subheader is limited to one line; without it the
            // subheader may take two lines.
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.maxLines = 1
            Glide.with(itemView)
                    .load(it)
                    .apply(RequestOptions()
                            .placeholder(R.drawable.ic_placeholder_transparent_bg)
                            .transform(RoundedCornersTransformation(8.dpi(), 0)))
                    .into(binding.frameViewWidgetCatalogHeader.imageViewHeaderBar)
        } ?: run {
            binding.frameViewWidgetCatalogHeader.imageViewHeaderBar.gone()
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.maxLines = 2
        }

        binding.frameViewWidgetCatalogHeader.textViewHeader.text = model.displayName ?: ""
        // Visibility depends only on null, so an empty subDisplayName still leaves an empty,
        // visible subheader.
        binding.frameViewWidgetCatalogHeader.textViewSubHeader.visibility =
                if (model.subDisplayName != null) View.VISIBLE else View.GONE
        binding.frameViewWidgetCatalogHeader.textViewSubHeader.text = model.subDisplayName ?: ""

        // One fontColor tints the header, subheader, see-all text and arrow alike. Each
        // Color.parseColor call would throw on a malformed value.
        if (model.fontColor != null) {
            binding.frameViewWidgetCatalogHeader.textViewHeader.setTextColor(Color.parseColor(model.fontColor))
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.setTextColor(Color.parseColor(model.fontColor))
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.setTextColor(Color.parseColor(model.fontColor))
            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.setColorFilter(Color.parseColor(model.fontColor))
        } else {
            binding.frameViewWidgetCatalogHeader.textViewHeader.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorGray900))
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorGray900))
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorTunwalai700))
            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.setColorFilter(ContextCompat.getColor(itemView.context, R.color.colorTunwalai700))
        }

        // The see-all link and the click handler appear only when the resolved link is not blank.
        val hasNavigation = model.getLinkUrl("TUNWALAI_202", AppConfig.getInstance()!!.getMelnevexId()).isNotBlank()

        if (hasNavigation) {
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.visible()
            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.visible()
            binding.frameViewWidgetCatalogHeader.root.setOnClickListener { _: View? ->
                GATrackingController.getInstant().tagEventAnalytics(itemView.context, GATrackingController.EVENT_NAME.EBOOK_SEE_ALL.categoryName, model.widgetTypeId.toString())
                // The link is resolved again when the click happens, using the same arguments that
                // were checked when the header was bound.
                ActivityNavigate.getInstance().onOpenActivityByScheme(itemView.context, model.getLinkUrl("TUNWALAI_202", AppConfig.getInstance()!!.getMelnevexId()),
                        model.displayName,
                        null,
                        amplitudeBundle = AmplitudeBundle(AmplitudeTrackingController.EventSource.SECTION))
            }
        }else{
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.gone()
            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.gone()
            // Clearing the listener stops a recycled holder from opening the previous model's
            // link.
            binding.frameViewWidgetCatalogHeader.root.setOnClickListener(null)
        }
    }

    private fun bindBody(model: CategoryWidgetModel) {
        // The body style decides whether the side-image container appears, and it also sets the
        // container's gravity.
        model.bodyStyle?.also {
            binding.frameViewWidgetCatalogBody.lnImv.visible()
            if (!it.sideImageUrl.isNullOrEmpty()) {
                binding.frameViewWidgetCatalogBody.imageViewAlpha.visible()
                Glide.with(itemView)
                        .load(it.sideImageUrl)
                        .apply(RequestOptions()
                                .placeholder(R.drawable.ic_placeholder_transparent_bg))
                        .into(binding.frameViewWidgetCatalogBody.imageViewAlpha)
            } else {
                binding.frameViewWidgetCatalogBody.imageViewAlpha.gone()
            }
            // The alignment's gravity is applied even when the side image itself is hidden.
            binding.frameViewWidgetCatalogBody.lnImv.gravity = it.sideImageAlignment.gravity
        } ?: run {
            binding.frameViewWidgetCatalogBody.lnImv.gone()
        }

        // The model's items go to the adapter, which fills the nested vertical list with them.
        widgetAdapter.submitList(model.items)
    }


}
