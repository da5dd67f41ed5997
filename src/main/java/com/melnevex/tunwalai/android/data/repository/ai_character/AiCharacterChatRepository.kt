/*
 * Declares the suspend operations the app uses for AI characters: browsing, creating and editing
 * characters, creator program stats, chat rooms and their messages, notes, mute words, user roles,
 * credits and follow-ups. Every method is a suspend function, so callers must invoke it from a
 * coroutine. Most return a decoded model, a plain value or Unit. The exception is deleteUserRole,
 * which returns Retrofit's Response. List reads take a nullable cursor string, and most also take
 * a nullable limit.
 */
package com.melnevex.tunwalai.android.data.repository.ai_character

import com.melnevex.shared.models.ai_character.AiCharacterResponseModel
import com.melnevex.shared.models.ai_character.feed.AiCharacterFeedResponse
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
import com.melnevex.tunwalai.android.api.data.ai_character.AiCreateUserRoleRequest
import com.melnevex.tunwalai.android.api.data.ai_character.AiCreditsBalanceModel
import com.melnevex.tunwalai.android.api.data.ai_character.AiEditChatMessageRequest
import com.melnevex.tunwalai.android.api.data.ai_character.AiEditChatMuteWordRequest
import com.melnevex.tunwalai.android.api.data.ai_character.AiEditChatNoteRequest
import com.melnevex.tunwalai.android.api.data.ai_character.AiFollowUpItemModel
import com.melnevex.tunwalai.android.api.data.ai_character.AiRegenarateModel
import com.melnevex.tunwalai.android.api.data.ai_character.AiRegenarateReasonModel
import com.melnevex.tunwalai.android.api.data.ai_character.AiUpdateChatDetailRequest
import com.melnevex.tunwalai.android.api.data.ai_character.AiUpdateUserRoleRequest
import com.melnevex.tunwalai.android.api.data.ai_character.AiUserRolesResponse
import com.melnevex.tunwalai.android.api.data.ai_character.CharacterResponse
import com.melnevex.tunwalai.android.api.data.ai_character.CreateCharacterRequest
import com.melnevex.tunwalai.android.api.data.ai_character_dashboard.CreatorProgramCharactersResponse
import com.melnevex.tunwalai.android.api.data.ai_character_dashboard.CreatorProgramStatOverviewResponse
import com.melnevex.tunwalai.android.api.data.ai_character_dashboard.CreatorProgramStatusResponse
import com.melnevex.tunwalai.android.usecase.ai_character_create.model.CharacterFromConcept
import com.melnevex.tunwalai.android.usecase.ai_character_create.model.CharacterTagGroup
import com.melnevex.tunwalai.android.usecase.ai_character_create.model.GeneratedCharacterImage
import com.melnevex.tunwalai.android.usecase.ai_character_create.model.ImageStylesPage
import retrofit2.Response

interface AiCharacterChatRepository {
    suspend fun getAiModels(): List<AiCharacterModel>

    /**
     * Both limit and cursor are nullable, so a first request can pass null for either. Any paging
     * details are left to CharacterResponse.
     */
    suspend fun getCharacters(
        limit: Int?,
        cursor: String?
    ): CharacterResponse

    suspend fun getFeed(): AiCharacterFeedResponse

    suspend fun getCharacterFeed(): AiCharacterFeedResponse

    suspend fun getCharacterForEdit(characterId: String): AiCharacterForEditModel

    /**
     * Unlike getCharacters, chat history takes only a cursor and no limit.
     */
    suspend fun getChatHistory(cursor: String?): AiChatHistoryModel

    /**
     * The character ID is nullable, so history can be requested without naming a character.
     */
    suspend fun getChatHistoryWithCharacterId(characterId: String?): AiChatHistoryModel

    /**
     * Concept, name and tags are all non-null, so callers must pass empty values rather than null.
     */
    suspend fun getCharacterFromConcept(
        concept: String,
        name: String,
        tags: List<String>
    ): CharacterFromConcept

    suspend fun getCharacterTagsGrouped(): List<CharacterTagGroup>

    suspend fun getCreatorProgramStatus(): CreatorProgramStatusResponse

    /**
     * Takes the same Int period as getCreatorProgramCharacters, so a screen showing both the
     * overview and the character list should pass one value to each.
     */
    suspend fun getCreatorProgramStatOverview(period: Int): CreatorProgramStatOverviewResponse

    suspend fun getCreatorProgramCharacters(
        period: Int,
        limit: Int?,
        cursor: String?
    ): CreatorProgramCharactersResponse

    /**
     * Create and update share CreateCharacterRequest, and update differs only by taking the target
     * characterId.
     */
    suspend fun createCharacter(
        request: CreateCharacterRequest
    ): AiCharacterResponseModel

    suspend fun updateCharacter(
        characterId: String,
        request: CreateCharacterRequest
    ): AiCharacterResponseModel

    suspend fun deleteCharacter(characterId: String)

    suspend fun deleteChatHistory(chatId: String)

    /**
     * Both concept and styleId are required, and the result is a single GeneratedCharacterImage.
     */
    suspend fun generateCharacterImageFromConcept(
        concept: String,
        styleId: String
    ): GeneratedCharacterImage

    /**
     * Here limit is a required Int, unlike the nullable limits elsewhere, while cursor may still
     * be null.
     */
    suspend fun getImageStyles(
        limit: Int,
        cursor: String?
    ): ImageStylesPage

    // ── Chat room ────────────────────────────────────────────────────────────

    /** Create a new chat room */
    suspend fun createChat(request: AiCreateChatRoomRequest): AiChatDetailModel

    /** Get chat room detail */
    suspend fun getChatDetail(chatId: String): AiChatDetailModel

    /** Update chat room detail */
    suspend fun updateChatDetail(
        chatId: String,
        request: AiUpdateChatDetailRequest,
        explicitNulls: Set<String>
    ): AiChatDetailModel

    /**
     * Returns the estimate as a bare Int, and the signature attaches no currency or unit.
     */
    suspend fun estimateChatPrice(
        chatId: String,
        request: AiChatEstimatePriceRequest
    ): Int

    /**
     * Follows the same nullable limit and cursor pattern as getCharacters, scoped to one chatId.
     */
    suspend fun getChatMessages(
        chatId: String,
        limit: Int?,
        cursor: String?
    ): AiChatMessagesResponse

    suspend fun getChatMessagesCount(chatId: String): Int

    /**
     * askChat and continueChat both return AiChatAskResponse, so a new reply and a continuation
     * can be handled by the same code.
     */
    suspend fun askChat(chatId: String, request: AiChatAskRequest): AiChatAskResponse

    suspend fun suggestChatReply(chatId: String): List<String>

    suspend fun getRegenerateReasons(chatId: String): List<AiRegenarateReasonModel>

    /**
     * Regeneration targets one message by chatId and messageId and returns an AiRegenarateModel
     * rather than a message model.
     */
    suspend fun regenerateChatMessage(
        chatId: String,
        messageId: String,
        request: AiChatRegenerateRequest
    ): AiRegenarateModel

    /**
     * Needs the original messageId and the regenerateMessageId together, and returns a single
     * AiChatMessageModel.
     */
    suspend fun cancelRegeneratedMessage(
        chatId: String,
        messageId: String,
        regenerateMessageId: String
    ): AiChatMessageModel

    /**
     * Takes one messageId and returns nothing, so callers must update any shown message list
     * themselves.
     */
    suspend fun deleteChatMessages(chatId: String, messageId: String)

    suspend fun editChatMessage(
        chatId: String,
        messageId: String,
        request: AiEditChatMessageRequest
    ): AiChatMessageModel

    suspend fun continueChat(chatId: String, request: AiChatContinueRequest): AiChatAskResponse

    suspend fun getChatNotes(chatId: String): List<String>

    /**
     * Add, edit and delete return the same List<String> type as getChatNotes.
     */
    suspend fun addChatNote(chatId: String, request: AiChatNoteRequest): List<String>

    suspend fun editChatNote(chatId: String, request: AiEditChatNoteRequest): List<String>

    /**
     * Deleting takes the same AiChatNoteRequest type as adding, while editing needs its own
     * AiEditChatNoteRequest.
     */
    suspend fun deleteChatNote(chatId: String, request: AiChatNoteRequest): List<String>

    suspend fun getChatMuteWords(chatId: String): List<String>

    /**
     * Mute words follow the same pattern as notes: add and delete share AiChatMuteWordRequest,
     * edit uses AiEditChatMuteWordRequest, and all four return List<String>.
     */
    suspend fun addChatMuteWord(chatId: String, request: AiChatMuteWordRequest): List<String>

    suspend fun editChatMuteWord(chatId: String, request: AiEditChatMuteWordRequest): List<String>

    suspend fun deleteChatMuteWord(chatId: String, request: AiChatMuteWordRequest): List<String>

    suspend fun getChatCreditUsage(chatId: String): AiChatCreditUsageModel

    /**
     * In Kotlin, overriding functions cannot redeclare default values. The null defaults for limit
     * and cursor therefore come from this interface for every implementation.
     */
    suspend fun getUserRoles(
        characterId: String,
        limit: Int? = null,
        cursor: String? = null
    ): AiUserRolesResponse

    /**
     * isAllMyCreation has no default, so every caller must choose it explicitly.
     */
    suspend fun getUserRolesMe(characterId: String, isAllMyCreation: Boolean): AiUserRolesResponse

    /**
     * Like updateChatDetail, createUserRole and updateUserRole take a Set<String> of explicitNulls
     * alongside the request object.
     */
    suspend fun createUserRole(
        characterId: String,
        request: AiCreateUserRoleRequest,
        explicitNulls: Set<String>
    ): AiChatUserRoleModel

    suspend fun getUserRoleDetail(characterId: String, userRoleId: String): AiChatUserRoleModel

    suspend fun updateUserRole(
        characterId: String,
        userRoleId: String,
        request: AiUpdateUserRoleRequest,
        explicitNulls: Set<String>
    ): AiChatUserRoleModel

    /**
     * Unlike the other deletes, this returns Retrofit's Response<Unit>, so the caller can check
     * the HTTP status and headers itself.
     */
    suspend fun deleteUserRole(characterId: String, userRoleId: String): Response<Unit>

    suspend fun getCreditBalance(): AiCreditsBalanceModel

    suspend fun getFollowUpCount(): Int

    /**
     * limit is nullable here and there is no cursor, so follow-ups come back as one list.
     */
    suspend fun getFollowUps(limit: Int?): List<AiFollowUpItemModel>

    /**
     * Returns Unit, so after marking a chat read the caller must refresh getFollowUpCount or
     * getFollowUps to see the change.
     */
    suspend fun markFollowUpRead(chatId: String)
}
