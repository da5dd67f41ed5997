/*
 * Builds the comic detail screen as a composable function object that the activity can install as
 * its content. It reads three flows from the activity's view model as lifecycle-aware state, keeps
 * a local comment count fed by a callback the activity registers, and asks the activity to load
 * data for the given story and chapter. All of this feeds one ComicDetailPackedScreen call, whose
 * user actions go back to view model methods, except the two scroll actions, which go to the
 * activity.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.melnevex.tunwalai.android.flow.comic_detail_compose.packed.ComicDetailPackedScreen
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle

class ComicDetailComposeActivityContent(
    private val activity: ComicDetailComposeActivity,
    private val storyId: String,
    private val chapterId: String,
    private val shouldNavigateToComment: Boolean,
    private val shouldShowAskReadNewChapterDialog: Boolean,
    private val eventSource: String,
    private val recommend: String,
    private val amplitudeExtraBundle: AmplitudeBundle,
    private val targetSection: String,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so in
        // the background the screen keeps the last collected value and recomposes when any of
        // these three flows emits again.
        val uiState by activity.viewModel.uiState.collectAsStateWithLifecycle()
        val currentTab by activity.viewModel.selectedTab.collectAsStateWithLifecycle()
        val isRefreshing by activity.viewModel.isRefreshing.collectAsStateWithLifecycle()
        // The count lives only in composition: it reads 0 until the observer callback first runs,
        // and remember keeps it across recompositions but not after the content leaves
        // composition.
        var commentCount by remember { mutableIntStateOf(0) }
        // The Unit key registers the observer once per entry into composition, and each callback
        // writes into commentCount, which recomposes the screen with the new number.
        LaunchedEffect(Unit) { activity.setupCommentCountObserver { count -> commentCount = count } }
        // Every key is a constructor val, so this effect runs once each time an instance enters
        // composition; eventSource, recommend and amplitudeExtraBundle are passed to initData but
        // are not keys.
        LaunchedEffect(storyId, chapterId, shouldNavigateToComment, shouldShowAskReadNewChapterDialog) {
            activity.initData(
                storyId = storyId,
                chapterId = chapterId,
                shouldNavigateToComment = shouldNavigateToComment,
                shouldShowAskReadNewChapterDialog = shouldShowAskReadNewChapterDialog,
                eventSource = eventSource,
                recommend = recommend,
                amplitudeExtraBundle = amplitudeExtraBundle
            )
        }
        // Nearly every callback is a bound reference to a view model method, and targetSection is
        // passed through unchanged.
        ComicDetailPackedScreen(
            uiState = uiState,
            selectedTab = currentTab,
            isRefreshing = isRefreshing,
            commentCount = commentCount,
            onBackClick = activity.viewModel::onBackClick,
            onSearchClick = activity.viewModel::onSearchClick,
            onMoreClick = activity.viewModel::onMoreClick,
            onFavoriteClick = { activity.viewModel.onFavoriteClick() },
            onContinueReadingClick = activity.viewModel::onContinueReadingClick,
            onGenerateCandyClick = activity.viewModel::onGenerateCandyClick,
            onFireGiftClick = activity.viewModel::onFireGiftClick,
            onAdClick = activity.viewModel::onAdClick,
            onAuthorClick = activity.viewModel::onAuthorClick,
            onHotRankClick = activity.viewModel::onHotRankClick,
            onGroupChatClick = activity.viewModel::onGroupChatClick,
            onHistoryClick = activity.viewModel::onHistoryClick,
            onAddNoteClick = activity.viewModel::onAddNoteClick,
            onTabSelected = activity.viewModel::onTabSelected,
            onChapterClick = activity.viewModel::onChapterClick,
            onLockedChapterFilterClick = activity.viewModel::onLockedChapterFilterClick,
            onInvoiceClick = activity.viewModel::onInvoiceClick,
            onLoadMoreComments = activity.viewModel::onLoadMoreComments,
            onScrollToTopCommentsClick = activity.viewModel::onScrollToTopCommentsClick,
            onPostCommentClick = activity.viewModel::onPostCommentClick,
            onCommentSortClick = activity.viewModel::onCommentSortClick,
            onCommentLongClick = activity.viewModel::onCommentLongClick,
            onReportCommentClick = activity.viewModel::onReportCommentClick,
            onReplyClick = activity.viewModel::onReplyClick,
            onShowReplies = activity.viewModel::onShowReplies,
            onHideReplies = activity.viewModel::onHideReplies,
            onLoadMoreReplies = activity.viewModel::onLoadMoreReplies,
            onFilesRecommendClick = activity.viewModel::onFilesRecommendClick,
            onDonateLikeBtnClick = activity.viewModel::onDonateLikeBtnClick,
            onShareClick = activity.viewModel::onShareClick,
            onChapterDropdownClick = activity.viewModel::onChapterDropdownClick,
            onScrollToBottomClick = activity::onScrollToBottomClick,
            onScrollToTopClick = activity::onScrollToTopClick,
            targetSection = targetSection,
        )
    }
}
