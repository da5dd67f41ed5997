/*
 * Gson-mapped response for a single comic chapter, covering its story link, pricing, early-access
 * timing, schedule, writer note, publish state and optional page images.
 */
package com.melnevex.shared.models.writer.comic

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.v2.story.PurchaseOptionsInfo
import com.melnevex.shared.models.writer.ChapterSchedulePostModel

/**
 * Each SerializedName repeats its property name, so renaming a property keeps the JSON key. Gson
 * fills fields by reflection, so a missing key can leave null in a non-null property. Only images
 * is declared nullable.
 */
data class ComicChapterResponseModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("storyId")
    val storyId: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("updatedAt")
    val updatedAt: String,
    @SerializedName("pageCount")
    val pageCount: Int,
    @SerializedName("contentType")
    val contentType: String,
    @SerializedName("earlyAccessEndDateUtc")
    val earlyAccessEndDateUtc: String,
    @SerializedName("purchaseOptions")
    val purchaseOptions: PurchaseOptionsInfo,
    @SerializedName("chapterSchedulePublish")
    val chapterSchedulePublish: ChapterSchedulePostModel,
    @SerializedName("writerNote")
    val writerNote: String,
    @SerializedName("coinPrice")
    val coinPrice: Int,
    @SerializedName("keyPrice")
    val keyPrice: Int,
    @SerializedName("isCoin")
    val isCoin: Boolean,
    @SerializedName("isCoinOnly")
    val isCoinOnly: Boolean,
    @SerializedName("seq")
    val seq: Int,
    @SerializedName("earlyAccessPeriod")
    val earlyAccessPeriod: Int,
    @SerializedName("earlyAccessSecondLeft")
    val earlyAccessSecondLeft: Int,
    @SerializedName("status")
    val status: Int,
    @SerializedName("isPublish")
    val isPublish: Boolean,

    @SerializedName("images")
    val images: List<ComicImage>?
)
