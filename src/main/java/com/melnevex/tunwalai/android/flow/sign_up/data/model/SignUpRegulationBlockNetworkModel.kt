/*
 * Gson model of one regulation text block, holding its key, block type, plain text and inline
 * style ranges.
 */
package com.melnevex.tunwalai.android.flow.sign_up.data.model

import com.google.gson.annotations.SerializedName

data class SignUpRegulationBlockNetworkModel(
    @SerializedName("key")
    val key: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("text")
    val text: String = "",
    @SerializedName("inlineStyleRanges")
    val inlineStyleRanges: List<SignUpRegulationStyleRangeNetworkModel> = emptyList(),
)
