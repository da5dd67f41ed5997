/*
 * Posts a payment-gateway request to the named vendor's request route and returns the reply as an
 * RxJava Single. Unlike LinePayApiRetro, it sends no channel parameter.
 */
package com.melnevex.tunwalai.android.api.apiretro

import com.melnevex.shared.models.BasePaymentGatewayResponseModel
import com.melnevex.shared.models.PaymentGatewayRequestModel
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface KPlusApiRetro {

    @POST("payment/vendor/{vendor}/request")
    fun paymentRequest(@Path("vendor") vendor: String, @Body kplusRequestModel: PaymentGatewayRequestModel): Single<BasePaymentGatewayResponseModel>
}
