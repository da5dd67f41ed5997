package com.melnevex.shared.models.ebook

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.enums.DisplayContentType
import com.melnevex.shared.models.enums.ExclusiveType

/**
 * An ebook on the member's wishlist. The wishlist and its prices come from two calls: the price
 * entries (matched by ebookId) fill in the sale fields of the list entries (matched by id).
 * isChecked is the selection on the wishlist screen.
 */
class EBookWishlistDetailInfo {
    @SerializedName("id")
    var id: Long = 0

    @SerializedName("ebookId")
    var ebookId: Long = 0

    @SerializedName("title")
    var title: String? = null

    @SerializedName("coverImageUrl")
    var coverImageUrl: String? = null

    @SerializedName("authorName")
    var authorName: String? = null

    @SerializedName("exclusiveType")
    var exclusiveType: ExclusiveType? = ExclusiveType.NoneExclusive

    @SerializedName("displayContentType")
    var displayContentType: DisplayContentType? = DisplayContentType.Ebook

    @SerializedName("isPromotion")
    var isPromotion: Boolean = false

    @SerializedName("promotionStartDateTime")
    var promotionStartDateTime: String? = null

    @SerializedName("promotionEndDateTime")
    var promotionEndDateTime: String? = null

    @SerializedName("durationDay")
    var durationDay: Int = 0

    @SerializedName("isPublish")
    var isPublish: Boolean = false

    @SerializedName("salePrice")
    var salePrice: Double? = null

    @SerializedName("fullPrice")
    var fullPrice: Double? = null

    @SerializedName("updateDate")
    var updateDate: String? = null

    /**
     * When the ebook was put on the wishlist; the wishlist's "date added" sort orders by it.
     */
    @SerializedName("addedAt")
    var addedAt: String? = null

    @Transient
    var isChecked: Boolean = false
}
