/*
 * Declares the Retrofit endpoints for AI characters: generating characters and images from a
 * concept, character CRUD, chat rooms and messages, notes, mute words, user roles, follow-ups, AI
 * models, credits, the creator program and reports. Retrofit builds the implementation at runtime,
 * and each suspend method becomes one HTTP call. Ids fill @Path segments, null @Query values are
 * left out of the URL, and bodies go through the Retrofit instance's converter. Every method
 * except submitCharacterReport defaults the appCode header to the same constant, so callers
 * usually omit it. Methods returning a model throw HttpException on non-2xx statuses, while
 * Response<Unit> methods return the status for the caller to check.
 */
package com.melnevex.tunwalai.android.api.apiretro

import com.melnevex.shared.models.ai_character.AiCharacterResponseModel
import com.melnevex.tunwalai.android.api.data.ai_character.AiCharacterForEditModel
import com.melnevex.tunwalai.android.api.data.ai_character.AiCharacterModel
import com.melnevex.tunwalai.android.api.data.ai_character.AiChatAskRequest
import com.melnevex.tunwalai.android.api.data.ai_character.AiChatAskResponse
import com.melnevex.tunwalai.android.api.data.ai_character.AiChatContinueRequest
import com.melnevex.tunwalai.android.api.data.ai_character.AiChatCreditUsageModel
import com.melnevex.tunwalai.android.api.data.ai_character.AiChatDetailModel
import com.melnevex.tunwalai.android.api.data.ai_character.AiChatEstimatePriceRequest
import com.melnevex.tunwalai.android.api.data.ai_character.AiChatHistoryModel
import com.melnevex.tunwalai.android.api.data.ai_character.AiChatMessageModel
import com.melnevex.tunwalai.android.api.data.ai_character.AiChatMessagesResponse
import com.melnevex.tunwalai.android.api.data.ai_character.AiChatMuteWordRequest
import com.melnevex.tunwalai.android.api.data.ai_character.AiChatNoteRequest
import com.melnevex.tunwalai.android.api.data.ai_character.AiChatRegenerateRequest
import com.melnevex.tunwalai.android.api.data.ai_character.AiChatUserRoleModel
import com.melnevex.tunwalai.android.api.data.ai_character.AiCreateChatRoomRequest
import com.melnevex.tunwalai.android.api.data.ai_character.AiCreditsBalanceModel
import com.melnevex.tunwalai.android.api.data.ai_character.AiEditChatMessageRequest
import com.melnevex.tunwalai.android.api.data.ai_character.AiEditChatMuteWordRequest
import com.melnevex.tunwalai.android.api.data.ai_character.AiEditChatNoteRequest
import com.melnevex.tunwalai.android.api.data.ai_character.AiFollowUpItemModel
import com.melnevex.tunwalai.android.api.data.ai_character.AiRegenarateModel
import com.melnevex.tunwalai.android.api.data.ai_character.AiRegenarateReasonModel
import com.melnevex.tunwalai.android.api.data.ai_character.AiUserRolesResponse
import com.melnevex.tunwalai.android.api.data.ai_character.CharacterFromConceptRequest
import com.melnevex.tunwalai.android.api.data.ai_character.CharacterFromConceptResponse
import com.melnevex.tunwalai.android.api.data.ai_character.CharacterImageFromConceptRequest
import com.melnevex.tunwalai.android.api.data.ai_character.CharacterImageFromConceptResponse
import com.melnevex.tunwalai.android.api.data.ai_character.CharacterReportRequest
import com.melnevex.tunwalai.android.api.data.ai_character.CharacterResponse
import com.melnevex.tunwalai.android.api.data.ai_character.CharacterTagGroupResponse
import com.melnevex.tunwalai.android.api.data.ai_character.ImageStylesResponse
import com.melnevex.tunwalai.android.api.data.ai_character_dashboard.CreatorProgramCharactersResponse
import com.melnevex.tunwalai.android.api.data.ai_character_dashboard.CreatorProgramStatOverviewResponse
import com.melnevex.tunwalai.android.api.data.ai_character_dashboard.CreatorProgramStatusResponse
import com.melnevex.tunwalai.android.api.data.purchasedhistory.DreamChatPurchaseHistoryResponseModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit API service for the AI character (DreamChat) feature.
 */
interface AiCharacterWithoutCertApiService {

    // ─── Characters ────────────────────────────────────────────────────────────

    @POST("/api/tools/generative/character-from-concept")
    suspend fun getCharacterFromConcept(
        @Body request: CharacterFromConceptRequest,
        @Header("appCode") appCode: String = "TUNWALAI_202"
    ): CharacterFromConceptResponse

    /**
     * Takes its own request type and is a separate call from getCharacterFromConcept, so
     * generating the text and generating the image are independent requests.
     */
    @POST("/api/tools/generative/character-image-from-concept")
    suspend fun generateCharacterImageFromConcept(
        @Body request: CharacterImageFromConceptRequest,
        @Header("appCode") appCode: String = "TUNWALAI_202"
    ): CharacterImageFromConceptResponse

    @GET("/api/tools/generative/image-styles")
    suspend fun getImageStyles(
        @Query("limit") limit: Int?,
        @Query("cursor") cursor: String?,
        @Header("appCode") appCode: String = "TUNWALAI_202"
    ): ImageStylesResponse

    /**
     * Same null-omits-parameter paging as getImageStyles.
     */
    @GET("/api/characters")
    suspend fun getCharacters(
        @Query("limit") limit: Int?,
        @Query("cursor") cursor: String?,
        @Header("appCode") appCode: String = "TUNWALAI_202"
    ): CharacterResponse

    /**
     * The body is a raw RequestBody, so the caller chooses the content type, for example JSON or
     * multipart, and that media type is sent as Content-Type; nothing here validates the fields.
     */
    @POST("/api/characters")
    suspend fun createCharacter(
        @Body body: RequestBody,
        @Header("appCode") appCode: String = "TUNWALAI_202"
    ): AiCharacterResponseModel

    /**
     * Reads from the /me/ path, while update and delete address /api/characters/{characterId};
     * Retrofit URL-encodes the id, so an id containing '/' stays one path segment.
     */
    @GET("/api/characters/me/{characterId}")
    suspend fun getCharacterForEdit(
        @Path("characterId") characterId: String,
        @Header("appCode") appCode: String = "TUNWALAI_202"
    ): AiCharacterForEditModel

    /**
     * The caller builds the body as for createCharacter, and the result decodes into the same
     * model createCharacter returns.
     */
    @PUT("/api/characters/{characterId}")
    suspend fun updateCharacter(
        @Path("characterId") characterId: String,
        @Body body: RequestBody,
        @Header("appCode") appCode: String = "TUNWALAI_202"
    ): AiCharacterResponseModel

    /**
     * Returns Response<Unit> instead of a body type, so a 4xx or 5xx status does not throw; the
     * caller must check isSuccessful() to learn whether the delete happened.
     */
    @DELETE("/api/characters/{characterId}")
    suspend fun deleteCharacter(
        @Path("characterId") characterId: String,
        @Header("appCode") appCode: String = "TUNWALAI_202"
    ): Response<Unit>

    /**
     * The path uses singular /api/character/, unlike the other character endpoints.
     */
    @GET("/api/character/tags/grouped")
    suspend fun getCharacterTagsGrouped(
        @Header("appCode") appCode: String = "TUNWALAI_202"
    ): List<CharacterTagGroupResponse>

    // ─── Chatrooms ─────────────────────────────────────────────────────────────

    @GET("/api/chats")
    suspend fun getChatHistory(
        @Query("limit") limit: Int?,
        @Query("cursor") cursor: String?,
        @Query("sort") sort: String?,
        @Header("appCode") appCode: String = "TUNWALAI_202"
    ): AiChatHistoryModel

    /**
     * Hits the same /api/chats endpoint as getChatHistory but filters by characterId and has no
     * cursor, so it only ever gets one page. limit is a String here and is sent as given, for
     * example "5". If characterId is null the filter is dropped.
     */
    @GET("/api/chats")
    suspend fun getChatHistoryWithCharacterId(
        @Query("characterId") characterId: String?,
        @Query("limit") limit: String?,
        @Query("sort") sort: String?,
        @Header("appCode") appCode: String = "TUNWALAI_202"
    ): AiChatHistoryModel

    /**
     * Returns the same AiChatDetailModel as getChatDetail, so the created room's id can go
     * straight into the chatId-based calls below.
     */
    @POST("/api/chats")
    suspend fun createChat(
        @Body request: AiCreateChatRoomRequest,
        @Header("appCode") appCode: String = "TUNWALAI_202"
    ): AiChatDetailModel

    @GET("/api/chats/{chatId}")
    suspend fun getChatDetail(
        @Path("chatId") chatId: String,
        @Header("appCode") appCode: String = "TUNWALAI_202"
    ): AiChatDetailModel

    /**
     * PUT with a caller-built RequestBody; the response decodes as a full AiChatDetailModel.
     */
    @PUT("/api/chats/{chatId}")
    suspend fun updateChatDetail(
        @Path("chatId") chatId: String,
        @Body body: RequestBody,
        @Header("appCode") appCode: String = "TUNWALAI_202"
    ): AiChatDetailModel

    /**
     * Removes the whole chat at /api/chats/{chatId}; as with deleteCharacter, a failure shows only
     * in the returned Response.
     */
    @DELETE("/api/chats/{chatId}")
    suspend fun deleteChatHistory(
        @Path("chatId") chatId: String,
        @Header("appCode") appCode: String = "TUNWALAI_202"
    ): Response<Unit>

    /**
     * Declared as a bare Int, so the body must be a plain number the converter can read; a JSON
     * object body would fail to decode and throw.
     */
    @GET("/api/chats/{chatId}/messages/count")
    suspend fun getChatMessagesCount(
        @Path("chatId") chatId: String,
        @Header("appCode") appCode: String = "TUNWALAI_202"
    ): Int

    /**
     * Cursor paging over one chat's messages, with the same null handling as getCharacters.
     */
    @GET("/api/chats/{chatId}/messages")
    suspend fun getChatMessages(
        @Path("chatId") chatId: String,
        @Query("limit") limit: Int?,
        @Query("cursor") cursor: String?,
        @Header("appCode") appCode: String = "TUNWALAI_202"
    ): AiChatMessagesResponse

    /**
     * continueChat decodes into the same AiChatAskResponse, so one handler can process the results
     * of both calls.
     */
    @POST("/api/chats/{chatId}/ask")
    suspend fun askChat(
        @Path("chatId") chatId: String,
        @Body request: AiChatAskRequest,
        @Header("appCode") appCode: String = "TUNWALAI_202"
    ): AiChatAskResponse

    /**
     * A POST with no body; the suggestions arrive as a plain list of strings.
     */
    @POST("/api/chats/{chatId}/suggest-reply")
    suspend fun suggestChatReply(
        @Path("chatId") chatId: String,
        @Header("appCode") appCode: String = "TUNWALAI_202"
    ): List<String>

    /**
     * Takes AiChatContinueRequest instead of AiChatAskRequest but shares askChat's response type.
     */
    @POST("/api/chats/{chatId}/continue")
    suspend fun continueChat(
        @Path("chatId") chatId: String,
        @Body request: AiChatContinueRequest,
        @Header("appCode") appCode: String = "TUNWALAI_202"
    ): AiChatAskResponse

    /**
     * Needs three ids, the chat, the original message and the regenerated message, and each is
     * URL-encoded into its own path segment. It returns an AiChatMessageModel, not the
     * AiRegenarateModel that regenerateChatMessage returns.
     */
    @POST("/api/chats/{chatId}/{messageId}/regenerate/{regenerateMessageId}/cancel")
    suspend fun cancelRegeneratedMessage(
        @Path("chatId") chatId: String,
        @Path("messageId") messageId: String,
        @Path("regenerateMessageId") regenerateMessageId: String,
        @Header("appCode") appCode: String = "TUNWALAI_202"
    ): AiChatMessageModel

    /**
     * The message to regenerate is addressed by chatId and messageId, and the
     * AiChatRegenerateRequest travels in the body.
     */
    @POST("/api/chats/{chatId}/{messageId}/regenerate")
    suspend fun regenerateChatMessage(
        @Path("chatId") chatId: String,
        @Path("messageId") messageId: String,
        @Body request: AiChatRegenerateRequest,
        @Header("appCode") appCode: String = "TUNWALAI_202"
    ): AiRegenarateModel

    /**
     * Reasons are fetched per chat, so they are looked up by chatId.
     */
    @GET("/api/chats/{chatId}/regenerate-reasons")
    suspend fun getRegenerateReasons(
        @Path("chatId") chatId: String,
        @Header("appCode") appCode: String = "TUNWALAI_202"
    ): List<AiRegenarateReasonModel>

    /**
     * Decodes a bare Int like getChatMessagesCount; it is a POST because the estimate request
     * travels in the body.
     */
    @POST("/api/chats/{chatId}/estimate-chat-price")
    suspend fun estimateChatPrice(
        @Path("chatId") chatId: String,
        @Body request: AiChatEstimatePriceRequest,
        @Header("appCode") appCode: String = "TUNWALAI_202"
    ): Int

    /**
     * Account-wide: it takes no chat or character id, only the header.
     */
    @GET("/api/credits/balance")
    suspend fun getCreditBalance(
        @Header("appCode") appCode: String = "TUNWALAI_202"
    ): AiCreditsBalanceModel

    /**
     * Credit usage for one chat lives under /api/credits/, not under /api/chats/.
     */
    @GET("/api/credits/chats/{chatId}")
    suspend fun getChatCreditUsage(
        @Path("chatId") chatId: String,
        @Header("appCode") appCode: String = "TUNWALAI_202"
    ): AiChatCreditUsageModel

    /**
     * Deletes one message addressed by chat and message id; errors come back in the Response
     * instead of being thrown.
     */
    @DELETE("/api/chats/{chatId}/messages/{messageId}")
    suspend fun deleteChatMessages(
        @Path("chatId") chatId: String,
        @Path("messageId") messageId: String,
        @Header("appCode") appCode: String = "TUNWALAI_202"
    ): Response<Unit>

    /**
     * PUT with a typed request; the edited message decodes as AiChatMessageModel.
     */
    @PUT("/api/chats/{chatId}/messages/{messageId}")
    suspend fun editChatMessage(
        @Path("chatId") chatId: String,
        @Path("messageId") messageId: String,
        @Body request: AiEditChatMessageRequest,
        @Header("appCode") appCode: String = "TUNWALAI_202"
    ): AiChatMessageModel

    // ─── Notes ─────────────────────────────────────────────────────────────────

    @GET("/api/chats/{chatId}/notes")
    suspend fun getChatNotes(
        @Path("chatId") chatId: String,
        @Header("appCode") appCode: String = "TUNWALAI_202"
    ): List<String>

    /**
     * Returns List<String>, the same type getChatNotes returns.
     */
    @POST("/api/chats/{chatId}/notes")
    suspend fun addChatNote(
        @Path("chatId") chatId: String,
        @Body request: AiChatNoteRequest,
        @Header("appCode") appCode: String = "TUNWALAI_202"
    ): List<String>

    @HTTP(method = "PATCH", path = "/api/chats/{chatId}/notes", hasBody = true)
    suspend fun editChatNote(
        @Path("chatId") chatId: String,
        @Body request: AiEditChatNoteRequest,
        @Header("appCode") appCode: String = "TUNWALAI_202"
    ): List<String>

    @HTTP(method = "DELETE", path = "/api/chats/{chatId}/notes", hasBody = true)
    suspend fun deleteChatNote(
        @Path("chatId") chatId: String,
        @Body request: AiChatNoteRequest,
        @Header("appCode") appCode: String = "TUNWALAI_202"
    ): List<String>

    // ─── Mute Words ────────────────────────────────────────────────────────────

    @GET("/api/chats/{chatId}/mutewords")
    suspend fun getChatMuteWords(
        @Path("chatId") chatId: String,
        @Header("appCode") appCode: String = "TUNWALAI_202"
    ): List<String>

    /**
     * Mirrors addChatNote for mute words: a typed request goes in and a List<String> comes back.
     */
    @POST("/api/chats/{chatId}/mutewords")
    suspend fun addChatMuteWord(
        @Path("chatId") chatId: String,
        @Body request: AiChatMuteWordRequest,
        @Header("appCode") appCode: String = "TUNWALAI_202"
    ): List<String>

    @HTTP(method = "PATCH", path = "/api/chats/{chatId}/mutewords", hasBody = true)
    suspend fun editChatMuteWord(
        @Path("chatId") chatId: String,
        @Body request: AiEditChatMuteWordRequest,
        @Header("appCode") appCode: String = "TUNWALAI_202"
    ): List<String>

    /**
     * Same DELETE-with-body pattern as deleteChatNote, reusing AiChatMuteWordRequest from the add
     * call.
     */
    @HTTP(method = "DELETE", path = "/api/chats/{chatId}/mutewords", hasBody = true)
    suspend fun deleteChatMuteWord(
        @Path("chatId") chatId: String,
        @Body request: AiChatMuteWordRequest,
        @Header("appCode") appCode: String = "TUNWALAI_202"
    ): List<String>

    // ─── User Roles ────────────────────────────────────────────────────────────

    @GET("/api/characters/{characterId}/userRoles")
    suspend fun getUserRoles(
        @Path("characterId") characterId: String,
        @Query("limit") limit: Int?,
        @Query("cursor") cursor: String?,
        @Header("appCode") appCode: String = "TUNWALAI_202"
    ): AiUserRolesResponse

    /**
     * isAllMyCreation is non-null and defaults to false, so it is always sent, as
     * isAllMyCreation=false unless the caller passes true; unlike getUserRoles there is no paging.
     */
    @GET("/api/characters/{characterId}/userRoles/me")
    suspend fun getUserRolesMe(
        @Path("characterId") characterId: String,
        @Query("isAllMyCreation") isAllMyCreation: Boolean = false,
        @Header("appCode") appCode: String = "TUNWALAI_202"
    ): AiUserRolesResponse

    /**
     * The caller builds the RequestBody and chooses its content type.
     */
    @POST("/api/characters/{characterId}/userRoles")
    suspend fun createUserRole(
        @Path("characterId") characterId: String,
        @Body request: RequestBody,
        @Header("appCode") appCode: String = "TUNWALAI_202"
    ): AiChatUserRoleModel

    /**
     * Needs both ids, and each fills a separate path segment.
     */
    @GET("/api/characters/{characterId}/userRoles/{userRoleId}")
    suspend fun getUserRoleDetail(
        @Path("characterId") characterId: String,
        @Path("userRoleId") userRoleId: String,
        @Header("appCode") appCode: String = "TUNWALAI_202"
    ): AiChatUserRoleModel

    /**
     * Uses the same id pair as getUserRoleDetail, with a caller-built body.
     */
    @PUT("/api/characters/{characterId}/userRoles/{userRoleId}")
    suspend fun updateUserRole(
        @Path("characterId") characterId: String,
        @Path("userRoleId") userRoleId: String,
        @Body request: RequestBody,
        @Header("appCode") appCode: String = "TUNWALAI_202"
    ): AiChatUserRoleModel

    /**
     * A failure is reported through the Response, not thrown.
     */
    @DELETE("/api/characters/{characterId}/userRoles/{userRoleId}")
    suspend fun deleteUserRole(
        @Path("characterId") characterId: String,
        @Path("userRoleId") userRoleId: String,
        @Header("appCode") appCode: String = "TUNWALAI_202"
    ): Response<Unit>

    // ─── Follow-Up ─────────────────────────────────────────────────────────────

    @GET("/api/follow-up")
    suspend fun getFollowUps(
        @Query("limit") limit: Int?,
        @Header("appCode") appCode: String = "TUNWALAI_202"
    ): List<AiFollowUpItemModel>

    /**
     * A bare Int body, decoded the same way as getChatMessagesCount.
     */
    @GET("/api/follow-up/count")
    suspend fun getFollowUpCount(
        @Header("appCode") appCode: String = "TUNWALAI_202"
    ): Int

    @HTTP(method = "PATCH", path = "/api/follow-up/{chatId}/read", hasBody = true)
    suspend fun markFollowUpRead(
        @Path("chatId") chatId: String,
        @Body body: RequestBody = "{}".toRequestBody("application/json; charset=utf-8".toMediaType()),
        @Header("appCode") appCode: String = "TUNWALAI_202"
    ): Response<Unit>

    // ─── AI Models ─────────────────────────────────────────────────────────────

    @GET("/api/ai-models")
    suspend fun getAiModels(
        @Header("appCode") appCode: String = "TUNWALAI_202"
    ): List<AiCharacterModel>

    // ─── Creator Program ───────────────────────────────────────────────────────

    @GET("/api/creator-programs/status")
    suspend fun getCreatorProgramStatus(
        @Header("appCode") appCode: String = "TUNWALAI_202"
    ): CreatorProgramStatusResponse

    /**
     * period is a non-null Int, so it is always part of the query.
     */
    @GET("/api/creator-programs/stat-overview")
    suspend fun getCreatorProgramStatOverview(
        @Query("period") period: Int,
        @Header("appCode") appCode: String = "TUNWALAI_202"
    ): CreatorProgramStatOverviewResponse

    /**
     * Uses the same period as getCreatorProgramStatOverview, plus cursor paging with nullable
     * limit and cursor.
     */
    @GET("/api/creator-programs/characters")
    suspend fun getCreatorProgramCharacters(
        @Query("period") period: Int,
        @Query("limit") limit: Int?,
        @Query("cursor") cursor: String?,
        @Header("appCode") appCode: String = "TUNWALAI_202"
    ): CreatorProgramCharactersResponse

    /**
     * Unlike the other paged calls, cursor defaults to null and is then omitted, and limit
     * defaults to 20, so a call with no arguments requests ?limit=20.
     */
    @GET("/api/users/me/chat-purchased-characters/histories")
    suspend fun getChatPurchasedCharactersHistories(
        @Query("cursor") cursor: String? = null,
        @Query("limit") limit: Int = 20,
        @Header("appCode") appCode: String = "TUNWALAI_202"
    ): DreamChatPurchaseHistoryResponseModel

    // ─── Misc ──────────────────────────────────────────────────────────────────

    @POST("/api/character-reports/{characterId}")
    suspend fun submitCharacterReport(
        @Path("characterId") characterId: String,
        @Body body: CharacterReportRequest,
        @Header("appCode") appCode: String
    ): Response<Unit>
}
