/*
 * Reads three state flows from the activity's view model, starts the event collector, and triggers
 * the load. It then renders the packed screen with every action wired to a view-model method. The
 * two exceptions are the support-message and ads-placeholder taps, which go to the activity. Data
 * flows down as uiState, selectedTab, isRefreshing and the scroll signal, and events come back
 * through the collector. The collector can bump the scroll signal, which makes the list jump to
 * the top.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.melnevex.tunwalai.android.flow.story_detail_compose.packed.StoryDetailPackedScreen
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle

/**
 * The story detail screen as the activity shows it: a Surface holding the packed screen, wired to
 * the activity's view model, with the launch arguments loaded once and the view model's events
 * handed to [StoryDetailEventCollector].
 */
@Composable
internal fun StoryDetailContent(
    activity: StoryDetailComposeActivity,
    storyId: String?,
    initialChapterId: String?,
    shouldNavigateToComment: Boolean,
    shouldShowAskReadNewChapterDialog: Boolean,
    eventSource: String?,
    eventRecommend: String?,
    amplitudeExtraBundle: AmplitudeBundle?,
    initialSection: String?,
) {
    // Taken from the activity rather than created here, so every recomposition uses the same
    // instance.
    val viewModel = activity.viewModel
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED. Changes
    // made while the screen is in the background show up as the latest value when it returns.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val selectedTab by viewModel.selectedTab.collectAsStateWithLifecycle()
    val isRefreshing by viewModel.isRefreshing.collectAsStateWithLifecycle()
    // Bumped by the event collector on a scroll-to-top event; the packed screen scrolls when the
    // value changes.
    val scrollToTopSignal = remember { mutableIntStateOf(0) }

    // Started once, when the content enters composition; the events have no replay, so the
    // collector must run before the load below emits anything.
    LaunchedEffect(Unit) {
        // The collector receives the state object itself, not its current number. A bump it makes
        // therefore recomposes this content. The effect is cancelled when the content leaves
        // composition.
        StoryDetailEventCollector(activity, scrollToTopSignal).collectEvents()
    }

    // The arguments keep load's parameter order (see StoryDetailLoadAction).
    LaunchedEffect(storyId, initialChapterId, shouldNavigateToComment, shouldShowAskReadNewChapterDialog) {
        // Only these four arguments are effect keys. Changing eventSource, eventRecommend or
        // amplitudeExtraBundle alone does not reload. Those three are captured with the values
        // they had when the effect launched.
        viewModel.load(
            storyId,
            initialChapterId,
            shouldNavigateToComment,
            shouldShowAskReadNewChapterDialog,
            eventSource,
            eventRecommend,
            amplitudeExtraBundle,
        )
    }

    // This Surface comes from the Material library, not Material 3, so it takes its colours from a
    // Material theme.
    Surface {
        // intValue is read here, so each bump recomposes this content and passes the new number
        // down. For example, 0 becomes 1 after the first scroll-to-top event. onComingSoonFinished
        // maps to the view model's onChapterScheduleReached.
        StoryDetailPackedScreen(
            uiState = uiState,
            selectedTab = selectedTab,
            isRefreshing = isRefreshing,
            scrollToTopSignal = scrollToTopSignal.intValue,
            onBackClick = viewModel::onBackClick,
            onRefresh = viewModel::refresh,
            onTabClick = viewModel::onTabSelected,
            onFavoriteClick = viewModel::onFavoriteClick,
            onShareClick = viewModel::onShareClick,
            onMoreClick = viewModel::onMoreClick,
            onWriterClick = viewModel::onWriterClick,
            onCategoryClick = viewModel::onCategoryClick,
            onKeywordClick = viewModel::onKeywordClick,
            onSeeAllReviewClick = viewModel::onSeeAllReviewClick,
            onWriteReviewClick = viewModel::onWriteReviewClick,
            onChapterFilterClick = viewModel::onChapterFilterClick,
            onBuyAllClick = viewModel::onBuyAllClick,
            onChapterPromotionClick = viewModel::onChapterPromotionClick,
            onAiCharacterSeeAllClick = viewModel::onAiCharacterSeeAllClick,
            onAiCharacterClick = viewModel::onAiCharacterClick,
            onAiCharacterChatClick = viewModel::onAiCharacterChatClick,
            onEbookClick = viewModel::onEbookClick,
            onSeeAllEbookClick = viewModel::onSeeAllEbookClick,
            onPintoClick = viewModel::onPintoClick,
            onSeeAllPintoClick = viewModel::onSeeAllPintoClick,
            onPintoInfoClick = viewModel::onPintoInfoClick,
            onChapterClick = viewModel::onChapterClick,
            onChapterLongClick = viewModel::onChapterLongClick,
            onChapterDownloadClick = viewModel::onChapterDownloadClick,
            onChapterDeleteDownloadClick = viewModel::onChapterDeleteDownloadClick,
            onComingSoonFinished = viewModel::onChapterScheduleReached,
            onCommentClick = viewModel::onCommentClick,
            onLikeClick = viewModel::onLikeClick,
            onStartReadClick = viewModel::onStartReadClick,
            onSupportMessageClick = activity::showSupportMessage,
            onAdsPlaceholderClick = activity::onAdsPlaceholderClick,
            onTipOnboardingClick = viewModel::onTipOnboardingClick,
            initialSection = initialSection,
        )
    }
}
