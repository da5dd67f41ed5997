package com.melnevex.shared.models.ai_character.feed

import com.google.gson.annotations.SerializedName

// ── Response root ─────────────────────────────────────────────────────────────

data class AiCharacterFeedResponse(
    @SerializedName("apiVersion")
    val apiVersion: String? = null,

    @SerializedName("data")
    val data: DataSection? = null,

    @SerializedName("traceId")
    val traceId: String? = null
)
