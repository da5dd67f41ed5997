/*
 * Contract for loading one cursor-based page of AI characters, either another user's or the
 * caller's own filtered by visibility.
 */
package com.melnevex.tunwalai.android.data.repository.ai_character

interface AiCharacterProfileRepository {

    suspend fun getCharactersByUserId(
        userId: String,
        cursor: String?,
        sort: String? = null,
        limit: Int? = null,
    ): AiCharacterProfilePage

    suspend fun getOwnCharacters(
        cursor: String?,
        visibility: String,
        isBanned: Boolean?,
    ): AiCharacterProfilePage
}
