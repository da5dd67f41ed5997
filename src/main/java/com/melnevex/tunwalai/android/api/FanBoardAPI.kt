/*
 * Two factory functions, each named after the service interface it returns, build Retrofit
 * services for the user and catalog endpoints. Each call reads the current environment, picks a
 * base URL and creates a new service on the token client, so the result matches the environment at
 * the moment of the call.
 */
package com.melnevex.tunwalai.android.api

import com.melnevex.tunwalai.android.api.apiretro.FanBoardService
import com.melnevex.tunwalai.android.api.apiretro.FanBoardUserService
import com.melnevex.tunwalai.android.api.engine.Environment
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import com.melnevex.tunwalai.android.utils.AppConfig

fun FanBoardUserService(): FanBoardUserService {
    // Only DEVELOP and STAGING are matched by name; PRODUCTION and any other value fall through to
    // the last host.
    val baseUrl = when (AppConfig.getInstance().environment) {
        Environment.DEVELOP -> "http://user-dev.example"
        Environment.STAGING -> "http://user-staging.example"
        else -> "https://user.example"
    }
    return HttpManager.createHttpService(
        OkHttpClientFactory.tokenOkHttpClient, baseUrl,
        FanBoardUserService::class.java
    )
}

fun FanBoardService(): FanBoardService {
    val baseUrl = when (AppConfig.getInstance().environment) {
        Environment.DEVELOP -> "https://catalog-dev.example/"
        Environment.STAGING -> "https://catalog-staging.example/"
        else -> "https://catalog.example/"
    }
    return HttpManager.createHttpService(
        OkHttpClientFactory.tokenOkHttpClient, baseUrl,
        FanBoardService::class.java
    )
}
