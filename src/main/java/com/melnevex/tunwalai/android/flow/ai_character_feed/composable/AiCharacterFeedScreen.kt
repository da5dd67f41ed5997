/*
 * Draws the AI character feed screen, a profile card and a load-more trigger for vertical grid
 * sections. The screen wraps the feed content in a Scaffold, and most of its callbacks are passed
 * on under different parameter names. The profile card shows whichever of an overview section, a
 * details section and a last-updated label are present, with dividers only between parts that are
 * shown. The load-more listener watches the key of the last visible list item. When that key
 * matches a section's footer, it asks for more items, at most once per item count, and records the
 * counts in a state map that outlives recomposition.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.composable

import android.content.res.Configuration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_chat.composable.bottom_dialog.AiCharacterChatSpendingTermsDialog
import com.melnevex.tunwalai.android.flow.ai_character_chat.model.BalanceCoinStateModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.profile.AiCharacterProfileCardDefaults
import com.melnevex.tunwalai.android.flow.ai_character_detail.profile.AiCharacterProfileDetailsSection
import com.melnevex.tunwalai.android.flow.ai_character_detail.profile.AiCharacterProfileOverviewSection
import com.melnevex.tunwalai.android.flow.ai_character_detail.profile.AiCharacterProfileUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.composable.section.verticalGridLoadMoreKey
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedCarouselSectionUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedLeaderboardTabUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedLoadMoreState
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedSmartBannerUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedUiState
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFollowUpIndicatorUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.BalanceCreditStateModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.ChatContinuationItemUiModel

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The AI character feed: the feed body in a dark Scaffold, plus the spending terms sheet over it
 * while [isSpendingTermsDialogVisible] is true. Link callbacks receive the link and a title.
 */
@Composable
internal fun AiCharacterFeedScreen(
    uiState: AiCharacterFeedUiState,
    modifier: Modifier = Modifier,
    isSpendingTermsDialogVisible: Boolean = false,
    isUserLoggedIn: Boolean = false,
    isRefreshing: Boolean = false,
    onSpendingTermsAccepted: () -> Unit = {},
    onRefresh: () -> Unit = {},
    onLinkClick: (String, String?) -> Unit = { _, _ -> },
    onFooterLinkClick: (String, String?) -> Unit = { _, _ -> },
    onCharacterClick: (String) -> Unit = {},
    onBannerLinkClick: (String, String?) -> Unit = { _, _ -> },
    onSmartBannerClick: (AiCharacterFeedSmartBannerUiModel) -> Unit = {},
    onLoadMore: (String) -> Unit = {},
    onLeaderboardTabSelected: (String, AiCharacterFeedLeaderboardTabUiModel) -> Unit = { _, _ -> },
    balanceCoinState: BalanceCoinStateModel = BalanceCoinStateModel.Loading,
    balanceCreditState: BalanceCreditStateModel = BalanceCreditStateModel.Loading,
    followUpIndicator: AiCharacterFollowUpIndicatorUiModel? = AiCharacterFollowUpIndicatorUiModel(),
    onTopUpClick: () -> Unit = {},
    onSpendingInfoReadMore: () -> Unit = {},
    onLoginRequired: () -> Unit = {},
    onDashboardClick: () -> Unit = {},
    onSearchClick: () -> Unit = {},
    onHistoryClick: () -> Unit = {},
    onChatItemClick: (ChatContinuationItemUiModel) -> Unit = {},
    onSpendingTermsDismiss: () -> Unit = {},
) {
    // Several callbacks are renamed on the way in: onBannerLinkClick drives the hero's primary
    // action, onLinkClick drives section see-all, onCharacterClick opens character detail and
    // onHistoryClick opens chat history.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        containerColor = darkColorResource(com.melnevex.shared.models.R.color.colorMainScreenNight),
    ) { innerPadding ->
        AiCharacterFeedScreenContent(
            contentPadding = innerPadding,
            uiState = uiState,
            onSectionLoadMore = onLoadMore,
            isRefreshing = isRefreshing,
            onRefresh = onRefresh,
            onHeroPrimaryActionClick = onBannerLinkClick,
            onOpenCharacterDetail = onCharacterClick,
            onSectionSeeAllClick = onLinkClick,
            balanceCreditState = balanceCreditState,
            balanceCoinState = balanceCoinState,
            isUserLoggedIn = isUserLoggedIn,
            followUpIndicator = followUpIndicator,
            onTopUpClick = onTopUpClick,
            // The credit balance explains how credits are spent.
            onCreditClick = onSpendingInfoReadMore,
            onLoginClick = onLoginRequired,
            onDashboardClick = onDashboardClick,
            onSearchClick = onSearchClick,
            onChatRoomHistroyClick = onHistoryClick,
            onLeaderboardTabClick = onLeaderboardTabSelected,
            onChatContinuationClick = onChatItemClick,
            onSmartBannerClick = onSmartBannerClick,
        )
    }

    // The sheet is drawn outside the Scaffold, over the feed, for as long as the caller keeps the
    // flag true. Dismissal only reports back through onSpendingTermsDismiss.
    if (isSpendingTermsDialogVisible) {
        AiCharacterChatSpendingTermsDialog(onDismissRequest = onSpendingTermsDismiss)
    }
}

/**
 * Lays out the overview section, then the details section, then the last-updated label, from top
 * to bottom. It emits nothing at all when none of the three is available.
 */
@Composable
internal fun AiCharacterFeedProfileCard(
    profile: AiCharacterProfileUiModel,
    modifier: Modifier = Modifier,
) {
    // A null result from either builder leaves that section out of the card.
    val overviewSection = profile.overviewSectionUiModel()
    val detailsSection = profile.detailsSectionUiModel()
    // Returning early here means no empty padded block of at least 139dp is drawn. For example,
    // null sections with a label of "  " count as blank, so the card is skipped.
    if (overviewSection == null && detailsSection == null && profile.lastUpdatedLabel.isNullOrBlank()) return

    // heightIn comes before padding, so the 139dp minimum includes the 16dp padding on each side.
    // That leaves at least 107dp for content.
    Column(
        modifier =
            modifier
                .heightIn(min = 139.dp)
                .padding(16.dp),
        verticalArrangement =
            androidx.compose.foundation.layout.Arrangement
                .spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        overviewSection?.let { overview ->
            AiCharacterProfileOverviewSection(
                uiModel = overview,
                modifier = Modifier.fillMaxWidth(),
            )
        }
        // This divider is only drawn between two sections that are both present, so it never leads
        // or trails the card.
        if (overviewSection != null && detailsSection != null) {
            Divider(
                color = AiCharacterProfileCardDefaults.dividerColor,
                thickness = 1.dp,
            )
        }
        detailsSection?.let { details ->
            AiCharacterProfileDetailsSection(
                uiModel = details,
                modifier = Modifier.fillMaxWidth(),
            )
        }
        // The label is set off only when a section sits above it. With just a details section and
        // a label, the card is details, divider, label. With just a label, it is the label alone.
        if ((overviewSection != null || detailsSection != null) && !profile.lastUpdatedLabel.isNullOrBlank()) {
            Divider(
                color = AiCharacterProfileCardDefaults.dividerColor,
                thickness = 1.dp,
            )
        }
        // The label is right-aligned, and a blank label is treated like a missing one.
        profile.lastUpdatedLabel?.takeIf { it.isNotBlank() }?.let { lastUpdatedLabel ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top,
            ) {
                TunDBHelvethaicaText(
                    text = lastUpdatedLabel,
                    fontSize = 12.sp,
                    color = AiCharacterProfileCardDefaults.secondaryTextColor,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}

/**
 * Asks for more items in a vertical grid section once its load-more footer becomes the last
 * visible list item. It is placed beside the list and reads the list's layout through listState.
 */
@Composable
internal fun AiCharacterFeedVerticalGridLoadMoreListener(
    listState: LazyListState,
    sections: Map<String, AiCharacterFeedCarouselSectionUiModel>,
    onSectionLoadMore: (String) -> Unit,
) {
    // Because of this early return, the remembered map below leaves composition while there are no
    // sections. If sections appear again, counting starts over from an empty map.
    if (sections.isEmpty()) return

    // The running collector reads the newest sections through this without being restarted by
    // changes that leave the signatures the same.
    val latestSections by rememberUpdatedState(sections)
    // Maps each section id to the item count at which it last asked for more items. This stops
    // repeated requests for the same page.
    val triggeredSectionItemCounts = remember { mutableStateMapOf<String, Int>() }
    // The effect restarts when any section's id, item count or load-more state changes. On
    // restart, snapshotFlow emits the current last key right away, so a footer that stays on
    // screen is checked again.
    val sectionSignatures = sections.values.map { section ->
        Triple(section.id, section.characters.size, section.loadMoreState)
    }

    LaunchedEffect(listState, sectionSignatures) {
        // Counts for sections that have disappeared are dropped, so a section that comes back is
        // treated as new.
        triggeredSectionItemCounts.keys.retainAll(latestSections.keys)

        // Only a change in the key of the last visible item starts a check, not every scroll
        // offset. A null key (nothing laid out) counts as one distinct value. Only the section
        // whose load-more footer is the last visible item is checked.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.key }
            .map { key -> key?.toString() }
            .distinctUntilChanged()
            .collectLatest { lastVisibleKey ->
                latestSections.values.firstOrNull { verticalGridLoadMoreKey(it.id) == lastVisibleKey }?.let { section ->
                    val currentItemCount = section.characters.size
                    // Worked case: a section has 20 items, its state is Idle and its stored count
                    // is 0. It triggers and stores 20. While it is Loading, nothing fires. At 40
                    // items and Idle again, 20 < 40, so it fires again. If a load adds nothing and
                    // the section stays at 20, then 20 < 20 is false and no loop occurs.
                    val canLoadMore =
                        section.loadMoreState == AiCharacterFeedLoadMoreState.Idle &&
                            (triggeredSectionItemCounts[section.id] ?: 0) < currentItemCount

                    if (canLoadMore) {
                        // The count is recorded before the callback is invoked. A restart caused
                        // by the callback's state change then finds this section already marked at
                        // this item count.
                        triggeredSectionItemCounts[section.id] = currentItemCount
                        onSectionLoadMore(section.id)
                    }
                }
            }
    }
}

@Composable
@Preview(
    device = "id:pixel_6_pro",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
/**
 * A night-mode preview of the screen in its Loading state, with every other parameter left at its
 * default.
 */
private fun AiCharacterFeedScreenPreview() {
    MaterialTheme {
        AiCharacterFeedScreen(uiState = AiCharacterFeedUiState.Loading)
    }
}
