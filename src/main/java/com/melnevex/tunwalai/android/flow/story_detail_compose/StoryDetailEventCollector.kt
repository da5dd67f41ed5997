/*
 * Consumes the view model's event stream for StoryDetailComposeActivity and turns each
 * StoryDetailEvent into one side effect: starting another screen, launching a result launcher,
 * showing a dialog or bottom sheet, sharing text, or bumping a Compose counter. Most branches
 * delegate to a method on the activity. The rest build an Intent directly with string extra keys
 * that the target screen has to read under the same names. Apart from the activity, the only state
 * it writes is scrollToTopSignal, which it shares with the Compose code that observes it.
 * collectEvents does not return while the flow keeps emitting, so it belongs in a coroutine whose
 * lifetime is tied to the activity.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose

import androidx.compose.runtime.MutableIntState

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import com.melnevex.shared.utils.ShareUtils
import com.melnevex.shared.utils.extension.AlertDialogExtension
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.EbookStoryListActivity
import com.melnevex.tunwalai.android.activity.ReportActivity
import com.melnevex.tunwalai.android.activity.SearchAllActivity
import com.melnevex.tunwalai.android.activity.crossalepinto.PintoListActivity
import com.melnevex.tunwalai.android.contract.CommentType
import com.melnevex.tunwalai.android.contract.contract
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.explore.ExploreActivity
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreContentTab
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailConfirmMobileNetworkDownloadEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailNavigateBackEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailNavigateToAiCharacterEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailNavigateToAiChatEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailNavigateToCategoryEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailNavigateToCommentEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailNavigateToEbookDetailEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailNavigateToEbookListEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailNavigateToPintoListEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailNavigateToReaderEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailNavigateToReportEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailNavigateToReviewListEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailNavigateToSearchEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailNavigateToTunListEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailNavigateToWriterEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailOpenPintoWebEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailOpenUrlEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailScrollToTopEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShareEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowAddToLibraryPromptEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowAskReadNewChapterEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowBuyAllPurchaseEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowCancelOfflineDownloadEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowCannotConnectServerEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowChapterFilterEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowChapterPromotionEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowErrorDialogEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowLoginEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowMatureWarningEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowMoreMenuEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowReadBeforeReviewEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowSnackbarEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowVipDownloadEvent
import com.melnevex.tunwalai.android.flow.story_detail_compose.event.StoryDetailShowWriteReviewEvent
import com.melnevex.tunwalai.android.flow.tunlist.create.AddToMyTunListActivity
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.SnackbarUtils

import kotlinx.coroutines.flow.collectLatest

/**
 * Dispatches UI events emitted by [StoryDetailComposeViewModel] to the activity.
 */
internal class StoryDetailEventCollector(
    private val activity: StoryDetailComposeActivity,
    private val scrollToTopSignal: MutableIntState,
) {
    /**
     * Run this from a coroutine scoped to the activity. The branches start activities, read its
     * window and use its fragment manager, which Android requires on the main thread while the
     * activity is alive.
     */
    suspend fun collectEvents() {
        // collectLatest cancels the handling of an earlier event when a newer one arrives. A
        // branch can only be cut short if it suspends, so a branch that does not suspend always
        // finishes its work for the event.
        activity.viewModel.events.collectLatest { event: StoryDetailEvent ->
            when (event) {
                is StoryDetailNavigateBackEvent -> {
                    activity.finishWithPromotionSuggestion(event)
                }
                is StoryDetailNavigateToReaderEvent -> {
                    // Drops the chapter id extra from this activity's intent, so any later read of
                    // that intent no longer finds it; the chapter to open comes from the event
                    // instead.
                    activity.intent.removeExtra("CHAPTER_ID_KEY")
                    // Sets RESULT_OK before leaving, so a caller that started this screen for a
                    // result sees OK once this screen finishes.
                    activity.setResult(Activity.RESULT_OK)
                    // The reader gets the whole storyDetail object, not just an id, and the
                    // event's two flags are passed through as named arguments.
                    ActivityNavigate.getInstance().onOpenReaderActivity(
                        activity,
                        8,
                        event.storyDetail,
                        event.chapterId,
                        showAllContent = event.showAllContent,
                        shouldNavigateToComment = event.shouldNavigateToComment,
                    )
                }
                is StoryDetailNavigateToCommentEvent -> {
                    // Goes through the registered launcher rather than startActivity, so the
                    // comment screen's result is delivered to the activity's launcher callback;
                    // CommentType.Story pairs the story with its writer.
                    activity.commentLauncher.launch(
                        contract(
                            CommentType.Story(
                                event.storyId,
                                event.writerId,
                            ),
                        ),
                    )
                }
                is StoryDetailShareEvent -> {
                    ShareUtils.shareText(activity, event.shareText)
                }
                is StoryDetailNavigateToWriterEvent -> {
                    ActivityNavigate.getInstance().openWriterActivity(activity, event.memberId)
                }
                is StoryDetailNavigateToCategoryEvent -> {
                    // Only categoryId is read from the event. It is wrapped in a one-element list
                    // because ExploreActivity takes a list, and the tab is fixed to Novel.
                    ExploreActivity.launch(
                        context = activity,
                        categoryIds = listOf(event.categoryId),
                        contentTab = ExploreContentTab.Novel,
                    )
                }
                is StoryDetailNavigateToSearchEvent -> {
                    // The search is fixed to the novel-all type and prefilled with the event's
                    // keyword.
                    ActivityNavigate.getInstance().onOpenSearchAllActivity(
                        activity,
                        SearchAllActivity.SearchType.NOVEL_ALL,
                        event.keyword,
                    )
                }
                is StoryDetailNavigateToAiCharacterEvent -> {
                    activity.openAiCharacterDetail(event.characterId)
                }
                is StoryDetailNavigateToAiChatEvent -> {
                    activity.openAiCharacterChat(event.characterId)
                }
                is StoryDetailNavigateToEbookDetailEvent -> {
                    // Tags the opening with NOVEL_DETAIL as its tracking source and passes the
                    // cover URL along with the ebook id.
                    ActivityNavigate.getInstance().onOpenEbookDetailActivity(
                        activity,
                        event.ebookId,
                        imageUrl = event.coverImageUrl,
                        source = AmplitudeTrackingController.EventSource.NOVEL_DETAIL,
                    )
                }
                is StoryDetailNavigateToEbookListEvent -> {
                    // These extras reach the target only if it reads these exact keys; a key it
                    // reads that is not set here comes back as null or its default.
                    val intent = Intent(activity, EbookStoryListActivity::class.java)
                    intent.putExtra("key_story_name", event.storyName)
                    intent.putExtra("key_story_id", event.storyId)
                    activity.startActivity(intent)
                }
                is StoryDetailNavigateToPintoListEvent -> {
                    val intent = Intent(activity, PintoListActivity::class.java)
                    intent.putExtra("story_id", event.storyId)
                    // Fixed to 0 on this path, because the event carries no value for it.
                    intent.putExtra("navigate_pinto", 0)
                    activity.startActivity(intent)
                }
                is StoryDetailNavigateToTunListEvent -> {
                    // The story id key is spelled differently for each target: STORY_ID here,
                    // key_story_id for the report and ebook list screens, and story_id for Pinto.
                    // Each must match what that screen reads.
                    val intent = Intent(activity, AddToMyTunListActivity::class.java)
                    intent.putExtra("STORY_ID", event.storyId)
                    activity.startActivity(intent)
                }
                is StoryDetailNavigateToReportEvent -> {
                    val intent = Intent(activity, ReportActivity::class.java)
                    intent.putExtra("key_story_id", event.storyId)
                    activity.startActivity(intent)
                }
                is StoryDetailOpenPintoWebEvent -> {
                    activity.openPintoWeb(event)
                }
                is StoryDetailOpenUrlEvent -> {
                    // Uri.parse does not check the URL. If no installed app can handle the intent,
                    // startActivity throws ActivityNotFoundException, and the event is ignored.
                    try {
                        activity.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse(event.url)),
                        )
                    } catch (e: ActivityNotFoundException) {
                    }
                }
                is StoryDetailNavigateToReviewListEvent -> {
                    activity.openAllReview(event)
                }
                // Object events are matched by equality without is, because each is a single
                // instance with no fields to read.
                StoryDetailShowReadBeforeReviewEvent -> {
                    activity.showDialogReadBeforeReview()
                }
                is StoryDetailShowAskReadNewChapterEvent -> {
                    activity.showAskReadNewChapterDialog(event)
                }
                is StoryDetailShowWriteReviewEvent -> {
                    activity.doFlowWriteReview(event.myReview)
                }
                // Single-expression branches like these four only forward to the activity and read
                // nothing from the event.
                StoryDetailShowLoginEvent -> activity.showLoginBottomSheet()
                StoryDetailShowMatureWarningEvent -> activity.showMatureWarningDialog()
                StoryDetailShowAddToLibraryPromptEvent -> activity.showAddToLibraryPrompt()
                StoryDetailShowVipDownloadEvent -> activity.showVipDownloadBottomSheet()
                is StoryDetailShowChapterFilterEvent -> {
                    activity.showChapterFilterBottomSheet(event.chapterCount)
                }
                is StoryDetailShowBuyAllPurchaseEvent -> {
                    activity.showBuyAllPurchaseDialog(event.storyDetail, event.paywallInfo)
                }
                StoryDetailShowCancelOfflineDownloadEvent -> {
                    activity.showCancelOfflineDownloadDialog()
                }
                StoryDetailShowCannotConnectServerEvent -> {
                    AlertDialogExtension.cannotConnectServer(activity)
                }
                is StoryDetailShowChapterPromotionEvent -> {
                    activity.showChapterPromotionBottomSheet(
                        storyDetail = event.storyDetail,
                        type = event.type,
                        chapterCount = event.chapterCount,
                    )
                }
                is StoryDetailShowMoreMenuEvent -> {
                    activity.showMoreMenuBottomSheet(event)
                }
                is StoryDetailConfirmMobileNetworkDownloadEvent -> {
                    activity.confirmMobileNetworkDownload(event.chapterId)
                }
                is StoryDetailShowSnackbarEvent -> {
                    // Anchors the snackbar to the window's decor view, so it appears over the
                    // whole window whatever Compose content is currently shown.
                    SnackbarUtils.showSnackBarWithIcon(activity.window.decorView, event.message)
                }
                is StoryDetailShowErrorDialogEvent -> {
                    // The title comes from the shared error string and the body from the event.
                    // The fixed tag lets the fragment manager find this sheet again by name.
                    ErrorBottomSheetDialogFragment.newInstance(
                        activity.getString(R.string.common_msg_error_title),
                        event.message,
                    ).show(activity.supportFragmentManager, "ErrorBottomSheetDialogFragment")
                }
                // Scrolling is requested by changing observed Compose state rather than calling
                // the list directly.
                StoryDetailScrollToTopEvent -> {
                    // Incrementing gives a new value on every request, so a repeated request still
                    // counts as a change. For example, 0 becomes 1, and the next request makes it
                    // 2.
                    scrollToTopSignal.intValue++
                }
            }
        }
    }
}
