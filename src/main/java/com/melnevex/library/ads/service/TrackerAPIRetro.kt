/*
 * Retrofit GET to an arbitrary full URL, with the result emitted as an untyped Single.
 */
package com.melnevex.library.ads.service

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Url

interface TrackerAPIRetro {

    @GET
    fun trackUrl(@Url url: String): Single<Any>

}
