package com.melnevex.tunwalai.android

import android.app.Activity
import android.content.Intent
import com.android.billingclient.api.Purchase
import com.melnevex.shared.models.ClaimPurchaseInfo
import com.melnevex.shared.models.ClaimPurchaseResponse
import com.melnevex.shared.models.GooglePriceModel
import com.melnevex.shared.models.VideoTicketTopupModel
import com.melnevex.shared.models.inapp.PurchaseStatus
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.in_app.InAppTrackingModel

/**
 * Coin, VIP and video-ticket purchases through Google Play billing: the price lists, the purchase
 * flow, and claiming a paid purchase on the server before it is consumed.
 */
interface TunwalaiBilling {

    /**
     * Runs [callback] once the billing client is connected (at once when it already is).
     */
    fun setOnSetupFinished(callback: () -> Unit)

    suspend fun getInAppPriceList(): Result<List<GooglePriceModel>>

    suspend fun getVideoTicketInAppPriceList(): Result<List<VideoTicketTopupModel>>

    suspend fun launchPurchaseFlow(activity: Activity, productId: String)

    suspend fun launchPurchaseFlowForMelnevexWallet(activity: Activity, productId: String)

    /**
     * Receives the result of every step of a launched purchase flow.
     */
    fun setOnLaunchPurchaseFlowCallback(callback: ((Result<Unit>) -> Unit)?)

    /**
     * True when the result was the billing flow's and has been handled.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    suspend fun claimPurchased(purchase: Purchase): Result<ClaimPurchaseResponse>

    suspend fun claimPurchasedMelnevexWallet(purchase: Purchase): Result<ClaimPurchaseResponse>

    suspend fun consumePurchase(purchaseToken: String): Result<Unit>

    /**
     * The user's purchase of [productId] that Play still holds, or null.
     */
    suspend fun getPurchase(productId: String): Purchase?

    suspend fun getPurchaseStatus(productId: String): PurchaseStatus

    /**
     * The purchases held by Play that are still to be claimed.
     */
    suspend fun getClaimPurchaseInfo(): List<ClaimPurchaseInfo>

    suspend fun getInAppTrackingModel(productId: String): InAppTrackingModel

    /**
     * Ends the billing connection; the owner calls it when it goes away.
     */
    fun onCleared()
}
