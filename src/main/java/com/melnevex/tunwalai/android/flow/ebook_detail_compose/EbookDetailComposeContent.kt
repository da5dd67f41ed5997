/*
 * Renders the ebook detail screen from the activity's view models. It collects uiState,
 * isRefreshing and the review snapshot as lifecycle-aware state. It starts two effects: one syncs
 * the review state and one observes events. Most screen callbacks go straight to view model
 * methods; retry, wishlist and sample add a null guard or a tracking event first.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.melnevex.tunwalai.android.tracking.GATrackingController

@Composable
internal fun EbookDetailComposeContent(activity: EbookDetailComposeActivity) {
    // collectAsStateWithLifecycle pauses collection below STARTED by default. On return the screen
    // reads the flow's latest value, so no state is lost while in the background.
    val uiState by activity.viewModel.uiState.collectAsStateWithLifecycle()
    val isRefreshing by activity.viewModel.isRefreshing.collectAsStateWithLifecycle()
    // Kept as a State object rather than delegated with by, because syncMyReviewState is given the
    // State itself, not only its current value.
    val reviewSnapshot = activity.ebookReviewStateViewModel.myReviewStateFlow.collectAsStateWithLifecycle()
    // Keyed on the snapshot value, so each new snapshot cancels the running syncMyReviewState call
    // and starts another with the latest value.
    LaunchedEffect(reviewSnapshot.value) { activity.syncMyReviewState(reviewSnapshot) }
    // Keyed on Unit, so observeEvents starts once when this content enters composition. It is
    // cancelled only when the content leaves composition, not on recomposition.
    LaunchedEffect(Unit) { observeEvents(activity) }

    // Retry does nothing when currentEbookId() is null. Wishlist and sample clicks log the GA
    // event before the view model call. Clearing targetSection after use means later
    // recompositions pass null rather than the same section again.
    EbookDetailScreen(
        uiState = uiState,
        onBackClick = activity.viewModel::onBackClick,
        onRetry = { activity.currentEbookId()?.let { activity.viewModel.load(it, force = true) } },
        onShareClick = activity.viewModel::onShareClick,
        onWishlistClick = {
            activity.trackGaEvent(GATrackingController.EVENT_NAME.ADD_TO_WISHLIST_EBOOK)
            activity.viewModel.onWishlistClick()
        },
        onSampleClick = {
            activity.trackGaEvent(GATrackingController.EVENT_NAME.TRY_READ_EBOOK)
            activity.viewModel.onSampleClick()
        },
        onPrimaryActionClick = activity.viewModel::onPrimaryActionClick,
        onRelatedEbookClick = activity.viewModel::onRelatedEbookClick,
        onPintoClick = activity.viewModel::onPintoClick,
        onWriteReviewClick = activity.viewModel::onWriteReviewClick,
        onMoreClick = activity.viewModel::onMoreClick,
        onWriterClick = activity.viewModel::onWriterClick,
        onCategoryClick = activity.viewModel::onCategoryClick,
        onKeywordClick = activity.viewModel::onKeywordClick,
        onPromotionClick = activity.viewModel::onPromotionClick,
        onSeeAllReviewClick = activity.viewModel::onSeeAllReviewClick,
        onFlashSaleFinished = activity.viewModel::onFlashSaleFinished,
        onRelatedNovelClick = activity.viewModel::onRelatedNovelClick,
        onSeeAllRelatedEbooksClick = activity.viewModel::onSeeAllRelatedEbooksClick,
        onSeeAllPintoClick = activity.viewModel::onSeeAllPintoClick,
        onPintoInfoClick = activity.viewModel::onPintoInfoClick,
        isRefreshing = isRefreshing,
        onRefresh = activity.viewModel::onRefresh,
        initialSection = activity.targetSection.value,
        onInitialSectionConsumed = { activity.targetSection.value = null },
        coverImageUrl = activity.loadingCoverImageUrl.value,
    )
}
