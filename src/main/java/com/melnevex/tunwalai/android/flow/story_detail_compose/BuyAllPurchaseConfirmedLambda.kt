package com.melnevex.tunwalai.android.flow.story_detail_compose

/** Refreshes reading access, paywall info and purchased status after a buy-all purchase. */
class BuyAllPurchaseConfirmedLambda(
    private val viewModel: StoryDetailComposeViewModel,
    private val storyId: String,
) {
    operator fun invoke() {
        viewModel.currentReadingAccess = viewModel.fetchReadingAccess(storyId)
        viewModel.currentPaywallInfo = viewModel.fetchPaywallInfo(storyId)
        // Runs after reading access is refreshed, so purchased status syncs from the new access,
        // not the old.
        viewModel.syncPurchasedStatus(viewModel.currentReadingAccess)
    }
}
