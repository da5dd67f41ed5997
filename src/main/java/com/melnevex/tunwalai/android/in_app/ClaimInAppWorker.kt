/*
 * Finishes a Google Play in-app purchase in the background: it claims the purchase through
 * TunwalaiBilling, consumes its token, reports revenue to the tracking SDKs, posts a notification
 * and broadcasts the outcome. enqueuePurchase passes the Purchase to the worker as Gson JSON, and
 * doWork rebuilds it from that JSON. The worker sends status broadcasts with action
 * ACTION_PURCHASE_STATUS, limited to its own package. It sends Loading first and then at most one
 * Failed or Success broadcast. Consuming happens only after a successful claim, and tracking,
 * notification and success broadcast happen only after a successful consume.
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
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.android.billingclient.api.Purchase
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import com.google.gson.Gson
import com.melnevex.shared.models.exception.NotLoggedInException
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.TunwalaiBilling
import com.melnevex.tunwalai.android.common.Result as BillingResult
import com.melnevex.tunwalai.android.database.InAppPriceListDatabase
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import com.melnevex.tunwalai.android.tracking.AppsflyerTrackingController
import com.melnevex.tunwalai.android.tracking.FacebookPixelTrackingController
import com.melnevex.tunwalai.android.tracking.TikTokTrackingController
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.PendingIntentUtil
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Gets its billing and database dependencies from Koin, so Koin must be started before WorkManager
 * creates this worker.
 */
class ClaimInAppWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params), KoinComponent {

    private val tunwalaiBilling: TunwalaiBilling by inject()
    private val inAppPriceListDatabase: InAppPriceListDatabase by inject()
    /**
     * Reading the injected database here forces the Koin lookup when the worker is constructed,
     * not later in doWork.
     */
    private val inappPriceListDao = inAppPriceListDatabase.inappPriceListDao()
    private val gson = Gson()

    companion object {

        private const val PURCHASE_JSON_KEY = "KEY_PURCHASE_JSON"

        // The work is unique under the class simple name with KEEP. While one claim is pending or
        // running, any further enqueue is dropped, including one for a different purchase.
        fun enqueuePurchase(context: Context, purchaseJson: String) {
            val workRequest = OneTimeWorkRequestBuilder<ClaimInAppWorker>()
                .setInputData(workDataOf(PURCHASE_JSON_KEY to purchaseJson))
                .addTag(ClaimInAppWorker::class.simpleName ?: "ClaimInAppWorker")
                .build()

            WorkManager
                .getInstance(context)
                .beginUniqueWork(
                    ClaimInAppWorker::class.simpleName ?: "ClaimInAppWorker",
                    ExistingWorkPolicy.KEEP,
                    workRequest
                )
                .enqueue()
        }
    }

    override suspend fun doWork(): Result {
        // Sent before any billing call, so listeners can show progress while the claim runs.
        applicationContext.sendBroadcast(
            Intent(
                "ACTION_PURCHASE_STATUS"
            ).setPackage(
                applicationContext.packageName
            ).putExtra(
                "EXTRA_PURCHASE_STATUS", InAppStatus.Loading
            )
        )

        val purchaseJson = inputData.getString(PURCHASE_JSON_KEY)
        // Rebuilds the Purchase through Gson reflection from the JSON that enqueuePurchase stored
        // under PURCHASE_JSON_KEY.
        val purchase = gson.fromJson(purchaseJson, Purchase::class.java)

        tunwalaiBilling.claimPurchased(purchase)
            .apply {
                when (this) {
                    is BillingResult.Success -> Unit
                    is BillingResult.Error -> {
                        // A not-logged-in error ends the work without a Failed broadcast. Every
                        // other claim error is reported.
                        if (throwable !is NotLoggedInException) {
                            sendPurchaseFailureStatus(throwable)
                        }
                        // With Result.failure, WorkManager does not retry, and because consume is
                        // skipped the purchase stays unconsumed.
                        return Result.failure()
                    }
                    else -> return Result.failure()
                }
            }

        // Runs only after the claim succeeded, so a purchase is never consumed before the backend
        // has credited it.
        tunwalaiBilling.consumePurchase(purchase.purchaseToken)
            .apply {
                when (this) {
                    is BillingResult.Success -> Unit
                    is BillingResult.Error -> {
                        sendPurchaseFailureStatus(throwable)
                        return Result.failure()
                    }
                    else -> return Result.failure()
                }
            }

        // The tracking model may be null, and trackPurchaseSuccess then does nothing.
        val inAppTrackingModel = tunwalaiBilling.getInAppTrackingModel(purchase.productId)
        trackPurchaseSuccess(inAppTrackingModel)

        // The coin amount is looked up by the first product id, or by an empty id when there is
        // none. It is null when no price row matches.
        val inAppProductId = purchase?.products?.firstOrNull() ?: ""
        val receivedCoin = inappPriceListDao.getInAppPriceModel(inAppProductId)?.coin
        notifyPurchaseSuccessStatus(purchase.orderId, purchase, receivedCoin)
        sendPurchaseSuccessStatus(purchase, receivedCoin)
        return Result.success()
    }

    private fun trackPurchaseSuccess(inAppTrackingModel: InAppTrackingModel?) {
        inAppTrackingModel ?: return

        // Converts micros to whole currency units as a Double. For example, 35,000,000 micros
        // gives 35.0 and 990,000 gives 0.99. A zero or negative amount skips all three trackers.
        val priceAmount = inAppTrackingModel.priceAmountMicro / 1000000
        if (priceAmount <= 0) return

        val eventValues = hashMapOf<String, Any>(
            AFInAppEventParameterName.REVENUE to priceAmount,
            AFInAppEventParameterName.CURRENCY to inAppTrackingModel.priceCurrencyCode,
            AFInAppEventParameterName.CONTENT_TYPE to AppsflyerTrackingController.ProductType.COIN.type
        )
        AppsflyerTrackingController.trackEvent(
            applicationContext,
            AFInAppEventType.PURCHASE,
            eventValues
        )

        // A blank channel falls back to google_play for both the Facebook and the TikTok event.
        val paymentChannel =
            inAppTrackingModel.paymentChannel.ifBlank {
                "google_play"
            }
        FacebookPixelTrackingController.trackAddPaymentInfo(
            currency = inAppTrackingModel.priceCurrencyCode,
            amount = priceAmount,
            paymentChannel = paymentChannel
        )
        TikTokTrackingController.addPaymentInfo(
            valueTHB = priceAmount,
            paymentChannel = paymentChannel,
            currency = inAppTrackingModel.priceCurrencyCode
        )
    }

    /**
     * Picks the text by product id. An id containing "vip" gets the subscription title and
     * content. Otherwise the coin title is used, with a quantity message when receivedCoin is
     * known, for example 100.0 formatted by NumberUtils, and a generic coin message when it is
     * null.
     */
    fun notifyPurchaseSuccessStatus(
        orderId: String?,
        purchase: Purchase?,
        receivedCoin: Double?
    ) {
        val title =
            if (purchase?.productId?.contains("vip") == true) {
                applicationContext.getString(R.string.melnevex_in_app_subscription_success_message)
            } else {
                applicationContext.getString(R.string.melnevex_purchase_got_coin_title)
            }
        val content = when {
            purchase?.productId?.contains("vip") == true -> {
                applicationContext.getString(R.string.melnevex_in_app_subscription_success_message_content)
            }
            receivedCoin != null -> {
                applicationContext.getString(
                    R.string.melnevex_purchase_got_coin_message_with_quantity,
                    NumberUtils.getNumberFormat(receivedCoin)
                )
            }
            else -> {
                applicationContext.getString(R.string.melnevex_purchase_got_coin_message)
            }
        }

        val notificationManagerCompat = NotificationManagerCompat.from(applicationContext)

        // Created on every call. Android keeps an existing channel with the same id, so repeated
        // calls do not duplicate it.
        val channel = NotificationChannelCompat.Builder(
            "IN APP STATUS",
            NotificationManagerCompat.IMPORTANCE_HIGH
        ).setName("Tunwalai In-App Status").build()
        notificationManagerCompat.createNotificationChannel(channel)

        val pendingIntent = PendingIntent.getActivity(
            applicationContext, 0, Intent(),
            PendingIntentUtil.getFlag(PendingIntent.FLAG_NO_CREATE)
        )
        val builder = NotificationCompat.Builder(applicationContext, "IN APP STATUS")
            .setSmallIcon(R.drawable.ic_logo_notify)
            .setContentTitle(title)
            .setContentText(content)
            .setAutoCancel(true)
            .setSound(null)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_MAX)

        // Without POST_NOTIFICATIONS the method returns without posting. doWork still sends the
        // success broadcast afterwards.
        if (ContextCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // Uses the order id's hash as the notification id, so a repeated order replaces its
        // earlier notification. A null order id hashes to 0.
        notificationManagerCompat.notify(orderId.hashCode(), builder.build())
    }

    /**
     * Serializes the purchase before the null check. A null purchase sends no broadcast at all.
     */
    private fun sendPurchaseSuccessStatus(purchase: Purchase?, receivedCoin: Double?) {
        val purchaseJson = gson.toJson(purchase)
        purchase ?: return
        applicationContext.sendBroadcast(
            Intent(
                "ACTION_PURCHASE_STATUS"
            ).setPackage(
                applicationContext.packageName
            ).putExtra(
                "EXTRA_PURCHASE_STATUS", InAppStatus.Success
            ).putExtra(
                "EXTRA_PURCHASE_JSON", purchaseJson
            ).putExtra(
                "EXTRA_RECEIVED_COIN", receivedCoin
            )
        )
    }

    /**
     * Carries a readable message from getHttpErrorMessage in place of the Throwable itself.
     */
    private fun sendPurchaseFailureStatus(exception: Throwable) {
        val errorMessage = exception.getHttpErrorMessage()
        applicationContext.sendBroadcast(
            Intent(
                "ACTION_PURCHASE_STATUS"
            ).setPackage(
                applicationContext.packageName
            ).putExtra(
                "EXTRA_PURCHASE_STATUS", InAppStatus.Failed
            ).putExtra(
                "EXTRA_PURCHASE_EXCEPTION", errorMessage
            )
        )
    }
}
