/*
 * Holds one writer challenge event as Gson reads it from JSON: text, image, link, schedule
 * timestamps and an optional reward block.
 */
package com.melnevex.shared.models.writer_challenge

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.novel.GodSegmentInfo
import java.time.OffsetDateTime

/**
 * eventReward is nullable and defaults to null, so an event can exist without reward data;
 * redemptionEndedAt is a separate deadline from endedAt.
 */
data class EventResponseModel(
    @SerializedName("id")
    val id: Long,
    @SerializedName("title")
    val title: String,
    @SerializedName("synopsis")
    val synopsis: String,
    @SerializedName("linkUrl")
    val linkUrl: String,
    @SerializedName("description")
    val description: List<GodSegmentInfo>,
    @SerializedName("imageUrl")
    val imageUrl: String,
    @SerializedName("startedAt")
    val startedAt: OffsetDateTime,
    @SerializedName("endedAt")
    val endedAt: OffsetDateTime,
    @SerializedName("updatedAt")
    val updatedAt: OffsetDateTime,
    @SerializedName("redemptionEndedAt")
    val redemptionEndedAt: OffsetDateTime,
    @SerializedName("eventReward")
    val eventReward: EventRewardModel? = null
)
