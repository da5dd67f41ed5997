/*
 * Hosts a tabbed notification screen: a ViewPager filled by NotificationMainAdapter, with
 * TabLayout tabs using a custom view, and toolbar actions for search and settings. Badge dots on
 * the first three tabs follow count flows from the activity-scoped MainActivityViewModel,
 * collected only while the view exists. On each page change, the page being left has its "new"
 * badge cleared, and the search item shows only for ItemInboxListFragment pages. An optional
 * "extra_sub_tab" argument, or a later navigateToSubTab call, jumps straight to the matching page.
 */
package com.melnevex.tunwalai.android.flow.notification

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.data.repository.NotificationType
import com.melnevex.tunwalai.android.databinding.FragmentNotificationMainBinding
import com.melnevex.tunwalai.android.flow.inbox.item_inbox.ItemInboxListFragment
import com.melnevex.tunwalai.android.flow.inbox.item_inbox.history.ReceivedItemHistoryDialogFragment
import com.melnevex.tunwalai.android.flow.main.MainNavigation
import com.melnevex.tunwalai.android.flow.setting.NotificationSettingActivity
import com.melnevex.tunwalai.android.interface_class.NavHomeInterface
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel
import com.melnevex.tunwalai.android.widget.TunwalaiNavigationView
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

@StabilityInferred(parameters = 0)
class NotificationMainFragment : Fragment(R.layout.fragment_notification_main), NavHomeInterface, MainNavigation {
    private lateinit var binding: FragmentNotificationMainBinding
    /**
     * Index of the currently selected page, read by onPageSelected as the page being left. It
     * starts at 0, so the first switch clears page 0's badge.
     */
    private var mLastPosition = 0

    /**
     * Koin's sharedViewModel scopes this to the host activity, so the counts observed here are the
     * same instances other fragments of that activity see.
     */
    private val mainActivityViewModel: MainActivityViewModel by sharedViewModel()

    /**
     * Lazy, so requireContext runs only on first use after attachment; childFragmentManager makes
     * the pages nested fragments, which hideBadge relies on when looking them up.
     */
    val notificationMainAdapter: NotificationMainAdapter by lazy {
        NotificationMainAdapter(requireContext(), childFragmentManager)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNotificationMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInstance()

        val subTab = arguments?.let {
            BundleCompat.getParcelable(it, "extra_sub_tab", TunwalaiNavigationView.SubTab::class.java)
        }
        if (subTab != null) {
            // Posting defers the jump to after the current setup pass, once the pager with its
            // adapter is attached and laid out.
            binding.viewPager.post { navigateToSubTab(subTab) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.toolbar.menu.clear()
    }

    private fun initInstance() {
        binding.toolbar.run {
            inflateMenu(R.menu.menu_inbox)
            // A back arrow is added only when hosted by NotificationActivity; in any other host
            // the toolbar has no navigation icon.
            if (activity is NotificationActivity) {
                navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_left_24_dp)
                setNavigationOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
            }
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.action_search -> {
                        ReceivedItemHistoryDialogFragment().show(childFragmentManager, "ReceivedItemHistoryDialogFragment")
                    }
                    R.id.textSetting -> {
                        startActivity(Intent(requireContext(), NotificationSettingActivity::class.java))
                    }
                }
                // Every click is reported as consumed, including ids not matched above.
                return@setOnMenuItemClickListener true
            }
        }

        binding.viewPager.adapter = notificationMainAdapter
        binding.viewPager.offscreenPageLimit = 3
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // setupWithViewPager has just created one tab per adapter page, so this count matches the
        // pages.
        val tabCount = binding.tabLayout.tabCount

        for (i in 0 until tabCount) {
            // The custom view must be set before textTab can be found; its title is copied from
            // the adapter because the custom layout replaces the default tab text.
            binding.tabLayout.getTabAt(i)?.setCustomView(R.layout.layout_custom_tab)
            binding.tabLayout.getTabAt(i)?.view?.findViewById<TextView>(R.id.textTab)?.text = notificationMainAdapter.getPageTitle(i)
        }

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) = Unit
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

            override fun onPageSelected(position: Int) {
                // Clears the badge before mLastPosition is overwritten: moving from page 0 to 2
                // clears page 0, then stores 2.
                hideBadge(mLastPosition)
                val isVisibleSearch = notificationMainAdapter.getItem(position) is ItemInboxListFragment
                binding.toolbar.menu.findItem(R.id.action_search).isVisible = isVisibleSearch
                mLastPosition = position

                // Returning to the first page refreshes the counts that feed the badge on tab 0.
                if (position == 0) {
                    mainActivityViewModel.getAllInboxCount(UserStorage.melnevexIdOrNull)
                }
            }
        })

        // onPageSelected does not fire for the initial page, so the search item's visibility for
        // page 0 is set here directly.
        binding.toolbar.menu.findItem(R.id.action_search).isVisible =
            notificationMainAdapter.getItem(0) is ItemInboxListFragment

        // combine emits only after both flows have emitted, then on each change; the badge shows
        // when the sum is positive, e.g. 2 + 0 shows it and 0 + 0 hides it.
        viewLifecycleOwner.lifecycleScope.launch {
            mainActivityViewModel.inboxCount.combine(
                mainActivityViewModel.localInboxCount
            ) { inboxCount, localInboxCount ->
                inboxCount.count + localInboxCount
            }.collect { inboxCount ->
                binding.tabLayout.getTabAt(0)?.view?.findViewById<View>(R.id.buttonBadge)?.visibility =
                    if (inboxCount > 0) View.VISIBLE else View.GONE
            }
        }
        // Same badge rule for the second tab, driven by the announcement count alone.
        viewLifecycleOwner.lifecycleScope.launch {
            mainActivityViewModel.announceCount.collect { announceCount ->
                binding.tabLayout.getTabAt(1)?.view?.findViewById<View>(R.id.buttonBadge)?.visibility =
                    if (announceCount.count > 0) View.VISIBLE else View.GONE
            }
        }
        // Same badge rule for the third tab, driven by the item count.
        viewLifecycleOwner.lifecycleScope.launch {
            mainActivityViewModel.itemCount.collect { itemCount ->
                binding.tabLayout.getTabAt(2)?.view?.findViewById<View>(R.id.buttonBadge)?.visibility =
                    if (itemCount.count > 0) View.VISIBLE else View.GONE
            }
        }
    }

    override fun navigateToSubTab(subTab: TunwalaiNavigationView.SubTab?) {
        // A null subTab passes a null type through to getTab; setCurrentItem without animation
        // still triggers onPageSelected when the index changes.
        val tab = NotificationType.getTab(subTab?.type)
        binding.viewPager.setCurrentItem(tab, false)
    }

    fun hideBadge(position: Int) {
        // Tag under which the pager adapter registers the page fragment
        val fragment = childFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:$position")
        // A page that was never created gives a null lookup, which fails this check, so nothing is
        // cleared.
        if (fragment is NewBadgeInterface) {
            fragment.clearNewBadge()
        }
    }

    override fun scrollToTop() {
        // Only refreshes the inbox counts; no list is scrolled here.
        mainActivityViewModel.getAllInboxCount(UserStorage.melnevexIdOrNull)
    }

    companion object
}
