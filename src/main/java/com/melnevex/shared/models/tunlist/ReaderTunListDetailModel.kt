/*
 * Gson-mapped detail record for one list as seen by a reader: title, owner identity, visibility,
 * comment permission, images and last update time.
 */
package com.melnevex.shared.models.tunlist

import com.google.gson.annotations.SerializedName

import java.time.OffsetDateTime

/**
 * Parsing updatedAt as OffsetDateTime depends on the date handling the Gson instance is set up
 * with; the nullable fields may be missing from the JSON.
 */
data class ReaderTunListDetailModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String?,
    @SerializedName("defaultImageUrl")
    val defaultImageUrl: String?,
    @SerializedName("ownerId")
    val ownerId: Int,
    @SerializedName("ownerMelnevexNumericId")
    val ownerMelnevexNumericId: Int,
    @SerializedName("ownerName")
    val ownerName: String,
    @SerializedName("visibility")
    val visibility: TunListVisibility,
    @SerializedName("isAllowedComment")
    val isAllowedComment: Boolean,
    @SerializedName("imageUrls")
    val imageUrls: List<String>?,
    @SerializedName("updatedAt")
    val updatedAt: OffsetDateTime?,
)
