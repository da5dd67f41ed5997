/*
 * Posts a payment-gateway request for a vendor with an added channel query parameter, the same
 * shape as DolfinApiRetro. It returns an RxJava Single that makes the call when subscribed.
 */
package com.melnevex.tunwalai.android.api.apiretro

import com.melnevex.shared.models.BasePaymentGatewayResponseModel
import com.melnevex.shared.models.PaymentGatewayRequestModel
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface LinePayApiRetro {

    @POST("payment/vendor/{vendor}/request")
    fun paymentRequest(@Path("vendor") vendor: String, @Body requestModel: PaymentGatewayRequestModel, @Query("channel") channel: String): Single<BasePaymentGatewayResponseModel>
}
