/*
 * Drives a three-page pager whose page count and tab titles come from one map keyed by position,
 * while getItem maps each position to a fresh fragment; all three fragments get the same "n"
 * argument, and only the visible page is resumed.
 */
package com.melnevex.tunwalai.android.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.melnevex.tunwalai.android.fragment.NavFavoriteStoryFragment
import com.melnevex.tunwalai.android.fragment.NavMyHistoryChapterFragment
import com.melnevex.tunwalai.android.offline.fragment.MyShelfOfflineFragment

import kotlin.LazyThreadSafetyMode

class MyShelfPagerAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Keys are written out of order, but lookups go by key, so the titles still land on positions
     * 0, 1 and 2, and the size of 3 sets getCount.
     */
    private val titleMap: Map<Int, String> by lazy(LazyThreadSafetyMode.NONE) {
        mapOf(
            2 to "ประวัติการอ่าน",
            0 to "นิยายโปรด",
            1 to "ดาวน์โหลด"
        )
    }

    /**
     * Each branch must match a title key above; any other position throws.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> NavFavoriteStoryFragment.newInstance("n")
            1 -> MyShelfOfflineFragment.newInstance("n")
            2 -> NavMyHistoryChapterFragment.newInstance("n")
            else -> throw IllegalStateException("Invalid fragment for position $position")
        }
    }

    override fun getCount(): Int = titleMap.size

    override fun getPageTitle(position: Int): CharSequence? = titleMap[position]

    companion object
}
