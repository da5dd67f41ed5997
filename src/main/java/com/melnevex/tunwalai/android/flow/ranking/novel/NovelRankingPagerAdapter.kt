/*
 * Supplies one ranking-list fragment per NovelRankingType, in declaration order, titled from each
 * type. It rebuilds them when categoryId changes to a different value.
 */
package com.melnevex.tunwalai.android.flow.ranking.novel

import android.annotation.SuppressLint

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import kotlin.properties.Delegates

@SuppressLint("WrongConstant")
class NovelRankingPagerAdapter(fm: FragmentManager): FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    var categoryId: Int by Delegates.observable(0) { property, oldValue, newValue ->
        if (oldValue != newValue) {
            notifyDataSetChanged()
        }
    }

    val items: Array<NovelRankingType> = NovelRankingType.values()

    override fun getPageTitle(position: Int): CharSequence? {
        return items[position].title
    }

    override fun getItem(position: Int): Fragment {
        val type = items[position]
        return NovelRankingListFragment.newInstance(type, categoryId)
    }

    override fun getCount(): Int {
        return items.size
    }

    /**
     * Returning POSITION_NONE makes the pager recreate every page after notifyDataSetChanged. This
     * is how a new categoryId reaches pages that already exist.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

}
