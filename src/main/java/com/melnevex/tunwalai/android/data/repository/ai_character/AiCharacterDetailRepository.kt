/*
 * Declares the suspend operations behind a character detail screen: loading the character, liking
 * and unliking it, reporting it with reasons, and listing characters and stories linked by
 * reference. Like, unlike and report return only a Boolean, so callers learn whether the call
 * succeeded but get no updated state.
 */
package com.melnevex.tunwalai.android.data.repository.ai_character

import com.melnevex.shared.models.ai_character.AiCharacterResponseModel
import com.melnevex.shared.models.ai_character.CharacterReferenceResponseModel
import com.melnevex.shared.models.ai_character.StoryReferenceResponseModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.domain.CharacterReportReason

interface AiCharacterDetailRepository {
    suspend fun getCharacterAiDetail(characterId: String): AiCharacterResponseModel
    suspend fun getCharacterReportReasons(): List<CharacterReportReason>
    suspend fun likeCharacter(characterId: String): Boolean
    suspend fun unlikeCharacter(characterId: String): Boolean
    suspend fun submitCharacterReport(characterId: String, reasonIds: List<Int>, note: String): Boolean
    suspend fun getCharactersByReferencedStory(characterId: String): List<CharacterReferenceResponseModel>
    suspend fun getStoryByReferencedCharacter(storyId: String): List<StoryReferenceResponseModel>
}
