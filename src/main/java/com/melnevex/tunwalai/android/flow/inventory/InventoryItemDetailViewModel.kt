/*
 * Gives the UI item detail by building Params from melnevexId and itemId and invoking
 * GetInventoryItemDetailUseCase; the view model holds no state and hands the returned Flow of
 * Result straight to its caller.
 */
package com.melnevex.tunwalai.android.flow.inventory

import androidx.lifecycle.ViewModel
import com.melnevex.shared.models.inventory.InventoryItemDetailModel
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow

class InventoryItemDetailViewModel(private val getInventoryItemDetailUseCase: GetInventoryItemDetailUseCase) : ViewModel() {
    fun getInventoryItemDetail(melnevexId: String, itemId: String): Flow<Result<InventoryItemDetailModel>> =
        getInventoryItemDetailUseCase(
            GetInventoryItemDetailUseCase.Params(melnevexId, itemId)
        )
}
