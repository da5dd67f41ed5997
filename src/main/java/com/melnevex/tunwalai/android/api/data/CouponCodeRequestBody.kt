/*
 * Carries a coupon string, which Gson writes under the JSON key "value".
 */
package com.melnevex.tunwalai.android.api.data

import com.google.gson.annotations.SerializedName

data class CouponCodeRequestBody(
    @SerializedName("value") val coupon: String,
)
