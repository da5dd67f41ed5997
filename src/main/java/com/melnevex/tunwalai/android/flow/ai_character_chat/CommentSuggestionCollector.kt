/*
 * Handles each Result from a comment-suggestion flow. On success, it adds the chat id to the
 * comment-suggestion-dismissed user preference, logs an Amplitude event tagged with the given
 * method, and emits a success snackbar event. On error, it emits an error snackbar carrying the
 * throwable's HTTP error message. Both snackbars go through the view model's shared _events flow.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.compose.SnackbarType
import com.melnevex.tunwalai.android.flow.ai_character_chat.event.AiCharacterChatEvent
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.UserPref

import kotlinx.coroutines.flow.FlowCollector

import org.json.JSONObject

class CommentSuggestionCollector<T>(
    private val viewModel: AiCharacterChatViewModel,
    private val method: String,
) : FlowCollector<Result<Boolean>> {
    override suspend fun emit(result: Result<Boolean>) {
        when (result) {
            is Result.Success -> {
                UserPref.addChatIdToCommentSuggestionDismissed(
                    Contextor.getInstance().context,
                    viewModel.chatId
                )
                AmplitudeTrackingController.trackEvent(
                    "comment_suggestion_success",
                    JSONObject()
                        .put("method", method)
                )
                viewModel._events.emit(
                    AiCharacterChatEvent.ShowSnackbar(
                        messageRes = R.string.comment_suggestion_success_message,
                        type = SnackbarType.Success,
                    )
                )
            }

            is Result.Error -> viewModel._events.emit(
                AiCharacterChatEvent.ShowSnackbar(
                    message = result.throwable.getHttpErrorMessage(),
                    type = SnackbarType.Error,
                )
            )

            // Loading emits nothing, so no snackbar appears while the request is pending.
            Result.Loading -> Unit
        }
    }
}
