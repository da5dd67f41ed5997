/*
 * QR payment request that adds customer name and email to the shared gateway fields, passing the
 * rest straight to PaymentGatewayRequestModel.
 */
package com.melnevex.shared.models

class QrPaymentRequestModel(
    appCode: String,
    val customerName: String,
    val customerEmail: String,
    price: Long?,
    redirectUrl: String,
    customData: String,
    items: List<PaymentItemRequestModel>,
    appsFlyer: AppsflyerPaymentRequestModel? = null
) : PaymentGatewayRequestModel(
    appCode = appCode,
    price = price,
    redirectUrl = redirectUrl,
    customData = customData,
    items = items,
    appsFlyer = appsFlyer
)
