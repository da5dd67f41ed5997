/*
 * Supplies the two tabs of the discount screen to a ViewPager2: the promotion tab at position 0
 * and the TunMaoMao tab at position 1.
 */
package com.melnevex.tunwalai.android.flow.writer

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.melnevex.tunwalai.android.flow.writer.discount.PromotionTabFragment
import com.melnevex.tunwalai.android.flow.writer.discount.TunMaoMaoTabFragment

class DiscountPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int {
        return 2
    }

    /**
     * Any position other than 0 returns the TunMaoMao tab.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> PromotionTabFragment.newInstance()
        else -> TunMaoMaoTabFragment.newInstance()
    }
}
