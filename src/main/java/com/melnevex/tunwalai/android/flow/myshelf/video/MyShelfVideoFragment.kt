/*
 * Hosts the video shelf as a tab strip over a ViewPager, with pages created by
 * MyShelfVideoPagerAdapter in the child fragment manager. The fragment inflates its binding, then
 * in onViewCreated wires the pager, tabs and shared-state observer and logs the screen. It also
 * routes activity results and scroll-to-top requests to whichever page is current. It shares
 * MainActivityViewModel with its activity, and every page change clears that view model's state.
 * The binding is lateinit, so nothing that touches it may run before onCreateView.
 */
package com.melnevex.tunwalai.android.flow.myshelf.video

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.FragmentMyShelfNovelBinding
import com.melnevex.tunwalai.android.flow.myshelf.video.adapter.MyShelfVideoPagerAdapter
import com.melnevex.tunwalai.android.flow.myshelf.video.tab.NavMyHistoryVideoFragment
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.interface_class.NavHomeInterface
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MyShelfVideoFragment : BaseFragment(), NavHomeInterface {

	private lateinit var binding: FragmentMyShelfNovelBinding
	private val viewModel: MainActivityViewModel by sharedViewModel()
	/**
	 * Lazy, so one adapter is built per fragment instance and reused whenever the view is
	 * recreated.
	 */
	private val pagerAdapter: MyShelfVideoPagerAdapter by lazy { MyShelfVideoPagerAdapter(childFragmentManager) }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		// Inflating with a null parent means the root's layout_ attributes from the XML are not
		// applied against the container.
		binding = FragmentMyShelfNovelBinding.bind(inflater.inflate(R.layout.fragment_my_shelf_novel, null))
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		initInstance()

		//tracking screen
		GATrackingController.getInstant().tagScreenAnalytic(requireContext(), GATrackingController.SCREEN_NAME.MY_LIB.screenName)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// The child is picked by using the pager's current position as an index into
		// childFragmentManager.fragments, so the result goes to whichever fragment sits at that
		// index in the list.
		binding.viewPager.let { viewPager ->
			childFragmentManager.fragments[viewPager.currentItem].onActivityResult(requestCode, resultCode, data)
		}
	}

	private fun initInstance() {
		binding.viewPager.run {
			adapter = pagerAdapter
			// Keeps up to three pages alive on each side of the current one, so switching tabs
			// does not destroy nearby pages.
			offscreenPageLimit = 3

			addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
				override fun onPageScrollStateChanged(state: Int) {}
				override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
				override fun onPageSelected(position: Int) {
					// The shared state is cleared on every page change, before the new page is
					// focused.
					viewModel.clearState()
					childFragmentManager.fragments.let {
						val currentFragment = it[position]
						// Only the history video page gets a focus call; any other page type is
						// left as it is.
						if (currentFragment is NavMyHistoryVideoFragment) currentFragment.focusPageFragment()
					}
				}
			})
		}

		binding.tabLayout.let {
			it.setupWithViewPager(binding.viewPager)
		}


		// The emitted count is ignored: each emission resets tab 2's title to the same string. The
		// observer is bound to the view lifecycle, so it is removed when the view is destroyed.
		viewModel.myShelfReadHistoryCount.observe(viewLifecycleOwner) { _ ->
			binding.tabLayout.setText(2, getString(R.string.title_read_history))
		}

		binding.viewPager.currentItem = 0
	}

	override fun scrollToTop() {
		// Skips the lookup when the fragment is not attached to its host.
		if (isAdded) {
			// The state pager adapter adds its pages without a tag, so it is asked for the current
			// page. Does nothing if it does not implement NavHomeInterface.
			pagerAdapter.instantiateItem(binding.viewPager, binding.viewPager.currentItem).let {
				if (it is NavHomeInterface) it.scrollToTop()
			}
		}
	}

	/**
	 * Selects position 0, which is the same page that initInstance opens on.
	 */
	fun switchTabToNovelHistory(){
		binding.viewPager.currentItem = 0
	}
}
