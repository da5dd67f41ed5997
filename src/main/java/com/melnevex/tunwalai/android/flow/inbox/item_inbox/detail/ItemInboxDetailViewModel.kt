/*
 * Keeps the state of one item inbox message's detail screen and passes on the result of claiming
 * that item. getItemInboxDetail fetches the detail from the repository in viewModelScope and maps
 * Success or Error into a StateFlow that starts at Loading. claimItemInbox posts the repository's
 * Result unchanged to LiveData. Both calls do nothing when melnevexId is null.
 */
package com.melnevex.tunwalai.android.flow.inbox.item_inbox.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ItemInboxDetailViewModel(private val itemInboxRepository: ItemInboxDetailRepository) :
    ViewModel() {

    /**
     * Nothing sets this back to Loading, so a second fetch keeps showing the previous result until
     * the new one arrives.
     */
    private val _itemInboxDetailState =
        MutableStateFlow<ItemInboxDetailState>(ItemInboxDetailState.Loading)
    val itemInboxDetailState: StateFlow<ItemInboxDetailState> = _itemInboxDetailState

    private val _claimItemLiveData = MutableLiveData<Result<Unit>>()
    val claimItemLiveData: LiveData<Result<Unit>> = _claimItemLiveData

    fun getItemInboxDetail(melnevexId: String?, messageId: String) {
        melnevexId ?: return
        viewModelScope.launch {
            val result = itemInboxRepository.getItemInboxDetail(melnevexId, messageId)
            // A Loading result from the repository leaves the current state untouched.
            when (result) {
                is Result.Success -> _itemInboxDetailState.value =
                    ItemInboxDetailState.Success(result.data)
                is Result.Loading -> Unit
                is Result.Error -> _itemInboxDetailState.value =
                    ItemInboxDetailState.Error(result.throwable)
            }
        }
    }

    fun claimItemInbox(melnevexId: String?, messageId: String) {
        melnevexId ?: return
        viewModelScope.launch {
            val result = itemInboxRepository.claimItemInbox(melnevexId, messageId)
            // viewModelScope runs on the main dispatcher, so the value can be set directly instead
            // of posted.
            _claimItemLiveData.value = result
        }
    }
}
