/*
 * Request body for updating a chat's details: its title, pinned flag, latest user role and scene,
 * voice settings, and background or custom image URLs.
 */
package com.melnevex.tunwalai.android.api.data.ai_character

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, and Gson's default settings leave null fields out of the JSON, so
 * the body carries only the fields a caller sets.
 */
@Keep
data class AiUpdateChatDetailRequest(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("latestUserRoleId")
    val latestUserRoleId: String? = null,
    @SerializedName("latestSceneId")
    val latestSceneId: String? = null,
    @SerializedName("isPinned")
    val isPinned: Boolean? = null,
    @SerializedName("isNarrativeVoiceEnabled")
    val isNarrativeVoiceEnabled: Boolean? = null,
    @SerializedName("dialogueVoiceId")
    val dialogueVoiceId: String? = null,
    @SerializedName("narrativeVoiceId")
    val narrativeVoiceId: String? = null,
    @SerializedName("backgroundImageUrl")
    val backgroundImageUrl: String? = null,
    @SerializedName("customImageUrl")
    val customImageUrl: String? = null
)
