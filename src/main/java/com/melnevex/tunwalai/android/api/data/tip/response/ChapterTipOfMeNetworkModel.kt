/*
 * Holds one tip left on a chapter, with the tipper's profile details, a coin amount and the item
 * given. Gson fills these properties by reflection, and the private setters stop other code from
 * changing them. equals, hashCode and toString are written by hand over the same six properties,
 * so two instances are equal only when all six match.
 */
package com.melnevex.tunwalai.android.api.data.tip.response

import com.google.gson.annotations.SerializedName

class ChapterTipOfMeNetworkModel {
    @SerializedName("userKeyId")
    var userKeyId: String? = null
        private set

    @SerializedName("profileImageUrl")
    var profileImageUrl: String? = null
        private set

    @SerializedName("displayName")
    var displayName: String? = null
        private set

    @SerializedName("coinAmount")
    var coinAmount: Int? = null
        private set

    @SerializedName("profileAssets")
    var profileAssets: TipProfileAssetsNetworkModel? = null
        private set

    @SerializedName("tipItem")
    lateinit var tipItem: ChapterTipItemNetworkModel
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChapterTipOfMeNetworkModel) return false
        return userKeyId == other.userKeyId &&
            profileImageUrl == other.profileImageUrl &&
            displayName == other.displayName &&
            coinAmount == other.coinAmount &&
            profileAssets == other.profileAssets &&
            tipItem == other.tipItem
    }

    override fun hashCode(): Int {
        var result = userKeyId?.hashCode() ?: 0
        result = result * 31 + (profileImageUrl?.hashCode() ?: 0)
        result = result * 31 + (displayName?.hashCode() ?: 0)
        result = result * 31 + (coinAmount?.hashCode() ?: 0)
        result = result * 31 + (profileAssets?.hashCode() ?: 0)
        // If the five nullable fields are all null, each earlier step is 0 * 31 + 0, so the result
        // equals tipItem's hash alone.
        result = result * 31 + tipItem.hashCode()
        return result
    }

    override fun toString(): String =
        "ChapterTipOfMeNetworkModel(userKeyId=$userKeyId, profileImageUrl=$profileImageUrl, " +
            "displayName=$displayName, coinAmount=$coinAmount, profileAssets=$profileAssets, tipItem=$tipItem)"
}
