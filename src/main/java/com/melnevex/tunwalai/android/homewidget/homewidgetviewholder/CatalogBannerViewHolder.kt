/*
 * Drives an auto-scrolling banner pager with a dot indicator and reports the image URL of each
 * selected banner to a listener. bind loads the model's items into a lazily created pager adapter,
 * opens the pager at the middle of the adapter's count and starts auto scroll only if it is not
 * already running. The page-change listener is kept in a field, so each rebind can remove the
 * previous one before adding one tied to the current model.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.view.View

import androidx.viewpager.widget.ViewPager

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.adapter.EbookBannerPagerAdapter
import com.melnevex.tunwalai.android.databinding.VhEbookWidgetBannerV2Binding
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogBannerAdapter
import com.melnevex.tunwalai.android.view.DotViewPagerIndicator
import com.melnevex.tunwalai.android.view.WrapContentAutoScrollViewPager

import java.util.concurrent.TimeUnit

class CatalogBannerViewHolder(val binding: VhEbookWidgetBannerV2Binding) : CatalogWidgetViewHolder(binding.root) {

    private val mPagerAdapter: EbookBannerPagerAdapter by lazy { EbookBannerPagerAdapter(itemView.context) }

    private var mPageChangeListener: ViewPager.OnPageChangeListener? = null

    fun bind(model: CategoryWidgetModel, listener: CatalogBannerAdapter.BannerListener?) {

        binding.apply {
            val mViewBanner: WrapContentAutoScrollViewPager = viewPagerBanner
            val mListIndicator: DotViewPagerIndicator = viewPagerIndicator

            mPagerAdapter.setResources(model.items?.toMutableList() ?: mutableListOf())
            mViewBanner.offscreenPageLimit = 3
            mViewBanner.adapter = mPagerAdapter
            // Opening at count / 2 leaves pages on both sides; with a count of 10 the pager opens
            // at page 5.
            mViewBanner.currentItem = mPagerAdapter.count / 2

            // Start auto scrolling only if it is not already running
            if (!mViewBanner.isAutoScroll) {
                mViewBanner.startAutoScroll(7, TimeUnit.SECONDS)
            }

            val sumDotSize = model.items?.size ?: 0
            if (sumDotSize > 0) {
                mListIndicator.visibility = (View.VISIBLE)
            }
            mListIndicator.setUpWithViewPager(mViewBanner)
            // The dot count is the real item count, not the adapter count. With no items the
            // indicator is still set up but is not made visible here.
            mListIndicator.mItemCount = sumDotSize

            // Without this removal, every rebind would stack another listener and onChangeBanner
            // would fire once per earlier bind, with stale models.
            mPageChangeListener?.let { mViewBanner.removeOnPageChangeListener(it) }
            val pageChangeListener = object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    val items = model.items
                    if (items != null) {
                        // The position is taken modulo the item count so later pages map back onto
                        // the list; for example, position 7 with 3 items gives index 1.
                        val index = position % items.size
                        listener?.onChangeBanner(items[index].imageUrl.orEmpty())
                    } else {
                        // A null item list still notifies the listener, with an empty URL.
                        listener?.onChangeBanner("")
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {}

            }
            mPageChangeListener = pageChangeListener
            mViewBanner.addOnPageChangeListener(pageChangeListener)
        }
    }
}
