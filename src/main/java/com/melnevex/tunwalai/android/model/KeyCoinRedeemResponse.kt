/*
 * Gson model of redemption totals for keys and coins. Because estimateRedeemChapter is private,
 * only Gson sets it.
 */
package com.melnevex.tunwalai.android.model

import com.google.gson.annotations.SerializedName

data class KeyCoinRedeemResponse(
    @SerializedName("totalRedeemedKey")
    val totalRedeemedKey: Int,
    @SerializedName("totalRedeemedCoin")
    val totalRedeemedCoin: Int,
    @SerializedName("estimateRedeemChapter")
    private val estimateRedeemChapter: Int,
)
