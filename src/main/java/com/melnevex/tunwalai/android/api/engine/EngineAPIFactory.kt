package com.melnevex.tunwalai.android.api.engine

import okhttp3.OkHttpClient

/**
 * Builds the OkHttpClient a service is created with.
 */
interface EngineAPIFactory {
    fun buildClient(): OkHttpClient
}
