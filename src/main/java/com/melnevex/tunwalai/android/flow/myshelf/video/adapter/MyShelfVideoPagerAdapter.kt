/*
 * Supplies a one-page pager for the video shelf: titleMap holds one entry, so getCount returns 1
 * and getPageTitle has a title only at position 0. getItem builds the history fragment, with
 * argument "v", for that position and throws for any other. Only the visible fragment is resumed.
 */
package com.melnevex.tunwalai.android.flow.myshelf.video.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.melnevex.tunwalai.android.flow.myshelf.video.tab.NavMyHistoryVideoFragment
import kotlin.LazyThreadSafetyMode

class MyShelfVideoPagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Built lazily with no locking, so it should only be read from one thread. Its size sets
     * getCount and its keys set the page titles.
     */
    private val titleMap: Map<Int, String> by lazy(LazyThreadSafetyMode.NONE) {
        mapOf(PAGE_HOME to "\u0e1b\u0e23\u0e30\u0e27\u0e31\u0e15\u0e34\u0e01\u0e32\u0e23\u0e23\u0e31\u0e1a\u0e0a\u0e21")
    }

    /**
     * A new page needs both a case here and an entry in titleMap. If only the map grows, getItem
     * throws for the new position.
     */
    override fun getItem(position: Int): Fragment {
        when (position) {
            PAGE_HOME -> return NavMyHistoryVideoFragment.newInstance("v")

            else -> throw IllegalStateException("Invalid fragment for position $position")
        }
    }

    override fun getCount(): Int {
        return titleMap.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titleMap[position]
    }

    companion object {

        const val PAGE_HOME: Int = 0
    }
}
