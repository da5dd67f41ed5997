/*
 * Builds the pages of a ViewPager banner carousel from BannerCampaignModel entries, loading each
 * banner image with Glide and, for campaigns with a quota, showing how much has been claimed.
 * setResources only stores the list and its size; it does not notify the pager. Each page view is
 * its own key: instantiateItem adds and returns the inflated view, isViewFromObject compares by
 * identity, and destroyItem removes that view. Tapping a page opens its linkUrl through
 * ActivityNavigate.
 */
package com.melnevex.tunwalai.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.campaign.BannerCampaignModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import java.math.RoundingMode
import java.text.DecimalFormat

@StabilityInferred(parameters = 0)
class LazadaBannerPagerAdapter(private val mContext: Context) : PagerAdapter() {
    private var mResources: List<BannerCampaignModel>? = null
    /**
     * Cached list size; getCount reports it only while a list is set.
     */
    private var mItemCount = 0

    private val mLayoutInflater: LayoutInflater =
        mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    private var resourceValue: Int = 0
    private val listIdBannerTracking = mutableListOf<String>()

    fun setResources(resources: List<BannerCampaignModel>?) {
        mResources = resources
        mItemCount = resources?.size ?: 0
    }

    override fun getCount(): Int = if (mResources == null) 0 else mItemCount

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemView = mLayoutInflater.inflate(R.layout.item_lazada_banner, container, false)

        // With a null or empty list the page is still added and returned, but it is blank and has
        // no click listener.
        if (mResources != null && mResources!!.isNotEmpty()) {
            val imageView = itemView.findViewById<ImageView>(R.id.imgBanner)!!
            val progressBar = itemView.findViewById<ProgressBar>(R.id.purchase_quota_progressBar)!!
            val purchaseStatmsTxt = itemView.findViewById<TextView>(R.id.purchase_quota_statms_txt)!!
            val purchaseQuotaLinear = itemView.findViewById<ImageView>(R.id.purchase_quota_data)!!

            // Positions are reduced modulo the list size, so a position past the end wraps around:
            // with 3 banners, position 4 maps to entry 1.
            var positionValue = position % mResources!!.size
            var bannerTracking = mResources!![position % mResources!!.size]
            val imageUrl = mResources!![positionValue].bannerImageUrl
            Glide.with(mContext).load(imageUrl).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(imageView)

            // Quota views appear only when total is above zero, which also keeps the percentage
            // below from dividing by zero.
            if (mResources!![positionValue].total > 0) {
                progressBar.visibility = View.VISIBLE
                purchaseQuotaLinear.visibility = View.VISIBLE
                purchaseStatmsTxt.visibility = View.VISIBLE
                progressBar.max = mResources!![positionValue].total
                // Claimed percent is (total - remaining) / total * 100; total 200 and remaining 50
                // give 75.0, and the progress bar is set to 150 of max 200.
                val value =
                    (((mResources!![positionValue].total - mResources!![positionValue].remaining).toDouble() / mResources!![positionValue].total) * 100)
                progressBar.progress = mResources!![positionValue].total - mResources!![positionValue].remaining

                // A remaining count of exactly 0 shows the fixed label in place of a percentage.
                if (mResources!![positionValue].remaining == 0) {
                    purchaseStatmsTxt.text = "หมดแล้ว"
                } else {
                    // One decimal with RoundingMode.DOWN truncates, so 66.666… shows as 66.6, and
                    // 75.0 prints as 75.
                    val df = DecimalFormat("#.#")
                    df.roundingMode = RoundingMode.DOWN
                    purchaseStatmsTxt.text = "รับโค้ดแล้ว ${df.format(value)}%"
                }

            } else {
                progressBar.visibility = View.GONE
                purchaseQuotaLinear.visibility = View.GONE
                purchaseStatmsTxt.visibility = View.GONE

            }

            container.addView(itemView)
            // The click uses the entry captured when this page was created.
            itemView.setOnClickListener {
                ActivityNavigate
                    .getInstance()
                    .onOpenActivityByScheme(mContext, bannerTracking.linkUrl, bannerTracking.title)
            }

            return itemView
        } else {
            container.addView(itemView)
            return itemView
        }
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        // When there is no list the size is treated as 1, so the modulo never divides by zero.
        val size = if ((mResources?.size ?: 0) == 0) 1 else mResources!!.size
        val currentPosition = position % size
        if (resourceValue != currentPosition) {
            resourceValue = currentPosition
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The object is the view that instantiateItem returned for this position.
        container.removeView(`object` as View)
    }

}
