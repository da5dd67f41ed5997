/*
 * Claims a completed ebook purchase in the background and reports each stage by broadcast on
 * ACTION_PURCHASE_EBOOK_STATUS. doWork rebuilds the Purchase from the JSON passed to
 * enqueuePurchase, loads the ebook details saved in shared preferences under a key built from the
 * purchase's account identifier, and sends the purchase's original JSON and signature to the
 * server. Only after the server claim succeeds is the purchase consumed. Then the worker records
 * analytics, posts a notification and broadcasts Success. Any failure with an error broadcasts
 * Failed with a message.
 */
package com.melnevex.tunwalai.android.in_app

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.android.billingclient.api.Purchase
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import com.google.gson.Gson
import com.melnevex.shared.models.ClaimPostDataModel
import com.melnevex.shared.models.ebook.EBookPriceInfo
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.utils.Util
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.launcher.ConsiderActivity
import com.melnevex.tunwalai.android.common.Result as CommonResult
import com.melnevex.tunwalai.android.flow.ebook_detail.EbookPurchasedInfo
import com.melnevex.tunwalai.android.flow.ebook_detail.TunwalaiEbookBillingImpl
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.AppsflyerTrackingController
import com.melnevex.tunwalai.android.tracking.FacebookPixelTrackingController
import com.melnevex.tunwalai.android.tracking.TikTokTrackingController
import com.melnevex.tunwalai.android.utils.PendingIntentUtil
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import com.melnevex.tunwalai.android.utils.toJSONObject
import org.koin.core.component.KoinComponent

@StabilityInferred(parameters = 0)
class ClaimInAppEbookWorker(
    private val appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params), KoinComponent {
    /**
     * Lazy, so an early exit for missing ebook data never constructs the billing helper.
     */
    private val tunwalaiBilling by lazy { TunwalaiEbookBillingImpl(appContext) }
    private val gson = Gson()
    override suspend fun doWork(): ListenableWorker.Result {
        // Sent before any parsing, so receivers show progress even when the run then fails.
        applicationContext.sendBroadcast(Intent("ACTION_PURCHASE_EBOOK_STATUS").apply { putExtra("EXTRA_PURCHASE_STATUS", InAppStatus.Loading) })
        val purchaseJson = inputData.getString(KEY_PURCHASE_JSON)
        val purchase = gson.fromJson(purchaseJson, Purchase::class.java)
        val purchasedInfo  = SharePrefUtil.getStringPreference(appContext,"purchase_ebook_${purchase?.accountIdentifiers?.obfuscatedAccountId}")
        val ebookPurchasedInfo = gson.fromJson(purchasedInfo, EbookPurchasedInfo::class.java)
        // Gson returns null for null input, so a missing or empty stored value ends here with a
        // "No Ebook Data." failure broadcast.
        if (ebookPurchasedInfo == null) {
            sendPurchaseFailureStatus(TunwalaiErrorException("No Ebook Data."))
            return ListenableWorker.Result.failure()
        }
        val melnevexId = ebookPurchasedInfo.melnevexId
        val ebookOrderId = ebookPurchasedInfo.ebookOrderId
        val originalJson = purchase.originalJson
        val signature = purchase.signature
        // The JSON and signature are passed exactly as Play returned them, because the signature
        // covers that exact JSON text.
        val claimPostDataModel = ClaimPostDataModel(originalJson, signature)

        val claimPurchaseResult = tunwalaiBilling.claimPurchaseEbook(melnevexId, ebookOrderId, claimPostDataModel)
        return if (claimPurchaseResult is CommonResult.Success) { // Consume In-App Purchase item
            val purchaseToken = purchase.purchaseToken
            val resultConsumePurchase = tunwalaiBilling.consumePurchase(purchaseToken)
            if (resultConsumePurchase is CommonResult.Success) {
                trackAppsflyerPurchase(ebookPurchasedInfo.ebookPriceInfo)

                val ebookTitle = ebookPurchasedInfo.ebookTitle
                notifyPurchaseSuccessStatus(purchase, ebookPurchasedInfo)
                sendPurchaseSuccessStatus(purchase, ebookTitle)
                trackGA(ebookPurchasedInfo)
                ListenableWorker.Result.success()
            } else if (resultConsumePurchase is CommonResult.Error) {
                sendPurchaseFailureStatus(resultConsumePurchase.throwable)
                ListenableWorker.Result.failure()
            } else {
                // A result that is neither Success nor Error fails without a broadcast, so
                // receivers last saw Loading.
                ListenableWorker.Result.failure()
            }
        } else {
            // As with consumption, only an Error result carries a throwable to report; any other
            // non-success fails silently.
            if (claimPurchaseResult is CommonResult.Error) {
                sendPurchaseFailureStatus(claimPurchaseResult.throwable)
            }
            ListenableWorker.Result.failure()
        }
    }

    /**
     * Revenue is the sale price, not the full price, and the currency is fixed to THB whatever the
     * buyer paid in.
     */
    private fun trackAppsflyerPurchase(ebookPrice: EBookPriceInfo){
        val params = HashMap<String, Any?>()
        params[AFInAppEventParameterName.REVENUE] = ebookPrice.salePrice.price
        params[AFInAppEventParameterName.CURRENCY] = "THB"
        params[AFInAppEventParameterName.CONTENT_TYPE] = AppsflyerTrackingController.ProductType.EBOOK.type
        AppsflyerTrackingController.trackEvent(appContext, AFInAppEventType.PURCHASE, params)
    }

    private fun notifyPurchaseSuccessStatus(
        purchase: Purchase?,
        ebookInfo: EbookPurchasedInfo?
    ) {
        val notificationTitle = applicationContext.getString(R.string.app_name)
        val notificationInfo =  ebookInfo?.ebookTitle ?: ""
        val notificationContent =  applicationContext.getString(R.string.our_receipt_ebook, notificationInfo)
        val notificationManager = NotificationManagerCompat.from(applicationContext)
        // The channel must exist before notify on Android 8 and later; creating it again with the
        // same id each run keeps one channel.
        val builder = NotificationChannelCompat.Builder("IN APP STATUS", NotificationManagerCompat.IMPORTANCE_HIGH).setName("Tunwalai In-App Status").build()
        notificationManager.createNotificationChannel(builder)
        val notificationClickIntent = Intent(
            applicationContext,
            ConsiderActivity::class.java
        )
        // Tapping opens the launcher activity with a deep link to the ebook; with no ebook info,
        // the id part is empty.
        notificationClickIntent.putExtra(
            "ConsiderActivity.EXTRA_LINK",
            "tunwalai://ebook?id=${ebookInfo?.ebookId ?: ""}"
        )
        // Serves as both the PendingIntent request code and the notification id; a null orderId
        // hashes to 0. A second notification for the same order therefore replaces the first.
        val pendingIntentId = purchase?.orderId.hashCode()
        val pendingIntent: PendingIntent =
            PendingIntent.getActivity(applicationContext, pendingIntentId, notificationClickIntent, PendingIntentUtil.getFlag(PendingIntent.FLAG_ONE_SHOT))
        val notificationBuilder = NotificationCompat.Builder(applicationContext, "IN APP STATUS")
            .setSmallIcon(R.drawable.logo)
            .setContentTitle(notificationTitle)
            .setContentText(notificationContent)
            .setAutoCancel(true)
            .setSound(null)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_MAX)
        notificationManager.notify(pendingIntentId, notificationBuilder.build())
    }

    /**
     * The JSON is built first but is only broadcast when purchase is non-null; a null purchase
     * sends nothing.
     */
    private fun sendPurchaseSuccessStatus(purchase: Purchase?, ebookTitle: String?) {
        val purchaseJson = gson.toJson(purchase)
        if (purchase != null) {
            applicationContext.sendBroadcast(
                Intent("ACTION_PURCHASE_EBOOK_STATUS").apply {
                    putExtra("EXTRA_PURCHASE_STATUS", InAppStatus.Success)
                    putExtra("EXTRA_PURCHASE_JSON", purchaseJson)
                    putExtra("EXTRA_EBOOK_TITLE", ebookTitle)
                },
            )
        }
    }
    /**
     * The Failed broadcast carries only the message text from getHttpErrorMessage, not the
     * exception itself.
     */
    private fun sendPurchaseFailureStatus(exception: Throwable) {
        val errorMessage = exception.getHttpErrorMessage()
        applicationContext.sendBroadcast(
            Intent("ACTION_PURCHASE_EBOOK_STATUS").apply {
                putExtra("EXTRA_PURCHASE_STATUS", InAppStatus.Failed)
                putExtra("EXTRA_PURCHASE_EXCEPTION", errorMessage)
            },
        )
    }

    /**
     * Sends a purchase_ebook event to Amplitude with sale and full prices, the discount from
     * Util.getDiscountPercent, and content type defaulting to "novel". It then sends checkout
     * events to Facebook Pixel and TikTok using the sale price.
     */
    private fun trackGA(data :EbookPurchasedInfo) {
        AmplitudeTrackingController.trackEvent(
            "purchase_ebook",
            AmplitudeTrackingController.AmplitudePurchaseEbook(
                data.ebookPriceInfo.salePrice.price.toInt(),
                data.ebookPriceInfo.salePrice.price,
                "THB",
                data.ebookPriceInfo.fullPrice.price.toInt(),
                Util.getDiscountPercent(
                    data.ebookPriceInfo.salePrice.price,
                    data.ebookPriceInfo.fullPrice.price
                ),
                data.ebookId,
                data.writerUserId,
                data.contentType ?: "novel",
                data.category,
                data.storyId,
                data.isPromotion
            ).toJSONObject()
        )
        FacebookPixelTrackingController.trackInitiateCheckoutEbook(data.ebookPriceInfo.salePrice.price, data.category, data.ebookId, data.ebookTitle)
        TikTokTrackingController.initiateCheckoutEbook(data.ebookPriceInfo.salePrice.price, data.category, data.ebookId, data.ebookTitle)
    }

    companion object {
        private const val KEY_PURCHASE_JSON = "KEY_PURCHASE_JSON"
        /**
         * Unique work with KEEP: while a claim named "ClaimInAppEbookWorker" is still queued or
         * running, a new request is dropped rather than queued behind it.
         */
        fun enqueuePurchase(context: Context, purchaseJson: String) {
            val input = Data.Builder().put(KEY_PURCHASE_JSON, purchaseJson).build()
            val claimPurchase: OneTimeWorkRequest = OneTimeWorkRequest.Builder(ClaimInAppEbookWorker::class.java)
                    .setInputData(input)
                    .addTag("ClaimInAppEbookWorker")
                    .build()
            WorkManager.getInstance(context)
                    .beginUniqueWork("ClaimInAppEbookWorker", ExistingWorkPolicy.KEEP, claimPurchase)
                    .enqueue()
        }
    }
}
