/*
 * Describes purchase choices: optional coin, key and free price entries, plus an early-access end
 * time kept as text. Gson maps fields by serialized name; the derived members read the coin entry
 * or check which entries exist, and create builds an instance from one coin cost.
 */
package com.melnevex.shared.models.v2.story

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.utils.DateTimeUtils
import java.io.Serializable
import java.time.OffsetDateTime

data class PurchaseOptionsInfo(
    @SerializedName("coin")
    val coin: PurchasePriceInfo? = null,
    @SerializedName("key")
    val key: PurchasePriceInfo? = null,
    @SerializedName("free")
    val free: PurchasePriceInfo? = null,
    @SerializedName("earlyAccessEndDateUtc")
    val earlyAccessEndDateUtc: String? = null,
) : Serializable {

    /**
     * Parsing is left to DateTimeUtils and is redone on each call.
     */
    fun getEarlyAccessEndDate(): OffsetDateTime? = DateTimeUtils.getDateTime(earlyAccessEndDateUtc)

    val price: Int get() = coin?.price ?: 0

    val isCoinOnly: Boolean get() = coin != null && key == null && free == null

    companion object {
        fun create(coinCost: Int?, isCoinOnly: Boolean): PurchaseOptionsInfo {
            val coin: PurchasePriceInfo?
            val key: PurchasePriceInfo?
            val free: PurchasePriceInfo?
            when {
                // Order matters: a null cost fails both tests and yields no entries. Example: 0
                // gives a free entry, and 150 gives a coin entry priced 150.
                coinCost == 0 -> {
                    coin = null
                    key = null
                    free = PurchasePriceInfo()
                }
                (coinCost ?: 0) > 0 -> {
                    coin = PurchasePriceInfo(price = coinCost)
                    key = if (isCoinOnly)
                        null
                    else
                        PurchasePriceInfo(price = (coinCost ?: 0) / 100)
                    free = null
                }
                else -> {
                    coin = null
                    key = null
                    free = null
                }
            }
            return PurchaseOptionsInfo(coin = coin, free = free)
        }
    }

}
