/*
 * Turns each event from the ebook detail view model into an Android action, such as starting an
 * activity, showing a dialog, toast or snackbar, updating the promotion suggestion manager, or
 * calling a helper on the activity. observeEvents is a suspend function, so the caller must run it
 * in a coroutine, and the lifecycle call inside it returns only once the activity is destroyed.
 * All shared state belongs to the passed activity: its viewModel, promotionSuggestionManager,
 * translucentLoadingDialog and supportFragmentManager. Events that carry data are matched by type
 * with is, and the data-free ones by equality.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import com.melnevex.shared.models.home.StoryType
import com.melnevex.shared.utils.ShareUtils
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.SearchAllActivity
import com.melnevex.tunwalai.android.activity.crossalepinto.PintoListActivity
import com.melnevex.tunwalai.android.activity.ebook.EbookOtherSerieActivity
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailCheckExistingPurchaseEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailConfirmPurchaseEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailDownloadReaderEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailNavigateBackEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailNavigateCategoryEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailNavigateKeywordEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailNavigateNovelEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailNavigatePintoListEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailNavigateRelatedEbooksEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailNavigateReviewsEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailNavigateToEbookEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailNavigateWriterEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailOpenPaymentEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailOpenReaderEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailOpenSampleEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailOpenUrlEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailOpenedEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailPrepareExistingClaimEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailPurchaseCompletedEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailRequireLoginEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailSetLoadingEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailShareEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailShowErrorDialogEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailShowMessageEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailShowPintoInfoEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailShowPriceTiersEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailShowReportEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailShowUnlockChaptersEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailWishlistAddedEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailWishlistRemovedEvent
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.event.EbookDetailWriteReviewEvent
import com.melnevex.tunwalai.android.flow.ebook_promotion.EbookPriceTierDialogFragment
import com.melnevex.tunwalai.android.flow.ebook_promotion.PurchaseEbookUnlockNovelChapterDialogFragment
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.explore.ExploreActivity
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreContentTab
import com.melnevex.tunwalai.android.flow.review.AllReviewEBookActivity
import com.melnevex.tunwalai.android.flow.review.ReviewType
import com.melnevex.tunwalai.android.fragment.payment.EbookPaymentCompletionDialog
import com.melnevex.tunwalai.android.fragment.payment.EbookPaymentFragment
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.SnackbarUtils

import kotlinx.coroutines.flow.collectLatest

// Collects view model events while the activity is at least STARTED and handles each one.
internal suspend fun observeEvents(activity: EbookDetailComposeActivity) {
    // Collection is cancelled whenever the activity falls below STARTED and begins again when it
    // returns, so no handler here runs while the activity is stopped.
    activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // With collectLatest, if a new event arrives while the handler for the previous one is
        // still suspended, that earlier handler is cancelled before the new one runs.
        activity.viewModel.events.collectLatest { event ->
            when (event) {
                is EbookDetailNavigateBackEvent -> {
                    // The ebook and category are recorded before finish() is called, so the
                    // manager is updated while the activity is still alive.
                    activity.promotionSuggestionManager.setBackFromStoryDetail(StoryType.EBOOK, event.ebookId, event.categoryId)
                    activity.finish()
                }

                is EbookDetailShareEvent -> {
                    // The ebook id is placed as a query parameter in the shared link, so an
                    // ebookId of 42 produces a link ending in ebookId=42.
                    ShareUtils.shareText(activity, "https://www.readingapp.example/ebook/detail?ebookId=${event.ebookId}")
                }

                is EbookDetailNavigateToEbookEvent -> {
                    // A new detail screen for the selected ebook opens on top of this one, so
                    // pressing back returns to the current ebook.
                    activity.startActivity(
                        Intent(activity, EbookDetailComposeActivity::class.java).apply {
                            // The extra keys must match the ones the receiving activity reads, or
                            // it will find no id.
                            putExtra("id", event.ebookId)
                            putExtra("thumbnailImage", event.coverImageUrl)
                            // Marks the new screen as opened from this detail screen.
                            putExtra("extra_event_source", "ebook_detail")
                        },
                    )
                }

                is EbookDetailOpenUrlEvent -> {
                    try {
                        // Uri.parse does not check the string, so a malformed URL only fails here,
                        // when no activity matches it.
                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(event.url)))
                    } catch (e: ActivityNotFoundException) {
                        // No installed app handles this URI, so the event is ignored.
                    }
                }

                is EbookDetailShowMessageEvent -> {
                    // Each message event shows its own short toast.
                    Toast.makeText(activity, event.message, Toast.LENGTH_SHORT).show()
                }

                is EbookDetailShowErrorDialogEvent -> {
                    // The title always comes from the error string resource, and only the body
                    // changes with the event.
                    ErrorBottomSheetDialogFragment.newInstance(
                        activity.getString(R.string.authen_edit_dialog_title_error),
                        event.message,
                    ).show(activity.supportFragmentManager, "ErrorBottomSheetDialogFragment")
                }

                // This event and the login event below carry no data, which is why they are
                // compared by equality and not with is.
                EbookDetailWriteReviewEvent -> activity.doFlowWriteReview()
                EbookDetailRequireLoginEvent -> activity.showLoginBottomSheet()
                is EbookDetailNavigateRelatedEbooksEvent -> activity.startActivity(
                    Intent(activity, EbookOtherSerieActivity::class.java).apply {
                        // The keys id and title must match what EbookOtherSerieActivity reads.
                        putExtra("id", event.storyId)
                        putExtra("title", event.title)
                    },
                )

                is EbookDetailNavigatePintoListEvent -> activity.startActivity(
                    Intent(activity, PintoListActivity::class.java).apply {
                        // This screen uses the key story_id for the ebook id, unlike the id key
                        // used by the other detail launches.
                        putExtra("story_id", event.ebookId)
                        // An integer flag of 1 is passed unchanged to the pinto list screen.
                        putExtra("navigate_pinto", 1)
                    },
                )

                // Pinto info is shown by the activity's own method, with no data from the event.
                EbookDetailShowPintoInfoEvent -> activity.showPintoInfo()
                is EbookDetailPurchaseCompletedEvent -> EbookPaymentCompletionDialog.Builder(activity)
                    .message(event.title).show()

                // Adding to the wishlist updates a promotion counter and also shows a snackbar.
                EbookDetailWishlistAddedEvent -> {
                    // Only adding changes this counter; the removal branch below shows a snackbar
                    // and never decrements it.
                    activity.promotionSuggestionManager.addEbookToWishlistStackCount()
                    SnackbarUtils.showSnackBarWithIcon(
                        activity.window.decorView,
                        activity.getString(R.string.ebook_wishlist_snackbar_added),
                    )
                }

                // The snackbar is attached to the window decor view, so it appears even if the
                // content view is changing.
                EbookDetailWishlistRemovedEvent -> SnackbarUtils.showSnackBarWithIcon(
                    activity.window.decorView,
                    activity.getString(R.string.ebook_wishlist_snackbar_removed),
                )

                is EbookDetailOpenedEvent -> activity.promotionSuggestionManager
                    .addOpenEbookDetailStackCount(event.ebookId)

                is EbookDetailShowUnlockChaptersEvent -> PurchaseEbookUnlockNovelChapterDialogFragment
                    .newInstance(event.ebookId, false)
                    .show(activity.supportFragmentManager, PurchaseEbookUnlockNovelChapterDialogFragment::class.simpleName)

                is EbookDetailShowPriceTiersEvent -> EbookPriceTierDialogFragment
                    .newInstance(event.currentPrice, event.flashSalePrice)
                    .show(activity.supportFragmentManager, EbookPriceTierDialogFragment::class.simpleName)

                is EbookDetailCheckExistingPurchaseEvent -> activity.checkExistingPurchase(event.productId)
                is EbookDetailPrepareExistingClaimEvent -> activity.prepareExistingPurchaseClaim(event)
                is EbookDetailOpenSampleEvent -> activity.openSample(event.reader)
                is EbookDetailOpenReaderEvent -> activity.readEbook(event.reader)
                is EbookDetailDownloadReaderEvent -> activity.enqueueEbookDownload(event.downloadUrl, event.reader)
                is EbookDetailConfirmPurchaseEvent -> activity.showPurchaseConfirmation(event.title)
                is EbookDetailOpenPaymentEvent -> EbookPaymentFragment
                    .newInstance(event.detail, event.price)
                    .show(activity.supportFragmentManager, "EbookPaymentFragment")

                is EbookDetailSetLoadingEvent -> if (event.isLoading) {
                    // The same dialog instance is shown and dismissed, so a matching pair of
                    // loading events (true, then false) leaves it hidden.
                    activity.translucentLoadingDialog.show()
                } else {
                    // A false event dismisses the dialog whether or not a true event came before
                    // it.
                    activity.translucentLoadingDialog.dismiss()
                }

                is EbookDetailNavigateWriterEvent -> ActivityNavigate.getInstance()
                    .openWriterActivity(activity, event.profileId)

                is EbookDetailNavigateCategoryEvent -> ExploreActivity.launch(
                    activity,
                    listOf(event.categoryId),
                    ExploreContentTab.Ebook,
                )

                is EbookDetailNavigateKeywordEvent -> ActivityNavigate.getInstance()
                    .onOpenSearchAllActivity(activity, SearchAllActivity.SearchType.EBOOK, event.keyword)

                is EbookDetailShowReportEvent -> activity.showMoreActions(event.ebookId)

                is EbookDetailNavigateReviewsEvent -> activity.startActivity(
                    Intent(activity, AllReviewEBookActivity::class.java).apply {
                        // The receiving review screen needs the story id along with the purchase
                        // and owner flags to decide what it offers.
                        putExtra("EXTRA_STORY_ID", event.ebookId)
                        putExtra("isPurchased", event.isPurchased)
                        putExtra("IS_STORY_OWNER", event.isOwner)
                        // ReviewType.Ebook selects ebook reviews in the shared review screen.
                        putExtra("EXTRA_REVIEW_TYPE", ReviewType.Ebook)
                    },
                )

                is EbookDetailNavigateNovelEvent -> ActivityNavigate.getInstance()
                    .onOpenStoryDetailActivity(
                        activity,
                        event.storyId,
                        event.title,
                        source = AmplitudeTrackingController.EventSource.EBOOK_DETAIL,
                    )
            }
        }
    }
}
