/*
 * Shows a tabbed pager whose pages come from ComicAuthorBestSellerPagerAdapter. Once the view
 * exists, initInstance wires the adapter through the child fragment manager, opens the pager on
 * its second page and links the tab layout to it, so the tabs follow the pager's pages.
 */
package com.melnevex.tunwalai.android.flow.ranking.comic.author

import android.os.Bundle
import android.view.View
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.databinding.FragmentVpSeeAllRankBinding
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate

class ComicAuthorBestSellerPagerFragment : BaseFragment(R.layout.fragment_vp_see_all_rank) {

    val binding: FragmentVpSeeAllRankBinding by FragmentViewBindingDelegate(FragmentVpSeeAllRankBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInstance()
    }

    private fun initInstance() {
        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        binding.viewPagerSeeAllRank.adapter =
            ComicAuthorBestSellerPagerAdapter(childFragmentManager)
        // Index 1 is the second tab; it is set after the adapter is attached so there are pages to
        // select.
        binding.viewPagerSeeAllRank.currentItem = 1
        // Keeps up to four pages on each side alive, so switching tabs does not rebuild them.
        binding.viewPagerSeeAllRank.offscreenPageLimit = 4
        binding.tabLayout.setupWithViewPager(binding.viewPagerSeeAllRank)
    }

    companion object {

        /**
         * The arguments bundle is empty.
         */
        fun newInstance(): ComicAuthorBestSellerPagerFragment {
            val args = Bundle()
            val fragment = ComicAuthorBestSellerPagerFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
