/*
 * Claims Google Play purchases against backend services and returns each outcome as a Result
 * instead of throwing. claimPurchase picks one of three request shapes from the purchase's
 * developer payload and account identifiers. One of those branches first calls
 * generateDeveloperPayload to get a fresh payload. The wallet methods do the same work against the
 * second API service. Every network call runs on Dispatchers.IO, and exceptions from those calls
 * come back as Result.Error.
 */
package com.melnevex.tunwalai.android.flow.claim_purchase

import com.android.billingclient.api.Purchase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.shared.models.ClaimPostDataModel
import com.melnevex.shared.models.ClaimPurchaseResponse
import com.melnevex.shared.models.exception.NotLoggedInException
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.inapp.GenerateGooglePayloadRequestModel
import com.melnevex.shared.models.inapp.InAppClaimPurchaseRequestModel
import com.melnevex.shared.models.inapp.MelnevexInAppPurchaseRequestModel
import com.melnevex.shared.models.inapp.PlayStoreExternalClaimPurchaseRequestModel
import com.melnevex.tunwalai.android.api.apiretro.GooglePlayStoreApiService
import com.melnevex.tunwalai.android.api.apiretro.MelnevexPlayStoreApiService
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.getOrNull
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import com.melnevex.tunwalai.android.utils.UserStorage
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no state besides the two API services, so its methods can be called in any order.
 */
class ClaimPurchaseRepositoryImpl(
    private val googlePlayApi: GooglePlayStoreApiService,
    private val melnevexPlayStoreApiService: MelnevexPlayStoreApiService
) : ClaimPurchaseRepository {

    /**
     * Sends the request to the payload endpoint, keyed by its purchaseUuid, and unwraps data.value
     * from the response. Any exception, including an HTTP error, becomes Result.Error.
     */
    override suspend fun generateDeveloperPayload(requestInfo: GenerateGooglePayloadRequestModel): Result<String> =
        withContext(Dispatchers.IO) {
            try {
                val value = googlePlayApi.generatePayload(requestInfo.purchaseUuid, requestInfo).data.value
                Result.Success(value)
            } catch (ex: Exception) {
                Result.Error(ex)
            }
        }

    override suspend fun claimPurchase(purchase: Purchase): Result<ClaimPurchaseResponse?> {
        return withContext(Dispatchers.IO) {
            if (purchase.developerPayload.isEmpty()) {
                if (purchase.accountIdentifiers?.obfuscatedAccountId.isNullOrBlank().not()) {
                    try {
                        val requestInfo = InAppClaimPurchaseRequestModel(purchase.originalJson, purchase.signature)
                        // A null orderId is sent as an empty string, so the call is still made.
                        val data = googlePlayApi.claimPurchase(
                            orderId = purchase.orderId ?: "",
                            requestModel = requestInfo
                        ).data
                        Result.Success(data)
                    } catch (ex: Exception) {
                        Result.Error(ex)
                    }
                } else {

                    // Without a stored id this returns NotLoggedInException before any network
                    // call.
                    val localMelnevexId = UserStorage.getMelnevexIdOrNull()
                        ?: return@withContext Result.Error(NotLoggedInException())
                    val ownerId = localMelnevexId.toInt()

                    // A new random UUID is made on every call, so repeated claims of the same
                    // purchase ask for payloads under different ids.
                    val uuid = UUID.randomUUID().toString()
                    val generateGooglePayloadRequestModel = GenerateGooglePayloadRequestModel(
                        "TUNWALAI_202",
                        ownerId,
                        uuid
                    )

                    // generateDeveloperPayload catches its own failures, so its error turns into
                    // null here. It is reported only as this generic exception, and the original
                    // cause is not kept.
                    val payload =
                        generateDeveloperPayload(generateGooglePayloadRequestModel).getOrNull()
                            ?: return@withContext Result.Error(TunwalaiErrorException("payload == null"))
                    try {
                        val inAppClaimPurchaseRequestModel =
                            InAppClaimPurchaseRequestModel(purchase.originalJson, purchase.signature)
                        val playStoreExternalClaimPurchaseRequestModel =
                            PlayStoreExternalClaimPurchaseRequestModel(
                                payload,
                                purchaseClaim = inAppClaimPurchaseRequestModel
                            )
                        val data =
                            googlePlayApi.claimPurchaseExternal(playStoreExternalClaimPurchaseRequestModel).data
                        Result.Success(data)
                    } catch (ex: Exception) {
                        // Before recording the exception, this attaches the payload, the purchase
                        // JSON and the HTTP error text to the Crashlytics report. No other failure
                        // path in this class reports to Crashlytics.
                        FirebaseCrashlytics.getInstance().setCustomKey("payload", payload)
                        FirebaseCrashlytics.getInstance().log("originalJson: ${purchase.originalJson}")
                        FirebaseCrashlytics.getInstance().log("errorResponse: ${ex.getHttpErrorMessage()}")
                        FirebaseCrashlytics.getInstance().recordException(ex)
                        Result.Error(ex)
                    }
                }
            } else {
                // Posts the JSON and signature as a ClaimPostDataModel to the order-specific
                // endpoint.
                try {
                    val requestInfo = ClaimPostDataModel(purchase.originalJson, purchase.signature)
                    val data = googlePlayApi.claimPurchaseOld(
                        orderId = purchase.orderId ?: "",
                        body = requestInfo
                    ).data
                    Result.Success(data)
                } catch (ex: Exception) {
                    Result.Error(ex)
                }
            }
        }
    }

    /**
     * Rebuilds the request from its appCode, numeric id and purchaseUuid before sending it to the
     * second service. It then unwraps data.value the same way generateDeveloperPayload does.
     */
    override suspend fun generateDeveloperPayloadMelnevexWallet(requestInfo: GenerateGooglePayloadRequestModel): Result<String> =
        withContext(Dispatchers.IO) {
            try {
                val value = melnevexPlayStoreApiService.generatePayload(
                    GenerateGooglePayloadRequestModel(
                        requestInfo.appCode,
                        requestInfo.melnevexNumericId,
                        requestInfo.purchaseUuid
                    )
                ).data.value
                Result.Success(value)
            } catch (ex: Exception) {
                Result.Error(ex)
            }
        }

    /**
     * Unlike claimPurchase, this does no branching on payload or account id. It always sends the
     * JSON, the signature and the same fixed app code to the second service.
     */
    override suspend fun rechargeMelnevexWallet(purchase: Purchase): Result<ClaimPurchaseResponse?> {
        return withContext(Dispatchers.IO) {
            try {
                val requestInfo = MelnevexInAppPurchaseRequestModel(
                    purchase.originalJson,
                    purchase.signature,
                    "TUNWALAI_202"
                )
                val data = melnevexPlayStoreApiService.claimPurchase(
                    requestInfo
                ).data
                Result.Success(data)
            } catch (ex: Exception) {
                Result.Error(ex)
            }
        }
    }
}
