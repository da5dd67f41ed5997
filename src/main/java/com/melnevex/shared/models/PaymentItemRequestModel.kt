/*
 * A plain request payload in which only productType and unit are required and the other fields
 * default to null.
 */
package com.melnevex.shared.models

data class PaymentItemRequestModel(
    val code: String? = null,
    val productCode: String? = null,
    val productType: String,
    val price: Int? = null,
    val unit: Int
)
