/*
 * Serves the character detail screen by forwarding each call to one of two API services: the main
 * service handles detail, like and unlike, story/character cross-references and report reasons,
 * and the other service only submits reports. The Boolean-returning calls give back the response's
 * isSuccessful flag, so a non-success status becomes false rather than an exception here. The
 * methods keep no state between calls apart from the fixed app code they share, so they can be
 * called in any order.
 */
package com.melnevex.tunwalai.android.data.repository.ai_character

import com.melnevex.shared.models.ai_character.AiCharacterResponseModel
import com.melnevex.shared.models.ai_character.CharacterReferenceResponseModel
import com.melnevex.shared.models.ai_character.StoryReferenceResponseModel
import com.melnevex.tunwalai.android.api.apiretro.AiCharacterApiService
import com.melnevex.tunwalai.android.api.apiretro.AiCharacterWithoutCertApiService
import com.melnevex.tunwalai.android.api.data.ai_character.CharacterReportRequest
import com.melnevex.tunwalai.android.flow.ai_character_detail.domain.CharacterReportReason

class AiCharacterDetailRepositoryImpl(
    private val aiCharacterApiService: AiCharacterApiService,
    private val aiCharacterWithoutCertApiService: AiCharacterWithoutCertApiService,
) : AiCharacterDetailRepository {

    override suspend fun getCharacterAiDetail(characterId: String): AiCharacterResponseModel {
        return aiCharacterApiService.getCharacterAiDetail(characterId)
    }

    /**
     * Returns false for a non-success response; the caller decides whether to revert any
     * optimistic like state.
     */
    override suspend fun likeCharacter(characterId: String): Boolean {
        val response = aiCharacterApiService.likeCharacter(
            characterId = characterId,
            appCode = DEVICE_KEY,
        )
        return response.isSuccessful
    }

    override suspend fun unlikeCharacter(characterId: String): Boolean {
        val response = aiCharacterApiService.unlikeCharacter(
            characterId = characterId,
            appCode = DEVICE_KEY,
        )
        return response.isSuccessful
    }

    override suspend fun getCharactersByReferencedStory(characterId: String): List<CharacterReferenceResponseModel> {
        return aiCharacterApiService.getCharactersByStoryId(characterId)
    }

    override suspend fun getStoryByReferencedCharacter(storyId: String): List<StoryReferenceResponseModel> {
        return aiCharacterApiService.getStoryByCharacterId(storyId)
    }

    override suspend fun getCharacterReportReasons(): List<CharacterReportReason> {
        // Copies each API reason one-to-one into the domain type, keeping order and count, so an
        // empty API list gives an empty list.
        return aiCharacterApiService.getCharacterReportReasons().map { reason ->
            CharacterReportReason(
                id = reason.id,
                name = reason.name,
                isAllowAdditionalNote = reason.isAllowAdditionalNote,
            )
        }
    }

    override suspend fun submitCharacterReport(
        characterId: String,
        reasonIds: List<Int>,
        note: String,
    ): Boolean {
        // All selected reason ids go in one request together with the note exactly as passed.
        val response = aiCharacterWithoutCertApiService.submitCharacterReport(
            characterId = characterId,
            body = CharacterReportRequest(
                reasonId = reasonIds,
                note = note,
            ),
            appCode = DEVICE_KEY,
        )
        return response.isSuccessful
    }

    private companion object {
        /**
         * The same app code is sent with like, unlike and report calls.
         */
        const val DEVICE_KEY = "TUNWALAI_202"
    }
}
