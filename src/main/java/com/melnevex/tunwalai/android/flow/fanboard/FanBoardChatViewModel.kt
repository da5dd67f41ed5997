/*
 * Drives the fan board chat screen: each public method posts a request object into a private
 * MutableLiveData, and a matching switchMap turns it into LiveData backed by a use case Flow.
 * Nothing is requested until a method is called and the result LiveData is observed. Detail
 * results also feed the comment-permission check, so loading a topic's detail triggers that check.
 * Push, edit and delete results wrap every emission in an Event before reaching observers.
 */
package com.melnevex.tunwalai.android.flow.fanboard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.get
import com.melnevex.tunwalai.android.flow.fanboard.data.comment.EditFanBoardCommentBody
import com.melnevex.tunwalai.android.flow.fanboard.data.comment.UpdateFanBoardCommentBody
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.CreateFanBoardTopicBody
import com.melnevex.tunwalai.android.flow.fanboard.domain.CheckAllowCommentParams
import com.melnevex.tunwalai.android.flow.fanboard.domain.CheckAllowCommentUseCase
import com.melnevex.tunwalai.android.flow.fanboard.domain.DeleteFanBoardCommentUseCase
import com.melnevex.tunwalai.android.flow.fanboard.domain.EditFanBoardCommentUseCase
import com.melnevex.tunwalai.android.flow.fanboard.domain.GetFanBoardChatParams
import com.melnevex.tunwalai.android.flow.fanboard.domain.GetFanBoardChatUseCase
import com.melnevex.tunwalai.android.flow.fanboard.domain.GetFanBoardDetailUseCase
import com.melnevex.tunwalai.android.flow.fanboard.domain.PushFanBoardCommentUseCase
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.model.fanboard.FanBoardCommentModel
import com.melnevex.tunwalai.android.utils.AbsentLiveData
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FanBoardChatViewModel constructor(
    private val getFanBoardChatUseCase: GetFanBoardChatUseCase,
    private val getFanBoardDetailUseCase: GetFanBoardDetailUseCase,
    private val pushFanBoardCommentUseCase: PushFanBoardCommentUseCase,
    private val deleteFanBoardCommentUseCase: DeleteFanBoardCommentUseCase,
    private val editFanBoardCommentUseCase: EditFanBoardCommentUseCase,
    private val checkAllowCommentUseCase: CheckAllowCommentUseCase
) : ViewModel() {

    /**
     * Latest chat query; each posted value replaces the previous one as the source of
     * fanBoardChatList.
     */
    private val getFanBoardChatParams =
        MutableLiveData<GetFanBoardChatParams>()
    /**
     * Each new query swaps in a fresh source and drops the old one, so pages are not accumulated
     * here. Because postValue keeps only the last pending value, calling getFanBoardChat(5, 9, 1)
     * and then getFanBoardChat(5, 9, 2) before the main thread runs may deliver only the page 2
     * query.
     */
    val fanBoardChatList = getFanBoardChatParams.switchMap {
        getFanBoardChatUseCase(it).asLiveData()
    }

    private val fanBoardDetailParams = MutableLiveData<Long>()
    /**
     * Also the source for checkAllowCommentResult, so every detail emission, including a refresh,
     * reruns the permission check.
     */
    val fanBoardDetailResult = fanBoardDetailParams.switchMap {
        getFanBoardDetailUseCase(it).asLiveData()
    }

    /**
     * Runs again on every detail emission. Results without data, such as loading or error, map to
     * AbsentLiveData, so the check only runs once detail data exists. Requires a stored melnevex id:
     * a null id throws here.
     */
    val checkAllowCommentResult = fanBoardDetailResult.switchMap {
        val fanBoardDetail = it.get() ?: return@switchMap AbsentLiveData()
        checkAllowCommentUseCase(
            CheckAllowCommentParams(
                AppConfig.getInstance().getMelnevexId()!!,
                fanBoardDetail.ownerId
            )
        ).asLiveData()
    }

    /**
     * Holds the body of the most recent send request.
     */
    private val pushMessageParams = MutableLiveData<CreateFanBoardTopicBody>()
    /**
     * A second push posted while the first is still emitting replaces the first source, so
     * observers stop receiving the first send's later results.
     */
    val pushMessageResult = pushMessageParams.switchMap {
        val result = pushFanBoardCommentUseCase(it)
        // Wraps each emitted result in a one-shot Event
        object : Flow<Event<Result<FanBoardCommentModel>>> {
            // Forwards values in their original order and completes when the use case flow
            // completes.
            override suspend fun collect(collector: FlowCollector<Event<Result<FanBoardCommentModel>>>) {
                result.collect { data ->
                    collector.emit(Event(data))
                }
            }
        }.asLiveData()
    }

    private val editMessageParams = MutableLiveData<EditFanBoardCommentBody>()
    /**
     * Uses the same Event wrapping as pushMessageResult, applied to the edited comment result; a
     * newer edit replaces the older source.
     */
    val editMessageResult = editMessageParams.switchMap {
        val result = editFanBoardCommentUseCase(it)
        object : Flow<Event<Result<FanBoardCommentModel>>> {
            override suspend fun collect(collector: FlowCollector<Event<Result<FanBoardCommentModel>>>) {
                result.collect { data ->
                    collector.emit(Event(data))
                }
            }
        }.asLiveData()
    }

    private val deleteMessageParams = MutableLiveData<UpdateFanBoardCommentBody>()
    /**
     * Same wrapping, but the payload is the Long result emitted by the delete use case.
     */
    val deleteMessageResult = deleteMessageParams.switchMap {
        val result = deleteFanBoardCommentUseCase(it)
        object : Flow<Event<Result<Long>>> {
            override suspend fun collect(collector: FlowCollector<Event<Result<Long>>>) {
                result.collect { data ->
                    collector.emit(Event(data))
                }
            }
        }.asLiveData()
    }

    /**
     * Because it uses postValue, this can be called off the main thread; the switchMap receives
     * the id later on the main thread.
     */
    fun getFanBoardDetail(topicId: Long) {
        fanBoardDetailParams.postValue(topicId)
    }

    /**
     * All three values go into one params object, so changing only the page still restarts the
     * chat query.
     */
    fun getFanBoardChat(topicId: Long, ownerId: Long, page: Int) {
        getFanBoardChatParams.postValue(
            GetFanBoardChatParams(
                topicId,
                ownerId,
                page
            )
        )
    }

    fun pushMessage(
        roomId: Long,
        ownerId: Long,
        melnevexId: String,
        message: String
    ) {
        // Positional arguments: ownerId, message, melnevexId, then roomId as the last argument.
        pushMessageParams.postValue(
            CreateFanBoardTopicBody(
                ownerId,
                message,
                melnevexId,
                roomId,
            )
        )
    }

    fun editMessage(
        melnevexId: String,
        commentId: Long,
        message: String
    ) {
        // Positional arguments: commentId, then melnevexId, then message.
        editMessageParams.postValue(
            EditFanBoardCommentBody(
                commentId,
                melnevexId,
                message
            )
        )
    }

    fun deleteMessage(
        melnevexId: String,
        commentId: Long
    ) {
        // Positional arguments: commentId, then melnevexId.
        deleteMessageParams.postValue(
            UpdateFanBoardCommentBody(
                commentId,
                melnevexId
            )
        )
    }
}
