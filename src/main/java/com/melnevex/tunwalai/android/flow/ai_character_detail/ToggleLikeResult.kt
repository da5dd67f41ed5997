/*
 * Calls unlike when the character was already liked, otherwise like, returning that call's result.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail

private suspend fun AiCharacterDetailViewModel.toggleLikeResult(wasLiked: Boolean, characterId: String) =
    if (wasLiked) unLikeCharacterAiDetailUseCase(characterId) else likeCharacterAiDetailUseCase(characterId)
