/*
 * Carries one refCode string, serialized under the same JSON key.
 */
package com.melnevex.tunwalai.android.api.data

import com.google.gson.annotations.SerializedName

data class RefCodeRequestBody(
    @SerializedName("refCode") val refCode: String,
)
