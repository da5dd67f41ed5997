/*
 * Shows a blog widget with a title, a non-scrolling vertical list of the model's items and a
 * see-all control. The list's layout manager and adapter are set once in init and reused across
 * binds, so bind only submits new items. The see-all label is shown only when the model yields a
 * non-blank link URL. Tapping its frame logs an analytics event and then opens the blog see-all
 * screen.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.adapter.WidgetBlogContentAdapter
import com.melnevex.tunwalai.android.databinding.VhCategoryWidgetBlogBinding
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig

class CatalogBlogViewHolder(val binding: VhCategoryWidgetBlogBinding) : CatalogWidgetViewHolder(binding.root) {

    private val widgetBlogContentAdapter = WidgetBlogContentAdapter()

    init {
        binding.recyclerView.layoutManager = LinearLayoutManager(itemView.context)
        binding.recyclerView.adapter = widgetBlogContentAdapter
        // With nested scrolling off, the inner list does not scroll by itself inside the outer
        // scrolling list.
        binding.recyclerView.isNestedScrollingEnabled = false
    }

    override fun bind(model: CategoryWidgetModel) {
        binding.textViewNews.text = model.displayName

        // The URL is only tested for null or blank to set the label's visibility; the click
        // handler below does not use it.
        val linkUrl = model.getLinkUrl("TUNWALAI_202", AppConfig.getInstance().melnevexNumbericIdOrDeviceId)
        if (linkUrl.isNullOrBlank()) {
            binding.textViewVhBlogSeeAll.visibility = View.GONE
        } else {
            binding.textViewVhBlogSeeAll.visibility = View.VISIBLE
        }

        widgetBlogContentAdapter.submitList(model.items)
        // The listener sits on the frame, not on the hidden-or-shown label, and it is set again on
        // every bind with the current model's widget type id.
        binding.frameVhBlogSeeAll.setOnClickListener {
            GATrackingController.instant.tagEventAnalytics(
                it.context,
                GATrackingController.EVENT_NAME.STORY_SEE_ALL.categoryName,
                model.widgetTypeId.toString()
            )
            ActivityNavigate.getInstance().onOpenBlogSeeAllActivity(itemView.context)
        }
    }

}
