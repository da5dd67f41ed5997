/*
 * Builds a short preview of one creator's characters by paging through the profile repository,
 * sorted by "topMessage", until the limit is filled or the pages run out. Each request asks only
 * for the missing count, plus one when a character is excluded. Each page drops the excluded id
 * and any id already seen, then is trimmed so the list never passes the limit.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.domain

import com.melnevex.shared.models.ai_character.AiCharacterResponseModel
import com.melnevex.tunwalai.android.common.domain.UseCase
import com.melnevex.tunwalai.android.data.repository.ai_character.AiCharacterProfileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetCreatorCharactersPreviewUseCase(
    private val aiCharacterProfileRepository: AiCharacterProfileRepository,
) : UseCase<GetCreatorCharactersPreviewParams, List<AiCharacterResponseModel>>() {
    override suspend fun execute(parameters: GetCreatorCharactersPreviewParams): List<AiCharacterResponseModel> =
        withContext(Dispatchers.IO) {
            // A blank user id or a limit of zero or less returns an empty list without any
            // request.
            if (parameters.userId.isBlank() || parameters.limit <= 0) {
                return@withContext emptyList()
            }

            val previewCharacters = mutableListOf<AiCharacterResponseModel>()
            val seenCharacterIds = mutableSetOf<String>()
            var nextPage: String? = "page-0"

            while (!nextPage.isNullOrBlank() && previewCharacters.size < parameters.limit) {
                // One extra item makes up for the excluded character.
                val fetchLimit = parameters.limit - previewCharacters.size +
                    if (parameters.excludeCharacterId.isBlank()) 0 else 1
                val cursorPage = aiCharacterProfileRepository.getCharactersByUserId(
                    userId = parameters.userId,
                    cursor = nextPage,
                    sort = "topMessage",
                    limit = fetchLimit,
                )

                // Example: with limit 10, 7 collected and an exclusion set, the request asks for
                // 4; if one is the excluded id and one repeats an earlier id, 2 are added, making
                // 9, and the loop fetches again.
                cursorPage.items
                    .asSequence()
                    .filterNot { it.id == parameters.excludeCharacterId }
                    .filter { seenCharacterIds.add(it.id) }
                    .take(parameters.limit - previewCharacters.size)
                    .forEach(previewCharacters::add)

                // A page marked as the end, or a null or blank cursor, stops the loop even when
                // fewer than limit characters were found.
                nextPage = if (cursorPage.isEnd) {
                    null
                } else {
                    cursorPage.nextCursor?.takeIf { it.isNotBlank() }
                }
            }

            previewCharacters
        }

    companion object
}
