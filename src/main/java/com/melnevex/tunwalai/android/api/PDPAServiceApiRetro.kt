/*
 * Declares the two suspend GET calls for privacy-policy consent, resolved against the base URL
 * that PDPAServiceAPI supplies.
 */
package com.melnevex.tunwalai.android.api

import com.melnevex.shared.models.services.model.BaseResult
import retrofit2.http.GET
import retrofit2.http.Path

interface PDPAServiceApiRetro {
    /**
     * Both path values are substituted into the URL, and the user id goes in as an Int.
     */
    @GET("{appCode}/consent/{ookbeenumericId}/check")
    suspend fun consentPrivacyPolicy(
        @Path("appCode") appCode: String,
        @Path("ookbeenumericId") ookbeenumericId: Int
    ): BaseResult<Boolean>


    @GET("{appCode}/consent/currentversion")
    suspend fun getConsentVersion(@Path("appCode") appCode: String): BaseResult<Int>
}
