/*
 * Binds a catalog widget model into a card with a header and a vertical list of items. bind first
 * sets the card background from the model's body style and the night-mode state, then bindHeader
 * fills the logo, optional bar image, texts, colors and see-all link, and bindBody fills the
 * side-image area and passes the items to the inner adapter. The adapter is created once per
 * holder and attached to the inner RecyclerView in init, so each later bind only replaces its
 * list. Views are set to both their shown and hidden states, so a reused holder does not keep the
 * look of an earlier model.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.shared.models.R
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.databinding.CustomCatalogWidgetListBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.ebooksynopsis.EbookSynopVerticalItemAdapter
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
import com.melnevex.tunwalai.android.extension.parseAndroidColorOrNull

/**
 * The given pool is set on the inner list in init, which lets the inner lists of several holders
 * share recycled item views when they receive the same pool.
 */
class EbookSyVerticalViewHolder(
    val binding: CustomCatalogWidgetListBinding,
    recycledViewPool: RecyclerView.RecycledViewPool?
) : CatalogWidgetViewHolder(binding.root) {

    /**
     * One adapter per holder, tagged with the HOME event source; bindBody only submits new lists
     * to it.
     */
    val widgetAdapter: EbookSynopVerticalItemAdapter =
        EbookSynopVerticalItemAdapter(AmplitudeTrackingController.EventSource.HOME)

    override fun bind(model: CategoryWidgetModel) {
        // background from body style, or the window background when there is none
        val bodyStyle = model.bodyStyle
        if (bodyStyle != null) {
            // Night mode picks darkBgColor, otherwise bgColor. If the picked value is null, a
            // fixed color string is parsed instead, so a body style without a color for the
            // current mode still gets a gradient rather than the window color.
            val color =
                if (NightModeUtils.isNightMode()) bodyStyle.darkBgColor else bodyStyle.bgColor
            val bgColor = Color.parseColor(color ?: "#00" + "000000")
            val gradientDrawable = BackgroundUtils.getGradientDrawable(itemView.context, bgColor)
            binding.root.background = gradientDrawable
        } else {
            // Without a body style the root gets a plain window background color, which also
            // replaces a gradient left by an earlier model.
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
        // update logo if exists
        model.logoUrl?.let {
            // A null logoUrl hides the header image. Otherwise the image is shown with a
            // placeholder until Glide finishes loading it.
            binding.frameViewWidgetCatalogHeader.imageViewHeader.visible()
            Glide.with(itemView)
                .load(it)
                .apply(RequestOptions().placeholder(R.drawable.placeholder_1v1))
                .into(binding.frameViewWidgetCatalogHeader.imageViewHeader)
        } ?: binding.frameViewWidgetCatalogHeader.imageViewHeader.gone()

        // render bar image if exists
        model.bgImageMobileUrl?.let {
            binding.frameViewWidgetCatalogHeader.imageViewHeaderBar.visible()
            // The subheader gets one line when the bar image is shown and two lines when it is
            // not; both branches set maxLines, so a reused holder never keeps the old limit.
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.maxLines = 1
            // The corner radius is 8 converted by dpi(); the second argument of
            // RoundedCornersTransformation is its margin, here 0.
            Glide.with(itemView)
                .load(it)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.placeholder_1v1)
                        .transform(RoundedCornersTransformation(8.dpi(), 0))
                )
                .into(binding.frameViewWidgetCatalogHeader.imageViewHeaderBar)
        } ?: run {
            binding.frameViewWidgetCatalogHeader.imageViewHeaderBar.gone()
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.maxLines = 2
        }

        // set texts
        binding.frameViewWidgetCatalogHeader.textViewHeader.text = model.displayName ?: ""
        // Visibility depends only on whether subDisplayName is null, so an empty but non-null
        // value still shows the view.
        binding.frameViewWidgetCatalogHeader.textViewSubHeader.isVisible = model.subDisplayName != null
        binding.frameViewWidgetCatalogHeader.textViewSubHeader.text = model.subDisplayName ?: ""

        // font color
        model.fontColor?.parseAndroidColorOrNull()?.let {
            binding.frameViewWidgetCatalogHeader.textViewHeader.setTextColor(it)
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.setTextColor(it)
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.setTextColor(it)
            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.setColorFilter(it)
        } ?: run {
            // This block runs when fontColor is null or parsing it returns null. The header texts
            // turn gray, and the see-all text and arrow take a separate accent color; these are
            // the same four views the parsed color would have set.
            binding.frameViewWidgetCatalogHeader.textViewHeader.setTextColor(
                ContextCompat.getColor(itemView.context, R.color.colorGray900)
            )
            binding.frameViewWidgetCatalogHeader.textViewSubHeader.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.colorGray900
                )
            )
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.setTextColor(
                ContextCompat.getColor(itemView.context, R.color.colorTunwalai700)
            )
            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.setColorFilter(
                ContextCompat.getColor(itemView.context, R.color.colorTunwalai700)
            )
        }

        // seeAll
        if (model.getLinkUrl("TUNWALAI_202", AppConfig.instance.getMelnevexId()).isBlank()) {
            // A blank link hides see-all and the arrow and removes the header click listener, so a
            // reused holder cannot open a link from an earlier model.
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.gone()
            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.gone()
            binding.frameViewWidgetCatalogHeader.root.setOnClickListener(null)
        } else {
            binding.frameViewWidgetCatalogHeader.textViewSeeAll.visible()
            binding.frameViewWidgetCatalogHeader.imageViewArrowRight.visible()
            // A click first sends an analytics event labelled with widgetTypeId. It then opens the
            // link through ActivityNavigate with displayName and an Amplitude bundle whose source
            // is SECTION.
            binding.frameViewWidgetCatalogHeader.root.setOnClickListener {
                // start activity
                GATrackingController.instant.tagEventAnalytics(
                    itemView.context,
                    GATrackingController.EVENT_NAME.EBOOK_SEE_ALL.categoryName,
                    model.widgetTypeId.toString()
                )
                // The link is computed again at click time, with the melnevex ID current at that
                // moment, rather than reusing the value checked during bind.
                ActivityNavigate.getInstance().onOpenActivityByScheme(
                    itemView.context,
                    model.getLinkUrl(
                        "TUNWALAI_202",
                        AppConfig.instance.getMelnevexId()
                    ),
                    model.displayName,
                    null,
                    null,
                    AmplitudeBundle(AmplitudeTrackingController.EventSource.SECTION)
                )
            }
        }
    }

    private fun bindBody(model: CategoryWidgetModel) {
        // With a body style, the side-image container is shown, its image is loaded only for a
        // non-empty sideImageUrl, and its gravity comes from sideImageAlignment. Without a body
        // style, the whole container is hidden. The items are submitted in both cases.
        model.bodyStyle?.let {

            // show side image container
            binding.frameViewWidgetCatalogBody.lnImv.visible()

            // check alpha image
            if (it.sideImageUrl?.isNotEmpty() == true) {
                binding.frameViewWidgetCatalogBody.imageViewAlpha.visible()
                Glide.with(itemView)
                    .load(it.sideImageUrl)
                    .apply(RequestOptions().placeholder(R.drawable.placeholder_1v1))
                    .into(binding.frameViewWidgetCatalogBody.imageViewAlpha)
            } else binding.frameViewWidgetCatalogBody.imageViewAlpha.gone()

            // update alignment
            binding.frameViewWidgetCatalogBody.lnImv.gravity = it.sideImageAlignment.gravity
        } ?: binding.frameViewWidgetCatalogBody.lnImv.gone()
        // set list items
        widgetAdapter.submitList(model.items)
    }

    /**
     * Property initializers and init blocks run in declaration order, so widgetAdapter is already
     * created when this block attaches it.
     */
    init {
        with(binding) {
            // recycle view for combine item
            frameViewWidgetCatalogBody.recycleViewWidgetCategory.also {
                it.adapter = widgetAdapter
                it.setRecycledViewPool(recycledViewPool)
                // The vertical, non-reversed layout manager shows the items top to bottom in list
                // order.
                it.layoutManager =
                    LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
                it.isNestedScrollingEnabled = false
            }
        }
    }
}
