package com.melnevex.tunwalai.android.flow.ebook_detail_compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.melnevex.tunwalai.android.tracking.GATrackingController

@Composable
internal fun EbookDetailComposeContent(activity: EbookDetailComposeActivity) {
    // These collections pause while the lifecycle is below STARTED and resume with the latest
    // value.
    val uiState by activity.viewModel.uiState.collectAsStateWithLifecycle()
    val isRefreshing by activity.viewModel.isRefreshing.collectAsStateWithLifecycle()
    val reviewSnapshot by activity.ebookReviewStateViewModel.myReviewStateFlow.collectAsStateWithLifecycle()
    // Keyed on reviewSnapshot, so each new snapshot cancels the running observeMyReviewState call
    // and starts another with the latest value.
    LaunchedEffect(reviewSnapshot) { observeMyReviewState(reviewSnapshot, activity) }
    // Keyed on Unit, so this runs once when the content enters composition and is not restarted on
    // recomposition.
    LaunchedEffect(Unit) { observeLifecycle(activity) }

    // Refresh does nothing when currentEbookId() is null. Wishlist and sample clicks log the GA
    // event before the view model call. Clearing targetSection after use means later
    // recompositions pass null rather than the same section again.
    EbookDetailScreen(
        uiState = uiState,
        onBack = activity.viewModel::onBack,
        onRefresh = { activity.currentEbookId()?.let { activity.viewModel.load(it, true) } },
        onReaderSettings = activity.viewModel::onReaderSettings,
        onWishlistClick = {
            activity.trackGaEvent(GATrackingController.EVENT_NAME.ADD_TO_WISHLIST_EBOOK)
            activity.viewModel.onWishlistClick()
        },
        onSampleClick = {
            activity.trackGaEvent(GATrackingController.EVENT_NAME.TRY_READ_EBOOK)
            activity.viewModel.onSampleClick()
        },
        onReadClick = activity.viewModel::onReadClick,
        onBuyClick = activity.viewModel::onBuyClick,
        onBorrowClick = activity.viewModel::onBorrowClick,
        onCollectionClick = activity.viewModel::onCollectionClick,
        onRentClick = activity.viewModel::onRentClick,
        onGiftClick = activity.viewModel::onGiftClick,
        onReviewClick = activity.viewModel::onReviewClick,
        onEditReviewClick = activity.viewModel::onEditReviewClick,
        onAddReviewClick = activity.viewModel::onAddReviewClick,
        onInfoClick = activity.viewModel::onInfoClick,
        onBestReviewLikeClick = activity.viewModel::onBestReviewLikeClick,
        onContributorsClick = activity.viewModel::onContributorsClick,
        onTagClicked = activity.viewModel::onTagClicked,
        onRelatedBookClicked = activity.viewModel::onRelatedBookClicked,
        onSeeAllRelatedClicked = activity.viewModel::onSeeAllRelatedClicked,
        isRefreshing = isRefreshing,
        onReadingMoreClick = activity.viewModel::onReadingMoreClick,
        targetSection = activity.targetSection.value,
        onTargetSectionConsumed = { activity.targetSection.value = null },
        coverImageUrl = activity.loadingCoverImageUrl.value,
    )
}
