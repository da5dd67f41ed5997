/*
 * Hosts the home feed as Compose UI inside a Fragment. onCreateView reads the first-run flags and
 * builds a ComposeView. That view collects the feed view model's StateFlows and hands them, with
 * click callbacks, to HomeComposeFeedScreen. Callbacks go back into HomeComposeFeedViewModel
 * (tabs, houses, refresh), into the activity-scoped MainActivityViewModel (bottom tab, AI
 * character tab), or out to other screens through ActivityNavigate and intents. onViewCreated
 * starts three event observers tied to the view lifecycle, onStart requests daily check-in data
 * and onResume loads pending regulations; the observer classes receive the fragment itself, so
 * they can reach its internal members.
 */
package com.melnevex.tunwalai.android.flow.homecompose

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.activity.SearchAllActivity.SearchType
import com.melnevex.tunwalai.android.activity.SearchAllInitialState
import com.melnevex.tunwalai.android.activity.event.TunwalaiActivitiesActivity
import com.melnevex.tunwalai.android.api.TrackerThirdPartyAPI
import com.melnevex.tunwalai.android.bottomsheet.LoginBottomSheet
import com.melnevex.tunwalai.android.bottomsheet.TopUpStoreBottomSheet
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardBookContinueStoryType
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardBookContinueUiModel
import com.melnevex.tunwalai.android.daily_checkin.DailyCheckInDialogFragment
import com.melnevex.tunwalai.android.daily_checkin.model.DailyModel
import com.melnevex.tunwalai.android.flow.convert_key_to_coin.ConvertKeyToCoinActivity
import com.melnevex.tunwalai.android.flow.homecompose.composable.HomeComposeFeedScreen
import com.melnevex.tunwalai.android.flow.homecompose.composable.resolveButtonAppUrl
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedTopTabUiModel
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeFeedUiState
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeHouseCategoryItemUiModel
import com.melnevex.tunwalai.android.flow.homecompose.regulation.presentation.viewmodel.TunwalaiRegulationViewModel
import com.melnevex.tunwalai.android.flow.menulist.MenuListActivity
import com.melnevex.tunwalai.android.flow.my_story.ui.component.TunWriterRegulationDialogQueuePresenter
import com.melnevex.tunwalai.android.flow.search_compose.SearchComposeActivity
import com.melnevex.tunwalai.android.flow.tutorial.BannerTutorialActivity
import com.melnevex.tunwalai.android.interface_class.NavHomeInterface
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.NightModeUtils
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel
import com.melnevex.tunwalai.android.widget.TunwalaiNavigationView
import java.io.File
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Also implements NavHomeInterface so the host can treat it as a home page; the public switchTo
 * methods let the host change the feed tab from outside.
 */
class HomeComposeFeedFragment : Fragment(), NavHomeInterface {
    /**
     * Fragment-scoped Koin view model that owns the feed state; its flows are collected in
     * onCreateView and its load methods are called from the lifecycle callbacks and click
     * handlers.
     */
    internal val viewModel: HomeComposeFeedViewModel by viewModel()
    internal val tunwalaiRegulationViewModel: TunwalaiRegulationViewModel by viewModel()
    /**
     * sharedViewModel resolves the host activity's instance, so the selector request, the
     * notification-dismiss flag and bottom navigation are shared with the activity and its other
     * fragments.
     */
    private val mainActivityViewModel: MainActivityViewModel by sharedViewModel()
    /**
     * Built on first access and bound to childFragmentManager. When a regulation is accepted, the
     * callback passes its id with the stored user id to acceptRegulation, and does nothing when no
     * user id is stored.
     */
    internal val tunwalaiRegulationDialogQueuePresenter by lazy {
        TunWriterRegulationDialogQueuePresenter(childFragmentManager, { regulationId ->
            UserStorage.getMelnevexIdOrNull()?.let { melnevexId ->
                tunwalaiRegulationViewModel.acceptRegulation(melnevexId, regulationId)
            }
        })
    }
    /**
     * Written in onCreateView and read in onViewCreated, so that order matters; true only when the
     * house selector was already shown and the change tutorial was not.
     */
    private var shouldShowHouseTutorialOnViewCreated = false

    /**
     * The feed has nothing to scroll here, so the interface call is a no-op.
     */
    override fun scrollToTop() = Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // True until onCloseHouseSelector stores the flag. It is read once per view creation, so
        // the value passed to the screen stays fixed for this view.
        val shouldShowHouseSelector = !UserPref.isAlreadyShown(requireContext(), KEY_HOME_FEED_HOUSE_SELECTOR_SHOWN)
        // Example: with the selector flag unset, shouldShowHouseSelector is true and this becomes
        // false, so this path never schedules the selector and the tutorial together.
        shouldShowHouseTutorialOnViewCreated =
            !shouldShowHouseSelector && !UserPref.isAlreadyShown(requireContext(), KEY_HOME_FEED_HOUSE_CHANGE_TUTORIAL_SHOWN)
        return ComposeView(requireContext()).apply {
            setContent {
                // collectAsStateWithLifecycle pauses each flow below STARTED, so no feed state is
                // collected while the fragment is in the background.
                val uiState by viewModel.uiState.collectAsStateWithLifecycle()
                val tabUiStates by viewModel.tabUiStates.collectAsStateWithLifecycle()
                val isRefreshing by viewModel.isRefreshing.collectAsStateWithLifecycle()
                val availableHouses by viewModel.availableHouses.collectAsStateWithLifecycle()
                val selectedHouse by viewModel.selectedHouse.collectAsStateWithLifecycle()
                val houseCategoryBottomSheetUiModel by viewModel.houseCategoryBottomSheetUiModel.collectAsStateWithLifecycle()
                val shouldShowHomeHouseSelector by mainActivityViewModel.showHomeHouseSelector.collectAsStateWithLifecycle()
                // Read from AppConfig on each recomposition rather than observed; a missing
                // profile or missing assets become empty strings.
                val userProfile = AppConfig.getInstance().userInfoModel?.userProfileModel
                val userImageUrl = userProfile?.imageUrl.orEmpty()
                val userProfileFrameUrl = userProfile?.profileAssets?.profileFrameUrl.orEmpty()
                val userProfileBadgeUrl = userProfile?.profileAssets?.profileBadgeUrl.orEmpty()
                HomeComposeFeedScreen(
                    uiState = uiState,
                    tabUiStates = tabUiStates,
                    availableHouses = availableHouses,
                    selectedHouse = selectedHouse,
                    houseCategoryBottomSheet = houseCategoryBottomSheetUiModel,
                    userImageUrl = userImageUrl,
                    shouldShowHouseSelector = shouldShowHouseSelector,
                    shouldShowHomeHouseSelector = shouldShowHomeHouseSelector,
                    userProfileFrameUrl = userProfileFrameUrl,
                    userProfileBadgeUrl = userProfileBadgeUrl,
                    isRefreshing = isRefreshing,
                    onRetry = viewModel::retry,
                    onRefresh = viewModel::refresh,
                    onSelectBannerCategory = viewModel::showHouseCategoryBottomSheet,
                    onSelectHouse = { house ->
                        viewModel.rememberSelectedHouse(house.id)
                        if (house.slug.equals("DREAMCHAT", ignoreCase = true)) {
                            // For the DREAMCHAT house (slug compared ignoring case), the selection
                            // is remembered and a theme-dependent scheme URL is opened instead of
                            // reloading the feed; a blank URL leaves the screen as it is.
                            val buttonAppUrl = house.resolveButtonAppUrl(isDarkThemeEnabled())
                            if (buttonAppUrl.isNotBlank()) {
                                ActivityNavigate.getInstance().onOpenActivityByScheme(requireContext(), buttonAppUrl, house.title)
                            }
                        } else {
                            // Every other house goes through the view model, which owns the feed
                            // content for the chosen house.
                            viewModel.onHouseSelected(house.id)
                        }
                    },
                    onCloseHouseSelector = {
                        UserPref.setIsAlreadyShown(requireContext(), KEY_HOME_FEED_HOUSE_SELECTOR_SHOWN)
                    },
                    onCloseHomeHouseSelector = mainActivityViewModel::consumeHomeHouseSelectorRequest,
                    onShowHouseChangeTutorial = this@HomeComposeFeedFragment::showHouseChangeTutorialIfNeeded,
                    onSelectTab = viewModel::onTabSelected,
                    onTopBarTabSelected = this@HomeComposeFeedFragment::onTopBarTabSelected,
                    onOpenSearch = {
                        ActivityNavigate.getInstance().onOpenSearchAllActivity(
                            requireContext(),
                            selectedSearchType(uiState),
                        )
                    },
                    onDismissHouseCategoryBottomSheet = viewModel::dismissHouseCategoryBottomSheet,
                    onSelectHouseCategory = { item ->
                        onHouseCategorySelected(item, selectedSearchType(uiState))
                    },
                    onClickAppHistory = {
                        mainActivityViewModel
                            .bottomNavigationSubject
                            .onNext(TunwalaiNavigationView.Tab.MAILBOX())
                    },
                    onClickAppMenu = {
                        startActivity(Intent(requireContext(), MenuListActivity::class.java))
                    },
                    onClickWalletCoin = {
                        showTopUpStore(TAB_COIN)
                    },
                    onClickWalletKey = {
                        startActivity(Intent(requireContext(), ConvertKeyToCoinActivity::class.java))
                    },
                    onClickWalletKeyPlus = {
                        showTopUpStore(2)
                    },
                    onClickWalletConcertKey = {
                        val currentUserInfo = AppConfig.getInstance().userInfoModel
                        val isNotSuperVip = currentUserInfo?.vipModel?.isSuperVip == false
                        if (isNotSuperVip) {
                            // isSuperVip == false is false when user info or vipModel is null, so
                            // only a user whose model reports false opens the store on the
                            // concert-key tab; everyone else gets no response.
                            showTopUpStore(TAB_CONCERT_KEY)
                        }
                    },
                    onClickWalletGift = {
                        showTopUpStore(1)
                    },
                    onClickTunwalaiActivity = {
                        startActivity(Intent(requireContext(), TunwalaiActivitiesActivity::class.java))
                    },
                    onClickHeroBanner = { item ->
                        val carouselLinkUrl = item.linkUrl?.takeIf { it.isNotBlank() }
                        if (carouselLinkUrl != null) {
                            // Navigation needs a non-blank linkUrl, but the clickUrl tracking call
                            // below runs on its own, so a banner with only a clickUrl is still
                            // tracked.
                            ActivityNavigate.getInstance().onOpenActivityByScheme(
                                requireContext(),
                                carouselLinkUrl,
                                item.title,
                            )
                        }
                        item.clickUrl?.takeIf { it.isNotBlank() }?.let { TrackerThirdPartyAPI.getSendData(it) }
                    },
                    onClickMiniBannerItem = { item ->
                        val miniBannerAppLinkUrl = item.appLinkUrl?.takeIf { it.isNotBlank() }
                            ?: item.linkUrl?.takeIf { it.isNotBlank() }
                        if (miniBannerAppLinkUrl != null) {
                            // appLinkUrl wins over linkUrl. Example: appLinkUrl is "" and linkUrl
                            // is set, so linkUrl is opened; if both are blank, only tracking runs.
                            ActivityNavigate.getInstance().onOpenActivityByScheme(
                                requireContext(),
                                miniBannerAppLinkUrl,
                                item.title,
                            )
                        }
                        item.clickUrl?.takeIf { it.isNotBlank() }?.let { TrackerThirdPartyAPI.getSendData(it) }
                    },
                    onClickRecommendedStoryLink = { linkUrl, title ->
                        openSchemeOrHomeChat(linkUrl, title)
                    },
                    onClickContinueItem = this@HomeComposeFeedFragment::openContinueItem,
                    onClickHouseTrending = { item ->
                        openSchemeOrHomeChat(item.detailLinkUrl ?: "", item.title)
                    },
                    onClickHouseExclusive = { item ->
                        openSchemeOrHomeChat(item.readLinkUrl ?: "", item.title)
                    },
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each observer runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed and started again for a new view.
        observeTunwalaiRegulationEvents()
        observeDailyCheckInEvents()
        observeExclusiveLibraryEvents()
        // LiveData observed with viewLifecycleOwner. After the activity reports the notification
        // was dismissed, a logged-in user gets another daily check-in attempt.
        mainActivityViewModel.isNotiDismiss.observe(viewLifecycleOwner) { isNotiDismiss ->
            if (AppConfig.getInstance().userInfoModel != null && isNotiDismiss) {
                showDailyCheckInIfNeeded()
            }
        }
        if (shouldShowHouseTutorialOnViewCreated) {
            // view.post delays the tutorial launch until the posted message runs, after the view
            // is attached, instead of starting an activity in the middle of view setup.
            view.post {
                showHouseChangeTutorialIfNeeded()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the check-in can be requested several times;
        // showDailyCheckInDialog checks for an existing dialog before showing another one.
        showDailyCheckInIfNeeded()
    }

    private fun showHouseChangeTutorialIfNeeded() {
        // activity is null once the fragment is detached; the tutorial is then skipped silently.
        val hostActivity = activity ?: return
        BannerTutorialActivity.launch(
            activity = hostActivity,
            bannerResList = listOf(R.drawable.img_house_change_tutorial),
            key = KEY_HOME_FEED_HOUSE_CHANGE_TUTORIAL_SHOWN,
        )
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so regulations added while the user was away are picked up;
        // does nothing when no user id is stored.
        loadPendingTunwalaiRegulations()
    }

    private fun showTopUpStore(tabIndex: Int) {
        // tabIndex goes straight to TopUpStoreBottomSheet.newInstance; callers pass TAB_COIN,
        // TAB_CONCERT_KEY or literal indexes. The fixed tag names the sheet in
        // childFragmentManager.
        TopUpStoreBottomSheet.newInstance(tabIndex).show(childFragmentManager, "TopUpStoreBottomSheet")
    }

    /**
     * The first selected tab wins; an empty list or no selected tab falls back to TAB_ID_HOME.
     */
    private fun selectedTabId(state: HomeComposeFeedUiState): String =
        state.tabs.firstOrNull { it.isSelected }?.id ?: TAB_ID_HOME

    private fun showDailyCheckInIfNeeded() {
        // The guards run in order: the activity's skip flag, then the stored check-in flag, then a
        // logged-in user. Only then is the view model asked to load, with an empty id when the
        // numeric id is null.
        if (mainActivityViewModel.skipDailyCheckInDialog) return
        if (!UserPref.isDailyCheckinAlreadyShown(requireContext())) return
        AppConfig.getInstance().userInfoModel?.let { userInfoModel ->
            viewModel.loadDailyCheckIn(userInfoModel.authorizeModel.melnevexNumericId.orEmpty())
        }
    }

    /**
     * Returns without showing when detached, when the view is gone or no user is logged in, or
     * when state is saved (DialogFragment.show commits a transaction, which throws after state is
     * saved). It also returns when a dialog with the same tag already exists.
     */
    internal fun showDailyCheckInDialog(dailyCheckIn: DailyModel) {
        val context = context ?: return
        val parentView = view ?: return
        if (AppConfig.getInstance().userInfoModel == null) return
        if (UserPref.isDailyCheckinAlreadyShown(context).not() ||
            childFragmentManager.isStateSaved ||
            childFragmentManager.findFragmentByTag("tag_daily_checkin_dialog") != null
        ) {
            return
        }

        DailyCheckInDialogFragment.newInstance(dailyCheckIn).let {
            // The fragment root's measured size is handed to the dialog before it is shown.
            it.setScreenSize(parentView.measuredWidth, parentView.measuredHeight)
            it.show(childFragmentManager, "tag_daily_checkin_dialog")
        }

        // The flag is written only after a dialog was actually shown, never on the early returns
        // above.
        UserPref.setDailyCheckinIsAlreadyShown(context)
    }

    private fun loadPendingTunwalaiRegulations() {
        // Without a stored user id there is nothing to load.
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
        tunwalaiRegulationViewModel.loadPendingRegulations(melnevexId)
    }

    private fun observeTunwalaiRegulationEvents() {
        // repeatOnLifecycle suspends launch until the view is destroyed, so each observer needs
        // its own launch to run alongside the others.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // repeatOnLifecycle stops collection below STARTED and restarts it on return.
                TunwalaiRegulationEventsObserver(this@HomeComposeFeedFragment).observe()
            }
        }
    }

    private fun observeDailyCheckInEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The check-in observer restarts with each return to STARTED, the same as the
                // regulation observer.
                DailyCheckInEventsObserver(this@HomeComposeFeedFragment).observe()
            }
        }
    }

    private fun observeExclusiveLibraryEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Unlike the other two observers, this one also receives the repeatOnLifecycle
                // scope, which is cancelled each time the view drops below STARTED.
                ExclusiveLibraryEventsObserver(this@HomeComposeFeedFragment).observe(this)
            }
        }
    }

    internal fun showLoginBottomSheet() {
        // The tag check stops repeated taps from stacking a second login sheet.
        if (childFragmentManager.findFragmentByTag("LoginBottomSheet") != null) return

        val loginBottomSheet = LoginBottomSheet()
        // The sheet closes itself on login and asks the listener to open the sign-in screen.
        loginBottomSheet.setListener(LoginSheetListener(loginBottomSheet))
        loginBottomSheet.show(childFragmentManager, "LoginBottomSheet")
    }

    /**
     * Returns true when the tap was handled here and false to leave default handling to the
     * caller. Example: customDeepLink is blank and customLink is set, so customLink is opened;
     * with both blank, id "tunlist" opens the landing screen and an unknown id returns false.
     */
    private fun onTopBarTabSelected(tab: HomeComposeFeedTopTabUiModel): Boolean {
        val context = requireContext()
        // A custom link on the tab takes priority over the built-in tab handling.
        val customLink = tab.customDeepLink.takeIf { it.isNotBlank() }
            ?: tab.customLink.takeIf { it.isNotBlank() }
        if (customLink != null) {
            ActivityNavigate.getInstance().onOpenActivityByScheme(context, customLink, tab.label)
            return true
        }
        return when (tab.id) {
            "tunlist" -> {
                ActivityNavigate.getInstance().openTunlistLandingActivity(context, null)
                true
            }

            "character" -> {
                mainActivityViewModel.navigateToAiCharacterTab.onNext(Unit)
                true
            }

            else -> false
        }
    }

    /**
     * Checks run in order: blank links are ignored (null links from trending and exclusive items
     * arrive as ""), then history links go through MainActivity, then "home-chat" switches to the
     * AI character tab, and anything else is opened as a scheme.
     */
    private fun openSchemeOrHomeChat(linkUrl: String, title: String?) {
        if (linkUrl.isBlank()) return
        if (openHistoryThroughMainActivity(linkUrl)) return
        if (linkUrl == "home-chat") {
            mainActivityViewModel.navigateToAiCharacterTab.onNext(Unit)
            return
        }
        ActivityNavigate.getInstance().onOpenActivityByScheme(
            requireContext(),
            linkUrl,
            title,
        )
    }

    private fun openHistoryThroughMainActivity(linkUrl: String): Boolean {
        val uri = Uri.parse(linkUrl)
        val isTunwalaiHistoryUrl = uri.scheme.equals("tunwalai", ignoreCase = true) &&
            uri.authority.equals("history", ignoreCase = true)
        if (!isTunwalaiHistoryUrl) return false

        startActivity(
            Intent(requireContext(), MainActivity::class.java).apply {
                // CLEAR_TOP with SINGLE_TOP removes activities above an existing MainActivity and
                // delivers this intent to it instead of starting a new instance.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                putExtra("ConsiderActivity.EXTRA_LINK_WEB_URL", linkUrl)
            },
        )
        return true
    }

    /**
     * A null or blank storyId opens nothing.
     */
    private fun openContinueItem(item: TunCardBookContinueUiModel) {
        val storyId = item.storyId.orEmpty()
        if (storyId.isBlank()) return

        when (item.storyType) {
            TunCardBookContinueStoryType.Ebook -> {
                // The ebook is read from filesDir/<storyId>/ebook; for example, storyId "42" gives
                // ".../files/42/ebook". The reader is opened with that path whether or not the
                // file is there.
                val path = File(File(requireContext().filesDir, storyId), "ebook").absolutePath
                ActivityNavigate.getInstance().onOpenEbookReaderActivity(
                    context = requireContext(),
                    filePath = path,
                    ebookId = storyId,
                    ebookTitle = item.title,
                    imageUrl = item.coverImageUrl.orEmpty(),
                    writerId = item.writerId,
                    categoryId = item.categoryId,
                    storyId = storyId,
                    isImageAiGenerated = item.isImageAiGenerated,
                )
            }

            // Comics open at the stored chapter; a null chapterId is passed as "", with
            // READ_HISTORY as the tracking source.
            TunCardBookContinueStoryType.Comic -> {
                ActivityNavigate.getInstance().onOpenComicStoryDetailActivity(
                    requireContext(),
                    storyId,
                    item.title,
                    item.chapterId.orEmpty(),
                    source = AmplitudeTrackingController.EventSource.READ_HISTORY,
                    amplitudeBundle = AmplitudeBundle(AmplitudeTrackingController.EventSource.READ_HISTORY),
                )
            }

            else -> {
                // Every other story type opens the generic story detail screen with the same
                // chapter and tracking arguments.
                ActivityNavigate.getInstance().onOpenStoryDetailActivity(
                    requireContext(),
                    storyId,
                    item.title,
                    item.chapterId.orEmpty(),
                    source = AmplitudeTrackingController.EventSource.READ_HISTORY,
                    amplitudeBundle = AmplitudeBundle(AmplitudeTrackingController.EventSource.READ_HISTORY),
                )
            }
        }
    }

    private fun onHouseCategorySelected(
        item: HomeComposeHouseCategoryItemUiModel,
        searchType: SearchType,
    ) {
        // The sheet is dismissed before the search screen starts, so it is already closed when the
        // user returns.
        viewModel.dismissHouseCategoryBottomSheet()
        startActivity(
            SearchComposeActivity.createIntent(
                requireContext(),
                searchType,
                // The search screen starts its search from the initial state it is opened with.
                SearchAllInitialState(
                    houseIds = listOfNotNull(item.id),
                ),
            ),
        )
    }

    /**
     * Maps the selected tab to a search type: ebook to EBOOK and comic to COMIC; home, novel and
     * any other id give NOVEL_ALL.
     */
    private fun selectedSearchType(state: HomeComposeFeedUiState): SearchType =
        when (selectedTabId(state)) {
            TAB_ID_EBOOK -> SearchType.EBOOK
            TAB_ID_COMIC -> SearchType.COMIC
            else -> SearchType.NOVEL_ALL
        }

    fun switchToHome() {
        // The switchTo methods go through onTabSelected, the same path as a tab tap inside the
        // screen.
        viewModel.onTabSelected(TAB_ID_HOME)
    }

    fun switchToNovel() {
        viewModel.onTabSelected(TAB_ID_NOVEL)
    }

    fun switchToEbook() {
        viewModel.onTabSelected(TAB_ID_EBOOK)
    }

    fun switchToComic() {
        viewModel.onTabSelected(TAB_ID_COMIC)
    }

    /**
     * Either NightModeUtils or the system configuration's night bits is enough to count as dark,
     * and that choice selects the DREAMCHAT URL variant.
     */
    private fun isDarkThemeEnabled(): Boolean =
        NightModeUtils.isNightMode() ||
            (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES

    /**
     * TAB_COIN and TAB_CONCERT_KEY are tab indexes for TopUpStoreBottomSheet, the TAB_ID values
     * are compared with tab ids in the UI state, and the KEY values are UserPref keys.
     */
    companion object {
        private const val TAB_COIN = 0
        private const val TAB_CONCERT_KEY = 3
        private const val TAB_ID_HOME = "home"
        private const val TAB_ID_NOVEL = "novel"
        private const val TAB_ID_EBOOK = "ebook"
        private const val TAB_ID_COMIC = "comic"
        private const val KEY_HOME_FEED_HOUSE_SELECTOR_SHOWN = "HOME_FEED_HOUSE_SELECTOR_SHOWN"
        private const val KEY_HOME_FEED_HOUSE_CHANGE_TUTORIAL_SHOWN =
            "HOME_FEED_HOUSE_CHANGE_TUTORIAL_SHOWN"
    }
}
