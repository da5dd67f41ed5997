/*
 * Pairs purchase data with its signature as one request body; each @SerializedName fixes the JSON
 * key independently of the property name.
 */
package com.melnevex.shared.models.inapp

import com.google.gson.annotations.SerializedName

data class InAppClaimPurchaseRequestModel(
    @SerializedName("inAppPurchaseData")
    val inAppPurchaseData: String,
    @SerializedName("inAppDataSignature")
    val inAppDataSignature: String
)
