package com.melnevex.shared.models

/**
 * An order paid at a Counter Service outlet; the fields are those of any gateway order.
 */
class CounterServiceRequestModel(
    appCode: String,
    price: Long?,
    redirectUrl: String,
    customData: String?,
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
