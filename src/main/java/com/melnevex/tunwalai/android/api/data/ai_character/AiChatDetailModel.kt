/*
 * Describes one AI character chat as Gson reads it from JSON: its metadata, user and character,
 * latest roles and scene, last message, voice settings, notes, muted words and flags. Nested
 * objects map to their own model types, and timestamps stay unparsed strings.
 */
package com.melnevex.tunwalai.android.api.data.ai_character

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

@Keep
data class AiChatDetailModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String?,
    @SerializedName("userId")
    val userId: String?,
    @SerializedName("user")
    val user: AiChatUserModel?,
    @SerializedName("character")
    val character: AiChatCharacterModel?,
    @SerializedName("latestUserRole")
    val latestUserRole: AiChatUserRoleModel?,
    @SerializedName("latestCharacterRole")
    val latestCharacterRole: AiChatCharacterRoleModel?,
    @SerializedName("latestScene")
    val latestScene: AiChatSceneModel?,
    @SerializedName("lastFollowUpAt")
    val lastFollowUpAt: String?,
    @SerializedName("lastMessage")
    val lastMessage: AiChatMessageModel?,
    @SerializedName("isNotify")
    val isNotify: Boolean?,
    @SerializedName("notes")
    val notes: List<String>?,
    @SerializedName("mutedWords")
    val mutedWords: List<String>?,
    @SerializedName("createdAt")
    val createdAt: String?,
    @SerializedName("updatedAt")
    val updatedAt: String?,
    @SerializedName("isPinned")
    val isPinned: Boolean?,
    @SerializedName("isNarrativeVoiceEnabled")
    val isNarrativeVoiceEnabled: Boolean?,
    @SerializedName("dialogueVoiceId")
    val dialogueVoiceId: String?,
    @SerializedName("narrativeVoiceId")
    val narrativeVoiceId: String?,
    @SerializedName("backgroundImageUrl")
    val backgroundImageUrl: JsonElement?,
    @SerializedName("customImageUrl")
    val customImageUrl: JsonElement?,
    @SerializedName("isLocked")
    val isLocked: Boolean?,
    @SerializedName("isblur")
    val isBlur: Boolean? = null
)
