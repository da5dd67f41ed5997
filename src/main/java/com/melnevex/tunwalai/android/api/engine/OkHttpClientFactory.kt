/*
 * Hands out OkHttpClient instances for the app's different APIs, building a new client on every
 * property read. defaultOkHttpClient sets the shared base: a network logging interceptor at level
 * NONE, the Melnevex header and timeout interceptors, no cache and 30-second timeouts. Each other
 * client derives from it through newBuilder and adds its own header interceptor and, where
 * present, an authenticator. The bearer-token clients that set a cache get it through cacheOf,
 * which keeps one Cache in a synchronized field so clients asking for the same directory in a row
 * share it. The IgnoreCert variants pass the builder through configureToIgnoreCertificate before
 * adding their interceptors.
 */
package com.melnevex.tunwalai.android.api.engine

import android.content.Context
import com.melnevex.tunwalai.android.api.authenticator.BearerTokenAuthenticator
import com.melnevex.tunwalai.android.api.authenticator.TokenAuthenticator
import com.melnevex.tunwalai.android.api.interceptor.BearerTokenHeaderInterceptor
import com.melnevex.tunwalai.android.api.interceptor.CoinHeaderInterceptor
import com.melnevex.tunwalai.android.api.interceptor.MelnevexHeaderInterceptor
import com.melnevex.tunwalai.android.api.interceptor.TimeoutInterceptor
import com.melnevex.tunwalai.android.api.interceptor.TokenHeaderInterceptor
import com.melnevex.tunwalai.android.manager.Contextor
import java.io.File
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

object OkHttpClientFactory {

    /**
     * A getter, so every read builds a new client with its own connection pool and dispatcher.
     * Each derived client below reads it again.
     */
    val defaultOkHttpClient: OkHttpClient
        get() {
            val okHttpClientBuilder = OkHttpClient.Builder()
            val logging = HttpLoggingInterceptor()
            // Level NONE makes the logger pass traffic through without logging. Changing it here
            // changes logging for every client derived below.
            logging.level = HttpLoggingInterceptor.Level.NONE
            // Application interceptors run in the order added. The Melnevex header interceptor
            // therefore runs before TimeoutInterceptor and before any interceptor a derived client
            // appends with addInterceptor.
            return okHttpClientBuilder.addNetworkInterceptor(logging)
                .addInterceptor(MelnevexHeaderInterceptor.create())
                .addInterceptor(TimeoutInterceptor())
                .cache(null)
                .connectTimeout(
                    30,
                    TimeUnit.SECONDS
                )
                .readTimeout(
                    30,
                    TimeUnit.SECONDS
                )
                .writeTimeout(
                    30,
                    TimeUnit.SECONDS
                )
                .build()
        }


    /**
     * Appends the coin header interceptor after the inherited ones, with no authenticator and no
     * cache.
     */
    val coinOkHttpClient: OkHttpClient
        get() = defaultOkHttpClient
            .newBuilder()
            .addInterceptor(CoinHeaderInterceptor.create())
            .build()

    val coinOkHttpClientIgnoreCert: OkHttpClient
        get() = configureToIgnoreCertificate(defaultOkHttpClient.newBuilder())
            .addInterceptor(CoinHeaderInterceptor.create())
            .build()

    /**
     * When cacheDir is null the let is skipped and the client gets no cache, the same as the
     * default's cache(null).
     */
    val bearerTokenOkHttpClient: OkHttpClient
        get() {
            val cache = cacheDir?.let(::cacheOf)
            return defaultOkHttpClient
                .newBuilder()
                .addInterceptor(BearerTokenHeaderInterceptor.create())
                .authenticator(BearerTokenAuthenticator())
                .cache(cache)
                .build()
        }

    /**
     * Same client as bearerTokenOkHttpClient but takes the cache directory from the given context
     * instead of Contextor. It passes context.cacheDir straight to cacheOf.
     */
    fun getBearerTokenOkHttpClient(context: Context): OkHttpClient {
        val cache = cacheOf(context.cacheDir)
        return defaultOkHttpClient
            .newBuilder()
            .addInterceptor(BearerTokenHeaderInterceptor.create())
            .authenticator(BearerTokenAuthenticator())
            .cache(cache)
            .build()
    }

    /**
     * The one Cache of a directory, which every bearer-token client shares: OkHttp allows one Cache a directory, and
     * each service builds its own client. A second Cache, opening on its first request, dropped from the journal the
     * entry another was writing, and that response failed ("failed to rename ... .tmp").
     */
    private var cache: Cache? = null

    /**
     * Synchronized so two threads building clients at once cannot each create a Cache for the same
     * directory. The stored Cache is reused only when its directory equals the requested one.
     * Otherwise a new Cache of 10 * 1024 * 1024 = 10,485,760 bytes is built and replaces the
     * stored one, so alternating between two directories creates a new Cache at each switch.
     */
    @Synchronized
    private fun cacheOf(directory: File): Cache =
        cache?.takeIf { it.directory == directory } ?: Cache(directory, 10 * 1024 * 1024.toLong()).also { cache = it }

    /**
     * Read from Contextor's context on every access.
     */
    val cacheDir: File?
        get() {
            val context = Contextor.instance.context
            return context.cacheDir
        }

    /**
     * Same interceptor, authenticator and shared cache as bearerTokenOkHttpClient, layered on a
     * builder first passed through configureToIgnoreCertificate.
     */
    val bearerTokenOkHttpClientIgnoreCert: OkHttpClient
        get() {
            val cache = cacheDir?.let(::cacheOf)
            return configureToIgnoreCertificate(defaultOkHttpClient.newBuilder())
                .addInterceptor(BearerTokenHeaderInterceptor.create())
                .authenticator(BearerTokenAuthenticator())
                .cache(cache)
                .build()
        }

    /**
     * Replaces the builder's socket factory with one from an SSLContext whose single trust manager
     * hands server-chain checks to the platform default trust manager. If any step throws, the
     * exception is ignored and the builder comes back unchanged. Either way the same builder is
     * returned, so callers can keep chaining on it.
     */
    fun configureToIgnoreCertificate(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        try {
            // Create a trust manager that validates server certificate chains against the platform trust store
            val trustAllCerts =
                arrayOf<TrustManager>(
                    object : X509TrustManager {
                        // Created when the anonymous trust manager is constructed, inside the
                        // surrounding try, so a failure here ends in the empty catch.
                        private val platformTrustManager = defaultTrustManager()
                        @Throws(CertificateException::class)
                        override fun checkClientTrusted(
                            chain: Array<X509Certificate>,
                            authType: String
                        ) {
                        }

                        @Throws(CertificateException::class)
                        override fun checkServerTrusted(
                            chain: Array<X509Certificate>,
                            authType: String
                        ) {
                            // Throws CertificateException for any chain the platform default would
                            // reject, which fails the TLS handshake.
                            platformTrustManager.checkServerTrusted(chain, authType)
                        }

                        override fun getAcceptedIssuers(): Array<X509Certificate?> {
                            return arrayOfNulls(0)
                        }
                    }
                )

            // Install the trust manager
            val sslContext =
                SSLContext.getInstance("SSL")
            // Sockets from this context use the array built above as their trust managers.
            sslContext.init(null, trustAllCerts, SecureRandom())
            // Create an ssl socket factory with our trust manager
            val sslSocketFactory =
                sslContext.socketFactory
            // OkHttp takes the trust manager together with the socket factory. The cast holds
            // because the array's only element is the X509TrustManager defined above.
            builder.sslSocketFactory(sslSocketFactory, trustAllCerts[0] as X509TrustManager)
        } catch (e: Exception) {
        }
        return builder
    }


    /**
     * Initialising the factory with a null KeyStore makes it use the platform's default trusted
     * CAs. first() throws NoSuchElementException if no X509TrustManager comes back, and the
     * caller's try catches that.
     */
    private fun defaultTrustManager(): X509TrustManager {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    /**
     * Uses the token header interceptor and TokenAuthenticator instead of the bearer pair, and
     * sets no cache.
     */
    val tokenOkHttpClient: OkHttpClient
        get() = defaultOkHttpClient
            .newBuilder()
            .addInterceptor(TokenHeaderInterceptor.create())
            .authenticator(TokenAuthenticator())
            .build()

    /**
     * Bearer-token client without the shared cache. It also turns off OkHttp's automatic retry
     * after connection failures, so a failed request is not resent silently.
     */
    val impressionOkHttpClient: OkHttpClient
        get() = defaultOkHttpClient
            .newBuilder()
            .addInterceptor(BearerTokenHeaderInterceptor.create())
            .authenticator(BearerTokenAuthenticator())
            .retryOnConnectionFailure(false)
            .build()
}
