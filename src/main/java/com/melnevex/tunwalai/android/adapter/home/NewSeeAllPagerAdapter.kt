package com.melnevex.tunwalai.android.adapter.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.melnevex.tunwalai.android.fragment.home.NewSeeAllFragment

/**
 * The pages of a "see all" ranking: one NewSeeAllFragment per period (day, week, month, all
 * time), each listing the ranking chosen with setType. Call setType before the pager asks for
 * pages; pages already made keep their ranking.
 */
class NewSeeAllPagerAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /** Which ranking the pages list. */
    enum class MostRankType {
        VIEW,
        COIN,
        WRITER_COIN,
    }

    /** The period of one page; type is the value NewSeeAllFragment maps to the API's period. */
    enum class RankType(val type: Int, val title: String) {
        ONE_DAY(1, "รายวัน"),
        SEVEN_DAY(7, "รายสัปดาห์"),
        THIRTY_DAY(30, "รายเดือน"),
        ALL_TIME(0, "ตลอดกาล"),
    }

    private var mostRankType: MostRankType = MostRankType.VIEW

    fun setType(type: MostRankType) {
        mostRankType = type
    }

    override fun getItem(position: Int): Fragment =
        NewSeeAllFragment.newInstance(mostRankType, RankType.values()[position])

    override fun getCount(): Int = RankType.values().size

    override fun getPageTitle(position: Int): CharSequence = RankType.values()[position].title
}
