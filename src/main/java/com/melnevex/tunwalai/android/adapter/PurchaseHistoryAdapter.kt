/*
 * Backs a fragment pager with five fixed tabs. Four are PurchaseHistoryFragment instances built
 * with different PurchaseHistoryENUM values, and one is a video history fragment.
 */
package com.melnevex.tunwalai.android.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.melnevex.tunwalai.android.enum_.PurchaseHistoryENUM
import com.melnevex.tunwalai.android.flow.purchase_history.PurchaseHistoryVideoFragment
import com.melnevex.tunwalai.android.fragment.PurchaseHistoryFragment

class PurchaseHistoryAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    /**
     * Titles match fragmentList by index, so both lists must keep the same order and length.
     */
    private val titleList = listOf(
        "นิยาย", "อีบุ๊ก", "การ์ตูน", "วิดีโอ", "ดรีมแชท"
    )
    /**
     * All five fragments are created once when the adapter is constructed, and getItem returns
     * those same instances.
     */
    private val fragmentList = listOf<Fragment>(
        PurchaseHistoryFragment.newInstance(PurchaseHistoryENUM.NOVEL),
        PurchaseHistoryFragment.newInstance(PurchaseHistoryENUM.EBOOK),
        PurchaseHistoryFragment.newInstance(PurchaseHistoryENUM.CARTOON),
        PurchaseHistoryVideoFragment.newInstance(),
        PurchaseHistoryFragment.newInstance(PurchaseHistoryENUM.DREAM_CHAT),
    )

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titleList[position]
    }
}
