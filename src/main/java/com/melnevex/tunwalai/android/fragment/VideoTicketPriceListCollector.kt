/*
 * Renders the combined price list state into the fragment's views. Data is converted into
 * GooglePriceModel records, stored through the view model and submitted to the adapter. Error
 * hides the progress bar and shows a toast, Loading shows the progress bar, and Idle does nothing.
 * View access is guarded by isAdded.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.GooglePriceModel
import com.melnevex.shared.models.VideoTicketTopupModel
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.toast
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.tunwalai.android.common.UIState
import kotlinx.coroutines.flow.FlowCollector

internal class VideoTicketPriceListCollector(
    private val fragment: InAppVideoTicketFragment
) : FlowCollector<UIState<List<VideoTicketTopupModel>>> {

    override suspend fun emit(value: UIState<List<VideoTicketTopupModel>>) {
        when (value) {
            is UIState.Data -> {
                val list = value.data.map { model ->
                    GooglePriceModel().apply {
                        productName = model.productName
                        // Price and amount are both converted with toLong to fit the
                        // GooglePriceModel fields.
                        price = model.price.toLong()
                        totalCoin = model.amount.toLong()
                    }
                }
                // Stored even when the fragment is not added; only the view updates below are
                // skipped.
                fragment.inAppPaymentViewModel.insertInAppPriceList(list)
                if (fragment.isAdded) {
                    fragment.binding.progressBar.gone()
                    fragment.mAdapter.submitList(value.data)
                }
            }
            is UIState.Error -> {
                if (fragment.isAdded) {
                    fragment.binding.progressBar.gone()
                }
                // The toast runs without the isAdded check, and a throwable with no message shows
                // "Error".
                fragment.toast(value.throwable.message ?: "Error")
            }
            UIState.Loading -> if (fragment.isAdded) fragment.binding.progressBar.visible()
            UIState.Idle -> {}
        }
    }
}
