/*
 * Answers HTTP 401 responses for an OkHttp client by refreshing the access token once and
 * replaying the request with a "Token token=..." Authorization header. The lock is used only to
 * claim the isRefreshing flag, so the network refresh itself runs outside the lock. Threads that
 * arrive while the flag is set wait on the lock. Once notified, they replay with UserStorage's
 * access token. The refreshed AuthorizeModel is saved into AppConfig's user info, and the PDPA
 * consent version is checked unless the failing request targeted the PDPA service.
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

class TokenAuthenticator : Authenticator, KoinComponent {
    /**
     * This flag is read and set inside synchronized, and it is cleared in the finally block that
     * also notifies waiters.
     */
    @Volatile
    private var isRefreshing = false
    private val pdpaManager: PDPAManager by inject()
    private val lock = Object()

    override fun authenticate(route: Route?, response: Response): Request? {

        if (!shouldAttemptRefresh(response)) {
            return null
        }

        // Synchronized block to prevent multiple refresh attempts
        synchronized(lock) {
            if (isRefreshing) {
                // Wait for the ongoing refresh to complete
                try {
                    // wait releases the lock, which lets the refreshing thread re-enter it in
                    // finally to clear the flag and call notifyAll.
                    lock.wait()
                } catch (e: InterruptedException) {
                    Thread.currentThread().interrupt()
                    return null
                }
                // After refresh completes, check if we have a new token
                val newToken = UserStorage.accessToken ?: return null
                return createRequestWithNewToken(response.request, newToken)
            }
            // The flag is claimed under the lock so only one thread reaches the refresh below. The
            // lock is released before the network call.
            isRefreshing = true
        }

        return try {
            val userInfo = AppConfig.getInstance().userInfoModel ?: return null
            val currentAuthorizeModel = userInfo.authorizeModel ?: return null

            // runBlocking keeps this synchronous callback on its thread until the refresh returns
            // or throws. Any exception lands in the catch below.
            val newAuthorizeModel = runBlocking {
                refreshToken(currentAuthorizeModel.refreshToken)
            }

            // An empty access token counts as failure. Null is returned and the stored session is
            // left unchanged.
            if (newAuthorizeModel.accessToken.isNotEmpty()) {
                checkConsentVersionOfPDPAIfUrlIsNotAboutPDPA(response)
                updateStoredToken(newAuthorizeModel)
                createRequestWithNewToken(response.request, newAuthorizeModel.accessToken)
            } else {
                null
            }
        } catch (e: Exception) {
            handleRefreshError(e)
            null
        } finally {
            // This runs on success, on failure and on the early null returns inside try, so
            // waiting threads are woken on every exit.
            synchronized(lock) {
                isRefreshing = false
                lock.notifyAll() // Wake up waiting threads
            }
        }
    }

    private fun shouldAttemptRefresh(response: Response): Boolean {
        val responseCount = responseCount(response)
        // Example: the first 401 has no priorResponse, so the count is 1 and it is refreshed. If
        // the replayed request also gets 401, the count is 2 and the client gives up.
        return response.code == 401 &&
                hasAuthorizationToken(response) &&
                responseCount <= 1
    }

    private suspend fun refreshToken(currentRefreshToken: String?): AuthorizeModel {
        return try {
            OBAccountAPI.getInstance().apiService
                .refreshTokenAsync(RefreshTokenRequest(currentRefreshToken))
                .data
        } catch (e: Exception) {
            Log.e("TokenAuthenticator", "Could not refresh token: ${e.localizedMessage}", e)
            throw e
        }
    }

    private fun handleRefreshError(e: Exception) {
        // Only HTTP 401 or 403 from the refresh call clears user data and restarts the app.
        if (e is HttpException && (e.code() == 401 || e.code() == 403)) {
            Util.clearUserDataAndRestartApp(Contextor.instance.context, MainActivity::class.java)
        }
    }

    private fun updateStoredToken(newAuthorizeModel: AuthorizeModel) {
        AppConfig.getInstance().userInfoModel?.let { userInfo ->
            userInfo.authorizeModel = newAuthorizeModel
            Util.saveUserInfo(Contextor.instance.context, userInfo)
        }
    }

    private fun createRequestWithNewToken(originalRequest: Request, newToken: String): Request {
        return originalRequest.newBuilder()
            .header("Authorization", "Token token=\"$newToken\"")
            .build()
    }

    private fun responseCount(response: Response): Int {
        var count = 1
        var priorResponse = response.priorResponse
        while (priorResponse != null) {
            count++
            priorResponse = priorResponse.priorResponse
        }
        return count
    }

    private fun checkConsentVersionOfPDPAIfUrlIsNotAboutPDPA(response: Response) {
        if (!response.request.url.toString().contains(PDPAServiceAPI.buildAuthority())) {
            // This request is not related to PDPA.
            pdpaManager.checkConsentVersionOfPDPA()
        }
    }

    private fun hasAuthorizationToken(response: Response?): Boolean {
        val authHeader = response?.request?.header("Authorization") ?: return false
        // This prefix must match the one written by createRequestWithNewToken, so only requests
        // already sent in this scheme are refreshed.
        return authHeader.startsWith("Token ")
    }
}
