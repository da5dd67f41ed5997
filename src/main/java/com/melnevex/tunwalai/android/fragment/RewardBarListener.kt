/*
 * Handles reward-bar taps on the main catalog screen by starting the activities screen or opening
 * the top-up store sheet in the fragment's child fragment manager. Every top-up path shows a new
 * sheet under the same tag and differs only in the integer handed to newInstance. The VIP path
 * first checks the stored user's VIP status.
 */
package com.melnevex.tunwalai.android.fragment

import android.content.Intent

import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.activity.event.TunwalaiActivitiesActivity
import com.melnevex.tunwalai.android.bottomsheet.TopUpStoreBottomSheet
import com.melnevex.tunwalai.android.homewidget.homewidgetadapter.CatalogRewardBarAdapter
import com.melnevex.tunwalai.android.utils.AppConfig

class RewardBarListener(private val fragment: MainCatalogFragment) :
    CatalogRewardBarAdapter.RewardListener {

    override fun toActivities() {
        fragment.startActivity(
            Intent(
                fragment.requireContext(),
                TunwalaiActivitiesActivity::class.java
            )
        )
    }

    override fun toAddKey() {
        val fragmentManager = fragment.childFragmentManager
        TopUpStoreBottomSheet.newInstance(2)
            .show(fragmentManager, "TopUpStoreBottomSheet")
    }

    override fun toAddCoin() {
        val fragmentManager = fragment.childFragmentManager
        TopUpStoreBottomSheet.newInstance(0)
            .show(fragmentManager, "TopUpStoreBottomSheet")
    }

    override fun toAddVideoTicket() {
        val fragmentManager = fragment.childFragmentManager
        TopUpStoreBottomSheet.newInstance(1)
            .show(fragmentManager, "TopUpStoreBottomSheet")
    }

    /**
     * Not one of the listener overrides. It does nothing when the user info or its VIP model is
     * missing, or when the user is already super VIP.
     */
    fun toAddVIP() {
        val userInfoModel: UserInfoModel? = AppConfig.getInstance().userInfoModel
        userInfoModel?.vipModel?.let {
            if (!it.isSuperVip) {
                val fragmentManager = fragment.childFragmentManager
                TopUpStoreBottomSheet.newInstance(3)
                    .show(fragmentManager, "TopUpStoreBottomSheet")
            }
        }
    }
}
