/*
 * Builds the chat screen's view model on every create call, wiring its use cases to fresh
 * repositories and a new user service.
 */
package com.melnevex.tunwalai.android.flow.fanboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melnevex.tunwalai.android.api.FanBoardUserService
import com.melnevex.tunwalai.android.flow.fanboard.data.comment.FanBoardCommentRepository
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.FanBoardTopicRepository
import com.melnevex.tunwalai.android.flow.fanboard.domain.CheckAllowCommentUseCase
import com.melnevex.tunwalai.android.flow.fanboard.domain.DeleteFanBoardCommentUseCase
import com.melnevex.tunwalai.android.flow.fanboard.domain.EditFanBoardCommentUseCase
import com.melnevex.tunwalai.android.flow.fanboard.domain.GetFanBoardChatUseCase
import com.melnevex.tunwalai.android.flow.fanboard.domain.GetFanBoardDetailUseCase
import com.melnevex.tunwalai.android.flow.fanboard.domain.PushFanBoardCommentUseCase

class FanBoardChatViewModelFactory : ViewModelProvider.Factory {
    /**
     * modelClass is never read, and the new FanBoardChatViewModel is cast unchecked to T. The
     * result fits only when T is that class or a supertype of it.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val topicRepository = FanBoardTopicRepository()
        // One comment repository instance is shared by the chat, push, delete and edit use cases,
        // while the detail use case uses the topic repository.
        val commentRepository = FanBoardCommentRepository()
        // Arguments are positional and must stay in the order of the view model constructor's
        // parameters.
        return FanBoardChatViewModel(
            GetFanBoardChatUseCase(
                commentRepository
            ),
            GetFanBoardDetailUseCase(
                topicRepository
            ),
            PushFanBoardCommentUseCase(
                commentRepository
            ),
            DeleteFanBoardCommentUseCase(
                commentRepository
            ),
            EditFanBoardCommentUseCase(
                commentRepository
            ),
            CheckAllowCommentUseCase(
                FanBoardUserService()
            )
        ) as T
    }
}
