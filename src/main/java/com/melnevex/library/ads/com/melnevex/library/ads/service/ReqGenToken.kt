/*
 * Gson-serialized pair of adGroupId and adUnitId that is compared by value on both fields.
 */
package com.melnevex.library.ads.com.melnevex.library.ads.service

import com.google.gson.annotations.SerializedName

class ReqGenToken(
    @field:SerializedName("adGroupId")
    private var adGroupId: Int = 0,
    @field:SerializedName("adUnitId")
    private var adUnitId: String? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReqGenToken) return false

        if (adGroupId != other.adGroupId) return false
        if (adUnitId != other.adUnitId) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier hash. For example, adGroupId 2 with a null adUnitId gives
        // 31 * 2 + 0 = 62, which agrees with equals treating two null adUnitIds as equal.
        var result = adGroupId
        result = 31 * result + (adUnitId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ReqGenToken(adGroupId=$adGroupId, adUnitId=$adUnitId)"
    }
}
