/*
 * Gson model wrapping the ordered list of text blocks that make up a regulation's content.
 */
package com.melnevex.tunwalai.android.flow.sign_up.data.model

import com.google.gson.annotations.SerializedName

data class SignUpRegulationContentNetworkModel(
    @SerializedName("blocks")
    val blocks: List<SignUpRegulationBlockNetworkModel> = emptyList(),
)
