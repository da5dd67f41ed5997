/*
 * Carries a single product code under the JSON key "productCode".
 */
package com.melnevex.tunwalai.android.api.data

import com.google.gson.annotations.SerializedName

data class ProductCodeRequestBody(
    @SerializedName("productCode") val productCode: String,
)
