/*
 * Fills a native-ad slot in the catalog list, showing either the ad container or a preload banner
 * that opens the top-up store when tapped. Users whose info has ads disabled see neither view.
 * Otherwise the isAdsLoaded flag picks which of the two is visible.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.FragmentManager

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.VhCategoryAdsNativeBinding
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig

class CatalogAdsNativeViewHolder(val binding: VhCategoryAdsNativeBinding, var fm: FragmentManager) : CatalogWidgetViewHolder(binding.root) {

    private var mLayoutAdContainer: LinearLayout?  = null
    /**
     * Chooses in bind between the container (true) and the preload banner (false); it starts
     * false.
     */
    private var isAdsLoaded: Boolean = false
    override fun bind(model: CategoryWidgetModel) {
        binding.imgPreloadBanner.setOnClickListener {
            ActivityNavigate.getInstance().onOpenPaymentTopUpStore(fm)
        }
        mLayoutAdContainer = binding.nativeAdContainer
        val imgPreloadBanner = binding.imgPreloadBanner
        val userInfoModel = AppConfig.getInstance().userInfoModel
        // A null user info counts as ads enabled, so the code falls through to the loaded check.
        if (userInfoModel != null) {
            if (userInfoModel.isDisableAds) {
                mLayoutAdContainer?.visibility = View.GONE
                imgPreloadBanner.visibility = View.GONE
                // Returning here skips the isAdsLoaded branch, so both views stay hidden for this
                // bind.
                return
            }
        }
        if (isAdsLoaded) {
            mLayoutAdContainer?.visibility = View.VISIBLE
            imgPreloadBanner.visibility = View.GONE
        } else {
            mLayoutAdContainer?.visibility = View.GONE
            imgPreloadBanner.visibility = View.VISIBLE
        }
    }


}
