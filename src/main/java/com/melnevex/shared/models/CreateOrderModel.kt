/*
 * Order creation result read by Gson, where errorMessage comes from the JSON key errorMsg and url
 * and message may be null.
 */
package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

data class CreateOrderModel(

    @SerializedName("url")
    val url: String?,

    @SerializedName("invoiceNumber")
    val invoiceNumber: String,

    @SerializedName("message")
    val message: String?,

    @SerializedName("isSuccess")
    val isSuccess: Boolean,

    @SerializedName("errorMsg")
    val errorMessage: String

)
