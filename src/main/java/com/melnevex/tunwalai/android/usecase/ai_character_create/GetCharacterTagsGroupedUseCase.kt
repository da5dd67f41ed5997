/*
 * Fetches the character tag groups from the repository, which needs no input, and returns them as
 * given.
 */
package com.melnevex.tunwalai.android.usecase.ai_character_create

import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterChatRepository
import com.melnevex.tunwalai.android.usecase.ai_character_create.model.CharacterTagGroup

class GetCharacterTagsGroupedUseCase(
    private val repository: AiCharacterChatRepository
) : UseCase<Unit, List<CharacterTagGroup>>() {
    /**
     * No dispatcher switch happens here, so the repository call runs in whatever context the
     * caller uses.
     */
    override suspend fun execute(parameters: Unit): List<CharacterTagGroup> =
        repository.getCharacterTagsGrouped()
}
