/*
 * Posts a payment-gateway request to the given vendor's request route as an RxJava Single, with
 * the same signature as KPlusApiRetro.
 */
package com.melnevex.tunwalai.android.api.apiretro

import com.melnevex.shared.models.BasePaymentGatewayResponseModel
import com.melnevex.shared.models.PaymentGatewayRequestModel
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface OverCounterApiRetro {

    @POST("payment/vendor/{vendor}/request")
    fun paymentRequest(@Path("vendor") vendor: String, @Body airpayRequestModel: PaymentGatewayRequestModel): Single<BasePaymentGatewayResponseModel>
}
