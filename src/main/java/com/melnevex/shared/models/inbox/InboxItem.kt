/*
 * Describes one inbox entry as Gson reads it, with text and image fields plus a nullable app link.
 */
package com.melnevex.shared.models.inbox

import com.google.gson.annotations.SerializedName

/**
 * markAsRead is a var mapped from the isRead key, so callers can flip it in place; isNew and
 * isLocal use their own names as JSON keys.
 */
data class InboxItem(
    @SerializedName("badgeImageUrl")
    val badgeImageUrl: String,
    @SerializedName("createdAt")
    val createdAt: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("imageUrl")
    val imageUrl: String,
    @SerializedName("isImageAiGenerated") val isImageAiGenerated: Boolean = false,
    @SerializedName("isRead")
    var markAsRead: Boolean,
    @SerializedName("message")
    val message: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("appLinkUrl")
    val appLinkUrl: String?,
	val isNew: Boolean = false,
	val isLocal: Boolean = false,
)
