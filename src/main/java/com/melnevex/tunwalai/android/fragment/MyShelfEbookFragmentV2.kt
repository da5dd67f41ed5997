/*
 * Hosts a tabbed ebook shelf: a ViewPager fed by MyShelfEbookPagerAdapter, with a TabLayout bound
 * to it once the view exists. The goToEbook flag travels from newInstance through the arguments
 * Bundle and is read back in onCreate. Page changes clear state on the activity-scoped
 * MainActivityViewModel and ask the newly selected child to focus itself. Activity results and
 * scroll-to-top requests are passed on to the current page. Because binding is lateinit,
 * onActivityResult, scrollToTop and switchMyShelfEbook need onCreateView to have run first.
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
import com.melnevex.tunwalai.android.adapter.MyShelfEbookPagerAdapter
import com.melnevex.tunwalai.android.databinding.FragmentMyShelfNovelBinding
import com.melnevex.tunwalai.android.interface_class.NavHomeInterface
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MyShelfEbookFragmentV2 : BaseFragment(), NavHomeInterface {

    private var goToEbook = false
    private lateinit var binding: FragmentMyShelfNovelBinding
    val viewModel: MainActivityViewModel by sharedViewModel()
    /**
     * Lazy, so childFragmentManager is only read on first use; one adapter then serves this
     * fragment instance for its whole lifetime, including any recreated view.
     */
    private val pagerAdapter: MyShelfEbookPagerAdapter by lazy {
        MyShelfEbookPagerAdapter(childFragmentManager)
    }

    companion object {
        private const val GO_TO_EBOOK_KEY = "goToEbook"

        fun newInstance(): Fragment {
            return newInstance(false)
        }

        /**
         * Keeping the flag in arguments instead of only a field lets it survive the system
         * recreating the fragment, since arguments are restored with it.
         */
        fun newInstance(goToEbook: Boolean): Fragment {
            val fragment = MyShelfEbookFragmentV2()
            val bundle = Bundle()
            bundle.putBoolean(GO_TO_EBOOK_KEY, goToEbook)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing Bundle and a missing key both fall back to false.
        goToEbook = arguments?.getBoolean(GO_TO_EBOOK_KEY, false) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMyShelfNovelBinding.bind(
            inflater.inflate(R.layout.fragment_my_shelf_novel, null)
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initInstance()
        GATrackingController.instant.tagScreenAnalytic(requireContext(), GATrackingController.SCREEN_NAME.MY_LIB.screenName)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        binding.viewPager.let {
            // The visible page index is used as the index into childFragmentManager's fragment
            // list to pick which child receives the result.
            childFragmentManager.fragments[binding.viewPager.currentItem].onActivityResult(
                requestCode,
                resultCode,
                data
            )
        }
    }

    private fun initInstance() {
        binding.viewPager.adapter = pagerAdapter
        // Keeps two pages on each side of the current one alive, so nearby tabs keep their views
        // while swiping.
        binding.viewPager.offscreenPageLimit = 2
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Runs before focusPageFragment, so the newly selected page is focused only after
                // the shared view-model state has been cleared.
                viewModel.clearState()

                // Children that are neither of the two shelf page types are left untouched.
                val fragment = childFragmentManager.fragments[position]
                if (fragment is MyShelfEbookFragment) {
                    fragment.focusPageFragment()
                } else if (fragment is MyShelfEbookWishListFragment) {
                    fragment.focusPageFragment()
                }
            }
        })

        // Observable ที่จะได้จำนวนหนังสือของ Tab ต่างๆ
        viewModel.getMyShelfNovelCount().observe(viewLifecycleOwner, {
            // Each emission resets the first tab's title; binding to viewLifecycleOwner stops
            // these observers when the view is destroyed.
            binding.tabLayout.setText(0, getString(R.string.tab_my_novel))
        })
        viewModel.getMyShelfDownloadCount().observe(viewLifecycleOwner, {
            binding.tabLayout.setText(1, getString(R.string.tab_my_download))
        })
        // Starts on the first tab each time the view is set up.
        binding.viewPager.currentItem = 0;
    }

    override fun scrollToTop() {
        // Does nothing when the fragment is not attached to its host.
        if (isAdded) {
            // The state pager adapter adds its pages without a tag, so it is asked for the current
            // page; a page that does not implement NavHomeInterface is ignored.
            val fragment = pagerAdapter.instantiateItem(binding.viewPager, binding.viewPager.currentItem)
            if (fragment is NavHomeInterface) {
                fragment.scrollToTop()
            }
        }
    }

    /**
     * Jumps back to the first tab; the view must already exist because binding is lateinit.
     */
    fun switchMyShelfEbook() {
        binding.viewPager.currentItem = 0;
    }

    fun clearUIState() {

    }
}
