/*
 * Connects to a shared Play Billing client and combines it with the backend catalog and claim APIs
 * to list sellable in-app products, launch purchases, consume them and report owned purchases.
 * Before a purchase flow can start, a developer payload must be fetched from the backend and
 * cached in mPayloadMap, and that payload is then passed into the billing flow. The optional setup
 * and launch callbacks let a screen watch connection readiness and the Loading, Success or Error
 * stages of a launch. Every product query here uses the INAPP product type, and the catalog lists
 * are filtered down to the products that Play returns details for.
 */
package com.melnevex.tunwalai.android

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.melnevex.shared.models.ClaimPurchaseInfo
import com.melnevex.shared.models.ClaimPurchaseResponse
import com.melnevex.shared.models.CoreGoolePriceModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.GooglePriceModel
import com.melnevex.shared.models.VideoTicketTopupModel
import com.melnevex.shared.models.common.asThrowable
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.inapp.GenerateGooglePayloadRequestModel
import com.melnevex.shared.models.inapp.PurchaseStatus
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.flow.claim_purchase.ClaimPurchaseRepository
import com.melnevex.tunwalai.android.in_app.BillingClientManager
import com.melnevex.tunwalai.android.in_app.InAppTrackingModel
import com.melnevex.tunwalai.android.in_app.productId
import com.melnevex.tunwalai.android.utils.UserStorage

import java.util.UUID

import kotlin.coroutines.resume

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import timber.log.Timber

/**
 * Wraps the shared Play Billing client and keeps one developer payload per signed-in melnevexId,
 * reusing it across purchase launches until a generation fails.
 */
internal class TunwalaiBillingImpl(
    private val context: Context,
    private val catalogApi: CatalogV2ApiRetro,
    private val claimPurchaseRepository: ClaimPurchaseRepository,
) : TunwalaiBilling,
    KoinComponent {

    // Initialize Billing Client
    private val billingClientManager: BillingClientManager by inject()

    /**
     * Taken from the injected manager during init, so the lazily injected billingClientManager is
     * resolved when the object is constructed.
     */
    private lateinit var billingClient: BillingClient

    /**
     * Holds at most one entry, because both payload generators clear the map before adding a new
     * one. The key is the melnevexId and the value is the payload.
     */
    private var mPayloadMap = mutableMapOf<String, String>()
    private var mOnLaunchPurchaseFlowCallback: ((Result<Unit>) -> Unit)? = null
    private var mSetupCallback: (() -> Unit)? = null

    /**
     * Starts a connection only when the shared client is not ready yet. A callback registered
     * later through setOnSetupFinished runs right away if the client is ready by then.
     */
    init {
        billingClient = billingClientManager.billingClient
        if (billingClient.isReady) {
            mSetupCallback?.invoke()
        } else {
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // Runs whatever response code the setup reports, so a registered callback is
                    // not, by itself, proof that the client is ready.
                    mSetupCallback?.invoke()
                }

                override fun onBillingServiceDisconnected() {

                }
            })
        }
    }

    /**
     * Replaces any earlier callback. If the client is already connected, the callback runs at
     * once, so it does not wait for the connection listener.
     */
    override fun setOnSetupFinished(callback: () -> Unit) {
        mSetupCallback = callback
        if (billingClient.isReady) {
            mSetupCallback?.invoke()
        }
    }

    /**
     * Fetches the backend price list on the io scheduler, then asks Play for details of every
     * named product, and resumes the coroutine inside the Play callback. Backend errors resume
     * with Result.Error.
     */
    override suspend fun getInAppPriceList(): Result<List<GooglePriceModel>> {
        return suspendCancellableCoroutine {
            catalogApi.getGooglePlayPriceList()
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe(object : TunwalaiSingleObserverExperiment<CoreGoolePriceModel>() {
                    override fun onComplete(model: CoreGoolePriceModel) {
                        // Items with a null productName are left out of the Play query and are
                        // later dropped, because they have no details to match.
                        val productNames = model.data.list.mapNotNull { item -> item.productName }

                        val queryProductDetailsParams =
                            QueryProductDetailsParams.newBuilder().setProductList(
                                model.data.list.mapNotNull { item ->
                                    item.productName?.let {
                                        QueryProductDetailsParams.Product.newBuilder()
                                            .setProductId(it)
                                            .setProductType(BillingClient.ProductType.INAPP)
                                            .build()
                                    }
                                }
                            ).build()

                        billingClient.queryProductDetailsAsync(
                            queryProductDetailsParams
                        ) { _, productDetailsList ->
                            val productLookupMap = productDetailsList.productDetailsList
                                .associateBy { it.productId }

                            // Keep only the prices that the store knows
                            val googlePriceList = model.data.list?.mapNotNull { item ->
                                val details = item.productName?.let { productLookupMap[it] }
                                // Example: the backend lists A, B and C, and Play returns details
                                // only for A and C, so the result is [A, C] in backend order.
                                if (details != null) {
                                    item
                                } else {
                                    null
                                }
                            }

                            it.resume(Result.Success(googlePriceList ?: listOf()))
                        }
                    }

                    override fun onError(errorInfo: ErrorInfo) {
                        it.resume(Result.Error(errorInfo.asThrowable))
                    }
                })

            return@suspendCancellableCoroutine
        }
    }

    /**
     * Reports Loading first, then gets a cached or freshly generated payload. On success it
     * reports Success before the billing screen opens. On error it empties the cache so the next
     * launch asks the backend again. If the payload call reports Loading, no flow is launched and
     * no final state is sent.
     */
    override suspend fun launchPurchaseFlow(
        activity: Activity,
        productId: String,
    ) {
        mOnLaunchPurchaseFlowCallback?.invoke(Result.Loading)
        when (val developerPayloadLoadingState = generateDeveloperPayload()) {
            is Result.Loading -> Unit
            is Result.Success -> {
                mOnLaunchPurchaseFlowCallback?.invoke(Result.Success(Unit))
                callBillingFlow(activity, developerPayloadLoadingState.data, productId)
            }

            is Result.Error -> {
                mPayloadMap.clear()
                mOnLaunchPurchaseFlowCallback?.invoke(Result.Error(developerPayloadLoadingState.throwable))
            }
        }
    }

    /**
     * Same sequence as launchPurchaseFlow, but the payload comes from the wallet generator. That
     * generator shares mPayloadMap, so a payload cached by either path is returned to both.
     */
    override suspend fun launchPurchaseFlowForMelnevexWallet(
        activity: Activity,
        productId: String,
    ) {
        mOnLaunchPurchaseFlowCallback?.invoke(Result.Loading)
        when (val developerPayloadLoadingState = generateDeveloperPayloadMelnevexWallet()) {
            is Result.Loading -> Unit
            is Result.Success -> {
                mOnLaunchPurchaseFlowCallback?.invoke(Result.Success(Unit))
                callBillingFlow(activity, developerPayloadLoadingState.data, productId)
            }

            is Result.Error -> {
                mPayloadMap.clear()
                mOnLaunchPurchaseFlowCallback?.invoke(Result.Error(developerPayloadLoadingState.throwable))
            }
        }
    }

    /**
     * Looks up the single product's details again just before launch, because the billing flow
     * needs a ProductDetails object, not just the id.
     */
    private suspend fun callBillingFlow(
        activity: Activity,
        payload: String,
        productId: String,
    ) {
        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(
                    listOf(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(productId)
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build()
                    )
                )
                .build()

        val productDetailsList =
            billingClient.queryProductDetails(queryProductDetailsParams).productDetailsList

        val productDetailsParamsList = productDetailsList?.map { productDetails ->
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .build()
        }.orEmpty()

        // The launch callback has already received Success at this point, so a missing product is
        // only logged and the user sees no billing screen.
        if (productDetailsParamsList.isEmpty()) {
            Timber.e("ProductDetails not found for productId: $productId")
            return
        }

        val billingFlowParamsBuilder =
            BillingFlowParams.newBuilder().apply {
                // Play Billing attaches this account id value to the resulting purchase's account
                // identifiers, so the payload travels with the purchase.
                setObfuscatedAccountId(payload)
                setProductDetailsParamsList(productDetailsParamsList)
            }

        val billingFlowParams = billingFlowParamsBuilder.build()
        billingClient.launchBillingFlow(activity, billingFlowParams)
    }

    /**
     * Always reports the result as unhandled; nothing in this class reacts to activity results.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ): Boolean = false

    /**
     * The repository result goes through requireData, so a successful claim with no body becomes
     * an error.
     */
    override suspend fun claimPurchased(purchase: Purchase): Result<ClaimPurchaseResponse> =
        claimPurchaseRepository.claimPurchase(purchase).requireData()

    override suspend fun claimPurchasedMelnevexWallet(purchase: Purchase): Result<ClaimPurchaseResponse> =
        claimPurchaseRepository.rechargeMelnevexWallet(purchase).requireData()

    /**
     * A success that carries no data counts as an error: the server answered without the claim or
     * payload the caller needs.
     */
    private fun <T> Result<T?>.requireData(): Result<T> = when (this) {
        is Result.Success -> data?.let { Result.Success(it) }
            ?: Result.Error(TunwalaiErrorException("empty response"))
        is Result.Error -> this
        // Loading passes through unchanged so callers can tell it apart from success and failure.
        Result.Loading -> Result.Loading
    }

    /**
     * Succeeds only on response code OK. Any other code becomes an error that carries the billing
     * debug message.
     */
    override suspend fun consumePurchase(purchaseToken: String): Result<Unit> {
        val params = ConsumeParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()
        val res = billingClient.consumePurchase(params)
        return if (res.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Result.Success(Unit)
        } else {
            Result.Error(TunwalaiErrorException(res.billingResult.debugMessage))
        }
    }

    /**
     * Returns the first owned in-app purchase whose productId matches, or null when none does.
     */
    override suspend fun getPurchase(productId: String): Purchase? =
        getPurchaseList().firstOrNull { it.productId == productId }

    /**
     * Closes the client obtained from billingClientManager.
     */
    override fun onCleared() {
        billingClient.endConnection()
    }

    /**
     * Works in two passes. The first keeps only purchased or pending purchases, paired with their
     * status. The second makes one Play query per purchase and builds a claim record. Purchases
     * for which Play returns no details are skipped.
     */
    override suspend fun getClaimPurchaseInfo(): List<ClaimPurchaseInfo> {
        val claimPurchaseInfoItems =
            getPurchaseList().mapNotNull { purchase ->
                return@mapNotNull when (purchase.purchaseState) {
                    Purchase.PurchaseState.PURCHASED -> PurchaseStatus.Purchased(purchase)
                    Purchase.PurchaseState.PENDING -> PurchaseStatus.Pending(purchase)
                    else -> PurchaseStatus.UnspecifiedState
                }.takeIf { it !is PurchaseStatus.UnspecifiedState }?.let {
                    return@let purchase to it
                }
            }.mapNotNull { (purchase, status) ->
                val productDetailsResult =
                    billingClient.queryProductDetails(
                        QueryProductDetailsParams.newBuilder()
                            .setProductList(
                                purchase.products.map {
                                    // The query covers every product in the purchase, but only the
                                    // first returned details object is used.
                                    QueryProductDetailsParams.Product.newBuilder()
                                        .setProductId(it)
                                        .setProductType(BillingClient.ProductType.INAPP)
                                        .build()
                                }
                            )
                            .build()
                    ).productDetailsList?.firstOrNull() ?: return@mapNotNull null
                // Null when the product has no one-time offer, which becomes an empty string in
                // the record.
                val priceFormatted = productDetailsResult.oneTimePurchaseOfferDetails?.formattedPrice
                val productId = productDetailsResult.productId

                val purchaseData = purchase.originalJson
                val purchaseDataSignature = purchase.signature

                val type =
                    when {
                        // Checks run in order, so an id containing both "digitalbooks" and
                        // "tickets" is typed as ebook. Any id containing "tickets" is typed as
                        // videotickets, for example "pack.videotickets.10". Anything else is typed
                        // as coin.
                        productId.contains("digitalbooks") -> "ebook"
                        productId.contains("videotickets") ||
                            productId.contains(
                                "tickets"
                            ) -> "videotickets"

                        else -> "coin"
                    }
                val orderId = purchase.orderId

                ClaimPurchaseInfo(
                    "-",
                    priceFormatted.orEmpty(),
                    orderId.orEmpty(),
                    purchaseData,
                    purchaseDataSignature,
                    null,
                    type,
                    productId,
                    status
                )
            }
        return claimPurchaseInfoItems
    }

    /**
     * Lists the purchases Play currently reports for in-app products only.
     */
    private suspend fun getPurchaseList(): List<Purchase> {
        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
        return billingClient.queryPurchasesAsync(queryPurchasesParams.build()).purchasesList
    }

    /**
     * No matching purchase gives UnspecifiedState. Unlike getClaimPurchaseInfo, any state other
     * than PURCHASED, including an unspecified one, is reported as Pending.
     */
    override suspend fun getPurchaseStatus(productId: String): PurchaseStatus {
        val purchase = getPurchase(productId)
        return purchase?.let {
            return@let when {
                it.purchaseState == Purchase.PurchaseState.PURCHASED -> PurchaseStatus.Purchased(
                    it
                )

                else -> PurchaseStatus.Pending(it)
            }
        }
            ?: PurchaseStatus.UnspecifiedState
    }

    override fun setOnLaunchPurchaseFlowCallback(callback: ((Result<Unit>) -> Unit)?) {
        mOnLaunchPurchaseFlowCallback = callback
    }

    /**
     * Returns zero and an empty currency code when Play has no details or no one-time offer for
     * the product.
     */
    override suspend fun getInAppTrackingModel(productId: String): InAppTrackingModel {
        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(
                    listOf(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(productId)
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build()
                    )
                )
                .build()

        val productDetailsList =
            billingClient.queryProductDetails(queryProductDetailsParams).productDetailsList
        val productDetails = productDetailsList?.firstOrNull()
        val oneTimePriceDetails = productDetails?.oneTimePurchaseOfferDetails
        // Kept in micros, not divided: a price of 29.00 arrives as 29000000 and becomes 2.9E7.
        val amount = oneTimePriceDetails?.priceAmountMicros?.toDouble() ?: 0.0
        val currencyCode = oneTimePriceDetails?.priceCurrencyCode.orEmpty()
        return InAppTrackingModel(
            priceAmountMicro = amount,
            priceCurrencyCode = currencyCode,
            paymentChannel = "google_play",
        )
    }

    /**
     * Runs on the IO dispatcher and turns any exception from the catalog call or the Play query
     * into Result.Error instead of throwing.
     */
    override suspend fun getVideoTicketInAppPriceList(): Result<List<VideoTicketTopupModel>> {
        val res = withContext(Dispatchers.IO) {
            try {
                val videoTicketPriceList = catalogApi.getVideoTicketGooglePriceList().data.items

                val queryProductDetailsParams =
                    QueryProductDetailsParams.newBuilder()
                        .setProductList(
                            videoTicketPriceList.map {
                                QueryProductDetailsParams.Product.newBuilder()
                                    .setProductId(it.productName)
                                    .setProductType(BillingClient.ProductType.INAPP)
                                    .build()
                            }
                        )
                        .build()

                val productDetailsList =
                    billingClient.queryProductDetails(queryProductDetailsParams).productDetailsList

                // A null details list counts as an error. A non-null list filters the catalog
                // items, so items that Play does not know are dropped and backend order is kept.
                if (productDetailsList != null) {
                    val storeMap = productDetailsList.associateBy { it.productId }
                    Result.Success(
                        videoTicketPriceList.mapNotNull { item ->
                            storeMap[item.productName]?.let { item }
                        }
                    )
                } else {
                    Result.Error(NullPointerException())
                }
            } catch (e: Exception) {
                Result.Error(e)
            }
        }
        return res
    }

    /**
     * Returns the cached payload when it is non-empty. Otherwise it clears the cache, requests a
     * new payload with a fresh UUID, and caches the result only on success. With no signed-in
     * melnevexId it returns an error and never calls the backend.
     */
    suspend fun generateDeveloperPayload(): Result<String> {
        UserStorage
            .melnevexIdOrNull
            ?.let { melnevexId ->
                mPayloadMap[melnevexId]
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { return Result.Success(it) }
                // Clearing before the request means a failed request leaves nothing cached for any
                // user.
                mPayloadMap.clear()

                // Throws NumberFormatException if the stored melnevexId is not a valid Int, and that
                // exception is not caught here.
                val oId = melnevexId.toInt()
                // A new UUID is generated for each backend request, and the cached payload is
                // reused instead of making a new request.
                val referenceId = UUID.randomUUID().toString()

                return claimPurchaseRepository.generateDeveloperPayload(
                    GenerateGooglePayloadRequestModel(
                        appCode = "TUNWALAI_202",
                        melnevexNumericId = oId,
                        purchaseUuid = referenceId,
                    )
                ).requireData().also {
                    if (it is Result.Success) {
                        mPayloadMap[melnevexId] = it.data
                    }
                }
            }

        return Result.Error(TunwalaiErrorException("melnevexId == null"))
    }

    /**
     * Follows the same caching rules as generateDeveloperPayload and writes into the same map, but
     * calls the wallet endpoint of the repository.
     */
    suspend fun generateDeveloperPayloadMelnevexWallet(): Result<String> {
        UserStorage
            .melnevexIdOrNull
            ?.let { melnevexId ->
                mPayloadMap[melnevexId]
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { return Result.Success(it) }
                mPayloadMap.clear()

                // The id is parsed to an Int here in the same way as in generateDeveloperPayload.
                val oId = melnevexId.toInt()
                val referenceId = UUID.randomUUID().toString()

                return claimPurchaseRepository.generateDeveloperPayloadMelnevexWallet(
                    GenerateGooglePayloadRequestModel(
                        appCode = "TUNWALAI_202",
                        melnevexNumericId = oId,
                        purchaseUuid = referenceId,
                    )
                ).requireData().also {
                    if (it is Result.Success) {
                        mPayloadMap[melnevexId] = it.data
                    }
                }
            }

        return Result.Error(TunwalaiErrorException("melnevexId == null"))
    }
}
