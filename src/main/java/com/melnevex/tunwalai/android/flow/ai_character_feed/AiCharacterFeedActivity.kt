/*
 * Hosts the AI character feed screen and routes its clicks to links, search, dashboard, chat
 * history, chats and character details. Koin supplies the view model, whose state flows the
 * Compose screen collects and whose methods the screen's callbacks call. Character detail is
 * opened for a result, so a deletion reported there removes that character from the feed. Each
 * resume compares two content-filter preferences with the values seen at the last resume and
 * refreshes the feed when either changed. Each resume also refreshes balances and the follow-up
 * indicator.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.view.WindowCompat
import com.melnevex.tunwalai.android.flow.ai_character_chat.AiCharacterChatActivity
import com.melnevex.tunwalai.android.flow.ai_character_chat_history.AiCharacterChatHistoryActivity
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.AiCharacterDashboardActivity
import com.melnevex.tunwalai.android.flow.ai_character_detail.AiCharacterDetailActivity
import com.melnevex.tunwalai.android.flow.ai_character_feed.composable.AiCharacterFeedScreen
import com.melnevex.tunwalai.android.flow.ai_character_search.AiCharacterSearchActivity
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import org.koin.androidx.viewmodel.ext.android.viewModel

class AiCharacterFeedActivity : ComponentActivity() {

    /**
     * Created lazily by Koin on first access, which happens in the composition or a callback.
     */
    val viewModel by viewModel<AiCharacterFeedViewModel>()
    /**
     * Stays null until the first onResume, so the first resume only records the filter values and
     * does not refresh the feed.
     */
    private var lastKnownFeedFilterSnapshot: FeedFilterSnapshot? = null

    // Removes a character from the feed once its detail screen reports it as deleted.
    private val characterDetailLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        // Only an OK result whose outcome is "deleted" changes the feed. Any other outcome, or a
        // cancelled result, leaves it as it is.
        if (AiCharacterDetailActivity.getResultOutcome(result.data) != "deleted") {
            return@registerForActivityResult
        }
        val deletedCharacterId = AiCharacterDetailActivity.getResultCharacterId(result.data)
        // A null or blank id is ignored, so the view model is never asked to remove an
        // unidentified character.
        if (!deletedCharacterId.isNullOrBlank()) {
            viewModel.onCharacterDeleted(deletedCharacterId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Each flow is collected as Compose state, so any emission recomposes the screen with the
        // new value.
        setContent {
            val uiState by viewModel.uiState.collectAsState()
            val balanceCoinState by viewModel.balanceCoinState.collectAsState()
            val balanceCreditState by viewModel.balanceCreditState.collectAsState()
            val isRefreshing by viewModel.isRefreshing.collectAsState()
            val followUpIndicator by viewModel.followUpIndicator.collectAsState()
            val isSpendingTermsDialogVisible by viewModel.isSpendingTermsDialogVisible.collectAsState()
            val isUserLoggedIn by viewModel.isUserLoggedIn.collectAsState()
            // A pull-to-refresh reloads the feed, the balances and the follow-up indicator,
            // matching what a resume refreshes apart from the filter check.
            AiCharacterFeedScreen(
                uiState = uiState,
                isSpendingTermsDialogVisible = isSpendingTermsDialogVisible,
                isUserLoggedIn = isUserLoggedIn,
                isRefreshing = isRefreshing,
                onRefresh = {
                    viewModel.refresh()
                    viewModel.refreshBalancesIfLoggedIn()
                    viewModel.refreshFollowUpIndicator()
                },
                onLinkClick = ::openLink,
                onBannerLinkClick = ::openLink,
                onCharacterClick = ::openCharacterDetail,
                onFooterLinkClick = ::openLink,
                onSmartBannerClick = { banner ->
                    openSmartBannerLink(banner.actionUrl)
                    viewModel.onSmartBannerClicked(banner.urlType)
                },
                onLoadMore = viewModel::loadMore,
                onLeaderboardTabSelected = { leaderboardId, tab ->
                    viewModel.onLeaderboardTabSelected(leaderboardId, tab.id)
                },
                balanceCoinState = balanceCoinState,
                balanceCreditState = balanceCreditState,
                followUpIndicator = followUpIndicator,
                onTopUpClick = { },
                onDashboardClick = {
                    startActivity(AiCharacterDashboardActivity.createIntent(this@AiCharacterFeedActivity))
                },
                onSearchClick = {
                    startActivity(AiCharacterSearchActivity.createIntent(this@AiCharacterFeedActivity))
                },
                onHistoryClick = {
                    startActivity(
                        Intent(
                            this@AiCharacterFeedActivity,
                            AiCharacterChatHistoryActivity::class.java
                        )
                    )
                },
                onChatItemClick = { chatItem ->
                    startActivity(
                        AiCharacterChatActivity.createIntent(
                            context = this@AiCharacterFeedActivity,
                            chatId = chatItem.id,
                            characterId = chatItem.characterId,
                            characterName = chatItem.characterName,
                            source = "character_feed"
                        )
                    )
                },
                onSpendingTermsDismiss = viewModel::onSpendingTermsDialogDismissed
            )
        }
    }

    /**
     * The filter check runs before the balance and indicator refreshes, and it reloads the feed
     * only when a filter preference changed.
     */
    override fun onResume() {
        super.onResume()
        refreshFeedIfFilterSettingChanged()
        viewModel.refreshBalancesIfLoggedIn()
        viewModel.refreshFollowUpIndicator()
    }

    /**
     * Blank URLs are dropped. Everything else, including the optional title, goes to the shared
     * scheme navigator.
     */
    fun openLink(linkUrl: String, title: String?) {
        if (linkUrl.isBlank()) return
        ActivityNavigate.getInstance().onOpenActivityByScheme(this, linkUrl, title)
    }

    fun openSmartBannerLink(linkUrl: String) {
        if (linkUrl.isBlank()) return
        // A parse failure yields null instead of throwing.
        val uri = runCatching { Uri.parse(linkUrl) }.getOrNull()
        if (uri?.scheme.equals("tunwalai", ignoreCase = true)) {
            ActivityNavigate.getInstance().onOpenActivityByScheme(this, linkUrl, null)
            return
        }
        // Any other scheme goes to the system as a view intent. A failure to start it, such as no
        // matching app, is swallowed, so the tap does nothing.
        runCatching {
            startActivity(Intent(Intent.ACTION_VIEW, uri ?: Uri.parse(linkUrl)))
        }
    }

    /**
     * Started through the result launcher instead of startActivity so that the deleted outcome
     * reaches the callback above.
     */
    private fun openCharacterDetail(characterId: String) {
        val intent = Intent(this, AiCharacterDetailActivity::class.java).apply {
            putExtra("extra_character_id", characterId)
            putExtra("extra_source", "home_character")
        }
        characterDetailLauncher.launch(intent)
    }

    /**
     * For example, with a previous snapshot of (true, true) and a current one of (true, false),
     * the snapshots differ and the feed refreshes. If the user changed nothing while away, the
     * snapshots are equal and no reload happens.
     */
    fun refreshFeedIfFilterSettingChanged() {
        val currentSnapshot = FeedFilterSnapshot.from(this)
        val previousSnapshot = lastKnownFeedFilterSnapshot
        lastKnownFeedFilterSnapshot = currentSnapshot
        if (previousSnapshot != null && previousSnapshot != currentSnapshot) {
            viewModel.refresh()
        }
    }

    /**
     * As a data class, equality compares both flags, which is what the change check relies on.
     */
    data class FeedFilterSnapshot(
        val isAiGeneratedCoverVisible: Boolean,
        val isAiCharacterVisible: Boolean
    ) {
        companion object {
            /**
             * Reads both preferences fresh on each call, so it reflects changes made in other
             * screens.
             */
            fun from(context: Context): FeedFilterSnapshot {
                return FeedFilterSnapshot(
                    isAiGeneratedCoverVisible = SharePrefUtil.isShowAiGeneratedCover(context),
                    isAiCharacterVisible = SharePrefUtil.isAiCharacterAllowed(context)
                )
            }
        }
    }
}
