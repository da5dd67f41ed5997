/*
 * Builds a four-page pager for a comic writer report, where each page is a
 * ComicWriterReportFragment for one ChartType. getItem maps a position to a chart type and
 * getPageTitle maps it to a title, so both orders must match.
 */
package com.melnevex.tunwalai.android.flow.writer_report.comic

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.melnevex.tunwalai.android.adapter.BaseFragmentPagerAdapter
import com.melnevex.tunwalai.android.flow.writer_report.ChartType

@StabilityInferred(parameters = 0)
class ComicWriterReportPagerAdapter(fm : FragmentManager) : BaseFragmentPagerAdapter(fm){
    private val titles by lazy {
        listOf("ยอดเข้าชม", "ยอดเหรียญ", "ยอดกุญแจ", "ยอดดาว")
    }
    /**
     * Any position outside 0 to 3 falls back to the View chart.
     */
    override fun getItem(position: Int): Fragment {
        return ComicWriterReportFragment.newInstance(
            when(position) {
                0 -> ChartType.View
                1 -> ChartType.Coin
                2 -> ChartType.Key
                3 -> ChartType.Star
                else -> ChartType.View
            }
        )
    }

    /**
     * titles is indexed directly, so a position above 3 would throw; this relies on getCount
     * returning 4.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return  titles[position]
    }

    /**
     * Must stay equal to the size of titles and to the number of when branches in getItem.
     */
    override fun getCount(): Int {
        return 4
    }
}
