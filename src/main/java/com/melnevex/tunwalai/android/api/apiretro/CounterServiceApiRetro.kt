/*
 * Posts a counter-service payment request for a given vendor and returns the gateway's reply as an
 * RxJava Single. Unlike the sibling payment interfaces, its route ends in auth/request.
 */
package com.melnevex.tunwalai.android.api.apiretro

import com.melnevex.shared.models.BasePaymentGatewayResponseModel
import com.melnevex.shared.models.CounterServiceRequestModel
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface CounterServiceApiRetro {

    @POST("payment/vendor/{vendor}/auth/request")
    fun paymentRequest(@Path("vendor") vendor: String, @Body counterServiceRequestModel: CounterServiceRequestModel): Single<BasePaymentGatewayResponseModel>
}
