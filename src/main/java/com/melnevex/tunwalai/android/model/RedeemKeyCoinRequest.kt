/*
 * Wraps a single tier id as a Gson request body. Its equality, hash and string form all come from
 * that id alone.
 */
package com.melnevex.tunwalai.android.model

import com.google.gson.annotations.SerializedName

class RedeemKeyCoinRequest(
    @SerializedName("tierId")
    private val tierId: Int
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RedeemKeyCoinRequest) return false

        if (tierId != other.tierId) return false

        return true
    }

    /**
     * The hash is the id itself. For example, tierId 7 hashes to 7.
     */
    override fun hashCode(): Int {
        return tierId
    }

    override fun toString(): String {
        return "RedeemKeyCoinRequest(tierId=$tierId)"
    }

}
