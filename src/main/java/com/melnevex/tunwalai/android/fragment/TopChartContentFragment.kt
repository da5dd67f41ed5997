/*
 * Base for the top-chart screens: a TabLayout over a ViewPager whose pages are
 * TopChartMostViewFragment instances. Each page is built from the current category, a duration
 * string chosen by tab position, and the subclass's type. Tab labels come from a string array
 * resource loaded in onCreate. setCurrentCategory must be called before the pager creates pages,
 * because getItem dereferences the category with !!. A type of 2 collapses the pager to one page
 * and hides the tabs.
 */
package com.melnevex.tunwalai.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.melnevex.tunwalai.android.R

abstract class TopChartContentFragment : Fragment() {

    private var mTabItems: Array<String>? = null

    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager? = null
    private var pagerAdapter: FragmentPagerAdapter? = null

    private var mCurrentCategory: String? = null

    abstract val type: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Labels are loaded only once per instance, and the array's length sets the page count for
        // every type except 2.
        if (mTabItems == null || mTabItems!!.size <= 0) {
            mTabItems = resources.getStringArray(R.array.top_chart_category_label_list)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_top_chart_content, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initValue()
    }


    fun setCurrentCategory(category: String) {
        mCurrentCategory = category
    }

    private fun initView() {
        // This runs from onViewCreated, so view is set; the casts make a missing id throw here
        // instead of leaving nulls.
        tabLayout = view?.findViewById<TabLayout>(R.id.tabLayout) as TabLayout
        viewPager = view?.findViewById<ViewPager>(R.id.pager) as ViewPager
    }

    private fun initValue() {
        if (viewPager == null) return

        pagerAdapter = object : FragmentPagerAdapter(childFragmentManager) {

            override fun getItem(position: Int): Fragment {
                // Position 0 gets "hits" and every other tab gets "all"; with three labels the
                // pages are hits, all, all.
                return TopChartMostViewFragment.newInstance(
                    mCurrentCategory!!, getTypeDuration(position), type
                )
            }

            override fun getPageTitle(position: Int): CharSequence {
                return mTabItems?.get(position) ?: ""
            }

            override fun getCount(): Int {
                // the last-update chart has a single page
                if (type == 2) {
                    return 1
                }
                return mTabItems?.size ?: 0
            }
        }
        if (type == 2) {
            tabLayout?.visibility = View.GONE
        }

        viewPager?.adapter = pagerAdapter
        // Keeps one neighbouring page on each side alive.
        viewPager?.offscreenPageLimit = 1
        tabLayout?.setupWithViewPager(viewPager)
        tabLayout?.setTabsFromPagerAdapter(pagerAdapter!!)
    }

    private fun getTypeRelatePosition(position: Int): Int {
        return if (position == mTabItems!!.size - 1) {
            0
        } else position + 1
    }

    private fun getTypeDuration(position: Int): String {
        return if (position == 0) {
            "hits"
        } else "all"
    }
}
