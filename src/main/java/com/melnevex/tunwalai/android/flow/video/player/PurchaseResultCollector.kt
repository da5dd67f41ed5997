/*
 * Collects purchase results and routes them into the fragment. The loading dialog and the activity
 * view model's auto purchase flag change here, while unlocking, tracking and dialogs are handed to
 * fragment methods.
 */
package com.melnevex.tunwalai.android.flow.video.player

import com.melnevex.shared.models.exception.InsufficientVideoTicketException
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.video.paywall.PurchaseVideoViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reacts to episode purchase results: shows the loading dialog while purchasing,
 * turns auto purchase off and reports errors on failure, and unlocks the episode on success.
 */
class PurchaseResultCollector(
    private val fragment: VideoPlayerFragment
) : FlowCollector<Result<PurchaseVideoViewModel.PurchaseResult>> {

    override suspend fun emit(value: Result<PurchaseVideoViewModel.PurchaseResult>) {
        when (value) {
            Result.Loading -> {
                fragment.translucentLoadingDialog.show()
            }
            is Result.Error -> {
                fragment.translucentLoadingDialog.dismiss()
                // The flag is only written when it is currently true, so a failed purchase leaves
                // a flag that is off or unset untouched.
                if (fragment.activityViewModels.autoPurchaseEnabled.value == true) {
                    fragment.activityViewModels.setAutoPurchaseEnabled(false)
                }
                // A ticket shortage gets the top-up dialog instead of the generic error dialog.
                if (value.throwable is InsufficientVideoTicketException) {
                    fragment.showTopUpVideoTicketDialog()
                } else {
                    fragment.showErrorDialog(value.throwable)
                }
            }
            is Result.Success -> {
                // The dialog is dismissed before the unlock and tracking calls, as in the error
                // branch; tracking gets the auto purchase flag carried in the result.
                fragment.translucentLoadingDialog.dismiss()
                fragment.onEpisodePurchased(value.data.episodeId, value.data.price)
                fragment.trackPurchaseSuccess(value.data.isAutoPurchase)
            }
        }
    }
}
