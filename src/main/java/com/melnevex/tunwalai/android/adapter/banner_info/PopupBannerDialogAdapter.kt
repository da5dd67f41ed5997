/*
 * Feeds a ViewPager with one page per drawable resource ID. Each page is inflated from the banner
 * layout and sends taps to one optional listener. instantiateItem adds a page's root view to the
 * container and returns that same view as the page key. isViewFromObject then matches views
 * against keys by equality, and destroyItem removes the key view.
 */
package com.melnevex.tunwalai.android.adapter.banner_info

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.melnevex.tunwalai.android.databinding.LayoutBannerEbookIncomeBinding
import com.melnevex.tunwalai.android.kotlin.inflater

class PopupBannerDialogAdapter(val imageList: List<Int>?) : PagerAdapter() {
    var mListener: OnPageClickListener? = null

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int {
        return imageList?.size ?: 0
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = LayoutBannerEbookIncomeBinding.inflate(container.context.inflater,container, false)
        // imageList is forced non-null here. For a null list getCount is zero, so the pager asks
        // for no positions.
        binding.imageViewBanner.setImageResource(imageList!![position])

        // Only the last image gets a click handler. With three images, only position 2 calls
        // onLastPageClick.
        if (position == imageList.size - 1) {
            binding.imageViewBanner.setOnClickListener { mListener?.onLastPageClick() }
        }

        // Every page, the last one included, reports taps on rootView as outside-page clicks.
        binding.rootView.setOnClickListener { mListener?.onOutsidePageClick() }

        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView((obj as View))
    }

    interface OnPageClickListener {
        fun onLastPageClick()
        fun onOutsidePageClick()
    }

    /**
     * Replaces any earlier listener. The click lambdas read mListener when tapped, so pages
     * already built also use the new listener.
     */
    fun setPageClickListener(listener: OnPageClickListener) {
        mListener = listener
    }

}
