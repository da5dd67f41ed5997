/*
 * Holds price and payment-channel data for purchase tracking events.
 */
package com.melnevex.tunwalai.android.in_app

/**
 * priceAmountMicro is in millionths of a unit, and ClaimInAppWorker divides it by 1,000,000.
 */
data class InAppTrackingModel(
    val priceAmountMicro: Double,
    val priceCurrencyCode: String,
    val paymentChannel: String
)
