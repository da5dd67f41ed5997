/*
 * Story details read by Gson and parcelable. The overriding storyId, title and imageUrl also go to
 * the WriterReportItem constructor, so each story can sit in a list as a report item.
 */
package com.melnevex.shared.models.writer_report

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the Parcelable code from the primary constructor properties, so every field
 * here, including the warningWords list, is written to and read from the Parcel.
 */
@Parcelize
data class WriterReportStoryInfo(

    @SerializedName("chapterCount")
    val chapterCount: Int,

    @SerializedName("groupId")
    val groupId: Int,

    @SerializedName("hasImport")
    val hasImport: Boolean,

    @SerializedName("imageUrl")
    override val imageUrl: String,

    @SerializedName("isClosingPurchase")
    val isClosingPurchase: Boolean,

    @SerializedName("isEnd")
    val isEnd: Boolean,

    @SerializedName("lastestPromoteDate")
    val lastestPromoteDate: String,

    @SerializedName("packageDiscount")
    val packageDiscount: Int,

    @SerializedName("status")
    val status: Int,

    @SerializedName("storyId")
    override val storyId: Int,

    @SerializedName("tags")
    val tags: String,

    @SerializedName("title")
    override val title: String,

    @SerializedName("updatedAt")
    val updatedAt: String,

    @SerializedName("warningWords")
    val warningWords: List<String>

) : WriterReportItem(storyId, title, imageUrl)
