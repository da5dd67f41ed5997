/*
 * Backs a four-page writer report pager with one page per amount report. Each page's title is
 * taken from titles at its fragment's index. Both lists are private and built lazily, so callers
 * reach them only through getItem and getPageTitle.
 */
package com.melnevex.tunwalai.android.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.melnevex.tunwalai.android.fragment.writerreport.WriterReportCoinAmountFragment
import com.melnevex.tunwalai.android.fragment.writerreport.WriterReportKeyAmountFragment
import com.melnevex.tunwalai.android.fragment.writerreport.WriterReportStarAmountFragment
import com.melnevex.tunwalai.android.fragment.writerreport.WriterReportViewerAmountFragment

class WriterReportPagerAdapter(fm: FragmentManager) :
    BaseFragmentPagerAdapter(fm) {
    /**
     * Each newInstance call runs once per adapter, and getItem hands back these cached fragments
     * rather than creating new ones.
     */
    private val fragments by lazy {
        listOf(
            WriterReportViewerAmountFragment.newInstance(),
            WriterReportCoinAmountFragment.newInstance(),
            WriterReportKeyAmountFragment.newInstance(),
            WriterReportStarAmountFragment.newInstance(),
        )
    }

    private val titles by lazy {
        listOf(
            "ยอดเข้าชม",
            "ยอดเหรียญ",
            "ยอดกุญแจ",
            "ยอดดาว"
        )
    }

    /**
     * Reading size forces both lazy lists to initialize while the adapter is constructed.
     */
    init {
        fragments.size
        titles.size
    }

    override fun getItem(position: Int): Fragment = fragments[position]
    override fun getPageTitle(position: Int): CharSequence = titles[position]
    /**
     * The count follows fragments only, so titles needs at least as many entries as fragments, or
     * getPageTitle throws for the extra positions.
     */
    override fun getCount(): Int = fragments.size
}
