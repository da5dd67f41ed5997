/*
 * Models purchase state as a closed set: an unspecified singleton, or Pending or Purchased cases
 * each carrying a Billing Library Purchase.
 */
package com.melnevex.shared.models.inapp

import com.android.billingclient.api.Purchase

sealed class PurchaseStatus {

    /**
     * A single shared instance stands for every unspecified state.
     */
    object UnspecifiedState : PurchaseStatus()

    data class Pending(
        val purchase: Purchase
    ) : PurchaseStatus()

    data class Purchased(
        val purchase: Purchase
    ) : PurchaseStatus()
}
