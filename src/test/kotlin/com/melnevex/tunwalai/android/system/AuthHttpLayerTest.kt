package com.melnevex.tunwalai.android.system

import android.app.Application
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import com.melnevex.tunwalai.android.start.StartHarness
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.Util
import com.sun.net.httpserver.HttpServer
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A7: the app's bearer-token client (OkHttpClientFactory) signs requests with the signed-in user's
 * token, and a 401 with tunwalai-force-logout ends the session and restarts MainActivity.
 * A small local server stands in here, since the JSON stand-in neither records headers nor answers 401.
 */
@RunWith(RobolectricTestRunner::class)
class AuthHttpLayerTest {

    private val authorizations = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/ok") { ex ->
            authorizations += ex.requestHeaders.getFirst("Authorization").orEmpty()
            ex.sendResponseHeaders(200, 2); ex.responseBody.use { it.write("{}".toByteArray()) }
        }
        createContext("/logout") { ex ->
            ex.responseHeaders.add("tunwalai-force-logout", "1")
            ex.sendResponseHeaders(401, 2); ex.responseBody.use { it.write("{}".toByteArray()) }
        }
        start()
    }
    private val base = "http://127.0.0.1:${server.address.port}"

    @After
    fun stop() {
        server.stop(0)
        Util.deleteUserInfo(StartHarness.context)
    }

    private fun signIn() = Util.saveUserInfo(StartHarness.context, UserInfoModel().apply {
        authorizeModel = AuthorizeModel().apply { melnevexNumericId = "77"; setAccessToken("tok-1"); setRefreshToken("ref-1") }
    })

    private fun call(path: String) =
        OkHttpClientFactory.bearerTokenOkHttpClient.newCall(Request.Builder().url(base + path).build()).execute().use { it.code }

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
}
