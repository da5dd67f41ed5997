/*
 * Describes the details of one inbox entry as Gson reads it; most text fields may be null, and a
 * flag marks announcements.
 */
package com.melnevex.shared.models.inbox

import com.google.gson.annotations.SerializedName

/**
 * Some property names differ from their JSON keys: badgeMessageTypeUrl reads badgeMssageTypeUrl,
 * and the mutable maskAsRead reads maskAsRead rather than isRead as in InboxItem.
 */
data class InboxItemInfo(
    @SerializedName("id")
    val id: Int,

    @SerializedName("badgeMssageTypeUrl")
    val badgeMessageTypeUrl: String?,

    @SerializedName("imageUrl")
    val imageUrl: String?,

    @SerializedName("isImageAiGenerated") val isImageAiGenerated: Boolean = false,

    @SerializedName("title")
    val title: String?,

    @SerializedName("message")
    val message: String?,

    @SerializedName("isAnnouncement")
    val isAnnouncement: Boolean,

    @SerializedName("webLinkUrl")
    val webLinkUrl: String?,

    @SerializedName("appLinkUrl")
    val appLinkUrl: String?,

    @SerializedName("maskAsRead")
    var maskAsRead: Boolean,

    @SerializedName("createdAt")
    val createdAt: String?
)
