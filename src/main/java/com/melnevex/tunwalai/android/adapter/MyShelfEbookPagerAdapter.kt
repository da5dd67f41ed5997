/*
 * Drives a two-page pager whose page count and tab titles both come from one title map, while
 * getItem builds a new fragment for each position; only the page on screen is resumed, as set by
 * the behavior flag passed to the superclass.
 */
package com.melnevex.tunwalai.android.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.melnevex.tunwalai.android.fragment.MyShelfEbookFragment
import com.melnevex.tunwalai.android.fragment.MyShelfEbookWishListFragment

import kotlin.LazyThreadSafetyMode

class MyShelfEbookPagerAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Its size is the page count, so a new page needs a key here and a matching branch in getItem.
     */
    private val titleMap: Map<Int, String> by lazy(LazyThreadSafetyMode.NONE) {
        mapOf(
            0 to "คลังอีบุ๊ก",
            1 to "รายการที่ต้องการ"
        )
    }

    /**
     * Any position outside 0 and 1 throws, which stays unreachable while the map holds two keys.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> MyShelfEbookFragment.newInstance()
            1 -> MyShelfEbookWishListFragment.newInstance()
            else -> throw IllegalStateException("Invalid fragment for position $position")
        }
    }

    override fun getCount(): Int = titleMap.size

    override fun getPageTitle(position: Int): CharSequence? = titleMap[position]

    companion object
}
