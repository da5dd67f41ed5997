/*
 * Loads a character's detail, its related stories and, when asked, its chat history as concurrent
 * calls in one coroutine scope, then waits for each and returns the three results together.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail

import com.melnevex.shared.models.ai_character.AiCharacterResponseModel
import com.melnevex.shared.models.ai_character.StoryReferenceResponseModel
import com.melnevex.tunwalai.android.api.data.ai_character.AiChatHistoryModel
import com.melnevex.tunwalai.android.common.domain.Result
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

private suspend fun AiCharacterDetailViewModel.requestCharacterDetail(
    shouldFetchChatHistory: Boolean,
    characterId: String
): Triple<Result<AiCharacterResponseModel>, Result<List<StoryReferenceResponseModel>>, Result<AiChatHistoryModel?>?> = coroutineScope {
    // Detail and related stories start at once; if either throws, coroutineScope cancels the other
    // calls and rethrows.
    val detailDeferred = async { getCharacterAiDetailUseCase(characterId) }
    val relatedStoriesDeferred = async { getStoryByRefByCharacterIdUseCase(characterId) }
    // When history is not wanted, the third slot is null rather than a Failure, so callers can
    // tell skipped from failed.
    val chatHistoryDeferred = if (shouldFetchChatHistory) {
        async {
            // Any exception thrown while loading the history is turned into a Failure result
            runCatching { getChatHistoryByCharacterIdUseCase.execute(characterId) }.fold(
                onSuccess = { Result.Success(it) },
                onFailure = { Result.Failure(it) }
            )
        }
    } else null
    return@coroutineScope Triple(
        first = detailDeferred.await(),
        second = relatedStoriesDeferred.await(),
        third = chatHistoryDeferred?.await()
    )
}
