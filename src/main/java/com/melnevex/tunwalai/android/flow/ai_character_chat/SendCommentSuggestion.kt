/*
 * Submits a comment suggestion for the chat's character after checking both ids, and reports each
 * failure as an error snackbar on the view model's event stream. A null user id, or a null or
 * blank character id, stops the call with the generic error string. Otherwise the use case flow is
 * collected by a CommentSuggestionCollector tied to this view model, with createdFrom passed as
 * its method.
 */
package com.melnevex.tunwalai.android.flow.ai_character_chat

import com.melnevex.shared.models.comment.SubmitCommentRequestBody
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.SnackbarType
import com.melnevex.tunwalai.android.flow.ai_character_chat.event.AiCharacterChatEvent
import com.melnevex.tunwalai.android.flow.comment.domain.SubmitCommentUseCase
import com.melnevex.tunwalai.android.kotlin.httpErrorMessage

internal suspend fun AiCharacterChatViewModel.sendCommentSuggestion(
    melnevexId: String?,
    characterId: String?,
    comment: String,
    createdFrom: String
) {
    val userId = melnevexId
    // Only null is rejected here, so an empty or blank user id passes through, unlike characterId
    // below.
    if (userId == null) {
        _events.emit(
            AiCharacterChatEvent.ShowSnackbar(
                messageRes = R.string.feddback_have_an_error,
                type = SnackbarType.Error
            )
        )
        return
    }

    if (characterId.isNullOrBlank()) {
        _events.emit(
            AiCharacterChatEvent.ShowSnackbar(
                messageRes = R.string.feddback_have_an_error,
                type = SnackbarType.Error
            )
        )
        return
    }

    // The user id is sent as melnevexId. The character is linked through refAIChatBotId, and
    // refType is left null.
    val params = SubmitCommentUseCase.Params(
        melnevexId = userId,
        body = SubmitCommentRequestBody(
            message = comment,
            characterId = characterId
        )
    )

    // Any exception from building or collecting the flow, including one thrown inside the
    // collector, is shown using its httpErrorMessage text rather than a string resource.
    runCatching {
        submitCommentUseCase(params).collect(
            CommentSuggestionCollector<Boolean>(
                viewModel = this,
                method = createdFrom
            )
        )
    }.onFailure { throwable ->
        _events.emit(
            AiCharacterChatEvent.ShowSnackbar(
                message = throwable.httpErrorMessage,
                type = SnackbarType.Error
            )
        )
    }
}
