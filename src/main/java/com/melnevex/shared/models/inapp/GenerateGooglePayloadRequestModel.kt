/*
 * Groups an app code, numeric id and purchase UUID into one immutable value.
 */
package com.melnevex.shared.models.inapp

data class GenerateGooglePayloadRequestModel(
    val appCode: String,
    val melnevexNumericId: Int,
    val purchaseUuid: String
)
