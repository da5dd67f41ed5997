/*
 * Fetches the detail of one inventory item by passing melnevexId and itemId from Params to
 * InventoryRepository.getItemDetail; the view model invokes the use case and receives a Flow of
 * Result.
 */
package com.melnevex.tunwalai.android.flow.inventory

import com.melnevex.shared.models.inventory.InventoryItemDetailModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase

class GetInventoryItemDetailUseCase(
    private val inventoryRepository: InventoryRepository
) : FlowUseCase<GetInventoryItemDetailUseCase.Params, InventoryItemDetailModel>() {
    data class Params(
        val melnevexId: String,
        val itemId: String
    )

    override suspend fun execute(parameters: Params): InventoryItemDetailModel {
        return inventoryRepository.getItemDetail(parameters.melnevexId, parameters.itemId)
    }
}
