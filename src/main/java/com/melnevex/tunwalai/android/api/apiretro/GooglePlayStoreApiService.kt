/*
 * Talks to the Play Store purchase endpoints: one call generates a payload for an order, and three
 * calls claim a purchase. Two of the claim calls are keyed by the order id in the path, and the
 * external claim carries everything in its request body. All three claim calls use PUT and return
 * the same ClaimPurchaseResponse wrapped in ApiResult.
 */
package com.melnevex.tunwalai.android.api.apiretro

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.ClaimPostDataModel
import com.melnevex.shared.models.ClaimPurchaseResponse
import com.melnevex.shared.models.inapp.GenerateGooglePayloadRequestModel
import com.melnevex.shared.models.inapp.GenerateGooglePayloadResponseModel
import com.melnevex.shared.models.inapp.InAppClaimPurchaseRequestModel
import com.melnevex.shared.models.inapp.PlayStoreExternalClaimPurchaseRequestModel
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface GooglePlayStoreApiService {
    @POST("/playstore/order/{orderId}/payload/generate")
    suspend fun generatePayload(
        @Path("orderId") orderId: String,
        @Body requestModel: GenerateGooglePayloadRequestModel,
    ): ApiResult<GenerateGooglePayloadResponseModel>

    /**
     * Sends ClaimPostDataModel to the claim route. For the same order id, claimPurchase sends
     * InAppClaimPurchaseRequestModel to the recharge route instead.
     */
    @PUT("/playstore/order/{orderId}/claim")
    suspend fun claimPurchaseOld(
        @Path("orderId") orderId: String,
        @Body body: ClaimPostDataModel,
    ): ApiResult<ClaimPurchaseResponse>

    @PUT("/playstore/order/{orderId}/recharge")
    suspend fun claimPurchase(
        @Path("orderId") orderId: String,
        @Body requestModel: InAppClaimPurchaseRequestModel,
    ): ApiResult<ClaimPurchaseResponse>

    @PUT("/playstore/externalrecharge")
    suspend fun claimPurchaseExternal(
        @Body requestModel: PlayStoreExternalClaimPurchaseRequestModel,
    ): ApiResult<ClaimPurchaseResponse>
}
