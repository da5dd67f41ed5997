/*
 * Claims a fragment redemption for the stored user and reports the outcome on a shared flow,
 * always as Loading followed by either Success or Error.
 */
package com.melnevex.tunwalai.android.activity.event

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.tunwalai_activities.ClaimFragmentRedemptionRepository
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class ClaimFragmentRedemptionViewModel(
    private val claimFragmentRedemptionRepository: ClaimFragmentRedemptionRepository
) : ViewModel() {
    /**
     * With no replay, anything emitted while nobody collects is lost, so the screen must start
     * collecting before it calls claimItem.
     */
    private val _claimedInventoryFlow = MutableSharedFlow<Result<Unit>>()
    val claimedInventoryFlow: SharedFlow<Result<Unit>> = _claimedInventoryFlow

    fun claimItem(redemptionId: Long, amount: Int) {
        viewModelScope.launch {
            try {
                _claimedInventoryFlow.emit(Result.Loading)
                // A missing melnevexId is replaced by an empty string. A false result becomes an
                // Error with a fixed message, and any exception thrown here is emitted as Error
                // instead of escaping the coroutine.
                val result = claimFragmentRedemptionRepository.claimItem(
                    UserStorage.melnevexId ?: "",
                    redemptionId,
                    amount
                )
                if (result) {
                    _claimedInventoryFlow.emit(Result.Success(Unit))
                } else {
                    _claimedInventoryFlow.emit(Result.Error(Exception("Claim was not completed")))
                }
            } catch (exception: Exception) {
                _claimedInventoryFlow.emit(Result.Error(exception))
            }
        }
    }
}
