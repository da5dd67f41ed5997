/*
 * Binds the story-detail screen to the activity's view model from a composable entry point that
 * holds the activity's launch arguments. When invoked, it reads three view-model state flows as
 * lifecycle-aware Compose state. One coroutine listens for effects and keeps the latest
 * ad-injection index. Another passes the launch arguments to the view model's init. User actions
 * on the screen go to the view model, except the thread-comment and comment-editor navigations,
 * which go to the activity.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.melnevex.tunwalai.android.flow.story_detail_compose.packed.StoryDetailPackedScreen
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import kotlinx.coroutines.flow.collectLatest

/**
 * The constructor values are fixed for this instance, so a recomposition only sees different
 * arguments if a new instance is built with them.
 */
class StoryDetailComposeActivityOnCreateContent(
    val activity: StoryDetailComposeActivity,
    val storyId: String,
    val chapterId: String,
    val shouldNavigateToComment: Boolean,
    val shouldShowAskReadNewChapterDialog: Boolean,
    val eventSource: String,
    val recommend: String,
    val amplitudeExtraBundle: AmplitudeBundle,
    val targetSection: String,
) {
    @Composable
    operator fun invoke() {
        // Each delegated read subscribes this composable, so a new emission on any of these flows
        // recomposes the screen; collection pauses while the lifecycle is below STARTED.
        val uiState by activity.viewModel.uiState.collectAsStateWithLifecycle()
        val selectedTab by activity.viewModel.selectedTab.collectAsStateWithLifecycle()
        val isRefreshing by activity.viewModel.isRefreshing.collectAsStateWithLifecycle()
        
        // remember keeps the index across recompositions but not when the composition is
        // recreated, so it falls back to 0 until the next InjectAdvertise effect.
        val lastShownDialogFirstVisibleIndex = remember { mutableIntStateOf(0) }

        // The Unit key starts this collector once when the composable enters composition and
        // cancels it when it leaves, so effects are not collected twice.
        LaunchedEffect(Unit) {
            activity.viewModel.effect.collectLatest { effect ->
                when (effect) {
                    is StoryDetailEffect.InjectAdvertise -> {
                        lastShownDialogFirstVisibleIndex.intValue = effect.firstVisibleIndex
                    }
                }
            }
        }

        // init runs on first composition and again whenever one of these four keys changes; a
        // change in eventSource, recommend or the bundle alone does not re-run it.
        LaunchedEffect(storyId, chapterId, shouldNavigateToComment, shouldShowAskReadNewChapterDialog) {
            activity.viewModel.init(
                storyId = storyId,
                chapterId = chapterId,
                shouldOpenComment = shouldNavigateToComment,
                shouldShowReadNewChapterDialog = shouldShowAskReadNewChapterDialog,
                eventSource = eventSource,
                recommend = recommend,
                initialAdBundle = amplitudeExtraBundle,
            )
        }

        // Callbacks are bound method references to the current view model, and targetSection is
        // passed straight through without going through init.
        StoryDetailPackedScreen(
            uiState = uiState,
            selectedTab = selectedTab,
            isRefreshing = isRefreshing,
            lastShownDialogFirstVisibleIndex = lastShownDialogFirstVisibleIndex.intValue,
            onBackClick = activity.viewModel::onBackClick,
            onAuthorClick = activity.viewModel::onAuthorClick,
            onFollowClick = activity.viewModel::onFollowClick,
            onVoteClick = activity.viewModel::onVoteClick,
            onLikeClick = activity.viewModel::onLikeClick,
            onCommentClick = activity.viewModel::onCommentClick,
            onCollectClick = activity.viewModel::onCollectClick,
            onDownloadIconClick = activity.viewModel::onDownloadIconClick,
            onChapterClick = activity.viewModel::onChapterClick,
            onChapterLongClick = activity.viewModel::onChapterLongClick,
            onChapterToggle = activity.viewModel::onChapterToggle,
            onReadingClick = activity.viewModel::onReadingClick,
            onReportClick = activity.viewModel::onReportClick,
            onSeeAllCommentClick = activity.viewModel::onSeeAllCommentClick,
            onWriteCommentClick = activity.viewModel::onWriteCommentClick,
            onRetryClick = activity.viewModel::onRetryClick,
            onRefresh = activity.viewModel::onRefresh,
            onDescriptionToggle = activity.viewModel::onDescriptionToggle,
            onTabSelected = activity.viewModel::selectTab,
            onCommentLikeClick = activity.viewModel::onCommentLikeClick,
            onCommentItemClick = activity.viewModel::onCommentItemClick,
            onReplyCommentClick = activity.viewModel::onReplyCommentClick,
            onRelatedStoryClick = activity.viewModel::onRelatedStoryClick,
            onTagClick = activity.viewModel::onTagClick,
            onContributorClick = activity.viewModel::onContributorClick,
            onDismissPackContent = activity.viewModel::onDismissPackContent,
            onExitPackContent = activity.viewModel::onExitPackContent,
            onUnlockPackContent = activity.viewModel::onUnlockPackContent,
            onOpenCommentModal = activity.viewModel::onOpenCommentModal,
            onDismissCommentModal = activity.viewModel::onDismissCommentModal,
            onNavigateToThreadComment = activity::onNavigateToThreadComment,
            onNavigateToCommentEditor = activity::onNavigateToCommentEditor,
            onSendComment = activity.viewModel::onSendComment,
            targetSection = targetSection,
        )
    }
}
