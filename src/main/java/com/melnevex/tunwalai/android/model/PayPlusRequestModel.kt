/*
 * Holds the body of a payment request as a Gson-mapped data class. Every field is private and
 * unread here, so callers only build it and pass it to serialization.
 */
package com.melnevex.tunwalai.android.model

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.AppsflyerPaymentRequestModel
import com.melnevex.shared.models.PaymentItemRequestModel

/**
 * The items and discountCodes lists default to empty and appsflyer defaults to null. Price and
 * customData are nullable but have no default, so every call must pass them.
 */
data class PayPlusRequestModel(
    @SerializedName("appCode")
    private val appCode: String,
    @SerializedName("price")
    private val price: Long?,
    @SerializedName("redirectUrl")
    private val redirectUrl: String,
    @SerializedName("customData")
    private val customData: String?,
    @SerializedName("mobileNumber")
    private val mobileNumber: String,
    @SerializedName("items")
    private val items: List<PaymentItemRequestModel> = ArrayList(),
    @SerializedName("discountCodes")
    private val discountCodes: List<String> = listOf(),
    @SerializedName("appsFlyer")
    private val appsflyer: AppsflyerPaymentRequestModel? = null
)
