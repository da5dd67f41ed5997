/*
 * Switches the event detail screen between its mission list and its redemption list when a tab is
 * selected. Reselecting or leaving a tab does nothing.
 */
package com.melnevex.tunwalai.android.activity.event

import com.google.android.material.tabs.TabLayout
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible

class EventDetailTabListener(private val activity: EventDetailActivity) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab, or any position other than 0 or 1, leaves every view unchanged.
        when (tab?.position) {
            0 -> {
                // The special reward layout comes back only when the activity flags it as visible.
                if (activity.isLayoutSpecialVisible) {
                    activity.binding.layoutSpecialReward.visible()
                }
                activity.binding.recyclerViewFragmentRedemption.gone()
                activity.binding.recyclerViewMission.visible()
            }
            1 -> {
                activity.binding.layoutSpecialReward.gone()
                activity.binding.recyclerViewFragmentRedemption.visible()
                activity.binding.recyclerViewMission.gone()
            }
        }
    }
    override fun onTabReselected(tab: TabLayout.Tab?) = Unit

    override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
}
