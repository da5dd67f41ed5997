/*
 * Holds an in-app purchase payload and its signature as a serializable pair, both defaulting to
 * empty strings.
 */
package com.melnevex.shared.models

import java.io.Serializable

data class ClaimPostDataModel(
    val inAppPurchaseData: String = "",
    val inAppDataSignature: String = ""
) : Serializable {
    companion object {
        @JvmStatic
        fun create(inAppPurchaseData: String, inAppDataSignature: String): ClaimPostDataModel {
            return ClaimPostDataModel(
                inAppPurchaseData = inAppPurchaseData,
                inAppDataSignature = inAppDataSignature
            )
        }
    }
}
