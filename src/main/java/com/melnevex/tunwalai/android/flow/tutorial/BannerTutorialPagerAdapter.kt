/*
 * Builds the pages of the banner pager. Each page is inflated from a layout and shows one drawable
 * resource ID from items. submitList replaces the whole list and refreshes the pager. A tap on the
 * image or on the page root goes to the one listener set by setBannerListener, and the tap is
 * ignored until that listener is set.
 */
package com.melnevex.tunwalai.android.flow.tutorial

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.melnevex.tunwalai.android.R

class BannerTutorialPagerAdapter : PagerAdapter() {
    private val items: MutableList<Int> = mutableListOf()
    private var listener: OnBannerListener? = null

    override fun getCount(): Int = items.size

    /**
     * Each page's key object is its own inflated view, because instantiateItem returns it.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(container.context)
        val itemView = inflater.inflate(R.layout.activity_banner_info_dialog_pager, container, false)
        val imageView = itemView.findViewById<ImageView>(R.id.image_view)!!
        val rootView = itemView.findViewById<ViewGroup>(R.id.root_view)!!
        imageView.setImageResource(items[position])
        imageView.setOnClickListener {
            listener?.onBannerClicked()
        }
        rootView.setOnClickListener {
            listener?.onBannerClicked()
        }
        container.addView(itemView)
        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    fun submitList(list: List<Int>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun setBannerListener(listener: OnBannerListener) {
        this.listener = listener
    }

    /**
     * Returning POSITION_NONE makes the pager drop and rebuild every page after
     * notifyDataSetChanged, so a list passed to submitList is redrawn.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    interface OnBannerListener {
        fun onBannerClicked()
    }
}
