/*
 * Hosts a tabbed pager of top-seller ebook lists. The layout is inflated in onCreateView. Once the
 * view exists, the binding is read from it, and the pager is given an adapter and linked to its
 * tab strip.
 */
package com.melnevex.tunwalai.android.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.TopSellerEbookPagerAdapter
import com.melnevex.tunwalai.android.databinding.FragmentTopSellerEbookBinding
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate

class TopSellerEbookFragment : BaseFragment() {
    /**
     * Bound from the fragment's view, so it can only be read from onViewCreated onward.
     */
    private val binding: FragmentTopSellerEbookBinding by FragmentViewBindingDelegate(FragmentTopSellerEbookBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_top_seller_ebook, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInstance()
    }

    private fun initInstance() {
        with(binding) {
            // Uses the child fragment manager, so the pages belong to this fragment and not to the
            // activity.
            viewPager.adapter = TopSellerEbookPagerAdapter(childFragmentManager, activity as Context)
            // Keeps up to four pages on each side of the current one, so swiping back does not
            // rebuild them.
            viewPager.offscreenPageLimit = 4
            // Opens on the second page (index 1). The tabs are linked after this, and the tab
            // strip takes its selection from the pager's current item.
            viewPager.currentItem = 1
            tabLayout.setupWithViewPager(viewPager)
        }
    }

    companion object {
        fun newInstance(): Fragment {
            return TopSellerEbookFragment()
        }
    }
}
