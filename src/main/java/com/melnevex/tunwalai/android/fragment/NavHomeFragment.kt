package com.melnevex.tunwalai.android.fragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.melnevex.tunwalai.android.activity.login.LoginActivity
import com.melnevex.tunwalai.android.api.data.ai_character.AiFollowUpItemModel
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.bottomsheet.LoginBottomSheet
import com.melnevex.tunwalai.android.databinding.NavHomeFragmentBinding
import com.melnevex.tunwalai.android.flow.ai_character_chat.AiCharacterChatActivity
import com.melnevex.tunwalai.android.flow.ai_character_feed.AiCharacterFeedFragment
import com.melnevex.tunwalai.android.flow.guestfeed.GuestComposeFeedFragment
import com.melnevex.tunwalai.android.flow.homecompose.HomeComposeFeedFragment
import com.melnevex.tunwalai.android.flow.main.MainNavigation
import com.melnevex.tunwalai.android.flow.my_story.MyStoryFragment
import com.melnevex.tunwalai.android.flow.notification.NotificationMainFragment
import com.melnevex.tunwalai.android.flow.ranking.RankingFragment
import com.melnevex.tunwalai.android.interface_class.NavHomeInterface
import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel
import com.melnevex.tunwalai.android.widget.TunwalaiNavigationView
import com.melnevex.tunwalai.android.widget.TunwalaiNavigationView.Tab
import androidx.fragment.app.viewModels
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.inactivatefeed.InActivateComposeFeedFragment
import com.melnevex.tunwalai.android.flow.navigation.NavigationHomeViewModel
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.widget.TunInActivateNavigationView
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch

/**
 * The main screen's body: the bottom tabs of [TunwalaiNavigationView] and, above them, the page of
 * the selected tab (the home feed for the home tabs, the ranking, AI characters, the shelf, the
 * mailbox and the writer's stories). Pages are created on first selection and kept, hidden, while
 * another tab is shown. AI-character follow-up messages float above the tabs.
 */
class NavHomeFragment : Fragment(), TunwalaiNavigationView.OnActionListener {

    /** Shared with the activity and the pages, so tab requests and badge counts meet here. */
    internal val mainActivityViewModel: MainActivityViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        NavHomeFragmentViewModelProvider(this, null, NavHomeFragmentActivityProvider(this), null, null),
    )

    private var _binding: NavHomeFragmentBinding? = null
    internal val binding: NavHomeFragmentBinding
        get() = _binding!!

    private val compositeDisposable = CompositeDisposable()

    /** Checks whether the signed-in account is activated; an inactivated one gets the limited home. */
    private val navigationHomeViewModel: NavigationHomeViewModel by viewModels {
        NavigationHomeViewModel.Factory(requireContext().applicationContext)
    }

    /** The account is not activated: the home page is the inactivated feed, under the two-tab bar. */
    private var isInactivated = false

    /** A tab asked for before the view exists; shown once it does. */
    private var pendingTab: Tab? = null

    /** The follow-up message in the bubble, if one is shown. */
    private var shownFollowUp: AiFollowUpItemModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = NavHomeFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.bottomInActivateNavigationView.isVisible = false
        binding.bottomNavigationView.isVisible = true
        binding.bottomNavigationView.setOnActionListener(this)
        hideFollowUp()
        binding.floatingCloseButton.setOnClickListener { dismissFollowUp() }
        binding.floatingBubbleContainer.setOnClickListener { openFollowUp() }
        binding.floatingAvatarFrame.setOnClickListener { openFollowUp() }

        // A recreated fragment finds its pages again in the child fragment manager; the shown one
        // is the saved tab.
        val restoredTab = savedInstanceState?.let { getParcelableCompat(it, KEY_CURRENT_TAB) }
        val firstTab = pendingTab ?: restoredTab ?: arguments?.let { getParcelableCompat(it, KEY_TARGET_TAB) }
            ?: binding.bottomNavigationView.tab
        pendingTab = null
        selectTab(firstTab)

        if (AppConfig.getInstance().userInfoModel != null) {
            navigationHomeViewModel.checkActivationResult.observe(viewLifecycleOwner, EventObserver { result ->
                if (result is Result.Success && !result.data) showInactivated()
            })
            navigationHomeViewModel.checkActivation()
        }

        compositeDisposable.add(
            mainActivityViewModel.bottomNavigationSubject
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe { tab -> selectTab(tab) },
        )
        compositeDisposable.add(
            mainActivityViewModel.navigateToAiCharacterTab
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe { selectTab(Tab.AI_CHARACTER) },
        )
        compositeDisposable.add(
            mainActivityViewModel.navigateToNovelHistorySubject
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe { selectTab(Tab.FAVORITE(TunwalaiNavigationView.SubTab(SHELF_NOVEL))) },
        )

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { collectInboxBadgeCount() }
                launch { collectFollowUpItem() }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        _binding?.let { outState.putParcelable(KEY_CURRENT_TAB, it.bottomNavigationView.tab) }
    }

    override fun onDestroyView() {
        compositeDisposable.clear()
        _binding = null
        super.onDestroyView()
    }

    //region tabs
    override fun onTabSelected(tab: Tab) {
        showPage(tab)
    }

    /** Tapping the shown tab again takes its page back to the top. */
    override fun onTabReSelected(tab: Tab) {
        (childFragmentManager.findFragmentByTag(pageTag(tab)) as? NavHomeInterface)?.scrollToTop()
    }

    /** The other tabs need a signed-in user: offer to sign in. */
    override fun onLoginAction() {
        val sheet = LoginBottomSheet()
        sheet.setListener(object : LoginBottomSheet.Listener {
            override fun login() {
                startActivity(Intent(requireActivity(), LoginActivity::class.java))
            }
        })
        sheet.show(childFragmentManager, TAG_LOGIN_SHEET)
    }

    /**
     * Shows [tab] and marks it on the tab bar, without the sign-in check of a tap: the caller
     * (a link, another page, a finished sign-in) has decided. Before the view exists the tab is
     * kept and shown when it does.
     */
    fun selectTab(tab: Tab) {
        if (_binding == null) {
            pendingTab = tab
            return
        }
        binding.bottomNavigationView.updateTab(tab)
        showPage(tab)
    }

    /**
     * Swaps the main tabs for the inactivated account's bar (home and AI characters) and shows the
     * inactivated feed as the home page.
     */
    private fun showInactivated() {
        isInactivated = true
        binding.bottomNavigationView.isVisible = false
        binding.bottomInActivateNavigationView.isVisible = true
        binding.bottomInActivateNavigationView.setOnActionListener(object : TunInActivateNavigationView.OnActionListener {
            override fun onTabSelected(tab: TunInActivateNavigationView.Tab) {
                showPage(if (tab is TunInActivateNavigationView.Tab.AI_CHARACTER) Tab.AI_CHARACTER else Tab.HOME)
            }

            override fun onTabReSelected(tab: TunInActivateNavigationView.Tab) {
                onTabReSelected(if (tab is TunInActivateNavigationView.Tab.AI_CHARACTER) Tab.AI_CHARACTER else Tab.HOME)
            }
        })
        childFragmentManager.findFragmentByTag(TAG_HOME)?.let {
            childFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss()
        }
        selectTab(Tab.HOME)
    }

    /** The page of the tab on show. */
    val currentPage: Fragment?
        get() = _binding?.let { childFragmentManager.findFragmentByTag(pageTag(it.bottomNavigationView.tab)) }

    private fun showPage(tab: Tab) {
        val tag = pageTag(tab)
        val subTab = tab.subTab
        var page = childFragmentManager.findFragmentByTag(tag)
        val transaction = childFragmentManager.beginTransaction()
        // The shelf reads its sub-tab only when its view is built, so a shelf asked for with a
        // sub-tab is built anew.
        if (page != null && tab is Tab.FAVORITE && subTab != null) {
            transaction.remove(page)
            page = null
        }
        childFragmentManager.fragments
            .filter { it.tag in PAGE_TAGS && it.tag != tag && !it.isHidden }
            .forEach { transaction.hide(it) }
        if (page == null) {
            page = createPage(tab)
            transaction.add(binding.navHomeContainer.id, page, tag)
        } else {
            transaction.show(page)
        }
        transaction.commitNowAllowingStateLoss()
        if (tab is Tab.MAILBOX && subTab != null) {
            (page as? MainNavigation)?.navigateToSubTab(subTab)
        }
    }

    private fun createPage(tab: Tab): Fragment = when (tab) {
        Tab.RANKING -> RankingFragment()
        Tab.AI_CHARACTER -> AiCharacterFeedFragment()
        is Tab.FAVORITE -> (MyShelfFragment.newInstance() as MyShelfFragment).apply {
            tab.subTab?.let { switchSubTab(it.type) }
        }
        is Tab.MAILBOX -> NotificationMainFragment()
        is Tab.WRITER_STORY -> MyStoryFragment()
        // HOME, NOVEL, COMIC and EBOOK all show the home feed: the guest feed when signed out,
        // the inactivated feed for an account that is not activated.
        else -> when {
            isInactivated -> InActivateComposeFeedFragment()
            AppConfig.getInstance().userInfoModel == null -> GuestComposeFeedFragment()
            else -> HomeComposeFeedFragment()
        }
    }

    private fun pageTag(tab: Tab): String = when (tab) {
        Tab.RANKING -> TAG_RANKING
        Tab.AI_CHARACTER -> TAG_AI_CHARACTER
        is Tab.FAVORITE -> TAG_SHELF
        is Tab.MAILBOX -> TAG_MAILBOX
        is Tab.WRITER_STORY -> TAG_WRITER
        else -> TAG_HOME
    }
    //endregion

    //region AI-character follow-ups
    /** Shows [item] in the floating bubble, replacing the one shown before. */
    fun applyFollowUpItem(item: AiFollowUpItemModel) {
        val binding = _binding ?: return
        shownFollowUp = item
        binding.floatingMessagePill.text = item.message
        Glide.with(this).load(item.imageUrl).into(binding.floatingAvatarImage)
        binding.floatingAvatarFrame.isVisible = true
        binding.floatingAvatarGap.isVisible = true
        binding.floatingBubbleContainer.isVisible = true
        binding.floatingCloseButton.isVisible = true
    }

    private fun openFollowUp() {
        val item = shownFollowUp ?: return
        mainActivityViewModel.markFollowUpRead(item.chatId)
        hideFollowUp()
        startActivity(
            AiCharacterChatActivity.createIntent(requireContext(), item.chatId, item.characterId, null, SOURCE_FOLLOW_UP),
        )
    }

    private fun dismissFollowUp() {
        shownFollowUp?.let { mainActivityViewModel.markFollowUpRead(it.chatId) }
        hideFollowUp()
    }

    private fun hideFollowUp() {
        shownFollowUp = null
        val binding = _binding ?: return
        binding.floatingAvatarFrame.isVisible = false
        binding.floatingAvatarGap.isVisible = false
        binding.floatingBubbleContainer.isVisible = false
        binding.floatingCloseButton.isVisible = false
        binding.dismissZone.isVisible = false
    }
    //endregion

    private fun getParcelableCompat(bundle: Bundle, key: String): Tab? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(key, Tab::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable(key)
        }

    companion object {
        /** The same key that LoginActivity and the AI-character feed hand a target tab under. */
        const val KEY_TARGET_TAB = "key_target_tab"
        private const val KEY_CURRENT_TAB = "nav_home_current_tab"
        private const val TAG_LOGIN_SHEET = "LoginBottomSheet"
        private const val SOURCE_FOLLOW_UP = "follow_up"
        private const val SHELF_NOVEL = "Novel"

        private const val TAG_HOME = "nav_home_page_home"
        private const val TAG_RANKING = "nav_home_page_ranking"
        private const val TAG_AI_CHARACTER = "nav_home_page_ai_character"
        private const val TAG_SHELF = "nav_home_page_shelf"
        private const val TAG_MAILBOX = "nav_home_page_mailbox"
        private const val TAG_WRITER = "nav_home_page_writer"
        private val PAGE_TAGS = setOf(TAG_HOME, TAG_RANKING, TAG_AI_CHARACTER, TAG_SHELF, TAG_MAILBOX, TAG_WRITER)

        fun newInstance(targetTab: Tab?): NavHomeFragment = NavHomeFragment().apply {
            arguments = Bundle().apply { putParcelable(KEY_TARGET_TAB, targetTab) }
        }
    }
}
