/*
 * Hosts a tabbed ViewPager of comic shelf pages built by MyShelfComicPagerAdapter, with the tab
 * labels favorites at 0, offline at 1 and history at 2. On a page change it clears the
 * activity-scoped MainActivityViewModel and tells the newly shown page it has focus. Observers on
 * the view model's count streams relabel the tabs. Activity results and scroll-to-top requests go
 * to the current page. The binding is set in onCreateView before initInstance reads it in
 * onViewCreated.
 */
package com.melnevex.tunwalai.android.flow.myshelf

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.MyShelfComicPagerAdapter
import com.melnevex.tunwalai.android.databinding.FragmentMyShelfNovelBinding
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.fragment.MyShelfComicOfflineFragment
import com.melnevex.tunwalai.android.fragment.NavFavoriteComicFragment
import com.melnevex.tunwalai.android.fragment.NavMyHistoryComicFragment
import com.melnevex.tunwalai.android.interface_class.NavHomeInterface
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MyShelfComicFragment : BaseFragment(), NavHomeInterface {

    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentMyShelfNovelBinding

    /**
     * sharedViewModel returns the activity-scoped instance, so clearState here affects every
     * screen that shares it.
     */
    val viewModel by sharedViewModel<MainActivityViewModel>()

    /**
     * Built lazily on childFragmentManager, so the page fragments belong to this fragment's child
     * manager.
     */
    val pagerAdapter: MyShelfComicPagerAdapter by lazy {
        MyShelfComicPagerAdapter(childFragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMyShelfNovelBinding.bind(inflater.inflate(R.layout.fragment_my_shelf_novel, null))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInstance()

        GATrackingController.getInstant().tagScreenAnalytic(requireContext(), GATrackingController.SCREEN_NAME.MY_LIB.screenName)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Indexes the child list by pager position, so with current item 2 the result goes to the
        // third child fragment.
        childFragmentManager.fragments[binding.viewPager.currentItem]
                .onActivityResult(requestCode, resultCode, data)
    }

    private fun initInstance() {
        binding.viewPager.adapter = pagerAdapter
        // A limit of 3 keeps up to three pages on each side of the current one alive, so pages 0
        // to 2 are not destroyed when swiping.
        binding.viewPager.offscreenPageLimit = 3

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // Clears the shared state before the new page takes focus, so that page starts
                // fresh.
                viewModel.clearState()
                val fragment = childFragmentManager.fragments[position]
                // Each page type is checked separately because each declares its own
                // focusPageFragment. Any other type is ignored.
                if (fragment is NavMyHistoryComicFragment) {
                    fragment.focusPageFragment()
                } else if (fragment is MyShelfComicOfflineFragment) {
                    fragment.focusPageFragment()
                } else if (fragment is NavFavoriteComicFragment) {
                    fragment.focusPageFragment()
                }
            }

        })


        // Builds the tabs from the adapter, so it has to run before the index-based setText calls
        // below.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // These observers are tied to viewLifecycleOwner and stop when the view is destroyed. Each
        // emission relabels one fixed tab index.
        viewModel.getMyShelfReadHistoryCount().observe(viewLifecycleOwner) {
            binding.tabLayout.setText(2, getString(R.string.bookshelf_history_count))
        }
        viewModel.getMyShelfNovelCount().observe(viewLifecycleOwner) {
            binding.tabLayout.setText(0, getString(R.string.bookshelf_favorite_count))
        }
        viewModel.getMyShelfDownloadCount().observe(viewLifecycleOwner) {
            binding.tabLayout.setText(1, getString(R.string.bookshelf_offline_novel_count))
        }

        // Opens on page 0, the favorites tab.
        binding.viewPager.setCurrentItem(0)


    }


    override fun scrollToTop() {
        // Skipped when detached, because the pager and binding may not exist then.
        if (isAdded) {
            // The state pager adapter adds its pages without a tag, so it is asked for the current
            // page. A page that is not a NavHomeInterface is skipped.
            val fragment = pagerAdapter.instantiateItem(binding.viewPager, binding.viewPager.currentItem)
            if (fragment is NavHomeInterface) {
                fragment.scrollToTop()
            }
        }
    }

    /**
     * Index 2 is the history tab, the same one relabelled from the read-history count.
     */
    fun switchTabToNovelHistory() {
        binding.viewPager.setCurrentItem(2)
    }
}
