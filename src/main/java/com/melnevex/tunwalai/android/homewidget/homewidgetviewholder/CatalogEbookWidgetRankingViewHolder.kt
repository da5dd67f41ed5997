/*
 * Binds a ranking widget: it sets the title, gives the widget's tabs to a ViewPager2 adapter, and
 * links the tab strip to the pager so each tab is labelled with that item's title. A page-change
 * callback shows the show-more text and arrow only when the selected tab has a non-blank link. A
 * header click logs an event and opens the current tab's link. Holders are recycled, so each bind
 * first drops the mediator and callback from the previous bind before creating new ones.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.VhEbookWidgetRankingViewPagerBinding
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate

class CatalogEbookWidgetRankingViewHolder(val binding: VhEbookWidgetRankingViewPagerBinding) :
    CatalogWidgetViewHolder(binding.root) {
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun bind(data: CategoryWidgetModel) {
        binding.textViewTitle.text = data.displayName

        tabAdapter.submitList(data.tabs)
        // Detach the old mediator before making a new one, so a recycled holder never keeps two
        // mediators on the same tab layout and pager.
        tabLayoutMediator?.detach()
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            try {
                val tabAdapter = binding.viewPager.adapter
                if (tabAdapter is CatalogEbookRankingTabAdapter) {
                    // The label comes from the adapter's current list at this position; any
                    // failure, such as a bad index, is printed instead of thrown.
                    tab.text = tabAdapter.currentList[position].title
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.also { it.attach() }

        // Unregister the old callback first; otherwise callbacks holding earlier data would keep
        // changing the show-more views.
        pageChangeCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // For example, a tab whose linkUrl is "" or null hides both the show-more text and
                // the arrow.
                val tabLinkUrl = data.tabs?.get(position)?.linkUrl
                if (!tabLinkUrl.isNullOrBlank()) {
                    binding.textViewShowMore.visible()
                    binding.imageViewArrowRight.visible()
                } else {
                    binding.textViewShowMore.gone()
                    binding.imageViewArrowRight.gone()
                }
            }
        }.also { binding.viewPager.registerOnPageChangeCallback(it) }

        binding.layoutHeader.setOnClickListener {
            // The tab is read from the pager at tap time, not at bind time.
            val position = binding.viewPager.currentItem
            val tabLinkUrl = data.tabs?.get(position)?.linkUrl
            if (!tabLinkUrl.isNullOrBlank()) {
                GATrackingController.instant.tagEventAnalytics(
                    it.context,
                    GATrackingController.EVENT_NAME.EBOOK_SEE_ALL.categoryName,
                    data.widgetTypeId.toString()
                )
                ActivityNavigate.getInstance().onOpenActivityByScheme(
                    itemView.context,
                    data.tabs?.get(position)?.linkUrl,
                    data.tabs?.get(position)?.title
                )
            }
        }
    }

    /**
     * Declared before the init block because property initializers and init blocks run in source
     * order, so the adapter exists when init attaches it.
     */
    val tabAdapter = CatalogEbookRankingTabAdapter()

    init {
        binding.viewPager.adapter = tabAdapter
    }
}
