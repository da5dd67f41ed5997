/*
 * Loads cursor-based pages of AI characters for a given user or for the caller, and both queries
 * differ only in which endpoint their lambda calls. The shared fetchCharacters helper turns the
 * raw response into an AiCharacterProfilePage with items, next cursor, end flag and total. A
 * page's nextCursor is the value a later call takes as cursor.
 */
package com.melnevex.tunwalai.android.data.repository.ai_character

import com.melnevex.tunwalai.android.api.apiretro.AiCharacterApiService
import com.melnevex.tunwalai.android.api.data.ai_character.CharactersByUserIdResponse
import kotlin.coroutines.cancellation.CancellationException

class AiCharacterProfileRepositoryImpl(
    private val aiCharacterApiService: AiCharacterApiService,
) : AiCharacterProfileRepository {

    override suspend fun getCharactersByUserId(
        userId: String,
        cursor: String?,
        sort: String?,
        limit: Int?,
    ): AiCharacterProfilePage {
        // sort and limit are passed through unchanged and stay null when the interface defaults
        // are used.
        return fetchCharacters {
            aiCharacterApiService.getCharacterAiDetailByUserId(
                userId = userId,
                sort = sort,
                limit = limit,
                cursor = cursor,
            )
        }
    }

    override suspend fun getOwnCharacters(
        cursor: String?,
        visibility: String,
        isBanned: Boolean?,
    ): AiCharacterProfilePage {
        return fetchCharacters {
            aiCharacterApiService.getOwnCharacter(
                cursor = cursor,
                visibility = visibility,
                isBanned = isBanned,
            )
        }
    }

    /**
     * Shared by both queries. An IllegalStateException other than cancellation becomes an empty page marked as the end, so
     * paging stops instead of failing. Other exceptions propagate.
     */
    private suspend fun fetchCharacters(
        request: suspend () -> CharactersByUserIdResponse,
    ): AiCharacterProfilePage {
        return try {
            val response = request()
            val items = response.toList()
            // The cursor is kept only for a non-empty page; with no items and next "abc" it
            // becomes null.
            val cursor = response.pagination?.next?.takeIf { items.isNotEmpty() }
            // Without pagination data the total falls back to the page size, so 12 items give a
            // total of 12.
            val total = response.pagination?.total ?: items.size
            // Any one condition ends paging: with 20 items, isEnd false and next "", the blank
            // cursor still marks the end.
            val isEnd = items.isEmpty() ||
                response.pagination?.isEnd == true ||
                cursor.isNullOrBlank()
            AiCharacterProfilePage(
                items = items,
                nextCursor = cursor,
                isEnd = isEnd,
                total = total,
            )
        } catch (e: CancellationException) {
            // CancellationException extends IllegalStateException, so this clause must come first
            // or cancellation would become an empty page.
            throw e
        } catch (e: IllegalStateException) {
            AiCharacterProfilePage(
                items = emptyList(),
                nextCursor = null,
                isEnd = true,
                total = 0,
            )
        }
    }
}
