/*
 * Maps a redemption tier from JSON with Gson. Its fields are readable outside but assigned only
 * through reflection, and missing keys stay 0. The hand-written equality and hash both use id,
 * keyAmount and coinAmount.
 */
package com.melnevex.tunwalai.android.model

import com.google.gson.annotations.SerializedName

class RedemptionTier {
    @SerializedName("id")
    var id: Int = 0
        private set

    @SerializedName("keyAmount")
    var keyAmount: Int = 0
        private set

    @SerializedName("coinAmount")
    var coinAmount: Int = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RedemptionTier) return false

        if (id != other.id) return false
        if (keyAmount != other.keyAmount) return false
        if (coinAmount != other.coinAmount) return false

        return true
    }

    /**
     * Example with id 1, keyAmount 2 and coinAmount 3: the result starts at 1, becomes 31·1+2 =
     * 33, then 31·33+3 = 1026.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + keyAmount
        result = 31 * result + coinAmount
        return result
    }

    override fun toString(): String {
        return "RedemptionTier(id=$id, keyAmount=$keyAmount, coinAmount=$coinAmount)"
    }
}
