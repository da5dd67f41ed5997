/*
 * Adds a string id to an InAppClaimPurchaseRequestModel; Gson writes the claim as a nested JSON
 * object under purchaseClaim.
 */
package com.melnevex.shared.models.inapp

import com.google.gson.annotations.SerializedName

data class PlayStoreExternalClaimPurchaseRequestModel(
    @SerializedName("obfuscatedAccountId")
    val obfuscatedAccountId: String,
    @SerializedName("purchaseClaim")
    val purchaseClaim: InAppClaimPurchaseRequestModel)
