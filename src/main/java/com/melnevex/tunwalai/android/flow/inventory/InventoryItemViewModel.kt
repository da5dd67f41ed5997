/*
 * Drives the inventory list screen: it loads the item count into itemCount, hands out paged item
 * Flows from GetInventoryItemListUseCase, and deletes items through InventoryRepository. A delete
 * emits each collected Result, and any thrown exception, on deleteItemFlow, and a Success also
 * posts the item on removeItem. The count load and delete use the constructor melnevexId.
 */
package com.melnevex.tunwalai.android.flow.inventory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.v2.inventory.InventoryItemCountModel
import com.melnevex.shared.models.v2.inventory.InventoryItemModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider
import com.melnevex.tunwalai.android.utils.LiveEvent
import com.melnevex.tunwalai.android.utils.MutableLiveEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class InventoryItemViewModel(
    private val melnevexId: String?,
    private val dispatcher: CoroutineDispatcherProvider,
    private val inventoryRepository: InventoryRepository,
    private val getInventoryItemListUseCase: GetInventoryItemListUseCase
) : ViewModel() {

    private val _itemCount = MutableLiveEvent<InventoryItemCountModel>()
    val itemCount: LiveEvent<InventoryItemCountModel> = _itemCount

    /**
     * Default MutableSharedFlow has no replay or buffer, so results emitted while nobody collects
     * are dropped.
     */
    private val _deleteItemFlow = MutableSharedFlow<Result<Boolean>>()
    val deleteItemFlow: SharedFlow<Result<Boolean>> = _deleteItemFlow

    private val _removeItem = MutableLiveData<InventoryItemModel>()
    val removeItem : LiveData<InventoryItemModel> = _removeItem

    // Loads the inventory item count; on error an empty count is posted
    fun getItemCount() {
        // With a null melnevexId, neither the count load nor the delete runs, and nothing is posted.
        melnevexId?.let {
            viewModelScope.launch(dispatcher.io) {
                when (val res = inventoryRepository.getItemCount(it)) {
                    is Result.Success -> {
                        _itemCount.postEventValue(res.data)
                    }
                    is Result.Error -> {
                        _itemCount.postEventValue(InventoryItemCountModel(0, 0))
                    }
                    is Result.Loading -> {
                    }
                }
            }
        }
    }

    /**
     * Takes its own melnevexId argument, so it works even when the constructor field is null.
     */
    fun getInventoryItems(
        melnevexId: String,
        cursor: String?
    ): Flow<Result<PagedListModel<InventoryItemModel>>> = getInventoryItemListUseCase(
        GetInventoryItemListUseCase.GetInventoryItemListParams(melnevexId, cursor)
    )

    fun deleteItem(item: InventoryItemModel) {
        melnevexId?.let {
            // No dispatcher is given, so this runs on viewModelScope's main dispatcher and is
            // cancelled when the view model is cleared.
            viewModelScope.launch {
                // catch only handles exceptions thrown upstream of it, not ones thrown inside the
                // collect block below.
                inventoryRepository.deleteItem(it, item.itemId.toString(), item.amount)
                    .catch {
                        // Here "it" is the thrown exception, not the outer melnevexId.
                        _deleteItemFlow.emit(Result.Error(it))
                    }
                    .collect {
                        if(it is Result.Success){
                            // The item is posted before the Success reaches deleteItemFlow
                            // collectors.
                            removeItem(item)
                        }
                        _deleteItemFlow.emit(it)
                    }
            }
        }
    }

    fun removeItem(item: InventoryItemModel){
        // postValue works from any thread; two calls before the main thread runs deliver only the
        // last item.
        _removeItem.postValue(item)
    }
}
