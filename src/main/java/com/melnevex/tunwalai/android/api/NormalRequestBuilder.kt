package com.melnevex.tunwalai.android.api

import com.melnevex.tunwalai.android.api.engine.EngineAPIFactory
import com.melnevex.tunwalai.android.api.interceptor.MelnevexHeaderInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Class for setup OkHttpClient without OkHttpClient Entity
 *
 */
internal class NormalRequestBuilder : EngineAPIFactory {
    /**
     * Build OkHttpClient object
     *
     * @return OkHttpClient object created
     */
    override fun buildClient(): OkHttpClient {
        val logging = HttpLoggingInterceptor()
        // With level NONE the interceptor stays in the chain but logs nothing, so raising this
        // level is all it takes to see traffic.
        logging.level = HttpLoggingInterceptor.Level.NONE

        val connectionTimeout: Long = 30
        val readTimeout: Long = 30
        val writeTimeout: Long = 30
        // The header interceptor is an application interceptor, so it runs once per call, while
        // the logging interceptor sits at the network layer. Each call to buildClient returns a
        // new client with 30-second connect, read and write timeouts.
        val okBuilder = OkHttpClient.Builder()
                .addNetworkInterceptor(logging)
                .addInterceptor(MelnevexHeaderInterceptor.create())
                .connectTimeout(connectionTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .writeTimeout(writeTimeout, TimeUnit.SECONDS)
        return okBuilder.build()
    }
}
