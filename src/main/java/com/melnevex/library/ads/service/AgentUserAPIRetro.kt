/*
 * Retrofit interface for the agent service: a GET to a caller-supplied absolute URL that returns
 * geo-IP data, and a POST of agent details to a per-user path.
 */
package com.melnevex.library.ads.service

import com.melnevex.library.ads.com.melnevex.library.ads.service.model.AgentInfo
import com.melnevex.library.ads.service.model.GeoIPInfo

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

interface AgentUserAPIRetro {

    @GET
    fun getGeoIP(@Url paramUrl: String): Single<GeoIPInfo>

    @POST("/api/users/{userId}/info")
    fun trackUserAgent(@Path("userId") userId: String, @Body agentInfo: AgentInfo): Single<Any>
}
