/*
 * Posts a credit-card payment request to the vendor's request route as an RxJava Single. The path
 * has no leading slash, so it resolves under the base URL's path.
 */
package com.melnevex.tunwalai.android.api.apiretro

import com.melnevex.shared.models.BasePaymentGatewayResponseModel
import com.melnevex.shared.models.CreditCardRequestModel
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface CreditCardApiRetro {

    @POST("payment/vendor/{vendor}/request")
    fun paymentRequest(@Path("vendor") vendor: String, @Body creditCardRequestModel: CreditCardRequestModel): Single<BasePaymentGatewayResponseModel>
}
