/*
 * Wraps the Play Billing client for one-off ebook purchases, keeping one `BillingClient` taken
 * from the injected `BillingClientManager` for every call. `launchPurchaseFlow` first queries
 * product details for the given id. It then saves the order's details as JSON in shared
 * preferences and launches the Play purchase sheet. `claimPurchaseEbook` reports an order to the
 * backend API, and `consumePurchase` consumes a purchase token. `getPurchaseStatus` builds on
 * `getPurchase`, which looks up an owned purchase by product id.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail

import android.app.Activity
import android.content.Context

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryPurchasesAsync
import com.google.gson.Gson
import com.melnevex.shared.models.ClaimPostDataModel
import com.melnevex.shared.models.DefaultTransactionModel
import com.melnevex.shared.models.ebook.EBookPriceInfo
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.inapp.PurchaseStatus
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.in_app.BillingClientManager
import com.melnevex.tunwalai.android.in_app.productId
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import com.melnevex.tunwalai.android.utils.UserStorage

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import timber.log.Timber

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class TunwalaiEbookBillingImpl(
    private val context: Context,
) : KoinComponent {
    /**
     * Koin resolves this lazily, but the `billingClient` initializer reads it right away, so the
     * manager must be resolvable when this class is constructed.
     */
    private val billingClientManager: BillingClientManager by inject()
    /**
     * This is read once when the instance is built, so the instance keeps the client the manager
     * held at that moment; nothing in this class reassigns it.
     */
    private var billingClient: BillingClient = billingClientManager.billingClient

    /**
     * A `Success` result only means Play accepted the launch. The purchase outcome is delivered
     * through the billing client's purchases listener, not returned here.
     */
    suspend fun launchPurchaseFlow(
        activity: Activity,
        productId: String,
        ebookOrderId: String,
        ebookId: String,
        ebookTitle: String,
        ebookPriceInfo: EBookPriceInfo,
        storyId: String,
        writerUserId: String,
        contentType: String?,
        category: Int,
        isPromotion: Boolean?,
    ): Result<Unit> {
        // A blank id fails fast, before any billing query is made.
        if (productId.isBlank()) {
            Timber.e("Cannot launch ebook purchase flow because productId is blank")
            return Result.Error(TunwalaiErrorException())
        }

        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(
                    listOf(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(productId)
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build(),
                    ),
                )
                .build()
        // This destructures the pair built in `queryProductDetails`: the status comes first, then
        // the result with its fetched and unfetched products.
        val (queryProductDetailsResult, queryProductDetailsResponse) =
            queryProductDetails(queryProductDetailsParams)

        if (queryProductDetailsResult.responseCode != BillingResponseCode.OK) {
            Timber.e(
                "Unable to query ProductDetails for ebook productId: %s, responseCode: %d, debugMessage: %s",
                productId,
                queryProductDetailsResult.responseCode,
                queryProductDetailsResult.debugMessage,
            )
            return Result.Error(TunwalaiErrorException())
        }

        // Each returned product's details become one flow parameter entry for
        // `setProductDetailsParamsList`.
        val productDetailsParamsList =
            queryProductDetailsResponse.productDetailsList.map { productDetails ->
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .build()
            }

        // An OK response can still return no details. In that case the requested id is searched
        // for in the unfetched list so its status code can be logged and checked.
        if (productDetailsParamsList.isEmpty()) {
            val unfetchedProduct =
                queryProductDetailsResponse.unfetchedProductList
                    .firstOrNull { it.productId == productId }
            Timber.e(
                "Unable to fetch ProductDetails for ebook productId: %s, statusCode: %s",
                productId,
                unfetchedProduct?.statusCode,
            )

            // Only an unfetched status code of 3 produces the localized message. Any other code,
            // or no matching entry, yields a generic exception.
            val exception =
                if (unfetchedProduct?.statusCode == 3)
                    TunwalaiErrorException(context.getString(R.string.ebook_product_not_found_error))
                else TunwalaiErrorException()
            return Result.Error(exception)
        }

        // When no id is stored, an empty string is saved as `melnevexId`.
        val userId = UserStorage.getMelnevexIdOrNull().orEmpty()
        // The record is saved before the flow launches, so it exists whenever the purchase result
        // arrives. Launching again with the same order id overwrites it.
        val ebookPurchasedInfo =
            EbookPurchasedInfo(
                melnevexId = userId,
                ebookOrderId = ebookOrderId,
                ebookId = ebookId,
                ebookTitle = ebookTitle,
                ebookPriceInfo = ebookPriceInfo,
                storyId = storyId,
                writerUserId = writerUserId,
                contentType = contentType,
                category = category,
                isPromotion = isPromotion,
            )
        // Store the purchase details under the order id before starting the billing flow
        SharePrefUtil.saveStringPreference(
            context,
            "$LOCAL_PENDING_PURCHASE_EBOOK_KEY_PREFIX$ebookOrderId",
            Gson().toJson(ebookPurchasedInfo),
        )

        // Placing the order id on the flow params lets the resulting `Purchase` carry it back,
        // which ties the purchase to the saved record.
        val billingFlowParams =
            BillingFlowParams.newBuilder()
                .setObfuscatedAccountId(ebookOrderId)
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()
        val billingResult = billingClient.launchBillingFlow(activity, billingFlowParams)

        // Any non-OK launch code, including a user-facing error, is returned with Play's debug
        // message.
        if (billingResult.responseCode == BillingResponseCode.OK) {
            return Result.Success(Unit)
        }
        return Result.Error(TunwalaiErrorException(billingResult.debugMessage))
    }

    /**
     * This bridges the callback API into a coroutine, and the caller stays suspended until Play
     * invokes the listener.
     */
    private suspend fun queryProductDetails(
        params: QueryProductDetailsParams,
    ): Pair<BillingResult, QueryProductDetailsResult> = suspendCoroutine { continuation ->
        billingClient.queryProductDetailsAsync(
            params,
        ) { billingResult, result ->
            continuation.resume(Pair(billingResult, result))
        }
    }

    /**
     * Exceptions thrown by the API call are returned as `Result.Error` instead of being
     * propagated. A successful call may still carry null data.
     */
    suspend fun claimPurchaseEbook(
        melnevexId: String,
        ebookOrderId: String,
        claimPostDataModel: ClaimPostDataModel,
    ): Result<DefaultTransactionModel?> {
        return try {
            val result =
                EbookWriterAPI.getInstance().service.claimOrderEbookAsync(
                    "TUNWALAI_202",
                    melnevexId,
                    ebookOrderId,
                    claimPostDataModel,
                )
            Result.Success(result.data)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    /**
     * Consuming removes the purchase from the owned list, so `getPurchase` no longer finds it
     * afterwards.
     */
    suspend fun consumePurchase(purchaseToken: String): Result<Unit> {
        val consumeParams =
            ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build()
        val consumePurchaseResult = billingClient.consumePurchase(consumeParams)

        if (consumePurchaseResult.billingResult.responseCode == BillingResponseCode.OK) {
            return Result.Success(Unit)
        }
        return Result.Error(
            TunwalaiErrorException(consumePurchaseResult.billingResult.debugMessage),
        )
    }

    /**
     * This queries all owned in-app purchases and returns the first one whose imported `productId`
     * equals the argument, or null when none matches.
     */
    suspend fun getPurchase(productId: String): Purchase? {
        val queryPurchasesParams =
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        val queryPurchasesResult = billingClient.queryPurchasesAsync(queryPurchasesParams)

        return queryPurchasesResult.purchasesList.find {
            it.productId == productId
        }
    }

    /**
     * For example, a found purchase in state PURCHASED maps to `Purchased`. A found one in any
     * other state, such as PENDING, maps to `Pending`. No purchase at all maps to
     * `UnspecifiedState`.
     */
    suspend fun getPurchaseStatus(skuString: String): PurchaseStatus {
        val purchase = getPurchase(skuString)

        return when {
            purchase != null && purchase.purchaseState == Purchase.PurchaseState.PURCHASED -> {
                PurchaseStatus.Purchased(purchase)
            }

            purchase != null -> {
                PurchaseStatus.Pending(purchase)
            }

            else -> {
                PurchaseStatus.UnspecifiedState
            }
        }
    }

    companion object {
        /**
         * For order id "A1", the stored key becomes "purchase_ebook_A1".
         */
        private const val LOCAL_PENDING_PURCHASE_EBOOK_KEY_PREFIX = "purchase_ebook_"
    }
}
