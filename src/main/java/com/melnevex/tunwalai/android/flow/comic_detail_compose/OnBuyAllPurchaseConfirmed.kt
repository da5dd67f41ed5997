/*
 * After a buy-all purchase, reloads reading access and paywall info for the story, then syncs
 * purchased status from the new access.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose

fun onBuyAllPurchaseConfirmed(viewModel: ComicDetailComposeViewModel, storyId: String) {
    viewModel.currentReadingAccess = viewModel.fetchReadingAccess(storyId)
    viewModel.currentPaywallInfo = viewModel.fetchPaywallInfo(storyId)
    val updatedAccess = viewModel.currentReadingAccess
    viewModel.syncPurchasedStatus(updatedAccess)
}
