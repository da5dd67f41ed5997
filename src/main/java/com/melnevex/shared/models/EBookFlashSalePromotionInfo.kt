/*
 * Immutable e-book listing that bundles book details, author, purchase state, page counts, rating,
 * a full price tier and optional flash-sale info into one object.
 */
package com.melnevex.shared.models

import com.melnevex.shared.models.ebook.FlashSaleInfoResponse
import com.melnevex.shared.models.ebook.PriceTierInfo
import com.melnevex.shared.models.enums.ExclusiveType

data class EBookFlashSalePromotionInfo(
    val id: Int,
    val title: String,
    val description: String,
    val coverImageUrl: String,
    val profileId: String,

    val authorId: Int,
    val authorName: String,
    val authorImageUrl: String,

    val isPurchased: Boolean,
    val tag: String,

    val fullPrice: PriceTierInfo,
    val flashSale: FlashSaleInfoResponse?,

    val chapterCount: Int,
    val size: Int,

    val downloadCount: Int,

    val reviewCount: Int,
    val rating: Double,

    val groupId: Int,
    val sampleChapterCount: Int,
    val exclusiveType: ExclusiveType
)
