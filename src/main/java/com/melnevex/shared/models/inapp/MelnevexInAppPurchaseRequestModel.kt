/*
 * Bundles purchase data, its signature and an app code into one Gson request body. @SerializedName
 * sends the signature under inAppPurchaseDataSignature, unlike the inAppDataSignature key of the
 * claim model.
 */
package com.melnevex.shared.models.inapp

import com.google.gson.annotations.SerializedName

data class MelnevexInAppPurchaseRequestModel(
    @SerializedName("inAppPurchaseData")
    val inAppPurchaseData: String,
    @SerializedName("inAppPurchaseDataSignature")
    val inAppPurchaseDataSignature: String,
    @SerializedName("appCode")
    val appCode: String
)
