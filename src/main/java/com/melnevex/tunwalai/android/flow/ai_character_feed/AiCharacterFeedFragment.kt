package com.melnevex.tunwalai.android.flow.ai_character_feed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.login.LoginActivity
import com.melnevex.tunwalai.android.bottomsheet.LoginBottomSheet
import com.melnevex.tunwalai.android.bottomsheet.TopUpStoreBottomSheet
import com.melnevex.tunwalai.android.flow.ai_character_chat.AiCharacterChatActivity
import com.melnevex.tunwalai.android.flow.ai_character_chat_history.AiCharacterChatHistoryActivity
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.AiCharacterDashboardActivity
import com.melnevex.tunwalai.android.flow.ai_character_detail.AiCharacterDetailActivity
import com.melnevex.tunwalai.android.flow.ai_character_feed.composable.AiCharacterFeedScreen
import com.melnevex.tunwalai.android.flow.ai_character_search.AiCharacterSearchActivity
import com.melnevex.tunwalai.android.flow.ai_character_startup_modal.AiCharacterStartupModalDialogFragment
import com.melnevex.tunwalai.android.flow.ai_character_startup_modal.AiCharacterStartupModalViewModel
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.AiCharacterTermAndConPromptLauncher
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.widget.TunwalaiNavigationView

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AiCharacterFeedFragment : Fragment() {
    companion object

    /**
     * Data-class equality compares both flags, and this is what decides whether the feed reloads.
     */
    data class FeedFilterSnapshot(
        val isAiGeneratedCoverVisible: Boolean,
        val isAiCharacterVisible: Boolean,
    ) {
        companion object {
            fun from(fragmentContext: Context): FeedFilterSnapshot {
                return FeedFilterSnapshot(
                    isAiGeneratedCoverVisible = SharePrefUtil.isShowAiGeneratedCover(fragmentContext),
                    isAiCharacterVisible = SharePrefUtil.isAiCharacterAllowed(fragmentContext),
                )
            }
        }
    }

    private val viewModel: AiCharacterFeedViewModel by viewModel()
    private val startupModalViewModel: AiCharacterStartupModalViewModel by viewModel()
    private val aiCharacterTermAndConPromptLauncher: AiCharacterTermAndConPromptLauncher by inject()
    private var isEdgeToEdgeEnabled = false
    private var originalStatusBarColor: Int? = null
    private var originalFitsSystemWindows: Boolean? = null
    private var originalPaddingTop: Int? = null
    private var originalIsLightStatusBar: Boolean? = null
    private var lastKnownFeedFilterSnapshot: FeedFilterSnapshot? = null

    /**
     * The Activity Result API needs registration during construction, before the fragment is
     * STARTED.
     */
    private val characterDetailLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK &&
                AiCharacterDetailActivity.getResultOutcome(result.data) == "deleted"
            ) {
                val deletedCharacterId = AiCharacterDetailActivity.getResultCharacterId(result.data)
                // A null or blank id is ignored.
                if (!deletedCharacterId.isNullOrBlank()) {
                    viewModel.onCharacterDeleted(deletedCharacterId)
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The whole screen is Compose. Each collected flow recomposes it on change.
        return ComposeView(requireContext()).apply {
            setContent {
                val uiState by viewModel.uiState.collectAsState()
                val balanceCoinState by viewModel.balanceCoinState.collectAsState()
                val balanceCreditState by viewModel.balanceCreditState.collectAsState()
                val isSpendingTermsDialogVisible by viewModel.isSpendingTermsDialogVisible.collectAsState()
                val isRefreshing by viewModel.isRefreshing.collectAsState()
                val followUpIndicator by viewModel.followUpIndicator.collectAsState()
                val isUserLoggedIn by viewModel.isUserLoggedIn.collectAsState()

                AiCharacterFeedScreen(
                    uiState = uiState,
                    isSpendingTermsDialogVisible = isSpendingTermsDialogVisible,
                    isUserLoggedIn = isUserLoggedIn,
                    isRefreshing = isRefreshing,
                    onSpendingTermsAccepted = { },
                    onRefresh = {
                        viewModel.refresh()
                        viewModel.refreshBalancesIfLoggedIn()
                        viewModel.refreshFollowUpIndicator()
                    },
                    onLinkClick = ::openLink,
                    onFooterLinkClick = ::openLink,
                    onCharacterClick = ::openCharacterDetail,
                    onBannerLinkClick = ::openLink,
                    onSmartBannerClick = { banner ->
                        openSmartBannerLink(banner.actionUrl)
                        viewModel.onSmartBannerClicked(banner.urlType)
                    },
                    onLoadMore = { sectionId -> viewModel.loadMore(sectionId) },
                    onLeaderboardTabSelected = { leaderboardId, tab ->
                        viewModel.onLeaderboardTabSelected(leaderboardId, tab.id)
                    },
                    balanceCoinState = balanceCoinState,
                    balanceCreditState = balanceCreditState,
                    followUpIndicator = followUpIndicator,
                    onTopUpClick = {
                        val sheet = TopUpStoreBottomSheet.newInstance(0, true)
                        sheet.show(childFragmentManager, "TopUpStoreBottomSheet")
                    },
                    onSpendingInfoReadMore = viewModel::onSpendingInfoDialogReadMore,
                    onLoginRequired = { showLoginBottomSheet() },
                    onDashboardClick = { startActivity(AiCharacterDashboardActivity.createIntent(requireActivity())) },
                    onSearchClick = { startActivity(AiCharacterSearchActivity.createIntent(requireContext())) },
                    onHistoryClick = {
                        startActivity(Intent(requireContext(), AiCharacterChatHistoryActivity::class.java))
                    },
                    onChatItemClick = { item ->
                        startActivity(
                            AiCharacterChatActivity.createIntent(
                                requireContext(),
                                item.id,
                                item.characterId,
                                item.characterName,
                                "home_character",
                            )
                        )
                    },
                    onSpendingTermsDismiss = viewModel::onSpendingTermsDialogDismissed,
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Edge-to-edge is applied first, so the window is already restyled before any dialog from
        // this resume appears.
        enableEdgeToEdge()
        refreshFeedIfFilterSettingChanged()
        viewModel.refreshBalancesIfLoggedIn()
        viewModel.refreshFollowUpIndicator()
        showPriorityDialogsIfNeeded()
    }

    override fun onPause() {
        // Host window state is restored whenever this screen leaves the foreground; onResume
        // applies edge-to-edge again.
        disableEdgeToEdge()
        super.onPause()
    }

    override fun onDestroyView() {
        disableEdgeToEdge()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeStartupModal()
    }

    private fun enableEdgeToEdge() {
        // Repeat calls are no-ops, so the host's original window state is never overwritten with
        // this screen's own edge-to-edge values.
        if (isEdgeToEdgeEnabled) return
        val activityRef = activity ?: return
        val window = activityRef.window
        val rootView = activityRef.findViewById<View>(R.id.main_container)

        // Remember the host's window state so it can be restored when leaving this screen
        originalStatusBarColor = window.statusBarColor
        originalFitsSystemWindows = rootView?.fitsSystemWindows
        // Top padding is captured only once per fragment instance, so every later enable/disable
        // cycle restores the first value seen rather than one read while this screen had already
        // zeroed it.
        if (originalPaddingTop == null) originalPaddingTop = rootView?.paddingTop

        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        originalIsLightStatusBar = insetsController.isAppearanceLightStatusBars

        insetsController.isAppearanceLightStatusBars = false
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        rootView?.fitsSystemWindows = false
        rootView?.let { it.setPadding(it.paddingLeft, 0, it.paddingRight, it.paddingBottom) }
        rootView?.let { ViewCompat.requestApplyInsets(it) }

        isEdgeToEdgeEnabled = true
    }

    private fun disableEdgeToEdge() {
        // Does nothing unless enable ran, so the second call from onDestroyView after onPause
        // leaves the window untouched.
        if (!isEdgeToEdgeEnabled) return
        val activityRef = activity ?: return
        val window = activityRef.window
        val rootView = activityRef.findViewById<View>(R.id.main_container)

        WindowCompat.setDecorFitsSystemWindows(window, true)
        originalStatusBarColor?.let { window.statusBarColor = it }
        // With no recorded value, because no root view was found at enable time, fitsSystemWindows
        // falls back to true.
        originalFitsSystemWindows?.let { rootView?.fitsSystemWindows = it } ?: run { rootView?.fitsSystemWindows = true }
        // A missing original top padding restores as 0.
        rootView?.setPadding(rootView.paddingLeft, originalPaddingTop ?: 0, rootView.paddingRight, rootView.paddingBottom)

        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        originalIsLightStatusBar?.let { insetsController.isAppearanceLightStatusBars = it }
        rootView?.let { ViewCompat.requestApplyInsets(it) }

        isEdgeToEdgeEnabled = false
    }

    private fun openLink(linkUrl: String, title: String?) {
        // Blank links do nothing.
        if (linkUrl.isBlank()) return

        ActivityNavigate.instance.onOpenActivityByScheme(
            context = requireContext(),
            path = linkUrl,
            title = title,
        )
    }

    /**
     * An empty action URL from a banner does nothing.
     */
    private fun openSmartBannerLink(linkUrl: String) {
        if (linkUrl.isBlank()) return

        // App-scheme links are routed in-app; anything else goes to an external viewer
        val uri = runCatching { android.net.Uri.parse(linkUrl) }.getOrNull()
        // A null scheme compares unequal, so links that fail to parse or have no scheme go to the
        // external viewer.
        if (uri?.scheme.equals("tunwalai", ignoreCase = true)) {
            ActivityNavigate.instance.onOpenActivityByScheme(
                context = requireContext(),
                path = linkUrl,
                title = null,
            )
            return
        }

        // Failures are swallowed, for example when no installed app can handle the link.
        runCatching {
            startActivity(Intent(Intent.ACTION_VIEW, uri ?: android.net.Uri.parse(linkUrl)))
        }
    }

    private fun openCharacterDetail(characterId: String) {
        val intent = Intent(requireActivity(), AiCharacterDetailActivity::class.java)
        intent.putExtra("extra_character_id", characterId)
        intent.putExtra("extra_source", "home_character")
        characterDetailLauncher.launch(intent)
    }

    private fun showLoginBottomSheet() {
        val sheet = LoginBottomSheet()
        sheet.setListener(object : LoginBottomSheet.Listener {
            override fun login() {
                val intent = Intent(requireActivity(), LoginActivity::class.java)
                // LoginActivity gets the AI character tab as its target.
                intent.putExtra("key_target_tab", TunwalaiNavigationView.Tab.AI_CHARACTER)
                startActivity(intent)
            }
        })
        sheet.show(childFragmentManager, "LoginBottomSheet")
    }

    /**
     * The regulations prompt takes priority. The startup modal is requested only when no prompt
     * was shown. This runs on every resume, in a scope that is cancelled when the view is
     * destroyed.
     */
    private fun showPriorityDialogsIfNeeded() {
        viewLifecycleOwner.lifecycleScope.launch {
            val hasShownRegulationPrompt = showPendingDreamChatRegulationsIfNeeded()
            if (!hasShownRegulationPrompt) {
                startupModalViewModel.loadStartupModal()
            }
        }
    }

    private suspend fun showPendingDreamChatRegulationsIfNeeded(): Boolean {
        // A logged-out user never gets the prompt, so the startup modal path runs.
        val melnevexId = UserStorage.melnevexIdOrNull ?: return false
        return aiCharacterTermAndConPromptLauncher.showIfNeeded(
            childFragmentManager,
            melnevexId,
            "dream-chat",
        )
    }

    private fun observeStartupModal() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the view reaches STARTED, so the same model can be
            // delivered again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                startupModalViewModel.startupModal.collect { model ->
                    if (model != null && !childFragmentManager.isStateSaved) {
                        // The tag check stops a second dialog when a model is re-delivered while
                        // one is already showing.
                        if (childFragmentManager.findFragmentByTag("AiCharacterStartupModalDialog") != null) {
                            return@collect
                        }
                        // Reported before the dialog is shown.
                        startupModalViewModel.onModalShown()
                        val fragment = AiCharacterStartupModalDialogFragment.newInstance(model).apply {
                            setListener(object : AiCharacterStartupModalDialogFragment.Listener {
                                override fun onLoggedInImageClicked() {
                                    viewModel.onSmartBannerClicked("discord")
                                }
                            })
                        }
                        fragment.show(childFragmentManager, "AiCharacterStartupModalDialog")
                    }
                }
            }
        }
    }

    /**
     * The first call only records a baseline, because the previous snapshot is null, so no refresh
     * runs. After that, the feed reloads only when a filter preference changed while away. For
     * example, cover visibility going from true to false triggers one refresh.
     */
    private fun refreshFeedIfFilterSettingChanged() {
        val currentSnapshot = FeedFilterSnapshot.from(requireContext())
        val previousSnapshot = lastKnownFeedFilterSnapshot
        lastKnownFeedFilterSnapshot = currentSnapshot

        // A later resume with unchanged flags compares equal and skips the reload.
        if (previousSnapshot != null && previousSnapshot != currentSnapshot) {
            viewModel.refresh()
        }
    }

}
