/*
 * Answers HTTP 401 responses for an OkHttp client in one of three ways: it forces a logout, gives
 * up, or refreshes the access token and replays the request with a new Bearer header. authenticate
 * checks the server's force-logout header first, then decides whether a refresh is worth trying.
 * The refresh runs under a single lock, so concurrent 401s are handled one after another. The new
 * AuthorizeModel is written into AppConfig's user info and saved, which lets threads queued on the
 * lock reuse it. A successful refresh also triggers a PDPA consent check, unless the failing
 * request went to the PDPA service itself.
 */
package com.melnevex.tunwalai.android.api.authenticator

import android.util.Log
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.authorization.RefreshTokenRequest
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.api.OBAccountAPI
import com.melnevex.tunwalai.android.api.PDPAServiceAPI
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.manager.PDPAManager
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.HttpException

class BearerTokenAuthenticator : Authenticator, KoinComponent {
    @Volatile
    private var isRefreshing = false
    private val lock = Object()
    val pdpaManager: PDPAManager by inject()

    override fun authenticate(route: Route?, response: Response): Request? {
        // This is checked before any refresh, so a server-requested logout wins even when a valid
        // token is present. Returning null hands the 401 back to the caller.
        if (shouldForceLogout(response)) {
            Util.prMemberclearUserDataAndForceLogout(Contextor.instance.context, MainActivity::class.java)
            return null
        }
        if (!shouldAttemptRefresh(response)) {
            return null
        }
        // The refresh runs while holding the lock
        synchronized(lock) {
            // If another thread stored a different token while this one waited, retry with it.
            val storedToken = AppConfig.getInstance().userInfoModel?.authorizeModel?.getAccessToken()
            // The whole header value is compared. A request sent with "Bearer A" while the store
            // now holds B is replayed with B and makes no network call. An empty or missing stored
            // token falls through to a real refresh.
            if (!storedToken.isNullOrEmpty() && "Bearer " + storedToken != response.request.header("Authorization")) {
                return createRequestWithNewToken(response.request, storedToken)
            }
            if (!isRefreshing) {
                isRefreshing = true
                return try {
                    val userInfo = AppConfig.getInstance().userInfoModel ?: return null
                    val currentAuthorizeModel = userInfo.authorizeModel ?: return null
                    // authenticate is synchronous, so runBlocking holds this OkHttp thread until
                    // the refresh call returns or throws.
                    val newAuthorizeModel = runBlocking {
                        refreshToken(currentAuthorizeModel.refreshToken)
                    }
                    if (newAuthorizeModel.getAccessToken().length > 0) {
                        // The token is saved before the replay so that threads blocked at
                        // synchronized find it when they enter.
                        updateStoredToken(newAuthorizeModel)
                        checkConsentVersionOfPDPAIfUrlIsNotAboutPDPA(response)
                        createRequestWithNewToken(response.request, newAuthorizeModel.getAccessToken())
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    handleRefreshError(e)
                    null
                } finally {
                    isRefreshing = false
                    lock.notifyAll()
                }
            }
            try {
                lock.wait()
            } catch (e: InterruptedException) {
                Thread.currentThread().interrupt()
                return null
            }
            val newToken = UserStorage.accessToken
            return if (newToken != null) createRequestWithNewToken(response.request, newToken) else null
        }
    }

    fun shouldForceLogout(response: Response): Boolean {
        return if (response.code == 401) {
            // Example: a 401 whose header reads "1" gives true. "0", a non-number or a missing
            // header gives false.
            response.headers["tunwalai-force-logout"]?.toIntOrNull() == 1
        } else {
            false
        }
    }

    fun shouldAttemptRefresh(response: Response): Boolean {
        val responseCount = responseCount(response)
        // Example: the first 401 has no priorResponse, so the count is 1 and it is refreshed. A
        // 401 on the replayed request counts 2, which stops a second refresh.
        return response.code == 401 && hasAuthorizationToken(response) && responseCount <= 1
    }

    suspend fun refreshToken(currentRefreshToken: String?): AuthorizeModel {
        try {
            return OBAccountAPI.getInstance().apiService.refreshTokenAsync(RefreshTokenRequest(currentRefreshToken)).data
        } catch (e: Exception) {
            Log.e("TokenAuthenticator", "Could not refresh token: " + e.localizedMessage, e)
            throw e
        }
    }

    fun handleRefreshError(e: Exception) {
        // Only an HTTP 401 or 403 from the refresh call clears user data. Other failures leave the
        // stored session in place and just give up on this request.
        if (e is HttpException && (e.code() == 401 || e.code() == 403)) {
            Util.clearUserDataAndRestartApp(Contextor.instance.context, MainActivity::class.java)
        }
    }

    fun updateStoredToken(newAuthorizeModel: AuthorizeModel) {
        val requestedUserInfo = AppConfig.getInstance().userInfoModel
        if (requestedUserInfo != null) {
            requestedUserInfo.authorizeModel = newAuthorizeModel
            Util.saveUserInfo(Contextor.instance.context, requestedUserInfo)
        }
    }

    fun createRequestWithNewToken(originalRequest: Request, newToken: String): Request {
        return originalRequest.newBuilder()
            .header("Authorization", "Bearer " + newToken)
            .build()
    }

    fun responseCount(response: Response): Int {
        var count = 1
        var priorResponse = response.priorResponse
        while (priorResponse != null) {
            count++
            priorResponse = priorResponse.priorResponse
        }
        return count
    }

    fun checkConsentVersionOfPDPAIfUrlIsNotAboutPDPA(response: Response) {
        // The consent check is skipped when the failing URL contains the PDPA authority, so a 401
        // from that service does not start another consent check from here.
        if (!response.request.url.toString().contains(PDPAServiceAPI.buildAuthority())) {
            pdpaManager.checkConsentVersionOfPDPA()
        }
    }

    fun hasAuthorizationToken(response: Response?): Boolean {
        val authHeader = response?.request?.header("Authorization") ?: return false
        // Only requests that already carried a Bearer header are refreshed.
        return authHeader.startsWith("Bearer ")
    }
}
