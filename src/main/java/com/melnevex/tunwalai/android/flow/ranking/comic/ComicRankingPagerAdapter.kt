/*
 * Pages over every ComicRankingType value, building each ranking-list fragment with the current
 * categoryId; changing that id triggers notifyDataSetChanged, and the pager rebuilds all pages.
 */
package com.melnevex.tunwalai.android.flow.ranking.comic

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import kotlin.properties.Delegates

@SuppressLint("WrongConstant")
class ComicRankingPagerAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val items = ComicRankingType.values()

    // Reloads all pages when the category changes
    var categoryId: Int by Delegates.observable(0) { _, old, new ->
        if (old != new) {
            notifyDataSetChanged()
        }
    }

    override fun getPageTitle(position: Int): CharSequence? = items[position].getTitle()

    override fun getItem(position: Int): Fragment =
        ComicRankingListFragment.newInstance(items[position], categoryId)

    override fun getCount(): Int = items.size

    /**
     * Returning POSITION_NONE makes notifyDataSetChanged drop every existing page, so getItem runs
     * again and the new fragments pick up the new categoryId.
     */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE
}
