/*
 * Exposes the blocked-user list and the block and unblock actions to the UI as LiveData. Each
 * public method posts a parameter object into a private MutableLiveData. switchMap then turns each
 * new value into a fresh use-case flow converted to LiveData, so a newer request replaces the
 * stream of the one before it. The first page is requested at construction, and Factory builds all
 * three use cases around one shared service.
 */
package com.melnevex.tunwalai.android.flow.fanboard.blockuser

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import com.melnevex.tunwalai.android.api.FanBoardUserService
import com.melnevex.tunwalai.android.api.data.PaginationResult
import com.melnevex.tunwalai.android.api.data.fanboard.BlockUserNetwork
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.fanboard.data.UpdateUserStatusBody
import com.melnevex.tunwalai.android.flow.fanboard.domain.BlockUserUseCase
import com.melnevex.tunwalai.android.flow.fanboard.domain.UnblockUserUseCase
import com.melnevex.tunwalai.android.utils.Event
import kotlinx.coroutines.flow.map

class BlockUserViewModel(
    private val getBlockUserListUseCase: GetBlockUserListUseCase,
    private val unblockUserUseCase: UnblockUserUseCase,
    private val blockUserUseCase: BlockUserUseCase
) :
    ViewModel() {

    private val blockUserListParams: MutableLiveData<PaginationParams> = MutableLiveData()
    /**
     * switchMap drops the previous page's source when new params arrive. asLiveData only collects
     * while an observer is active, so nothing loads until the UI observes this.
     */
    val blockUserListResult: LiveData<Result<PaginationResult<BlockUserNetwork>>> =
        blockUserListParams.switchMap { params ->
            getBlockUserListUseCase(params).asLiveData()
        }

    private val unblockUserParams = MutableLiveData<UpdateUserStatusBody>()
    /**
     * Same pattern as the list, with each result wrapped in an Event before it reaches observers.
     */
    val unblockResult: LiveData<Event<Result<Long>>> = unblockUserParams.switchMap { params ->
        unblockUserUseCase(params).map {
            Event(it)
        }.asLiveData()
    }

    private val blockUserParams = MutableLiveData<UpdateUserStatusBody>()
    val blockResult: LiveData<Event<Result<Long>>> = blockUserParams.switchMap { params ->
        blockUserUseCase(params).map {
            Event(it)
        }.asLiveData()
    }

    init {
        // Loads the first page with the default length of 10 as soon as the model is created.
        getBlockUser(0)
    }

    fun getBlockUser(start: Int, length: Int = 10) {
        // postValue may be called from any thread. If several calls land before the main thread
        // dispatches, only the last params reach switchMap. For example, getBlockUser(10) posts
        // PaginationParams(10, 10).
        blockUserListParams.postValue(PaginationParams(start, length))
    }

    fun unblockUser(melnevexId: String, forMelnevexId: Long) {
        unblockUserParams.postValue(
            UpdateUserStatusBody(
                melnevexId,
                forMelnevexId
            )
        )
    }

    /**
     * Builds the same body as unblockUser. Only the use case that receives it differs.
     */
    fun blockUser(melnevexId: String, forMelnevexId: Long) {
        blockUserParams.postValue(
            UpdateUserStatusBody(
                melnevexId,
                forMelnevexId
            )
        )
    }

    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // One service instance is shared by all three use cases.
            val service = FanBoardUserService()
            @Suppress("UNCHECKED_CAST")
            return BlockUserViewModel(
                GetBlockUserListUseCase(service),
                UnblockUserUseCase(service),
                BlockUserUseCase(service)
            ) as T
        }

    }
}
