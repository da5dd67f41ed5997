/*
 * Gives the app one place to reach the AI character and chat backend, forwarding each call to one
 * of the two injected API services: the catalog service for the two feed calls and the other
 * service for everything else. Most methods pass their arguments straight through and return the
 * service result unchanged. Some fill in paging defaults, and some map response objects into
 * domain models with empty-string or false defaults. The chat-detail, user-role and character
 * writes build their JSON bodies by hand with Gson, so each field can be written, written as JSON
 * null, or left out. The class keeps no state besides the two services, so calls can be made in
 * any order.
 */
package com.melnevex.tunwalai.android.data.repository.ai_character

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.melnevex.shared.models.ai_character.AiCharacterResponseModel
import com.melnevex.shared.models.ai_character.feed.AiCharacterFeedResponse
import com.melnevex.tunwalai.android.api.apiretro.AiCharacterWithoutCertApiService
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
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
import com.melnevex.tunwalai.android.api.data.ai_character.CharacterFromConceptRequest
import com.melnevex.tunwalai.android.api.data.ai_character.CharacterFromConceptResponse
import com.melnevex.tunwalai.android.api.data.ai_character.CharacterImageFromConceptRequest
import com.melnevex.tunwalai.android.api.data.ai_character.CharacterResponse
import com.melnevex.tunwalai.android.api.data.ai_character.CharacterTagGroupResponse
import com.melnevex.tunwalai.android.api.data.ai_character.CharacterTagItemResponse
import com.melnevex.tunwalai.android.api.data.ai_character.CreateCharacterRequest
import com.melnevex.tunwalai.android.api.data.ai_character.ImageStyleItemResponse
import com.melnevex.tunwalai.android.api.data.ai_character_dashboard.CreatorProgramCharactersResponse
import com.melnevex.tunwalai.android.api.data.ai_character_dashboard.CreatorProgramStatOverviewResponse
import com.melnevex.tunwalai.android.api.data.ai_character_dashboard.CreatorProgramStatusResponse
import com.melnevex.tunwalai.android.usecase.ai_character_create.model.CharacterFromConcept
import com.melnevex.tunwalai.android.usecase.ai_character_create.model.CharacterFromConceptUserRole
import com.melnevex.tunwalai.android.usecase.ai_character_create.model.CharacterTag
import com.melnevex.tunwalai.android.usecase.ai_character_create.model.CharacterTagGroup
import com.melnevex.tunwalai.android.usecase.ai_character_create.model.GeneratedCharacterImage
import com.melnevex.tunwalai.android.usecase.ai_character_create.model.ImageStyle
import com.melnevex.tunwalai.android.usecase.ai_character_create.model.ImageStylesPage

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.HttpException
import retrofit2.Response

import timber.log.Timber

/**
 * Holds only the two services given to the constructor and caches nothing, so every call goes to
 * the network through one of them.
 */
class AiCharacterChatRepositoryImpl(
    private val service: AiCharacterWithoutCertApiService,
    private val catalogService: CatalogV2ApiRetro,
) : AiCharacterChatRepository {

    override suspend fun getAiModels(): List<AiCharacterModel> {
        return service.getAiModels()
    }

    override suspend fun createChat(request: AiCreateChatRoomRequest): AiChatDetailModel {
        return service.createChat(request)
    }

    override suspend fun getCharacterForEdit(characterId: String): AiCharacterForEditModel {
        return service.getCharacterForEdit(characterId)
    }

    override suspend fun getChatDetail(chatId: String): AiChatDetailModel {
        return service.getChatDetail(chatId)
    }

    override suspend fun getChatHistory(cursor: String?): AiChatHistoryModel {
        // Always asks for 20 items with the fixed sort string "-updatedAt". A null cursor becomes
        // "page-0", so getChatHistory(null) and getChatHistory("page-0") send the same request.
        return service.getChatHistory(limit = 20, cursor = cursor ?: "page-0", sort = "-updatedAt")
    }

    override suspend fun getChatHistoryWithCharacterId(characterId: String?): AiChatHistoryModel {
        // The limit is sent as the string "1", unlike the Int limit in getChatHistory. A null
        // characterId is forwarded as null rather than replaced.
        return service.getChatHistoryWithCharacterId(
            characterId = characterId,
            limit = "1",
            sort = "-updatedAt",
        )
    }

    override suspend fun updateChatDetail(
        chatId: String,
        request: AiUpdateChatDetailRequest,
        explicitNulls: Set<String>,
    ): AiChatDetailModel {
        // Each local helper has three cases. A non-null value is written. A null value whose key
        // is in explicitNulls is written as JSON null. Any other null leaves the key out. For
        // example, title = null with explicitNulls = {"title"} gives {"title":null}, while the
        // same title with an empty set gives no "title" key.
        val json = JsonObject().apply {
            fun putStr(key: String, value: String?) = when {
                value != null -> addProperty(key, value)
                key in explicitNulls -> add(key, JsonNull.INSTANCE)
                else -> Unit
            }
            fun putBool(key: String, value: Boolean?) = when {
                value != null -> addProperty(key, value)
                key in explicitNulls -> add(key, JsonNull.INSTANCE)
                else -> Unit
            }
            // Gson's JsonObject keeps insertion order, so the keys appear in the body in the order
            // of these calls. Any field added to the request type is sent only if a matching put
            // call is added here.
            putStr("title", request.title)
            putStr("latestUserRoleId", request.latestUserRoleId)
            putStr("latestSceneId", request.latestSceneId)
            putBool("isPinned", request.isPinned)
            putBool("isNarrativeVoiceEnabled", request.isNarrativeVoiceEnabled)
            putStr("dialogueVoiceId", request.dialogueVoiceId)
            putStr("narrativeVoiceId", request.narrativeVoiceId)
            putStr("backgroundImageUrl", request.backgroundImageUrl)
            putStr("customImageUrl", request.customImageUrl)
        }
        // The JsonObject is serialized directly, so the JSON null entries added for explicitNulls
        // stay in the text that is sent.
        val body = json.toString().toRequestBody("application/json; charset=UTF-8".toMediaType())
        // Logs the same serialized text that was used for the body, at debug level.
        Timber.d("UpdateChatDetail body=%s", json.toString())
        return service.updateChatDetail(chatId = chatId, body = body)
    }

    /**
     * limit and cursor are forwarded as given, including null. getCharacters, by contrast,
     * replaces nulls with defaults.
     */
    override suspend fun getChatMessages(chatId: String, limit: Int?, cursor: String?): AiChatMessagesResponse {
        return service.getChatMessages(chatId = chatId, limit = limit, cursor = cursor)
    }

    override suspend fun getChatMessagesCount(chatId: String): Int {
        return service.getChatMessagesCount(chatId = chatId)
    }

    /**
     * Nothing is returned. Any exception thrown by the service reaches the caller unchanged.
     */
    override suspend fun deleteChatMessages(chatId: String, messageId: String) {
        service.deleteChatMessages(chatId = chatId, messageId = messageId)
    }

    override suspend fun editChatMessage(
        chatId: String,
        messageId: String,
        request: AiEditChatMessageRequest
    ): AiChatMessageModel {
        return service.editChatMessage(chatId = chatId, messageId = messageId, request = request)
    }

    override suspend fun deleteChatHistory(chatId: String) {
        service.deleteChatHistory(chatId = chatId)
    }

    /**
     * Returns the service's answer object as is. continueChat below returns the same type.
     */
    override suspend fun askChat(chatId: String, request: AiChatAskRequest): AiChatAskResponse {
        return service.askChat(chatId = chatId, request = request)
    }

    override suspend fun continueChat(chatId: String, request: AiChatContinueRequest): AiChatAskResponse {
        return service.continueChat(chatId = chatId, request = request)
    }

    override suspend fun suggestChatReply(chatId: String): List<String> {
        return service.suggestChatReply(chatId = chatId)
    }

    override suspend fun regenerateChatMessage(
        chatId: String,
        messageId: String,
        request: AiChatRegenerateRequest
    ): AiRegenarateModel {
        // Forwards all three arguments by name and returns the service's AiRegenarateModel without
        // mapping it.
        return service.regenerateChatMessage(chatId = chatId, messageId = messageId, request = request)
    }

    override suspend fun cancelRegeneratedMessage(
        chatId: String,
        messageId: String,
        regenerateMessageId: String
    ): AiChatMessageModel {
        // Needs both the original messageId and the regenerateMessageId. The service returns the
        // resulting message.
        return service.cancelRegeneratedMessage(
            chatId = chatId,
            messageId = messageId,
            regenerateMessageId = regenerateMessageId,
        )
    }

    override suspend fun getChatMuteWords(chatId: String): List<String> {
        return service.getChatMuteWords(chatId = chatId)
    }

    /**
     * Each mute-word and note method below returns whatever list of strings the service gives back
     * for that chatId.
     */
    override suspend fun addChatMuteWord(chatId: String, request: AiChatMuteWordRequest): List<String> {
        return service.addChatMuteWord(chatId = chatId, request = request)
    }

    override suspend fun editChatMuteWord(chatId: String, request: AiEditChatMuteWordRequest): List<String> {
        return service.editChatMuteWord(chatId = chatId, request = request)
    }

    override suspend fun deleteChatMuteWord(chatId: String, request: AiChatMuteWordRequest): List<String> {
        return service.deleteChatMuteWord(chatId = chatId, request = request)
    }

    override suspend fun getChatNotes(chatId: String): List<String> {
        return service.getChatNotes(chatId = chatId)
    }

    override suspend fun addChatNote(chatId: String, request: AiChatNoteRequest): List<String> {
        return service.addChatNote(chatId = chatId, request = request)
    }

    override suspend fun editChatNote(chatId: String, request: AiEditChatNoteRequest): List<String> {
        return service.editChatNote(chatId = chatId, request = request)
    }

    override suspend fun deleteChatNote(chatId: String, request: AiChatNoteRequest): List<String> {
        return service.deleteChatNote(chatId = chatId, request = request)
    }

    override suspend fun getUserRoles(characterId: String, limit: Int?, cursor: String?): AiUserRolesResponse {
        return service.getUserRoles(characterId = characterId, limit = limit, cursor = cursor)
    }

    /**
     * isAllMyCreation is forwarded unchanged to the service.
     */
    override suspend fun getUserRolesMe(characterId: String, isAllMyCreation: Boolean): AiUserRolesResponse {
        return service.getUserRolesMe(characterId = characterId, isAllMyCreation = isAllMyCreation)
    }

    override suspend fun createUserRole(
        characterId: String,
        request: AiCreateUserRoleRequest,
        explicitNulls: Set<String>,
    ): AiChatUserRoleModel {
        // Uses the same three-way rule as updateChatDetail: a value is written, a null key listed
        // in explicitNulls becomes JSON null, and any other null key is left out.
        val json = JsonObject().apply {
            fun putStr(key: String, value: String?) = when {
                value != null -> addProperty(key, value)
                key in explicitNulls -> add(key, JsonNull.INSTANCE)
                else -> Unit
            }
            fun putBool(key: String, value: Boolean?) = when {
                value != null -> addProperty(key, value)
                key in explicitNulls -> add(key, JsonNull.INSTANCE)
                else -> Unit
            }
            putStr("name", request.name)
            putStr("description", request.description)
            putStr("imageUrl", request.imageUrl)
            putBool("isOverriddenUserName", request.isOverriddenUserName)
        }
        val body = json.toString().toRequestBody("application/json; charset=UTF-8".toMediaType())
        // The hand-built body goes in the service parameter named request, not a request object.
        return service.createUserRole(characterId = characterId, request = body)
    }

    override suspend fun getUserRoleDetail(characterId: String, userRoleId: String): AiChatUserRoleModel {
        return service.getUserRoleDetail(characterId = characterId, userRoleId = userRoleId)
    }

    override suspend fun updateUserRole(
        characterId: String,
        userRoleId: String,
        request: AiUpdateUserRoleRequest,
        explicitNulls: Set<String>,
    ): AiChatUserRoleModel {
        // Builds the same four keys with the same rules as createUserRole. Only the service call
        // and the extra userRoleId differ.
        val json = JsonObject().apply {
            fun putStr(key: String, value: String?) = when {
                value != null -> addProperty(key, value)
                key in explicitNulls -> add(key, JsonNull.INSTANCE)
                else -> Unit
            }
            fun putBool(key: String, value: Boolean?) = when {
                value != null -> addProperty(key, value)
                key in explicitNulls -> add(key, JsonNull.INSTANCE)
                else -> Unit
            }
            putStr("name", request.name)
            putStr("description", request.description)
            putStr("imageUrl", request.imageUrl)
            putBool("isOverriddenUserName", request.isOverriddenUserName)
        }
        val body = json.toString().toRequestBody("application/json; charset=UTF-8".toMediaType())
        return service.updateUserRole(characterId = characterId, userRoleId = userRoleId, request = body)
    }

    /**
     * Returns the raw Response without checking isSuccessful, so the caller must check the status.
     * deleteCharacter throws instead.
     */
    override suspend fun deleteUserRole(characterId: String, userRoleId: String): Response<Unit> {
        return service.deleteUserRole(characterId = characterId, userRoleId = userRoleId)
    }

    // An empty answer (no body) fails the call like an error would.
    override suspend fun getFeed(): AiCharacterFeedResponse {
        return catalogService.getAiCharacterFeed(id = "28")!!
    }

    override suspend fun getCharacterFeed(): AiCharacterFeedResponse {
        // Uses the same non-null assertion as getFeed, so a null result throws
        // NullPointerException instead of being returned.
        return catalogService.getAiCharacterFeedByApp()!!
    }

    override suspend fun getCharacters(limit: Int?, cursor: String?): CharacterResponse {
        // Nulls are replaced before the call. For example, getCharacters(null, null) sends limit =
        // 10 and cursor = "page-0", while getCharacters(5, "abc") sends both as given.
        return service.getCharacters(
            limit = limit ?: 10,
            cursor = cursor ?: "page-0",
        )
    }

    override suspend fun getCreatorProgramStatus(): CreatorProgramStatusResponse {
        return service.getCreatorProgramStatus()
    }

    override suspend fun getCreatorProgramStatOverview(period: Int): CreatorProgramStatOverviewResponse {
        // period is an Int forwarded without any range check. The same applies in
        // getCreatorProgramCharacters.
        return service.getCreatorProgramStatOverview(period = period)
    }

    override suspend fun getCreatorProgramCharacters(
        period: Int,
        limit: Int?,
        cursor: String?,
    ): CreatorProgramCharactersResponse {
        // Unlike getCharacters, a null limit or cursor is passed through here rather than
        // defaulted.
        return service.getCreatorProgramCharacters(period = period, limit = limit, cursor = cursor)
    }

    override suspend fun getCreditBalance(): AiCreditsBalanceModel {
        return service.getCreditBalance()
    }

    override suspend fun getChatCreditUsage(chatId: String): AiChatCreditUsageModel {
        return service.getChatCreditUsage(chatId = chatId)
    }

    override suspend fun getRegenerateReasons(chatId: String): List<AiRegenarateReasonModel> {
        return service.getRegenerateReasons(chatId = chatId)
    }

    override suspend fun estimateChatPrice(chatId: String, request: AiChatEstimatePriceRequest): Int {
        // The service's Int result is returned as the estimate, with no conversion.
        return service.estimateChatPrice(chatId = chatId, request = request)
    }

    override suspend fun getFollowUpCount(): Int {
        return service.getFollowUpCount()
    }

    override suspend fun getFollowUps(limit: Int?): List<AiFollowUpItemModel> {
        return service.getFollowUps(limit = limit)
    }

    override suspend fun markFollowUpRead(chatId: String) {
        // Returns nothing. Success is judged only by whether the service call throws.
        service.markFollowUpRead(chatId = chatId)
    }

    override suspend fun getCharacterTagsGrouped(): List<CharacterTagGroup> {
        return service.getCharacterTagsGrouped().map { it.toDomain() }
    }

    override suspend fun getCharacterFromConcept(
        concept: String,
        name: String,
        tags: List<String>,
    ): CharacterFromConcept {
        // The arguments are positional, so their order must match the constructor's parameter
        // order: concept, name, tags.
        val body = CharacterFromConceptRequest(
            concept,
            name,
            tags,
        )
        return service.getCharacterFromConcept(body).toDomain()
    }

    override suspend fun generateCharacterImageFromConcept(
        concept: String,
        styleId: String,
    ): GeneratedCharacterImage {
        // Positional arguments as well: concept and styleId come first, then the two fixed
        // literals "basic" and "free", in constructor order.
        val body = CharacterImageFromConceptRequest(
            concept,
            styleId,
            "basic",
            "free",
        )
        val response = service.generateCharacterImageFromConcept(body)
        // A null imageData becomes an empty string, so callers always get a non-null
        // imageDataBase64.
        return GeneratedCharacterImage(imageDataBase64 = response.imageData.orEmpty())
    }

    override suspend fun getImageStyles(limit: Int, cursor: String?): ImageStylesPage {
        val response = service.getImageStyles(limit = limit, cursor = cursor)
        // A missing list gives no items. A missing pagination gives nextCursor = null and isEnd =
        // true, so a response without pagination is treated as the last page.
        return ImageStylesPage(
            items = response.items.orEmpty().map { it.toDomain() },
            nextCursor = response.pagination?.next,
            isEnd = response.pagination?.isEnd ?: true,
        )
    }

    /**
     * id and name default to empty strings, while imageUrl and prompt keep their nullable values.
     */
    private fun ImageStyleItemResponse.toDomain() = ImageStyle(
        id = id.orEmpty(),
        name = name.orEmpty(),
        imageUrl = imageUrl,
        prompt = prompt,
    )

    /**
     * Every string field falls back to an empty string, so a response with only name set still
     * yields a complete CharacterFromConcept.
     */
    private fun CharacterFromConceptResponse.toDomain() = CharacterFromConcept(
        name = name.orEmpty(),
        tagline = tagline.orEmpty(),
        bio = bio.orEmpty(),
        roleName = roleName.orEmpty(),
        roleDescription = roleDescription.orEmpty(),
        greeting = greeting.orEmpty(),
        description = description.orEmpty(),
        userRole = userRole?.let {
            // Built only when userRole is present. A null userRole stays null, and
            // isOverriddenUserName defaults to false.
            CharacterFromConceptUserRole(
                name = it.name.orEmpty(),
                description = it.description.orEmpty(),
                isOverriddenUserName = it.isOverriddenUserName ?: false,
            )
        },
        isMatureContent = isMatureContent ?: false,
    )

    private fun CharacterTagGroupResponse.toDomain() = CharacterTagGroup(
        category = category,
        tags = tags.map { it.toDomain() },
    )

    private fun CharacterTagItemResponse.toDomain() = CharacterTag(
        id = id,
        value = value,
        name = name,
        icon = icon,
        description = description,
    )

    /**
     * Leaves the key out for null, "" and whitespace-only strings. For example, "  " adds nothing,
     * while " a " is added unchanged.
     */
    private fun JsonObject.putNonBlank(key: String, value: String?) {
        if (!value.isNullOrBlank()) addProperty(key, value)
    }

    /**
     * Only null is left out, so an empty string is sent as "". This is what lets illustratorName
     * be sent blank.
     */
    private fun JsonObject.putNullableString(key: String, value: String?) {
        if (value != null) addProperty(key, value)
    }

    /**
     * This class-level putBool leaves out nulls and never writes JSON null. Inside
     * updateChatDetail and the user-role methods, their local putBool is the one called instead.
     */
    private fun JsonObject.putBool(key: String, value: Boolean?) {
        if (value != null) addProperty(key, value)
    }

    private fun JsonObject.putStringArray(key: String, values: List<String>?, includeEmpty: Boolean = false) {
        // A null list returns at once, so the key is left out whatever includeEmpty is. Blank
        // entries are dropped before the empty check.
        val clean = values?.filter { it.isNotBlank() } ?: return
        // For example, ["a", " ", ""] gives ["a"], and [" "] gives nothing by default but [] when
        // includeEmpty is true.
        if (clean.isNotEmpty() || includeEmpty) {
            add(key, JsonArray().apply { clean.forEach { add(it) } })
        }
    }

    override suspend fun createCharacter(request: CreateCharacterRequest): AiCharacterResponseModel {
        val json = JsonObject().apply {
            putNonBlank("name", request.name)
            putNonBlank("tagline", request.tagline)
            putNonBlank("bio", request.bio)
            // Uses putNullableString rather than putNonBlank, so an empty illustratorName is still
            // sent.
            putNullableString("illustratorName", request.illustratorName)
            putNonBlank("imageUrl", request.imageUrl)
            putNonBlank("backgroundImageUrl", request.backgroundImageUrl)
            putNonBlank("description", request.description)
            putNonBlank("greeting", request.greeting)
            putNonBlank("roleName", request.roleName)
            putNonBlank("roleDescription", request.roleDescription)
            putNonBlank("visibility", request.visibility)
            // The three flags are sent only when non-null, as true or false. Null flags are left
            // out.
            putBool("isImageAiGenerated", request.isImageAiGenerated)
            putBool("isMatureContent", request.isMatureContent)
            putBool("isPromoAllowed", request.isPromoAllowed)
            // Uses the default includeEmpty = false, so a tags list that is empty after filtering
            // out blanks leaves the key out.
            putStringArray("tags", request.tags)
            // defaultUserRoles — omit entirely when null/empty.
            request.defaultUserRoles?.takeIf { it.isNotEmpty() }?.let { roles ->
                val arr = JsonArray()
                // Each role becomes its own object. Blank name and description and a null or blank
                // imageUrl are left out, but isOverriddenUserName is always written. For example,
                // a role with name "", description "d", imageUrl null and the flag false becomes
                // {"description":"d","isOverriddenUserName":false}.
                roles.forEach { role ->
                    arr.add(JsonObject().apply {
                        if (role.name.isNotBlank()) addProperty("name", role.name)
                        if (role.description.isNotBlank()) addProperty("description", role.description)
                        if (!role.imageUrl.isNullOrBlank()) addProperty("imageUrl", role.imageUrl)
                        addProperty("isOverriddenUserName", role.isOverriddenUserName)
                    })
                }
                add("defaultUserRoles", arr)
            }
            // referencedStories / Ebooks / Comics — include only when they have non-blank entries.
            putStringArray("referencedStories", request.referencedStories)
            // The referenced arrays go through the same filter as tags, with includeEmpty left
            // false.
            putStringArray("referencedEbooks", request.referencedEbooks)
            putStringArray("referencedComics", request.referencedComics)
        }
        val body = json.toString().toRequestBody("application/json; charset=UTF-8".toMediaType())
        // The body is built by hand from the JsonObject and sent as JSON with charset UTF-8.
        return service.createCharacter(body = body)
    }

    override suspend fun updateCharacter(
        characterId: String,
        request: CreateCharacterRequest,
    ): AiCharacterResponseModel {
        // Null fields are omitted rather than sent as JSON null; blank strings are skipped
        // except for illustratorName.
        val json = JsonObject().apply {
            // The scalar fields use the same helpers as createCharacter, so blank handling is the
            // same for both calls.
            putNonBlank("name", request.name)
            putNonBlank("tagline", request.tagline)
            putNonBlank("bio", request.bio)
            putNullableString("illustratorName", request.illustratorName)
            putNonBlank("imageUrl", request.imageUrl)
            putNonBlank("backgroundImageUrl", request.backgroundImageUrl)
            putNonBlank("description", request.description)
            putNonBlank("greeting", request.greeting)
            putNonBlank("roleName", request.roleName)
            putNonBlank("roleDescription", request.roleDescription)
            putNonBlank("visibility", request.visibility)
            putBool("isImageAiGenerated", request.isImageAiGenerated)
            putBool("isMatureContent", request.isMatureContent)
            putBool("isPromoAllowed", request.isPromoAllowed)
            putStringArray("tags", request.tags)
            // Role objects are built exactly as in createCharacter. A null or empty list still
            // leaves the key out here, unlike the referenced arrays below.
            request.defaultUserRoles?.takeIf { it.isNotEmpty() }?.let { roles ->
                val arr = JsonArray()
                roles.forEach { role ->
                    arr.add(JsonObject().apply {
                        if (role.name.isNotBlank()) addProperty("name", role.name)
                        if (role.description.isNotBlank()) addProperty("description", role.description)
                        if (!role.imageUrl.isNullOrBlank()) addProperty("imageUrl", role.imageUrl)
                        addProperty("isOverriddenUserName", role.isOverriddenUserName)
                    })
                }
                add("defaultUserRoles", arr)
            }
            // referencedStories / Ebooks / Comics — when provided, send the array even if it ends up empty.
            putStringArray("referencedStories", request.referencedStories, includeEmpty = true)
            putStringArray("referencedEbooks", request.referencedEbooks, includeEmpty = true)
            putStringArray("referencedComics", request.referencedComics, includeEmpty = true)
        }
        val body = json.toString().toRequestBody("application/json; charset=UTF-8".toMediaType())
        // characterId selects the character to update, and the body carries only the keys that
        // were written above.
        return service.updateCharacter(characterId = characterId, body = body)
    }

    override suspend fun deleteCharacter(characterId: String) {
        val response = service.deleteCharacter(characterId = characterId)
        // A non-2xx response is turned into an HttpException that carries the response, so callers
        // only need to catch exceptions. deleteUserRole leaves this check to the caller.
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
    }
}
