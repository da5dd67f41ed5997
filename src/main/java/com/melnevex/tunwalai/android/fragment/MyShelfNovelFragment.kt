/*
 * Shows the shelf as a ViewPager fed by MyShelfPagerAdapter, with a tab layout bound to it and tab
 * titles re-applied whenever the shared MainActivityViewModel's count LiveData emit. The goToEbook
 * flag is read from the arguments in onCreate, and the pager is wired in onViewCreated. Activity
 * results and scroll-to-top requests are passed on to the page currently shown. Each page change
 * clears the view model state and asks the newly selected page to focus.
 */
package com.melnevex.tunwalai.android.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.adapter.MyShelfPagerAdapter
import com.melnevex.tunwalai.android.databinding.FragmentMyShelfNovelBinding
import com.melnevex.tunwalai.android.interface_class.NavHomeInterface
import com.melnevex.tunwalai.android.offline.fragment.MyShelfOfflineFragment
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MyShelfNovelFragment : BaseFragment(), NavHomeInterface {

    private lateinit var binding: FragmentMyShelfNovelBinding
    private var goToEbook = false

    private val pagerAdapter: MyShelfPagerAdapter by lazy {
        MyShelfPagerAdapter(childFragmentManager)
    }

    val viewModel by sharedViewModel<MainActivityViewModel>()

    companion object {
        private const val GO_TO_EBOOK_KEY = "goToEbook"

        // JvmOverloads lets Java callers use newInstance() with no argument, which stores false;
        // keeping the flag in the arguments bundle lets it survive fragment recreation.
        @JvmOverloads
        fun newInstance(goToEbook: Boolean = false): Fragment = MyShelfNovelFragment().apply {
            arguments = Bundle().apply {
                putBoolean(GO_TO_EBOOK_KEY, goToEbook)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both a missing bundle and a missing key yield false.
        goToEbook = arguments?.getBoolean(GO_TO_EBOOK_KEY, false) ?: false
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
        // The current pager index is used directly as an index into
        // childFragmentManager.fragments, so this depends on that list's order matching pager
        // positions.
        childFragmentManager.fragments[binding.viewPager.currentItem].onActivityResult(requestCode, resultCode, data)
    }

    override fun scrollToTop() {
        if (isAdded) {
            // The state pager adapter adds its pages without a tag, so it is asked for the current page
            val fragment = pagerAdapter.instantiateItem(binding.viewPager, binding.viewPager.currentItem)
            if (fragment is NavHomeInterface) (fragment as NavHomeInterface).scrollToTop()
        }
    }

    fun clearUIState() {

    }

    private fun initInstance() {
        binding.viewPager.adapter = pagerAdapter
        // With the tab indices 0 to 2 used below, a limit of 3 keeps every page alive once it has
        // been created.
        binding.viewPager.offscreenPageLimit = 3

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // Clearing the shared view model state comes first, so the focused page starts
                // without state left over from the previous tab.
                viewModel.clearState()
                // This looks up the page by list position, the same way onActivityResult does,
                // instead of asking the adapter.
                val fragment = childFragmentManager.fragments[position]
                if (fragment is NavMyHistoryChapterFragment) {
                    fragment.focusPageFragment()
                } else if (fragment is MyShelfOfflineFragment) fragment.focusPageFragment()
                else if (fragment is NavFavoriteStoryFragment) fragment.focusPageFragment()
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // Tab indices are 0 novel, 1 download and 2 read history; each emission re-applies that
        // tab's title string.
        viewModel.getMyShelfReadHistoryCount().observe(viewLifecycleOwner, {
            binding.tabLayout.setText(2, getString(R.string.my_shelf_read_history_title))
        })
        viewModel.getMyShelfNovelCount().observe(viewLifecycleOwner, {
            binding.tabLayout.setText(0, getString(R.string.my_shelf_novel_title))
        })
        viewModel.getMyShelfDownloadCount().observe(viewLifecycleOwner, {
            binding.tabLayout.setText(1, getString(R.string.my_shelf_download_title))
        })

        binding.viewPager.setCurrentItem(0)
    }

    fun switchTabToNovelHistory() {
        // Index 2 is the read history tab, the same one titled by the read history observer.
        binding.viewPager.setCurrentItem(2)
    }
}
