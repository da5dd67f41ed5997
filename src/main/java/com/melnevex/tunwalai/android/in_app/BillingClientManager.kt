/*
 * Routes Google Play purchase updates for this app: a BillingClient is built with this object as
 * its listener, so each update arrives in onPurchasesUpdated. Completed purchases are serialized
 * to JSON and handed to one of three claim workers, chosen by substrings of the product id.
 * Pending purchases are only announced by broadcast, and are never claimed here.
 */
package com.melnevex.tunwalai.android.in_app

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.gson.Gson
import com.melnevex.shared.models.exception.TunwalaiErrorException

@StabilityInferred(parameters = 0)
class BillingClientManager(val context: Context) : PurchasesUpdatedListener {

    /**
     * Built once in init and never reassigned outside this class, so the client always reports to
     * this instance.
     */
    var billingClient: BillingClient
        private set
    private val gson = Gson()
    /**
     * Pending purchases are enabled for one-time products, so PENDING states reach
     * onPurchasesUpdated instead of being rejected.
     */
    private val pendingPurchasesParams =
        PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()

    init {
        billingClient = BillingClient.newBuilder(context)
            .enablePendingPurchases(pendingPurchasesParams)
            .setListener(this)
            .build()
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Only an OK result with a non-null list is processed; every other outcome skips the loop.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                val productId = purchase.getProductId()
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    when {
                        // Order matters: the ebook check runs first, so an id containing both
                        // "digitalbooks" and "tickets" goes to the ebook worker.
                        productId.contains("digitalbooks")-> doClaimPurchasedEbook(purchase)
                        productId.contains("videotickets") || productId.contains("tickets") -> doClaimPurchasedVideoTicket(purchase)
                        else -> doClaimPurchased(purchase)
                    }
                } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                    // Pending ebooks use their own action and others the general one, so each
                    // screen's receiver sees only its own kind; both carry Pending plus the
                    // purchase JSON.
                    if (productId.contains("digitalbooks")) {
                        context.sendBroadcast(Intent("ACTION_PURCHASE_EBOOK_STATUS").apply {
                            putExtra("EXTRA_PURCHASE_STATUS", InAppStatus.Pending)
                            putExtra("EXTRA_PURCHASE_JSON", gson.toJson(purchase))
                        })
                    } else {
                        context.sendBroadcast(Intent("ACTION_PURCHASE_STATUS").apply {
                            putExtra("EXTRA_PURCHASE_STATUS", InAppStatus.Pending)
                            putExtra("EXTRA_PURCHASE_JSON", gson.toJson(purchase))
                        })
                    }
                }
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            TunwalaiErrorException("User Canceled.")
        } else {
            TunwalaiErrorException(billingResult.debugMessage)
        }
    }

    /**
     * The Purchase is turned into a JSON string because WorkManager input Data holds only
     * primitives and strings; the worker rebuilds it with Gson.
     */
    private fun doClaimPurchased(purchase: Purchase) {
        val purchaseJson = gson.toJson(purchase)
        ClaimInAppWorker.enqueuePurchase(context, purchaseJson)
    }
    private fun doClaimPurchasedVideoTicket(purchase: Purchase) {
        val purchaseJson = gson.toJson(purchase)
        ClaimInAppVideoTicketWorker.enqueuePurchase(context, purchaseJson)
    }
    private fun doClaimPurchasedEbook(purchase: Purchase) {
        val purchaseJson = gson.toJson(purchase)
        ClaimInAppEbookWorker.enqueuePurchase(context, purchaseJson)
    }

}
