/*
 * Shows the writer-coin see-all ranking: it fills the base class's pager with a
 * NewSeeAllPagerAdapter set to the WRITER_COIN type and links the tabs.
 */
package com.melnevex.tunwalai.android.fragment.home

import androidx.fragment.app.Fragment
import com.melnevex.tunwalai.android.adapter.home.NewSeeAllPagerAdapter

class MostWriterCoinSeeAllRankFragment : BaseNewSeeAllRankFragment() {
    companion object {
        fun newInstance(): Fragment {
            return MostWriterCoinSeeAllRankFragment()
        }
    }

    override fun initValue() {
        super.initValue()
        val adapter = NewSeeAllPagerAdapter(childFragmentManager)
        adapter.setType(NewSeeAllPagerAdapter.MostRankType.WRITER_COIN)
        mViewPager.adapter = adapter
        // Opens on the second page, index 1.
        mViewPager.currentItem = 1
        mViewPager.offscreenPageLimit = 4
        mTabLayout.setupWithViewPager(mViewPager)
    }
}
