/*
 * Runs fan board topic actions through a trigger-and-result pattern. Each public method posts a
 * parameter object into a private MutableLiveData, and the paired public result LiveData
 * switchMaps that value into a call on one use case. A use case runs only while its result has an
 * active observer, and a newer parameter value replaces the previous source, so only the latest
 * request's output is delivered. Because postValue is used, callers may trigger from any thread,
 * but several posts before the main thread handles them collapse into the last one. Factory wires
 * every use case to a single shared repository and service.
 */
package com.melnevex.tunwalai.android.flow.fanboard

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import com.melnevex.tunwalai.android.api.FanBoardUserService
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.CreateFanBoardTopicBody
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.FanBoardStatus
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.FanBoardTopicRepository
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.GetTopicListParams
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.UpdateFanBoardTopicBody
import com.melnevex.tunwalai.android.flow.fanboard.domain.CheckAllowCommentParams
import com.melnevex.tunwalai.android.flow.fanboard.domain.CheckAllowCommentUseCase
import com.melnevex.tunwalai.android.flow.fanboard.domain.CreateFanBoardTopicUseCase
import com.melnevex.tunwalai.android.flow.fanboard.domain.DeleteFanBoardTopicUseCase
import com.melnevex.tunwalai.android.flow.fanboard.domain.GetFanBoardTopicListUseCase
import com.melnevex.tunwalai.android.flow.fanboard.domain.UpdateFanBoardStatusBody
import com.melnevex.tunwalai.android.flow.fanboard.domain.UpdateFanBoardStatusUseCase
import com.melnevex.tunwalai.android.flow.fanboard.domain.UpdateFanBoardTopicStatusBody
import com.melnevex.tunwalai.android.flow.fanboard.domain.UpdateFanBoardTopicStatusUseCase
import com.melnevex.tunwalai.android.utils.Event
import com.melnevex.tunwalai.android.utils.asEventLiveData
import com.melnevex.tunwalai.android.utils.storage.UserInfoStorageImpl
import kotlinx.coroutines.flow.map

@StabilityInferred(parameters = 0)
class FanBoardTopicViewModel(
    private val getTopicList: GetFanBoardTopicListUseCase,
    private val createTopic: CreateFanBoardTopicUseCase,
    private val checkAllowCommentUseCase: CheckAllowCommentUseCase,
    private val updateFanBoardStatusUseCase: UpdateFanBoardStatusUseCase,
    private val deleteFanBoardTopicUseCase: DeleteFanBoardTopicUseCase,
    private val updateFanBoardTopicStatusUseCase: UpdateFanBoardTopicStatusUseCase,
) : ViewModel() {

    private val createTopicParams = MutableLiveData<CreateFanBoardTopicBody>()
    val createTopicResult = createTopicParams.switchMap { createTopicParam ->
        createTopic(createTopicParam).asEventLiveData()
    }

    private val getTopicParams = MutableLiveData<GetTopicListParams>()
    /**
     * The single-argument call resolves to the use case property's invoke, not to the
     * three-argument getTopicList method below.
     */
    val topicListResult = getTopicParams.switchMap { getTopicListParam ->
        getTopicList(getTopicListParam).asEventLiveData()
    }

    private val checkAllowCommentParams = MutableLiveData<CheckAllowCommentParams>()
    /**
     * Exposed as plain LiveData of the use case's flow values, without an Event wrapper, so each
     * new observer receives the latest value.
     */
    val checkAllowCommentResult = checkAllowCommentParams.switchMap { checkAllowCommentParam ->
        checkAllowCommentUseCase(checkAllowCommentParam).asLiveData()
    }

    private val updateFanBoardStatusParams = MutableLiveData<UpdateFanBoardStatusBody>()
    /**
     * Unlike the neighbouring results, each emission of this flow is wrapped in Event here before
     * conversion to LiveData.
     */
    val updateFanBoardStatusResult = updateFanBoardStatusParams.switchMap { updateFanBoardStatusParam ->
        updateFanBoardStatusUseCase(updateFanBoardStatusParam).map {
            Event(it)
        }.asLiveData()
    }

    private val deleteTopicParams = MutableLiveData<UpdateFanBoardTopicBody>()
    val deleteTopicResult = deleteTopicParams.switchMap { params ->
        deleteFanBoardTopicUseCase(params).asLiveData()
    }

    private val updateFanBoardTopicStatusParams = MutableLiveData<UpdateFanBoardTopicStatusBody>()
    val updateFanBoardTopicStatusResult = updateFanBoardTopicStatusParams.switchMap { param ->
        updateFanBoardTopicStatusUseCase(param).asLiveData()
    }

    /**
     * page and take are passed unchanged into GetTopicListParams, and no bounds are checked here.
     */
    fun getTopicList(memberId: String, page: Int, take: Int) {
        getTopicParams.postValue(GetTopicListParams(memberId, page, take))
    }

    /**
     * ownerMemberId must parse as a Long, otherwise toLong throws NumberFormatException on the
     * caller's thread before anything is posted. The body takes owner, message, then melnevexId,
     * which differs from this method's argument order.
     */
    fun performCreateTopic(ownerMemberId: String, melnevexId: String, message: String) {
        createTopicParams.postValue(
            CreateFanBoardTopicBody(
                ownerMemberId.toLong(),
                message,
                melnevexId
            )
        )
    }

    fun checkAllowComment(melnevexId: String, writerId: Long) {
        checkAllowCommentParams.postValue(CheckAllowCommentParams(melnevexId, writerId))
    }

    fun updateFanBoardStatus(melnevexId: String, status: FanBoardStatus) {
        updateFanBoardStatusParams.postValue(
            UpdateFanBoardStatusBody(
                melnevexId,
                status
            )
        )
    }
    /**
     * UpdateFanBoardTopicBody takes topicId before melnevexId, the reverse of this method's
     * parameters.
     */
    fun deleteTopic(melnevexId: String, topicId: Long) {
        deleteTopicParams.postValue(
            UpdateFanBoardTopicBody(
                topicId,
                melnevexId
            )
        )
    }
    fun updateFanBoardTopicStatus(melnevexId: String, topicId: Long, status: FanBoardStatus) {
        updateFanBoardTopicStatusParams.postValue(
            UpdateFanBoardTopicStatusBody(
                melnevexId,
                topicId,
                status
            )
        )
    }

    /**
     * Every create call builds fresh repository and service instances, shared by the use cases of
     * that one view model. The held context is passed only to UserInfoStorageImpl for the status
     * update use case. modelClass is not consulted, so the result is always a
     * FanBoardTopicViewModel cast to T.
     */
    class Factory(private val context: Context) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val repository = FanBoardTopicRepository()
            val service = FanBoardUserService()
            return FanBoardTopicViewModel(
                GetFanBoardTopicListUseCase(repository),
                CreateFanBoardTopicUseCase(repository),
                CheckAllowCommentUseCase(
                    service
                ),
                UpdateFanBoardStatusUseCase(
                    service,
                    UserInfoStorageImpl(context)
                ),
                DeleteFanBoardTopicUseCase(repository),
                UpdateFanBoardTopicStatusUseCase(service)
            ) as T
        }
    }
}
