/*
 * Hands out the shared bearer-token OkHttp client as the engine client, for example to
 * PayPlusApi.initOrReInit.
 */
package com.melnevex.tunwalai.android.api

import com.melnevex.tunwalai.android.api.engine.EngineAPIFactory
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import okhttp3.OkHttpClient

class RequestEngineFactory : EngineAPIFactory {

    override fun buildClient(): OkHttpClient {
        return OkHttpClientFactory.bearerTokenOkHttpClient
    }
}
