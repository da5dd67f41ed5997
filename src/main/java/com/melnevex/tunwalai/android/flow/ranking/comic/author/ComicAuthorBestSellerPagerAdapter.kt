/*
 * Supplies four ranking tabs, one fragment for each period. The same position-to-period mapping
 * gives both the fragment and its tab title.
 */
package com.melnevex.tunwalai.android.flow.ranking.comic.author

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.melnevex.tunwalai.android.flow.ranking.data.PeriodFilter

class ComicAuthorBestSellerPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment {
        return ComicAuthorBestSellerFragment.newInstance(getPeriod(position))
    }

    override fun getCount(): Int {
        return 4
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return getPeriod(position).text()
    }

    /**
     * Positions 0 to 2 map to DAILY, WEEKLY and MONTHLY. Every other position, including 3, maps
     * to FOREVER.
     */
    fun getPeriod(position: Int): PeriodFilter {
        return when (position) {
            0 -> PeriodFilter.DAILY
            1 -> PeriodFilter.WEEKLY
            2 -> PeriodFilter.MONTHLY
            else -> PeriodFilter.FOREVER
        }
    }
}
