/*
 * Mutable record of one purchase claim that pairs the raw purchase data and its signature with
 * order, product and status details; only purchaseToken is nullable, defaulting to null.
 */
package com.melnevex.shared.models

import com.melnevex.shared.models.inapp.PurchaseStatus

data class ClaimPurchaseInfo(
    var user: String,
    var price: String,
    var orderId: String,
    var purchaseData: String,
    var signature: String,
    var purchaseToken: String? = null,
    var type: String,
    var productId: String,
    var purchaseStatus: PurchaseStatus
)
