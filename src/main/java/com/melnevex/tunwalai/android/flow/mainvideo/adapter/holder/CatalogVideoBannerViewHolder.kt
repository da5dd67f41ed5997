/*
 * Binds a widget's items as a looping ViewPager2 carousel, with a dot indicator and a description
 * text that follow the selected page. Each bind removes the previous page callback, builds a fresh
 * InfiniteBannerAdapter, and starts at a large position that maps to item 0. It then registers a
 * new callback that turns the virtual position back into a real index by modulo. The dots are
 * rebuilt on each bind by setupIndicator and highlighted by selectIndicator.
 */
package com.melnevex.tunwalai.android.flow.mainvideo.adapter.holder

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewpager2.widget.ViewPager2
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhCategoryWidgetVideoBannerBinding
import com.melnevex.tunwalai.android.flow.mainvideo.adapter.VideoBannerItem
import com.melnevex.tunwalai.android.flow.video.adapter.InfiniteBannerAdapter
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogWidgetViewHolder
import com.melnevex.tunwalai.android.viewpager.CarouselPageTransformer

@StabilityInferred(parameters = 0)
class CatalogVideoBannerViewHolder(
    private val binding: VhCategoryWidgetVideoBannerBinding,
) : CatalogWidgetViewHolder(binding.root) {

    private val handler = Handler(Looper.getMainLooper())
    private var bannerAdapter: InfiniteBannerAdapter? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    override fun bind(widgetModel: CategoryWidgetModel) {
        super.bind(widgetModel)
        // A recycled holder must drop its old callback first, or that callback would keep firing
        // against the previous widget's list.
        pageChangeCallback?.let { binding.vpVideoBanner.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = null

        // Missing text fields become empty strings and a missing id becomes -1; a null items list
        // gives an empty list.
        val mockItems = widgetModel.items?.map {
            VideoBannerItem(
                imageUrl = it.imageUrl ?: "",
                videoId = it.id?.toInt() ?: -1,
                title = it.name ?: "",
                isEnd = it.isEnd,
                des = it.description ?: ""
            )
        }.orEmpty()
        bannerAdapter = InfiniteBannerAdapter(mockItems)
        binding.vpVideoBanner.adapter = bannerAdapter
        binding.vpVideoBanner.offscreenPageLimit = 5
        binding.vpVideoBanner.setPageTransformer(CarouselPageTransformer())
        val middle =  Integer.MAX_VALUE / 2
        // The start is rounded down to a multiple of the size, so position % size is 0. With 4
        // items, middle 1073741823 % 4 = 3, which gives 1073741820.
        val startIndex = if (mockItems.size > 1) middle - (middle % mockItems.size) else 0

        // With zero or one item, the pager stays at position 0.
        if (mockItems.size > 1) {
            binding.vpVideoBanner.setCurrentItem(startIndex, false)
        }

        if (mockItems.isNotEmpty()) {
            binding.layoutIndicator.visibility = View.VISIBLE
            setupIndicator(mockItems.size)
            // These match the start index, whose real index is 0.
            selectIndicator(0)
            binding.textViewDes.text = mockItems[0].des

            // Sync Indicator and Text
            pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // For example, with 4 items, position 1073741825 gives real index 1.
                    val realIndex = position % mockItems.size
                    selectIndicator(realIndex)
                    binding.textViewDes.text = mockItems[realIndex].des
                }
            }.also { binding.vpVideoBanner.registerOnPageChangeCallback(it) }
        } else {
            binding.layoutIndicator.visibility = View.GONE
        }
    }

    /**
     * Dynamically creates dots (at most 10) in the LinearLayout based on the number of banner items.
     */
    private fun setupIndicator(count: Int) {
        binding.layoutIndicator.removeAllViews()
        // More than 10 items still shows only 10 dots; selectIndicator wraps the index onto them.
        val maxDots = minOf(count, 10)

        for (j in 0 until maxDots) {
            val indicator = ImageView(binding.root.context).apply {
                setImageResource(R.drawable.indicator_dot_unselected)
                layoutParams = LinearLayout.LayoutParams(16, 16)
            }

            // Margins for each dot inside the LinearLayout
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // The margins and dot size are raw pixels, not dp.
                setMargins(8, 0, 8, 0)
            }

            binding.layoutIndicator.addView(indicator, params)
        }
    }

    private fun selectIndicator(position: Int) {
        val childCount = binding.layoutIndicator.childCount
        // With no dots there is nothing to highlight, and the modulo below would divide by zero.
        if (childCount == 0) return

        // For example, with 12 items and 10 dots, real index 11 highlights dot 1.
        val index = position % childCount

        for (i in 0 until binding.layoutIndicator.childCount) {
            // A child that is not an ImageView is passed over by the null-safe calls.
            val imageView = binding.layoutIndicator.getChildAt(i) as? ImageView
            if (i == index) {
                // Set the current selected dot
                imageView?.setImageResource(R.drawable.indicator_dot_selected)
            } else {
                // Reset all other dots
                imageView?.setImageResource(R.drawable.indicator_dot_unselected)
            }
        }
    }
}
