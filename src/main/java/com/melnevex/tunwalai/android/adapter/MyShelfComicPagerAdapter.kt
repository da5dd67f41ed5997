/*
 * Provides the three comic shelf tabs to a pager, each page a new fragment created with the "c"
 * argument. The page count comes from the title map, so titles and pages stay in step; any
 * position past 2 throws. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is
 * resumed and the others are capped at STARTED.
 */
package com.melnevex.tunwalai.android.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.melnevex.tunwalai.android.fragment.MyShelfComicOfflineFragment
import com.melnevex.tunwalai.android.fragment.NavFavoriteComicFragment
import com.melnevex.tunwalai.android.fragment.NavMyHistoryComicFragment

class MyShelfComicPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Built on first access; LazyThreadSafetyMode.NONE adds no locking, so the map should be read
     * only from one thread.
     */
    private val titleMap by lazy(LazyThreadSafetyMode.NONE) {
        mapOf(
            0 to "นิยายโปรด",
            1 to "ดาวน์โหลด",
            2 to "ประวัติการอ่าน"
        )
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> NavFavoriteComicFragment.newInstance("c")
            1 -> MyShelfComicOfflineFragment.newInstance("c")
            2 -> NavMyHistoryComicFragment.newInstance("c")
            else -> throw IllegalStateException("Invalid fragment for position $position")
        }
    }

    /**
     * Three titles give three pages, positions 0 to 2, matching the branches in getItem.
     */
    override fun getCount(): Int = titleMap.size

    override fun getPageTitle(position: Int): CharSequence? {
        return titleMap[position]
    }

    companion object

}
