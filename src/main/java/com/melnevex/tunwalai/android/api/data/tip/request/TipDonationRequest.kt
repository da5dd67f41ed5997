/*
 * Request body for sending a tip: which item, how many, a message, and whether the sender stays
 * anonymous.
 */
package com.melnevex.tunwalai.android.api.data.tip.request

import com.google.gson.annotations.SerializedName

data class TipDonationRequest (
    @SerializedName("tipItemId")
    private val tipItemId: Int,
    @SerializedName("quantity")
    private val quantity: Int,
    @SerializedName("message")
    private val message: String,
    @SerializedName("isAnonymous")
    private val isAnonymous: Boolean
)
