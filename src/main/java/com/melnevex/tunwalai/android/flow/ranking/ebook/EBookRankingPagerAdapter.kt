/*
 * Supplies one ranking-list fragment per EBookRankingType, in declaration order, titled from each
 * type. Setting a different categoryId notifies the pager. Because getItemPosition returns
 * POSITION_NONE, every page is then dropped and rebuilt with the new category.
 */
package com.melnevex.tunwalai.android.flow.ranking.ebook

import android.annotation.SuppressLint

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import kotlin.properties.Delegates

@SuppressLint("WrongConstant")
class EBookRankingPagerAdapter(fm: FragmentManager): FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val items: Array<EBookRankingType> = EBookRankingType.values()

    /**
     * Only a real change notifies, so assigning the same id leaves existing pages in place.
     */
    var categoryId: Int by Delegates.observable(0) { property, oldValue, newValue ->
        if (oldValue != newValue) {
            notifyDataSetChanged()
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return items[position].title
    }

    override fun getItem(position: Int): Fragment {
        val type = items[position]
        return EBookRankingListFragment.newInstance(type, categoryId)
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

}
