/*
 * Pages a ViewPager through a list of image URLs, loading each one into the banner layout with
 * Glide. instantiateItem builds a page, adds it to the container and returns its root view as the
 * key. destroyItem removes that view again. Taps go to one optional listener: the last page's
 * image calls onLastPageClick, and any page's rootView calls onOutsidePageClick.
 */
package com.melnevex.tunwalai.android.adapter.banner_info

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.melnevex.tunwalai.android.databinding.LayoutBannerEbookIncomeBinding
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.utils.Util

class PopupBannerUrlDialogAdapter(val urlList: List<String>?) : PagerAdapter() {
    var mListener: OnPageClickListener? = null

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int {
        return urlList?.size ?: 0
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = LayoutBannerEbookIncomeBinding.inflate(container.context.inflater,container, false)
        // The request is tied to the container's lifecycle. Each image is resized to 315 by 490
        // dp, converted to pixels for this device. DiskCacheStrategy.RESOURCE keeps the decoded,
        // resized image in the disk cache.
        Glide.with(container)
                .load(urlList?.get(position))
                .apply(RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .override(Util.convertDpToPixel(315f, container.context).toInt(), Util.convertDpToPixel(490f, container.context).toInt()))
                .into(binding.imageViewBanner)

        // count is getCount(), which is zero for a null list, so this check only runs when URLs
        // exist.
        if (position == count - 1) {
            binding.imageViewBanner.setOnClickListener { mListener?.onLastPageClick() }
        }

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
     * Replaces any earlier listener. Existing pages read mListener at tap time, so they also pick
     * up the new one.
     */
    fun setPageClickListener(listener: OnPageClickListener) {
        mListener = listener
    }

}
