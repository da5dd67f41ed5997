package com.melnevex.tunwalai.android.system

import android.app.Application
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import com.melnevex.tunwalai.android.start.StartHarness
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.Util
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's bearer-token client (OkHttpClientFactory) signs requests with the signed-in user's
 * token, an expired token is refreshed and the request retried, and a 401 with tunwalai-force-logout ends the session and restarts MainActivity.
 * A small local server stands in here (also for /auth/refresh), since the JSON stand-in neither records
 * headers nor answers 401.
 */
@RunWith(RobolectricTestRunner::class)
class AuthHttpLayerTest {

    @After
    fun signOut() {
        authorizations.clear()
        Util.deleteUserInfo(StartHarness.context)
    }

    private fun signIn() = Util.saveUserInfo(StartHarness.context, UserInfoModel().apply {
        authorizeModel = AuthorizeModel().apply { melnevexNumericId = "77"; setAccessToken("tok-1"); setRefreshToken("ref-1") }
    })

    /** Through the client MemberAPI and AiCharacterAPI are built on. */
    private fun call(path: String, client: OkHttpClient = OkHttpClientFactory.getBearerTokenOkHttpClient(StartHarness.context)) =
        client.newCall(Request.Builder().url(base + path).build()).execute().use { it.code }

    @Test
    fun requestsCarryTheSignedInUsersBearerToken() {
        signIn()
        assertEquals(200, call("/ok"))
        assertEquals(listOf("Bearer tok-1"), authorizations)
    }

    @Test
    fun forcedLogoutClearsTheUserAndRestartsMainActivity() {
        signIn()
        assertEquals(401, call("/logout"))
        assertNull(AppConfig.getInstance().userInfoModel)
        val restarted = shadowOf(StartHarness.context as Application).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restarted?.component?.className)
    }

    @Test
    fun anExpiredTokenIsRefreshedStoredAndTheRequestRetried() {
        signIn()
        assertEquals(200, call("/expiring"))
        assertEquals(listOf("Bearer tok-1", "Bearer tok-2"), authorizations)
        assertEquals("tok-2", AppConfig.getInstance().userInfoModel?.authorizeModel?.accessToken)
    }

    /** The shared client most APIs (WriterAPI, CampaignAPI, PDPAServiceAPI...) are built on refreshes too. */
    @Test
    fun theSharedBearerClientRefreshesAnExpiredToken() {
        signIn()
        assertEquals(200, call("/expiring", OkHttpClientFactory.bearerTokenOkHttpClient))
        assertEquals(listOf("Bearer tok-1", "Bearer tok-2"), authorizations)
    }

    /**
     * OkHttp allows one Cache a directory: the bearer clients the services build (Koin builds EbookWriterAPI at each
     * injection) share the app's, or one opening it drops the response another is writing (the ebook detail stayed loading).
     */
    @Test
    fun theServicesBearerClientsShareOneCache() {
        val clients = listOf(OkHttpClientFactory.bearerTokenOkHttpClient, OkHttpClientFactory.bearerTokenOkHttpClient,
            OkHttpClientFactory.getBearerTokenOkHttpClient(StartHarness.context), OkHttpClientFactory.bearerTokenOkHttpClientIgnoreCert)
        assertEquals(1, clients.map { it.cache }.distinct().size)
    }

    companion object {
        private val authorizations = CopyOnWriteArrayList<String>()
        private lateinit var server: HttpServer
        private lateinit var base: String

        private fun HttpExchange.reply(code: Int, body: String) {
            val bytes = body.toByteArray()
            sendResponseHeaders(code, bytes.size.toLong()); responseBody.use { it.write(bytes) }
        }

        /** Started before the app, so the app's API clients (the token refresh) point at it. */
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
                createContext("/ok") { ex ->
                    authorizations += ex.requestHeaders.getFirst("Authorization").orEmpty()
                    ex.reply(200, "{}")
                }
                createContext("/logout") { ex ->
                    ex.responseHeaders.add("tunwalai-force-logout", "1")
                    ex.reply(401, "{}")
                }
                createContext("/expiring") { ex ->
                    val auth = ex.requestHeaders.getFirst("Authorization").orEmpty()
                    authorizations += auth
                    ex.reply(if (auth == "Bearer tok-1") 401 else 200, "{}")
                }
                createContext("/auth/refresh") { ex ->
                    ex.reply(200, """{"data":{"accessToken":"tok-2","refreshToken":"ref-2","melnevexNumericId":"77"}}""")
                }
                start()
            }
            base = "http://127.0.0.1:${server.address.port}"
            System.setProperty(StartHarness.KEY_API_BASE_URL, base)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.stop(0)
            System.clearProperty(StartHarness.KEY_API_BASE_URL)
        }
    }
}
