/*
 * Maps a writer challenge event from JSON through Gson, including its start and end times and the
 * pages it is shown on.
 */
package com.melnevex.shared.models.writer_challenge

import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime

/**
 * Gson has no built-in adapter for OffsetDateTime, so startedAt and endedAt parse only if the Gson
 * instance in use registers one.
 */
data class WriterChallengeEventResponseModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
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
    @SerializedName("displayPages")
    val displayPages: List<EventDisplayPage>,
)
