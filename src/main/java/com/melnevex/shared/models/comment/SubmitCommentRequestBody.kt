/*
 * Request body for posting a comment, sent as JSON under the annotated keys.
 */
package com.melnevex.shared.models.comment

import com.google.gson.annotations.SerializedName

/**
 * Only message is required, and every id and stickerCode default to null, so a caller sets just
 * the fields that apply; with Gson's default settings, null fields are left out of the JSON.
 */
data class SubmitCommentRequestBody(
        @SerializedName("message") val message: String,
        @SerializedName("storyId") val storyId: String? = null,
        @SerializedName("chapterId") val chapterId: String? = null,
        @SerializedName("videoId") val videoId: String? = null,
        @SerializedName("episodeId") val episodeId: String? = null,
        @SerializedName("stickerCode") val stickerCode: String? = null,
        @SerializedName("characterId") val characterId: String? = null,
        @SerializedName("paragraphId") val paragraphId: String? = null
)
