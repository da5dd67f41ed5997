/*
 * Feeds a fragment pager with three report pages, one per content type. Each fragment in fragments
 * pairs with the title at the same index in titles, and the count comes from fragments, so both
 * lists must keep the same length and order.
 */
package com.melnevex.tunwalai.android.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.melnevex.tunwalai.android.flow.writer_report.comic.MainWriterReportComicFragment
import com.melnevex.tunwalai.android.fragment.writerreport.MainWriterReportEbookFragment
import com.melnevex.tunwalai.android.fragment.writerreport.MainWriterReportNovelFragment

class WriterReportAllTypeAdapter(private val fm: FragmentManager) : BaseFragmentPagerAdapter(fm) {
    
    val fragments: List<Fragment> by lazy {        
        listOf(
            MainWriterReportNovelFragment.newInstance(),
            MainWriterReportEbookFragment.newInstance(),
            MainWriterReportComicFragment.newInstance(),
        )
    }

    val titles: List<String> by lazy {
        listOf(
            "นิยาย",
            "อีบุ๊ก",
            "การ์ตูน"
        )
    }

    /**
     * Reading both lazy lists here builds the fragments and titles during construction instead of
     * on the first page request.
     */
    init {
        fragments.size
        titles.size
    }

    /**
     * Each position returns the same cached instance, and an index outside 0..2 throws.
     */
    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    override fun getCount(): Int = fragments.size

}
