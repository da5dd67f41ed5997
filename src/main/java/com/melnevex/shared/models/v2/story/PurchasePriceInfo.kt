/*
 * Holds one price entry with optional code, price, full price, promotion flag and end time.
 */
package com.melnevex.shared.models.v2.story

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.time.OffsetDateTime

data class PurchasePriceInfo(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("price")
    val price: Int? = null,
    @SerializedName("fullPrice")
    val fullPrice: Int? = null,
    @SerializedName("isPromotion")
    val isPromotion: Boolean? = null,
    @SerializedName("endedAt")
    val endedAt: OffsetDateTime? = null,
) : Serializable {
    /**
     * A price alone is not enough; both code and price must be non-null.
     */
    fun isAvailable(): Boolean = code != null && price != null
}
