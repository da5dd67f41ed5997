/*
 * Turns the one-shot events of the comic detail view model into Android actions: starting
 * activities with intents, launching the comment screen, showing dialogs, bottom sheets and
 * snackbars, or bumping a Compose int state. observe() pulls events from the view model's flow and
 * hands each one to handle(), which is also callable directly with a single event. Most branches
 * only read fields from the event and delegate to a method on the activity, so the dialog and
 * navigation logic itself lives in ComicDetailComposeActivity. The only state this class changes
 * is scrollToTopSignal, which it shares with whichever Compose code reads it.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableIntState
import com.melnevex.shared.utils.ShareUtils
import com.melnevex.shared.utils.extension.AlertDialogExtension
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.EbookStoryListActivity
import com.melnevex.tunwalai.android.activity.ReportActivity
import com.melnevex.tunwalai.android.activity.SearchAllActivity
import com.melnevex.tunwalai.android.activity.crossalepinto.PintoListActivity
import com.melnevex.tunwalai.android.contract.CommentType
import com.melnevex.tunwalai.android.contract.contract
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailConfirmMobileNetworkDownloadEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailNavigateBackEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailNavigateToAiCharacterEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailNavigateToAiChatEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailNavigateToCategoryEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailNavigateToCommentEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailNavigateToEbookDetailEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailNavigateToEbookListEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailNavigateToPintoListEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailNavigateToReaderEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailNavigateToReportEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailNavigateToReviewListEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailNavigateToSearchEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailNavigateToTunListEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailNavigateToWriterEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailOpenPintoWebEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailOpenUrlEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailScrollToTopEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShareEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowAddToLibraryPromptEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowAskReadNewChapterEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowBuyAllPurchaseEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowCancelOfflineDownloadEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowCannotConnectServerEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowChapterFilterEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowChapterPromotionEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowCoinTopUpEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowDonateEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowErrorDialogEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowLoginEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowMatureWarningEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowMoreMenuEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowReadBeforeReviewEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowSnackbarEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowVipDownloadEvent
import com.melnevex.tunwalai.android.flow.comic_detail_compose.event.ComicDetailShowWriteReviewEvent
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.explore.ExploreActivity
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreContentTab
import com.melnevex.tunwalai.android.flow.tunlist.create.AddToMyTunListActivity
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects [ComicDetailComposeViewModel.events] and routes each one-shot event to the
 * appropriate Activity action.
 */
class ComicDetailEventsObserver(
    private val activity: ComicDetailComposeActivity,
    private val scrollToTopSignal: MutableIntState,
) {
    /**
     * Suspends for as long as the events flow keeps emitting, so the caller has to run it in its
     * own coroutine. Nothing placed after the call in the same coroutine runs while collection is
     * active.
     */
    suspend fun observe() {
        // collectLatest cancels the previous block when a new event arrives. handle() has no
        // suspension points, though, so each event is still handled to the end before the next one
        // is taken.
        activity.viewModel.events.collectLatest { event: ComicDetailEvent -> handle(event) }
    }

    /**
     * Routes one event to its activity action; ComicDetailRoute hands over the events it has no
     * callback for.
     */
    fun handle(event: ComicDetailEvent) {
        // Branches written without `is` match singleton events by equality. Branches written with
        // `is` are data-carrying events whose fields are read inside the branch.
        when (event) {
            is ComicDetailNavigateBackEvent -> activity.finishWithPromotionSuggestion(event)
            is ComicDetailNavigateToReaderEvent -> {
                // Drops the chapter id extra from the activity's own launch intent. Any later read
                // of that intent then no longer sees the chapter the screen was first opened with.
                activity.intent.removeExtra("CHAPTER_ID_KEY")
                // Marks the detail screen's result as OK before the reader opens, so that result
                // is already set whenever this activity later finishes.
                activity.setResult(Activity.RESULT_OK)
                // Every reader argument is copied unchanged from the event; the request code is
                // the fixed value 8.
                ActivityNavigate.getInstance().onOpenComicReaderActivity(
                    activity = activity,
                    requestCode = 8,
                    storyDetail = event.storyDetail,
                    currentChapterId = event.chapterId,
                    showAllContent = event.showAllContent,
                    shouldNavigateToComment = event.shouldNavigateToComment
                )
            }
            is ComicDetailNavigateToCommentEvent -> {
                // The comment screen goes through the activity's commentLauncher rather than
                // startActivity. Its input is a Story comment type built from the event's story id
                // and writer id.
                activity.commentLauncher.launch(
                    contract(
                        CommentType.Story(event.storyId, event.writerId)
                    )
                )
            }
            is ComicDetailShareEvent -> ShareUtils.shareText(activity, event.shareText)
            is ComicDetailNavigateToWriterEvent -> {
                // Only the member id from the event is passed to the writer screen.
                ActivityNavigate.getInstance().openWriterActivity(activity, event.memberId)
            }
            is ComicDetailNavigateToCategoryEvent -> {
                // Explore opens filtered to a one-element category list holding just the clicked
                // id, on the Comic tab.
                ExploreActivity.launch(
                    context = activity,
                    categoryIds = listOf(event.categoryId),
                    contentTab = ExploreContentTab.Comic
                )
            }
            is ComicDetailNavigateToSearchEvent -> {
                // The search type is fixed to COMIC, so the keyword from the event only searches
                // comics.
                ActivityNavigate.getInstance().onOpenSearchAllActivity(
                    context = activity,
                    searchType = SearchAllActivity.SearchType.COMIC,
                    keyword = event.keyword
                )
            }
            is ComicDetailNavigateToAiCharacterEvent -> activity.openAiCharacterDetail(event.characterId)
            is ComicDetailNavigateToAiChatEvent -> activity.openAiCharacterChat(event.characterId)
            is ComicDetailNavigateToEbookDetailEvent -> {
                // No payment result is passed; the event source tags tracking as coming from
                // comic detail.
                ActivityNavigate.getInstance().onOpenEbookDetailActivity(
                    context = activity,
                    id = event.ebookId,
                    imageUrl = event.coverImageUrl,
                    source = AmplitudeTrackingController.EventSource.COMIC_DETAIL
                )
            }
            is ComicDetailNavigateToEbookListEvent -> {
                // The extras are matched by their key strings alone. Renaming a key here or in the
                // receiving activity means the value silently stops arriving.
                activity.startActivity(
                    Intent(activity, EbookStoryListActivity::class.java).apply {
                        // The story name travels alongside the id, so the list screen has a title
                        // without looking the story up first.
                        putExtra("key_story_name", event.storyName)
                        putExtra("key_story_id", event.storyId)
                    }
                )
            }
            is ComicDetailNavigateToPintoListEvent -> {
                // The Pinto list is opened for this story, with the same fixed navigate_pinto
                // value of 0 on every call.
                activity.startActivity(
                    Intent(activity, PintoListActivity::class.java).apply {
                        putExtra("story_id", event.storyId)
                        putExtra("navigate_pinto", 0)
                    }
                )
            }
            is ComicDetailNavigateToTunListEvent -> {
                // This target reads the story id under the uppercase key STORY_ID. The other
                // screens use their own key names, so keys can't be copied from one branch to
                // another.
                activity.startActivity(
                    Intent(activity, AddToMyTunListActivity::class.java).apply {
                        putExtra("STORY_ID", event.storyId)
                    }
                )
            }
            is ComicDetailNavigateToReportEvent -> {
                // Uses the same key_story_id key name as the ebook list branch, but on a different
                // activity.
                activity.startActivity(
                    Intent(activity, ReportActivity::class.java).apply {
                        putExtra("key_story_id", event.storyId)
                        // key_comic is always sent as true from this observer.
                        putExtra("key_comic", true)
                    }
                )
            }
            is ComicDetailOpenPintoWebEvent -> activity.openPintoWeb(event)
            is ComicDetailOpenUrlEvent -> {
                // Uri.parse does not validate the string; the URL goes unchanged to whichever
                // app handles ACTION_VIEW. With no such app the event is ignored.
                try {
                    activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(event.url)
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                }
            }
            is ComicDetailNavigateToReviewListEvent -> activity.openAllReview(event)
            // Events that carry no data are matched by equality, and each simply delegates to a
            // method on the activity.
            ComicDetailShowReadBeforeReviewEvent -> activity.showDialogReadBeforeReview()
            is ComicDetailShowAskReadNewChapterEvent -> activity.showAskReadNewChapterDialog(event)
            is ComicDetailShowWriteReviewEvent -> activity.doFlowWriteReview(event.myReview)
            // The login, mature warning, library prompt, VIP download and donate branches pass no
            // arguments. Whatever those sheets and dialogs need, the activity has to supply
            // itself.
            ComicDetailShowLoginEvent -> activity.showLoginBottomSheet()
            ComicDetailShowMatureWarningEvent -> activity.showMatureWarningDialog()
            ComicDetailShowAddToLibraryPromptEvent -> activity.showAddToLibraryPrompt()
            ComicDetailShowVipDownloadEvent -> activity.showVipDownloadBottomSheet()
            ComicDetailShowDonateEvent -> activity.showGiveStarDialog()
            ComicDetailShowCoinTopUpEvent -> {
                // This branch takes the activity's supportFragmentManager rather than a context.
                ActivityNavigate.getInstance().onOpenPaymentTopUpStore(activity.supportFragmentManager)
            }
            is ComicDetailShowChapterFilterEvent -> activity.showChapterFilterBottomSheet(event.chapterCount)
            is ComicDetailShowBuyAllPurchaseEvent -> {
                // The story detail and paywall info come from the event, so the dialog shows the
                // data from the moment the event was created.
                activity.showBuyAllPurchaseDialog(event.storyDetail, event.paywallInfo)
            }
            // Takes no arguments; the activity decides which download is being cancelled.
            ComicDetailShowCancelOfflineDownloadEvent -> activity.showCancelOfflineDownloadDialog()
            ComicDetailShowCannotConnectServerEvent -> {
                // A shared alert helper is used with the activity as its context instead of a
                // screen-specific dialog.
                AlertDialogExtension.cannotConnectServer(activity)
            }
            is ComicDetailShowChapterPromotionEvent -> {
                // The promotion type and chapter count are passed through from the event together
                // with the story detail.
                activity.showChapterPromotionBottomSheet(event.storyDetail, event.type, event.chapterCount)
            }
            is ComicDetailShowMoreMenuEvent -> activity.showMoreMenuBottomSheet(event)
            is ComicDetailConfirmMobileNetworkDownloadEvent ->
                activity.confirmMobileNetworkDownload(event.chapterId)
            is ComicDetailShowSnackbarEvent ->
                SnackbarUtils.showSnackBarWithIcon(activity.window.decorView, event.message)
            is ComicDetailShowErrorDialogEvent -> {
                // The title is always the fixed server-error string resource; only the message
                // comes from the event.
                val fragment = ErrorBottomSheetDialogFragment.newInstance(
                    activity.getString(R.string.title_config_server_error),
                    event.message
                )
                // A new fragment is built for every error event. The tag names the transaction but
                // does not stop a second sheet from being added if two errors arrive.
                fragment.show(activity.supportFragmentManager, "ErrorBottomSheetDialogFragment")
            }
            // Only the change in value matters to readers of the state, not the number itself: 0
            // becomes 1, then 2. Even wrapping past Int.MAX_VALUE to a negative number still
            // counts as a change and triggers another scroll.
            ComicDetailScrollToTopEvent -> scrollToTopSignal.intValue++
        }
    }
}
