/*
 * Maps a fragment redemption event's JSON fields onto immutable properties under the keys given by
 * SerializedName: title and texts, image and link URLs, and start, end and redemption-end times as
 * OffsetDateTime.
 */
package com.melnevex.shared.models.writer_challenge

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime

/**
 * Every property is a non-null val, so equals, hashCode and copy compare and copy all nine fields.
 */
@StabilityInferred(parameters = 0)
data class FragmentRedemptionEventResponseModel(
    @SerializedName("id")
    val id: Long,
    @SerializedName("title")
    val title: String,
    @SerializedName("synopsis")
    val synopsis: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("imageUrl")
    val imageUrl: String,
    @SerializedName("linkUrl")
    val linkUrl: String,
    @SerializedName("startedAt")
    val startedAt: OffsetDateTime,
    @SerializedName("endedAt")
    val endedAt: OffsetDateTime,
    @SerializedName("redemptionEndedAt")
    val redemptionEndedAt: OffsetDateTime
)
