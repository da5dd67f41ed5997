/*
 * Starts an inventory claim on the view model's scope and publishes its progress on a shared flow:
 * first Loading, then the repository's Success or Error for that claim.
 */
package com.melnevex.tunwalai.android.flow.inventory.claim

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.inventory.ClaimedInventoryResponseModel
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

internal class ClaimInventoryViewModel(
    private val claimInventoryRepository: ClaimInventoryRepository,
) : ViewModel() {

    /**
     * Created with no replay, so a collector that subscribes after an emission never sees it, and
     * emissions made while nobody collects are dropped.
     */
    private val _claimedInventoryFlow = MutableSharedFlow<Result<ClaimedInventoryResponseModel>>()
    val claimedInventoryFlow: SharedFlow<Result<ClaimedInventoryResponseModel>> = _claimedInventoryFlow

    fun claimItem(
        melnevexId: String?,
        itemId: Int,
        amount: Int,
    ) {
        // A null id ends the call silently, so observers get neither Loading nor Error for it.
        if (melnevexId == null) return

        viewModelScope.launch {
            _claimedInventoryFlow.emit(Result.Loading)

            claimInventoryRepository.claimItem(melnevexId, itemId, amount)
                .also {
                    _claimedInventoryFlow.emit(it)
                }
        }
    }
}
