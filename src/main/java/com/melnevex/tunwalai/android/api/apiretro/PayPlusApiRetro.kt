/*
 * Declares the Retrofit endpoints for the PayPlus vendor flow. One POST sends a
 * PayPlusRequestModel to open a direct payment, and one GET pages through that vendor's purchase
 * history. Both return RxJava Singles, so nothing is sent until a subscriber arrives.
 */
package com.melnevex.tunwalai.android.api.apiretro

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.BaseListModel
import com.melnevex.shared.models.BasePaymentGatewayResponseModel
import com.melnevex.tunwalai.android.model.PayPlusRequestModel
import com.melnevex.tunwalai.android.model.PayPlusTransactionModel
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PayPlusApiRetro {

    @POST("payment/vendor/{vendor}/direct/request")
    fun payplusPaymentRequest(
        @Path("vendor") vendor: String,
        @Body payplusRequestModel: PayPlusRequestModel
    ): Single<BasePaymentGatewayResponseModel>

    /**
     * start and length are appended as query values in parameter order, so start 20 and length 10
     * send ?start=20&length=10.
     */
    @GET("payment/vendor/{vendor}/purchase/history")
    fun getPayPlusPaymentTransaction(@Path("vendor") vendor: String, @Query("start") start: Int, @Query("length") length: Int): Single<ApiResult<BaseListModel<PayPlusTransactionModel>>>
}
