/*
 * Holds one ebook item of a section as Gson reads it from JSON, keeping author, cover, pricing,
 * flash sale, purchase state and rating data together in one immutable value.
 */
package com.melnevex.shared.models.home.section

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.ebook.FlashSaleInfoResponse
import com.melnevex.shared.models.ebook.PriceTierInfo
import com.melnevex.shared.models.enums.ExclusiveType

data class SectionEbookItemModel(
    @SerializedName("authorId")
    val authorId: Int,
    @SerializedName("authorImageUrl")
    val authorImageUrl: String,
    @SerializedName("authorName")
    val authorName: String,
    @SerializedName("chapterCount")
    val chapterCount: Int,
    @SerializedName("coverImageUrl")
    val coverImageUrl: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("downloadCount")
    val downloadCount: Int,
    @SerializedName("exclusiveType")
    val exclusiveType: ExclusiveType,
    @SerializedName("flashSale")
    val flashSale: FlashSaleInfoResponse?,
    @SerializedName("fullPrice")
    val fullPrice: PriceTierInfo,
    @SerializedName("groupId")
    val groupId: Int,
    @SerializedName("groupSubject")
    val groupSubject: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("isAuthorDeleted")
    val isAuthorDeleted: Boolean,
    @SerializedName("isCoinDiscount")
    val isCoinDiscount: Boolean,
    @SerializedName("isPurchased")
    val isPurchased: Boolean,
    @SerializedName("isUnlockTunwalaiChapter")
    val isUnlockTunwalaiChapter: Boolean,
    @SerializedName("rating")
    val rating: Double,
    @SerializedName("reviewCount")
    val reviewCount: Int,
    @SerializedName("tag")
    val tag: String,
    @SerializedName("title")
    val title: String
)
