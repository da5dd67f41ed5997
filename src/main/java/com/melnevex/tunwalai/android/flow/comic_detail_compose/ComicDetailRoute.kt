/*
 * The view model sits at both ends of a loop: UI actions go to it as method references, and the
 * events it emits come back here and leave through the host's callbacks. Its three state flows are
 * read only while the lifecycle is at least started. The scroll-to-top counter is the one piece of
 * state held here; the event handler raises it and the packed screen reads it. The host creates
 * the loading dialog, and this route only dismisses it.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.melnevex.shared.models.PaywallInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.tunwalai.android.contract.CommentContractOptions
import com.melnevex.tunwalai.android.contract.CommentType
import com.melnevex.tunwalai.android.contract.contract
import com.melnevex.tunwalai.android.dialog.TranslucentLoadingDialog
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailConfirmMobileNetworkDownloadEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailNavigateBackEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailNavigateToAiCharacterEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailNavigateToAiChatEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailNavigateToCommentEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailNavigateToReviewListEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailOpenPintoWebEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailScrollToTopEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowAddToLibraryPromptEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowAskReadNewChapterEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowBuyAllPurchaseEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowCancelOfflineDownloadEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowChapterFilterEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowChapterPromotionEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowDonateEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowLoginEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowMatureWarningEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowMoreMenuEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowReadBeforeReviewEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowVipDownloadEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowWriteReviewEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.packed.ComicDetailPackedScreen
import com.melnevex.tunwalai.android.flow.comic_detail_compose.promotion.ComicDetailChapterPromotionType
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.flow.collectLatest

/**
 * The comic detail screen as the activity sets it: starts the load for the launch arguments,
 * draws the packed screen from the view model's state and hands each one-shot event to the
 * matching callback. Events with no callback of their own (reader, share, lists, snackbars) go
 * to ComicDetailEventsObserver, which needs the hosting ComicDetailComposeActivity.
 */
@Composable
fun ComicDetailRoute(
    viewModel: ComicDetailComposeViewModel,
    bookId: String?,
    chapterId: String?,
    shouldNavigateToComment: Boolean,
    shouldShowAskReadNewChapterDialog: Boolean,
    source: String?,
    recommend: String?,
    amplitudeBundle: AmplitudeBundle?,
    section: String?,
    loadingDialog: TranslucentLoadingDialog,
    onBackForPromotion: (ComicDetailNavigateBackEvent) -> Unit,
    onAdsPlaceholderClick: () -> Unit,
    onRequestLogin: () -> Unit,
    onOpenMoreMenu: (ComicDetailShowMoreMenuEvent) -> Unit,
    onCancelOfflineDownload: () -> Unit,
    onOpenCharacterDetail: (String?) -> Unit,
    onOpenCharacterChat: (String?) -> Unit,
    onRequestDownloadChapter: (String?) -> Unit,
    onRequestShowVipDownload: () -> Unit,
    onShowMatureWarning: () -> Unit,
    onShowAddToLibraryPrompt: () -> Unit,
    onShowAskReadNewChapter: (ComicDetailShowAskReadNewChapterEvent) -> Unit,
    onShowSupportMessage: (String) -> Unit,
    onOpenChapterFilter: (Int) -> Unit,
    onOpenBuyAllPurchase: (StoryDetailModel, PaywallInfo) -> Unit,
    onOpenChapterPromotion: (StoryDetailModel, ComicDetailChapterPromotionType, Int) -> Unit,
    onOpenPintoWeb: (ComicDetailOpenPintoWebEvent) -> Unit,
    onOpenReview: (ComicDetailNavigateToReviewListEvent) -> Unit,
    onAddToLibraryUnauthenticated: () -> Unit,
    onRequestOpenComments: (CommentContractOptions) -> Unit,
    onOpenWriteReview: (ReviewInfoResponseModel?) -> Unit,
    onShowConfirmVerifyEmail: () -> Unit,
    onShowInsufficientRegisteredTime: () -> Unit,
    onShowReadBeforeReview: () -> Unit,
    onShowGiveStar: () -> Unit,
) {
    // collectAsStateWithLifecycle pauses collection when the lifecycle drops below STARTED and
    // resumes it later, keeping the last value on screen meanwhile.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val selectedTab by viewModel.selectedTab.collectAsStateWithLifecycle()
    val isRefreshing by viewModel.isRefreshing.collectAsStateWithLifecycle()
    // A counter, so each scroll-to-top event changes the value even when repeated.
    val scrollToTopSignal = remember { mutableIntStateOf(0) }
    // The route has to be hosted directly in ComicDetailComposeActivity; with any other context,
    // including a ContextWrapper around that activity, this cast throws ClassCastException.
    val activity = LocalContext.current as ComicDetailComposeActivity
    // Created again only if the activity instance changes. It receives the counter state object
    // itself, the same one read for the packed screen below, not a copy of its current value.
    val eventsObserver = remember(activity) { ComicDetailEventsObserver(activity, scrollToTopSignal) }

    // Only the ids and the two navigation flags restart the load; the tracking values go along
    // with it but do not restart it on their own.
    LaunchedEffect(bookId, chapterId, shouldNavigateToComment, shouldShowAskReadNewChapterDialog) {
        // When a key changes, the previous effect coroutine is cancelled before this call runs
        // again with the current arguments, so any suspension inside load is cut short. For
        // example, a new chapterId starts a fresh load that picks up whatever source and recommend
        // hold at that moment.
        viewModel.load(
            storyId = bookId,
            chapterId = chapterId,
            shouldNavigateToComment = shouldNavigateToComment,
            shouldShowAskReadNewChapterDialog = shouldShowAskReadNewChapterDialog,
            eventSource = source,
            recommend = recommend,
            amplitudeExtraBundle = amplitudeBundle,
        )
    }

    // Keyed on the view model only, so collection starts once for each view model and keeps
    // running across recompositions. It stops when the route leaves composition.
    LaunchedEffect(viewModel) {
        // collectLatest cancels the block for an event that is still running when the next event
        // arrives. The callbacks below are plain calls, so this can only cut off work if
        // eventsObserver.handle suspends.
        viewModel.events.collectLatest { event ->
            when (event) {
                is ComicDetailNavigateBackEvent -> onBackForPromotion(event)
                // Events without a payload are matched by equality rather than with is, since each
                // of them is a single object.
                ComicDetailShowLoginEvent -> onRequestLogin()
                is ComicDetailShowMoreMenuEvent -> onOpenMoreMenu(event)
                ComicDetailShowCancelOfflineDownloadEvent -> onCancelOfflineDownload()
                is ComicDetailNavigateToAiCharacterEvent -> onOpenCharacterDetail(event.characterId)
                is ComicDetailNavigateToAiChatEvent -> onOpenCharacterChat(event.characterId)
                is ComicDetailConfirmMobileNetworkDownloadEvent -> onRequestDownloadChapter(event.chapterId)
                ComicDetailShowVipDownloadEvent -> onRequestShowVipDownload()
                ComicDetailShowMatureWarningEvent -> onShowMatureWarning()
                ComicDetailShowAddToLibraryPromptEvent -> onShowAddToLibraryPrompt()
                is ComicDetailShowAskReadNewChapterEvent -> onShowAskReadNewChapter(event)
                is ComicDetailShowChapterFilterEvent -> onOpenChapterFilter(event.chapterCount)
                is ComicDetailShowBuyAllPurchaseEvent ->
                    onOpenBuyAllPurchase(event.storyDetail, event.paywallInfo)
                is ComicDetailShowChapterPromotionEvent ->
                    onOpenChapterPromotion(event.storyDetail, event.type, event.chapterCount)
                is ComicDetailOpenPintoWebEvent -> onOpenPintoWeb(event)
                is ComicDetailNavigateToReviewListEvent -> onOpenReview(event)
                is ComicDetailNavigateToCommentEvent ->
                    onRequestOpenComments(contract(CommentType.Story(event.storyId, event.writerId)))
                is ComicDetailShowWriteReviewEvent -> {
                    // A profile registered less than three days ago may not review, and an
                    // unverified e-mail is asked to verify first; a missing profile counts as 0.
                    val profile = UserStorage.profile
                    // The branches are checked in order, so a new account sees the registered-time
                    // message even when its e-mail is unverified. For example, a value of 2 gives
                    // onShowInsufficientRegisteredTime, while a value of 5 with a verified e-mail
                    // opens the write-review screen. A null profile stops at the first branch, so
                    // the verify-email prompt is never shown without a profile.
                    when {
                        (profile?.checkRegisteredDate() ?: 0L) < 3L -> onShowInsufficientRegisteredTime()
                        // isVerifiedEmail being false or null both fall to the verify prompt.
                        // myReview is passed on as is, and it may be null.
                        profile?.isVerifiedEmail == true -> onOpenWriteReview(event.myReview)
                        else -> onShowConfirmVerifyEmail()
                    }
                }
                ComicDetailShowReadBeforeReviewEvent -> onShowReadBeforeReview()
                ComicDetailShowDonateEvent -> onShowGiveStar()
                // The counter is bumped on the collector's coroutine; two scroll events in a row
                // move it 0 → 1 → 2. Each new value recomposes the route through the read at the
                // packed-screen call.
                ComicDetailScrollToTopEvent -> scrollToTopSignal.intValue++
                else -> eventsObserver.handle(event)
            }
        }
    }

    // The loading dialog belongs to the window; it is closed when the screen leaves composition
    // so it does not outlive the activity.
    DisposableEffect(loadingDialog) {
        // Also runs when a different loadingDialog is passed in, so the old instance is closed
        // before the effect is set up for the new one.
        onDispose { loadingDialog.dismiss() }
    }

    // scrollToTopSignal.intValue is read here during composition, which is what makes the route
    // recompose when the counter changes. Every other input is either collected state or a view
    // model method reference.
    ComicDetailPackedScreen(
        uiState = uiState,
        selectedTab = selectedTab,
        isRefreshing = isRefreshing,
        scrollToTopSignal = scrollToTopSignal.intValue,
        onBackClick = viewModel::onBackClick,
        onRefresh = viewModel::refresh,
        onTabClick = viewModel::onTabSelected,
        onFavoriteClick = {
            // Adding to the library needs a signed-in user; the host asks for login otherwise.
            if (UserStorage.getMelnevexIdOrNull().isNullOrBlank()) {
                // Taken when the id is either null or blank.
                onAddToLibraryUnauthenticated()
            } else {
                // The launch tracking values recommend and source go along with the favourite
                // action.
                viewModel.onFavoriteClick(recommend, source)
            }
        },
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
        onTipOnboardingClick = viewModel::onTipOnboardingClick,
        onChapterClick = viewModel::onChapterClick,
        onChapterLongClick = viewModel::onChapterLongClick,
        onChapterDownloadClick = viewModel::onChapterDownloadClick,
        onChapterDeleteDownloadClick = viewModel::onChapterDeleteDownloadClick,
        onComingSoonFinished = viewModel::onChapterScheduleReached,
        onCommentClick = viewModel::onCommentClick,
        onLikeClick = viewModel::onLikeClick,
        onStartReadClick = viewModel::onStartReadClick,
        onSupportMessageClick = onShowSupportMessage,
        onAdsPlaceholderClick = onAdsPlaceholderClick,
        initialSection = section,
    )
}
