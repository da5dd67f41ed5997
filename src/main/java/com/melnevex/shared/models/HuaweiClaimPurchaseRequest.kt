/*
 * Carries a Huawei in-app purchase payload, its signature and an app code.
 */
package com.melnevex.shared.models

data class HuaweiClaimPurchaseRequest(

    val inAppPurchaseData: String,

    val inAppPurchaseDataSignature: String,

    val appCode: String
)
