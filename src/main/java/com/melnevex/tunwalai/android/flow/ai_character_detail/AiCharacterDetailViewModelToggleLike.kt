/*
 * Sends a like or unlike request for one character on the IO dispatcher, then reconciles the reply
 * with the view model's current state. The caller passes the detail as it was before the toggle
 * and the request version it took. A reply is acted on only while that version is still the latest
 * and the same character is still shown. On failure, the earlier detail is put back and an error
 * snackbar event is emitted.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail

import com.melnevex.shared.models.ai_character.AiCharacterResponseModel
import com.melnevex.tunwalai.android.common.domain.Result
import com.melnevex.tunwalai.android.compose.SnackbarType
import com.melnevex.tunwalai.android.flow.ai_character_detail.event.AiCharacterDetailShowSnackbarMessageEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AiCharacterDetailViewModel.applyToggleLike(
    requestVersion: Int,
    characterId: String,
    detail: AiCharacterResponseModel,
    wasLiked: Boolean
) {
    val result = withContext(Dispatchers.IO) {
        // When wasLiked is true the character was liked, so this call removes the like.
        if (wasLiked) {
            unLikeCharacterAiDetailUseCase.invoke(characterId)
        } else {
            likeCharacterAiDetailUseCase.invoke(characterId)
        }
    }
    // Ignore stale responses: a newer request was started or another character is shown
    if (requestVersion != likeRequestVersion || currentDetail?.id != characterId) {
        return
    }

    // Success changes nothing here, so the state set before the request stays in place.
    when (result) {
        is Result.Success -> Unit
        is Result.Failure -> {
            // Restore the previous detail state and report the error
            handleDetail(detail, currentRelatedContent, false)
            // The exception's message is shown when present; a fixed fallback text is used when it
            // is null.
            _events.emit(
                AiCharacterDetailShowSnackbarMessageEvent(
                    message = result.exception.message
                        ?: "\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e01\u0e14\u0e16\u0e39\u0e01\u0e43\u0e08\u0e44\u0e14\u0e49 \u0e01\u0e23\u0e38\u0e13\u0e32\u0e25\u0e2d\u0e07\u0e43\u0e2b\u0e21\u0e48\u0e2d\u0e35\u0e01\u0e04\u0e23\u0e31\u0e49\u0e07",
                    type = SnackbarType.Error,
                )
            )
        }
    }
}
