/*
 * Hosts a ViewPager with a linked TabLayout for see-all ranking screens. After the layout is
 * inflated, onViewCreated runs the initView, initValue and initServices hooks in that order.
 * Subclasses fill in these hooks and set up the pager through mViewPager and mTabLayout.
 */
package com.melnevex.tunwalai.android.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.FragmentVpSeeAllRankBinding
import com.melnevex.tunwalai.android.fragment.BasePageFragment
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate

open class BaseNewSeeAllRankFragment : BasePageFragment() {

    companion object {
        const val MOST_VIEW = 1
        const val MOST_COIN = 2
        const val MOST_WRITER_COIN = 3
    }

    private val binding by FragmentViewBindingDelegate(FragmentVpSeeAllRankBinding::bind)

    /**
     * Read only while the view exists, because the binding needs the inflated view. Each read
     * goes through the binding, so a view inflated again gives its own pager and tabs.
     */
    val mViewPager: ViewPager
        get() = binding.viewPagerSeeAllRank

    /**
     * Like mViewPager, read through the binding and only valid while the view exists.
     */
    val mTabLayout: TabLayout
        get() = binding.tabLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_vp_see_all_rank, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initValue()
        initServices()
    }

    /**
     * Left empty here, so a subclass that overrides these hooks loses nothing by calling super.
     */
    override fun initView() {

    }

    override fun initValue() {

    }

    override fun initServices() {

    }
}
