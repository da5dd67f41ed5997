/*
 * Provides a ViewPager2 with four top-up store pages and builds a new fragment for each page
 * position from the constructor's settings. Only the coin page gets the auto-purchase flag and the
 * chapter price, and all four pages get the dark-theme flag.
 */
package com.melnevex.tunwalai.android.adapter

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.fragment.TopUpStoreCoinFragment
import com.melnevex.tunwalai.android.fragment.TopUpStoreKeyFragment
import com.melnevex.tunwalai.android.fragment.TopUpStoreVideoTicketsFragment
import com.melnevex.tunwalai.android.fragment.TopUpStoreVipFragment

class TopUpStorePagerAdapter(
    private val isAutoPurchase: Boolean,
    private val chapterPrice: Int,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val useDarkTheme: Boolean = false,
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * This is fixed at four, so positions 0 to 3 map onto the branches in createFragment.
     */
    override fun getItemCount(): Int {
        return 4
    }

    override fun createFragment(position: Int): BaseFragment {
        return when (position) {
            0 -> return TopUpStoreCoinFragment.newInstance(isAutoPurchase, chapterPrice, useDarkTheme)
            1 -> return TopUpStoreVideoTicketsFragment.newInstance(useDarkTheme)
            2 -> return TopUpStoreKeyFragment.newInstance(useDarkTheme)
            else -> {
                // Every position other than 0, 1 and 2 ends up here, and with the fixed count that
                // is only position 3.
                return TopUpStoreVipFragment.newInstance(useDarkTheme)
            }
        }
    }
}
