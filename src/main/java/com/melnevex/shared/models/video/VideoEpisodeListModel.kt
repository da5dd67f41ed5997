/*
 * Holds one video episode's row as Gson decodes it from JSON, each property bound to its
 * same-named key by an annotation on the backing field.
 */
package com.melnevex.shared.models.video

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.purchase.PriceOptionsModel
import java.time.OffsetDateTime

/**
 * Gson sets these fields by reflection, not through this constructor, so the null defaults of
 * updatedAt and priceOptions apply only when Kotlin code builds the object.
 */
data class VideoEpisodeListModel(
    @field:SerializedName("id") val id: Int,
    @field:SerializedName("videoId") val videoId: Int,
    @field:SerializedName("title") val title: String,
    @field:SerializedName("coverImageUrl") val coverImageUrl: String,
    @field:SerializedName("seq") val seq: Int,
    @field:SerializedName("durationInSecond") val durationInSecond: Int,
    @field:SerializedName("isPaid") val isPaid: Boolean,
    @field:SerializedName("status") val status: Int,
    @field:SerializedName("viewCount") val viewCount: Long,
    @field:SerializedName("commentCount") val commentCount: Long,
    @field:SerializedName("schedulePublishedAt") val schedulePublishedAt: String,
    @field:SerializedName("firstPublishedAt") val firstPublishedAt: String,
    @field:SerializedName("updatedAt") val updatedAt: OffsetDateTime? = null,
    @field:SerializedName("priceOptions") val priceOptions: PriceOptionsModel? = null
)
