/*
 * Generates a store purchase payload and claims a recharge, like GooglePlayStoreApiService but
 * without an order id in the path. Whatever identifies the purchase must therefore travel in the
 * request bodies, and both calls return ApiResult.
 */
package com.melnevex.tunwalai.android.api.apiretro

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.ClaimPurchaseResponse
import com.melnevex.shared.models.inapp.GenerateGooglePayloadRequestModel
import com.melnevex.shared.models.inapp.GenerateGooglePayloadResponseModel
import com.melnevex.shared.models.inapp.MelnevexInAppPurchaseRequestModel
import retrofit2.http.Body
import retrofit2.http.POST

interface MelnevexPlayStoreApiService {
    @POST("/playstore/recharge/payload/generate")
    suspend fun generatePayload(
        @Body requestModel: GenerateGooglePayloadRequestModel,
    ): ApiResult<GenerateGooglePayloadResponseModel>

    @POST("/playstore/recharge")
    suspend fun claimPurchase(
        @Body requestModel: MelnevexInAppPurchaseRequestModel,
    ): ApiResult<ClaimPurchaseResponse>
}
