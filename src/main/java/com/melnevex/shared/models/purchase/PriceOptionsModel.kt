/*
 * Wraps an optional video ticket price, which defaults to null.
 */
package com.melnevex.shared.models.purchase

import com.melnevex.shared.models.v2.story.PurchasePriceInfo

data class PriceOptionsModel(val videoTicket: PurchasePriceInfo? = null
)
