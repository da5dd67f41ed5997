/*
 * Holds an ebook's profile as Gson decodes it from JSON, with each property bound to the key named
 * in its SerializedName annotation. Price comes as a required full-price tier plus an optional
 * flash sale. Author, group, category and house details sit beside review, chapter and download
 * counts and the purchase and unlock flags.
 */
package com.melnevex.shared.models.ebook

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.writer.WriterStoryDetailCategoryInfo
import com.melnevex.shared.models.writer.WriterStoryDetailHouseInfo

/**
 * The flashSale, categories and house fields are nullable, so those keys may be missing. The
 * Kotlin defaults on isImageAiGenerated, categories and house apply only when the class is built
 * in code. When Gson decodes a payload that lacks those keys, it leaves them at JVM defaults,
 * false and null, which match the declared values.
 */
data class ProfileEbookInfo(
    @SerializedName("fullPrice") val fullPrice: PriceTierInfo,
    @SerializedName("flashSale") val flashSale: FlashSaleInfoResponse?,
    @SerializedName("reviewCount") val reviewCount: Int,
    @SerializedName("rating") val rating: Float,
    @SerializedName("isPurchased") val isPurchased: Boolean,
    @SerializedName("isCoinDiscount") val isCoinDiscount: Boolean,
    @SerializedName("isUnlockTunwalaiChapter") val isUnlockTunwalaiChapter: Boolean,
    @SerializedName("chapterCount") val chapterCount: Int,
    @SerializedName("downloadCount") val downloadCount: Int,
    @SerializedName("title") val title: String,
    @SerializedName("tag") val tag: String,
    @SerializedName("id") val id: Int,
    @SerializedName("coverImageUrl") val coverImageUrl: String,
    @SerializedName("isImageAiGenerated") val isImageAiGenerated: Boolean = false,
    @SerializedName("authorId") val authorId: Int,
    @SerializedName("isAuthorDeleted") val isAuthorDeleted: Boolean,
    @SerializedName("authorName") val authorName: String,
    @SerializedName("authorImageUrl") val authorImageUrl: String,
    @SerializedName("groupId") val groupId: Int,
    @SerializedName("groupSubject") val groupSubject: String,
    @SerializedName("description") val description: String,
    @SerializedName("exclusiveType") val exclusiveType: ExclusiveType,
    @SerializedName("categories") val categories: List<WriterStoryDetailCategoryInfo>? = null,
    @SerializedName("house") val house: WriterStoryDetailHouseInfo? = null,
)
