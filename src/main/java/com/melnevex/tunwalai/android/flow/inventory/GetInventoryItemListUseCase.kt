/*
 * Fetches one page of inventory items for a melnevexId through InventoryRepository.getItemList;
 * the view model invokes it with the params and receives a Flow of Result.
 */
package com.melnevex.tunwalai.android.flow.inventory

import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.v2.inventory.InventoryItemModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase

class GetInventoryItemListUseCase(
    private val inventoryRepository: InventoryRepository
) : FlowUseCase<GetInventoryItemListUseCase.GetInventoryItemListParams, PagedListModel<InventoryItemModel>>() {
    data class GetInventoryItemListParams(
        val melnevexId: String,
        val cursor: String?
    )

    override suspend fun execute(parameters: GetInventoryItemListParams): PagedListModel<InventoryItemModel> {
        /**
         * The nullable cursor is passed on unchanged, so the repository decides what a null cursor
         * means.
         */
        return inventoryRepository.getItemList(parameters.melnevexId, parameters.cursor)
    }
}
