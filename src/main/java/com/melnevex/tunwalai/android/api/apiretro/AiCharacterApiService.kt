/*
 * Retrofit interface for AI character endpoints: character details, lookups between characters and
 * stories, likes, a user's own characters, another user's characters and report reasons. Every
 * call is a suspend function, so callers run it from a coroutine. Each call sends an appCode
 * header, which defaults to "TUNWALAI_202" except on like and unlike, where the caller must pass
 * it. Paths start with a slash, so Retrofit resolves them from the host root and drops any path in
 * the base URL.
 */
package com.melnevex.tunwalai.android.api.apiretro

import com.melnevex.shared.models.ai_character.AiCharacterResponseModel
import com.melnevex.shared.models.ai_character.CharacterReferenceResponseModel
import com.melnevex.shared.models.ai_character.StoryReferenceResponseModel
import com.melnevex.tunwalai.android.api.data.ai_character.CharacterReportReasonResponse
import com.melnevex.tunwalai.android.api.data.ai_character.CharactersByUserIdResponse

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AiCharacterApiService {

    /**
     * The parsed body is returned directly, so a non-2xx status surfaces as a thrown HttpException
     * instead of a value.
     */
    @GET("/api/characters/{characterId}")
    suspend fun getCharacterAiDetail(
        @Path("characterId") characterId: String,
        @Header("appCode") appCode: String = "TUNWALAI_202",
    ): AiCharacterResponseModel

    @GET("/api/characters/story/{storyId}")
    suspend fun getCharactersByStoryId(
        @Path("storyId") storyId: String,
        @Header("appCode") appCode: String = "TUNWALAI_202",
    ): List<CharacterReferenceResponseModel>

    @GET("/api/characters/{characterId}/stories")
    suspend fun getStoryByCharacterId(
        @Path("characterId") characterId: String,
        @Header("appCode") appCode: String = "TUNWALAI_202",
    ): List<StoryReferenceResponseModel>

    /**
     * Returning Response<Unit> means a failing status does not throw, and the caller must check
     * isSuccessful. POST adds the like and DELETE on the same path removes it.
     */
    @POST("/api/characters/{characterId}/likes")
    suspend fun likeCharacter(
        @Path("characterId") characterId: String,
        @Header("appCode") appCode: String,
    ): Response<Unit>

    @DELETE("/api/characters/{characterId}/likes")
    suspend fun unlikeCharacter(
        @Path("characterId") characterId: String,
        @Header("appCode") appCode: String,
    ): Response<Unit>

    /**
     * Retrofit leaves out query parameters that are null, so only visibility is always sent.
     */
    @GET("/api/users/me/characters")
    suspend fun getOwnCharacter(
        @Query("cursor") cursor: String? = null,
        @Query("visibility") visibility: String,
        @Query("isBanned") isBanned: Boolean? = null,
        @Header("appCode") appCode: String = "TUNWALAI_202",
    ): CharactersByUserIdResponse

    /**
     * userId is required. sort, limit and cursor are sent only when they are not null.
     */
    @GET("/api/characters")
    suspend fun getCharacterAiDetailByUserId(
        @Query("userId") userId: String,
        @Query("sort") sort: String? = null,
        @Query("limit") limit: Int? = null,
        @Query("cursor") cursor: String? = null,
        @Header("appCode") appCode: String = "TUNWALAI_202",
    ): CharactersByUserIdResponse

    /**
     * Takes no arguments besides the header and returns the report reasons as a plain list.
     */
    @GET("/api/character-reports/reasons")
    suspend fun getCharacterReportReasons(
        @Header("appCode") appCode: String = "TUNWALAI_202",
    ): List<CharacterReportReasonResponse>
}
