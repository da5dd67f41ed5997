/*
 * Answer to whether a chapter can be tipped, given as a status code and a message.
 */
package com.melnevex.tunwalai.android.api.data.tip.response

import com.google.gson.annotations.SerializedName

data class CheckCanTipChapterNetworkModel(
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("message")
    val message: String
)
