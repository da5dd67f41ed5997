package com.melnevex.shared.models.pintoebooks

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * An ebook of the Pinto store as its GraphQL query returns it (the node of an edge). Prices are in
 * baht. An item a writer linked but the store no longer returns is kept as a placeholder with
 * only its id and isInvalidItem set, so it still shows (greyed) and can be unlinked.
 */
@Parcelize
data class PintoEbookDesc(
    @SerializedName("_id")
    val id: String? = null,
    @Transient
    val isInvalidItem: Boolean = false,
    @SerializedName("webUrl")
    val webUrl: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("coverImageUrl")
    val coverImageUrl: String? = null,
    @SerializedName("authorNames")
    val authorNames: List<String>? = null,
    @SerializedName("originalPriceThb")
    val originalPriceThb: Double? = null,
    @SerializedName("priceThb")
    val priceThb: Double? = null,
    @SerializedName("discountRatio")
    val discountRatio: Double? = null,
    @SerializedName("discount")
    val discount: Discount? = null,
    @SerializedName("description")
    val description: String? = null,
) : Parcelable {
    /**
     * The running discount; endedAt is empty or null when there is none.
     */
    @Parcelize
    data class Discount(
        @SerializedName("endedAt")
        val endedAt: String? = null,
    ) : Parcelable
}
