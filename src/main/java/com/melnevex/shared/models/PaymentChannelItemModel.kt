/*
 * Wraps a list of payment channels, and Gson matches the JSON key to the field name items.
 */
package com.melnevex.shared.models

data class PaymentChannelItemModel(
    val items: List<PaymentChannelModel>
)
