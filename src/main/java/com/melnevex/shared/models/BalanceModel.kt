/*
 * Holds coin, video-ticket and key-info balances filled in by Gson, with private setters so other
 * code can only read them.
 */
package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

class BalanceModel {
    /**
     * Reads either totalCoin or totalCoins from JSON, and stays 0 when neither key is present.
     */
    @SerializedName(value = "totalCoin", alternate = ["totalCoins"])
    @get:JvmName("getTotalCoin")
    var totalCoin: Int = 0
        private set

    @SerializedName("totalVideoTickets")
    @get:JvmName("getTotalVideoTickets")
    var totalVideoTickets = 0L
        private set

    @SerializedName("keyInfo")
    @get:JvmName("getKeyInfo")
    var keyInfo: KeyInfoModel? = null
        private set
}
