/*
 * Binds a catalog widget row with a header and a horizontal list of items in a
 * CatalogIndicatorItemAdapter. The header shows a logo image, a text title or neither, plus an
 * optional see-all arrow. The adapter and layout manager are set up once per holder in init. Each
 * bind then resets the header, the adapter's sequence context and the submitted list when the
 * holder is reused. Tapping the header opens the widget's link through ActivityNavigate with
 * SECTION as the tracking source.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.VhCategoryWidgetListCatalogBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogIndicatorItemAdapter
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeViewStoryDetailBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig

class CatalogIndicatorViewHolder(
    val binding: VhCategoryWidgetListCatalogBinding,
    recycledViewPool: RecyclerView.RecycledViewPool?,
) :
    CatalogWidgetViewHolder(binding.root) {
    /**
     * Created once per holder and kept across rebinds; bind only swaps its sequence and its list.
     */
    val widgetAdapter = CatalogIndicatorItemAdapter()

    init {
        binding.recycleViewWidgetCategory.adapter = widgetAdapter
        // A pool handed in by the parent can be shared by several nested lists, so their item
        // views can be reused across rows.
        binding.recycleViewWidgetCategory.setRecycledViewPool(recycledViewPool)
        binding.recycleViewWidgetCategory.layoutManager =
            LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        // Nested scrolling is off so the horizontal list does not hand scroll gestures to the
        // outer list.
        binding.recycleViewWidgetCategory.isNestedScrollingEnabled = false
    }

    override fun bind(model: CategoryWidgetModel) {
        // The logo wins over the title: a non-empty logoUrl hides the title even when displayName
        // is set. When both are empty, the header shows neither.
        if (!model.logoUrl.isNullOrEmpty()) {
            binding.textViewWidgetCatalogTitle.visibility = View.GONE
            binding.imageViewLogo.visibility = View.VISIBLE
            Glide.with(itemView)
                .load(model.logoUrl)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(binding.imageViewLogo)
        } else if (!model.displayName.isNullOrEmpty()) {
            binding.textViewWidgetCatalogTitle.visibility = View.VISIBLE
            binding.imageViewLogo.visibility = View.GONE
            binding.textViewWidgetCatalogTitle.text = model.displayName
        } else {
            binding.textViewWidgetCatalogTitle.visibility = View.GONE
            binding.imageViewLogo.visibility = View.GONE
        }
        // The see-all text and arrow appear only when the link built from "TUNWALAI_202" and the
        // current Melnevex id is non-blank. The header still gets its click listener either way.
        val url = model.getLinkUrl("TUNWALAI_202", AppConfig.getInstance().getMelnevexId())
        if (url.isNullOrBlank()) {
            binding.textViewWidgetCatalogSeeAll.gone()
            binding.imageViewArrowRight.gone()
        } else {
            binding.textViewWidgetCatalogSeeAll.visible()
            binding.imageViewArrowRight.visible()
        }
        // These are the same sequence and name the header click sends in its
        // AmplitudeViewStoryDetailBundle; a null name becomes an empty string.
        widgetAdapter.setSequence(model.sequence, listOf(model.displayName.orEmpty()))
        widgetAdapter.submitList(model.items)
        // A new listener is set on every bind, replacing the one that captured the previous model,
        // so a reused holder does not act on an old model.
        binding.frameViewWidgetCatalogHeader.setOnClickListener {
            // The link and Melnevex id are read again when tapped, not taken from the bind.
            ActivityNavigate.getInstance().onOpenActivityByScheme(itemView.context, model.getLinkUrl("TUNWALAI_202", AppConfig.getInstance().getMelnevexId()), model.displayName, null, AmplitudeTrackingController.EventSource.SECTION, AmplitudeBundle(AmplitudeTrackingController.EventSource.SECTION, null, AmplitudeViewStoryDetailBundle(model.sequence, listOf(model.displayName.orEmpty()))))
        }
    }
}
