/*
 * Request body holding one integer, which Gson sends under the JSON key amount.
 */
package com.melnevex.tunwalai.android.activity.event

import com.google.gson.annotations.SerializedName

data class GetFragmentRedemptionBody(
    @SerializedName("amount")
    val topicId: Int,
)
