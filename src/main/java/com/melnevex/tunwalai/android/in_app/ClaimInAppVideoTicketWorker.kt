/*
 * Finishes a Google Play in-app purchase in the background. The companion queues a Purchase as
 * JSON, and doWork parses it, claims it through TunwalaiBilling, then consumes its token. If both
 * steps succeed, it sends revenue to three tracking controllers, looks up the coin amount in the
 * local price list, posts a notification and broadcasts success. Progress goes to listeners as
 * "ACTION_PURCHASE_STATUS" broadcasts carrying an InAppStatus: Loading first, then Success or
 * Failed. Because the claim runs first, a purchase is consumed only after its claim returned
 * Success.
 */
package com.melnevex.tunwalai.android.in_app

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.android.billingclient.api.Purchase
import com.google.gson.Gson
import com.melnevex.shared.models.exception.NotLoggedInException
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.TunwalaiBilling
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.database.InAppPriceListDatabase
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import com.melnevex.tunwalai.android.tracking.AppsflyerTrackingController
import com.melnevex.tunwalai.android.tracking.FacebookPixelTrackingController
import com.melnevex.tunwalai.android.tracking.TikTokTrackingController
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.PendingIntentUtil
import com.melnevex.tunwalai.android.utils.UserBalanceLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.HashMap
import java.util.concurrent.CancellationException

/**
 * Dependencies come from Koin field injection, because WorkManager creates the worker through this
 * two-argument constructor.
 */
class ClaimInAppVideoTicketWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params), KoinComponent {

    private val tunwalaiBilling: TunwalaiBilling by inject()

    val inAppPriceListDatabase: InAppPriceListDatabase by inject()
    /**
     * The DAO is read while the worker is built. This resolves the injected database at once, not
     * on first use, so it must stay declared after the field above.
     */
    private val inappPriceListDao = inAppPriceListDatabase.inappPriceListDao()
    private val memberApi: MemberApiService by inject()
    /**
     * A new balance holder is made for each worker. Here it is used only to call invalidate()
     * after a successful claim.
     */
    private val _balance = UserBalanceLiveData(false, memberApi)
    private val gson = Gson()

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            // Loading is broadcast before any parsing or network call, so it is always the first
            // status of a run.
            val _intent = Intent("ACTION_PURCHASE_STATUS").apply {
                putExtra("EXTRA_PURCHASE_STATUS", InAppStatus.Loading)
            }
            applicationContext.sendBroadcast(_intent)

            // Extract purchase JSON from input data
            val purchaseJson = inputData.getString("KEY_PURCHASE_JSON")
            val purchase = gson.fromJson(purchaseJson, Purchase::class.java)

            // Any Result other than Success or Error counts as failure, both here and in the inner
            // when.
            when (val result = tunwalaiBilling.claimPurchasedMelnevexWallet(purchase)) {
                is com.melnevex.tunwalai.android.common.Result.Success -> {
                    // Consumption happens only after the claim succeeded, so a failed claim leaves
                    // the purchase token unconsumed.
                    when (val consumeResult = tunwalaiBilling.consumePurchase(purchase.purchaseToken)) {
                        is com.melnevex.tunwalai.android.common.Result.Success -> {
                            val productId = purchase.getProductId()
                            // The tracking model is found by product id. A null model skips all
                            // three tracking calls.
                            val trackingModel = tunwalaiBilling.getInAppTrackingModel(productId)
                            trackPurchaseSuccess(trackingModel)

                            // The coin amount comes from the purchase's first product id. If no
                            // price row matches, receivedCoin is null: the notification shows the
                            // error text and the broadcast carries a null coin extra.
                            val receivedCoin = inappPriceListDao.getInAppPriceModel(
                                purchase.products?.firstOrNull().orEmpty()
                            )?.coin
                            notifyPurchaseSuccessStatus(purchase.orderId, receivedCoin)
                            sendPurchaseSuccessStatus(purchase, receivedCoin)

                            try {
                                _balance.invalidate()
                            } catch (e: Exception) {
                                Result.failure()
                            }

                            Result.success()
                        }

                        is com.melnevex.tunwalai.android.common.Result.Error -> {
                            sendPurchaseFailureStatus(consumeResult.throwable)
                            Result.failure()
                        }

                        else -> Result.failure()
                    }
                }

                is com.melnevex.tunwalai.android.common.Result.Error -> {
                    // Only the cause's stack trace is printed here. The check below still decides
                    // whether a Failed status is broadcast.
                    if (result.throwable is CancellationException) {
                        result.throwable.cause?.printStackTrace()
                    }
                    // For a not-logged-in error the worker returns failure with no Failed
                    // broadcast, so Loading is the last status this run sends.
                    if (result.throwable !is NotLoggedInException) {
                        sendPurchaseFailureStatus(result.throwable)
                    }
                    Result.failure()
                }

                else -> Result.failure()
            }
        }
    }

    /**
     * Prices arrive in micros and are divided by one million, so 1_990_000 becomes 1.99. A zero or
     * negative amount returns before any event is sent. The same amount goes to AppsFlyer as
     * af_purchase revenue and to Facebook Pixel and TikTok as add-payment-info.
     */
    fun trackPurchaseSuccess(trackingModel: InAppTrackingModel?) {
        trackingModel?.let {
            if (it.priceAmountMicro / 1_000_000.0 <= 0.0) {
                return
            }
            val eventValues = HashMap<String, Any>()
            eventValues["af_revenue"] = it.priceAmountMicro / 1_000_000.0
            eventValues["af_currency"] = it.priceCurrencyCode
            eventValues["af_content_type"] = AppsflyerTrackingController.ProductType.TICKET.type
            AppsflyerTrackingController.trackEvent(
                applicationContext,
                "af_purchase",
                eventValues
            )
            val cacheAmount: Double =
                it.priceAmountMicro / 1_000_000.0
            // A blank payment channel is reported as "google_play".
            val cachePaymentChannel =
                it.paymentChannel.ifBlank { "google_play" }
            FacebookPixelTrackingController.trackAddPaymentInfo(
                it.priceCurrencyCode,
                cacheAmount,
                cachePaymentChannel
            )

            TikTokTrackingController.addPaymentInfo(
                cacheAmount,
                cachePaymentChannel,
                it.priceCurrencyCode
            )
        }
    }

    fun notifyPurchaseSuccessStatus(orderId: String?, receivedCoin: Double?) {
        val title = applicationContext.getString(R.string.topup_success_tittle)
        // The success text formats the coin count with NumberUtils; a null count falls back to the
        // error text.
        val message = receivedCoin?.let {
            applicationContext.getString(R.string.topup_success, NumberUtils.getNumberFormat(it))
        } ?: applicationContext.getString(R.string.topup_success_error)
        val notificationManager = NotificationManagerCompat.from(applicationContext)
        val channel =
            NotificationChannelCompat.Builder("IN APP STATUS", NotificationManagerCompat.IMPORTANCE_HIGH)
                .setName("Tunwalai In-App Status").build()
        // Creating the channel on every call is allowed. Android keeps an existing channel with
        // the same id and does not reset the importance the user chose.
        notificationManager.createNotificationChannel(channel)

        // The pending intent is nullable; a null value leaves the notification with no tap action.
        val pendingIntent: PendingIntent? = PendingIntent.getActivity(
            applicationContext,
            0,
            Intent(),
            PendingIntentUtil.getFlag(PendingIntent.FLAG_NO_CREATE)
        )
        val notificationBuilder =
            NotificationCompat.Builder(applicationContext, "IN APP STATUS")
                .setSmallIcon(R.mipmap.ic_stat_tunwalai_logo_notification)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(null)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_MAX)

        // Without POST_NOTIFICATIONS granted, no notification is posted, but doWork still sends
        // the success broadcast afterwards.
        if (ContextCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // The notification id is the order id's hash, so each order gets its own notification
            // and a repeat for the same order replaces it. A null order id uses 0, so all such
            // notifications share one slot.
            notificationManager.notify(orderId?.hashCode() ?: 0, notificationBuilder.build())
        }
    }


    /**
     * When purchase is null, no broadcast is sent. Otherwise listeners get Success, the purchase
     * re-serialized as JSON, and the coin amount, which may be null.
     */
    fun sendPurchaseSuccessStatus(
        purchase: Purchase?,
        receivedCoin: Double?
    ) {
        val jsonPurchase = gson.toJson(purchase)
        val _intent = purchase?.let {
            Intent("ACTION_PURCHASE_STATUS").apply {
                putExtra("EXTRA_PURCHASE_STATUS", InAppStatus.Success)
                putExtra("EXTRA_PURCHASE_JSON", jsonPurchase)
                putExtra("EXTRA_RECEIVED_COIN", receivedCoin)
            }
        }
        _intent?.let { applicationContext.sendBroadcast(it) }
    }

    /**
     * Failed is sent with the text from getHttpErrorMessage as a string extra, so listeners
     * receive a message rather than the throwable.
     */
    private fun sendPurchaseFailureStatus(exception: Throwable) {
        val exceptionMessage = exception.getHttpErrorMessage()
        val _intent = Intent("ACTION_PURCHASE_STATUS").apply {
            putExtra("EXTRA_PURCHASE_STATUS", InAppStatus.Failed)
            putExtra("EXTRA_PURCHASE_EXCEPTION", exceptionMessage)
        }
        applicationContext.sendBroadcast(_intent)
    }

    companion object {
        /**
         * With KEEP, a request made while unique work named "ClaimInAppVideoTicketWorker" is still
         * pending or running is dropped, together with its purchase JSON. A new one is accepted
         * only once the earlier work has finished.
         */
        fun enqueuePurchase(context: Context, purchaseJson: String) {
            val request =
                OneTimeWorkRequest.Builder(ClaimInAppVideoTicketWorker::class.java)
                    .setInputData(
                        workDataOf(
                            "KEY_PURCHASE_JSON" to purchaseJson
                        )
                    )
                    .addTag("ClaimInAppVideoTicketWorker")
                    .build()

            WorkManager.getInstance(context)
                .beginUniqueWork(
                    "ClaimInAppVideoTicketWorker",
                    ExistingWorkPolicy.KEEP,
                    request
                )
                .enqueue()
        }
    }
}
