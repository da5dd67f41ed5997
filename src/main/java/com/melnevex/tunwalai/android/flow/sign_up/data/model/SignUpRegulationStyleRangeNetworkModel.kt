/*
 * Gson model of one inline style: a style name applied to the block text, spanning length units
 * from offset.
 */
package com.melnevex.tunwalai.android.flow.sign_up.data.model

import com.google.gson.annotations.SerializedName

data class SignUpRegulationStyleRangeNetworkModel(
    @SerializedName("style")
    val style: String = "",
    @SerializedName("offset")
    val offset: Int = 0,
    @SerializedName("length")
    val length: Int = 0,
)
