/*
 * Feeds a ViewPager with banner images that appear to loop, by reporting a count far larger than
 * the banner list and mapping each position back with a modulo. instantiateItem inflates a page,
 * loads the banner image with Glide and wires its click to a Firebase event, scheme navigation and
 * an optional third-party click ping. setPrimaryItem fires impression pings whenever the shown
 * banner index changes. It uses listIdBannerTracking so the Firebase impression event is sent once
 * per banner id.
 */
package com.melnevex.tunwalai.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.api.TrackerThirdPartyAPI
import com.melnevex.tunwalai.android.tracking.EventTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate

class EbookBannerPagerAdapter(private val mContext: Context) : PagerAdapter() {

    /**
     * This is the banner list. It is null until setResources is called.
     */
    private var mResources: List<CategorySubWidgetModel>? = null
    private var mItemCount: Int = 0
    private val mLayoutInflater: LayoutInflater
    /**
     * This is the index of the last banner reported as shown. It starts at -1 so that the first
     * primary item always triggers impressions.
     */
    private var resourceValue = -1
    /**
     * This holds the ids of banners whose Firebase impression has already been sent. It keeps that
     * event to one per id for the adapter's lifetime.
     */
    private val listIdBannerTracking = mutableListOf<String>()

    init {
        mLayoutInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    fun setResources(resources: List<CategorySubWidgetModel>?) {
        mResources = resources
        // The count is cached here and read by getCount.
        mItemCount = if (resources == null) 0 else resources.size
    }

    override fun getCount(): Int {
        // The real count is multiplied by 1000 so the user can keep swiping. For example, 3
        // banners give 3000 pages.
        return if (mResources == null) 0 else mItemCount * 1000
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Each page's key object is its root view, as returned by instantiateItem.
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = mLayoutInflater.inflate(R.layout.vp_ebook_shelf_banner_item, container, false)
        if (mResources != null) {
            if (!mResources!!.isEmpty()) {
                val imageView = view.findViewById<ImageView>(R.id.imageViewEbookBanner)!!

                // The position wraps around the list. For example, with 3 banners, position 1004
                // gives 1004 % 3 = 2, which is the third banner.
                val banner = mResources!![position % mResources!!.size]

                val bannerImg = mResources!![position % mResources!!.size].imageUrl

                // DiskCacheStrategy.RESOURCE keeps the decoded image on disk, not the original
                // download.
                Glide.with(mContext).load(bannerImg)
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(imageView)
                container.addView(view)

                // On a click, the Firebase click event is sent first, then the link opens by
                // scheme, and then the click URL is pinged if one exists.
                view.setOnClickListener {
                    // track firebase
                    EventTrackingController.trackEventToFirebase(mContext, "ads_home_banner_click", "banner", banner.linkUrl, "banner")
                    // open activity
                    ActivityNavigate.getInstance().onOpenActivityByScheme(mContext, banner.linkUrl, banner.name)
                    // third-party click tracking
                    banner.clickUrl?.run {
                        TrackerThirdPartyAPI.getSendData(this)
                    }
                }
                return view
            }
        }
        // With a null or empty list, an empty inflated page is still added, so the pager always
        // receives a view.
        container.addView(view)
        return view
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)

        // The divisor falls back to 1 when there are no banners, which avoids a modulo by zero.
        val modulo = if (mResources?.size ?: 0 > 0) mResources?.size ?: 1 else 1

        val index = position % modulo

        // Impressions fire only when the wrapped index changes. Repeated calls for the same page
        // send nothing.
        if (resourceValue != index) {
            resourceValue = index
            // The impression URL and the third-party impression URL are sent each time the index
            // changes, not once per id.
            mResources?.get(resourceValue)?.impressionUrl?.run {
                TrackerThirdPartyAPI.getSendData(this)
            }
            mResources?.get(resourceValue)?.thirdPartyImpressionUrl?.run {
                TrackerThirdPartyAPI.getSendData(this)
            }
            if (!listIdBannerTracking.contains(mResources?.get(resourceValue)?.id)) {
                EventTrackingController.trackEventToFirebase(mContext, "ads_home_banner_impression", "banner", mResources?.get(resourceValue)?.linkUrl, "banner")

                listIdBannerTracking.add(mResources?.get(resourceValue)?.id.orEmpty())
            }
        }

    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // This removes the root view that instantiateItem added.
        container.removeView(`object` as View)
    }
}
