package com.melnevex.library.ads.service

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ObAdsAPIRetro {
    /**
     * get Banner config from server
     * @param unitId current ad unit id
     */
    @GET(pathBanner)
    fun getBanner(@Path("unitId") unitId: Int): Single<CoreObAdsInfo>

    /**
     * get Intersitial config from server
     * @param unitId current ad unit id
     */
    @GET(pathBanner)
    fun getIntetstitial(@Path("unitId") unitId: Int): Single<CoreIntersititial>

    /**
     * get Rewarded config from server
     * @param unitId current ad unit id
     */
    @GET(pathBanner)
    fun getRewardAds(@Path("unitId") unitId: Int): Single<CoreIntersititial>

    /**
     * get group banner
     * @param groupId groupId id
     */
    @GET(pathGroupUnit)
    fun getGroupUnit(@Path("groupId") groupId: Int): Single<CoreAdsGroupInfo>

    /**
     * publisher is sent as the query parameter "?publisher=".
     */
    @GET(pathGetConfig)
    fun getConfig(@Query("publisher") publisher : String): Single<CoreObCenterConfig>

    companion object {
        const val SERVICE_PRODUCT: String = "https://publish.ads.vendor.example"
        const val SERVICE_DEV: String = "https://publish-1.ads.vendor.example"
        const val SERVICE_STAGING: String = "https://ads-publish-staging.vendor.example"
        // These paths start with "/", so Retrofit resolves them from the host root and ignores any
        // path in the base URL.
        const val pathBanner = "/api/units/{unitId}/ad"
        const val pathGroupUnit = "/api/groups/{groupId}/units"
        const val pathGetConfig = "/api/groups/ids"
        const val pathGenerateToken = ""
        const val pathClaimReward = ""
    }
}
