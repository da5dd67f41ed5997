/*
 * Retrofit definition of the token endpoint: it posts a ReqGenToken body and emits one
 * CoreRewardTokenInfo.
 */
package com.melnevex.library.ads.com.melnevex.library.ads.service

import com.melnevex.library.ads.service.CoreRewardTokenInfo

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST

interface ObAdsRewardAPIRetro {

    @POST("/api/tokens/generate")
    fun getGenerateToken(@Body req: ReqGenToken): Single<CoreRewardTokenInfo>

}
