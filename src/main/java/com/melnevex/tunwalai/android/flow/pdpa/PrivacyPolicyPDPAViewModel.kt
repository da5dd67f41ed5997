/*
 * Drives a screen that shows a privacy policy web page opened with a cross-app token and keeps the
 * user's consent version in step. openPrivacyPolicyAboutPDPAWebSite sets loading, then in
 * viewModelScope either fetches the token alone or, when closeable is true, fetches the token and
 * the consent version together. It compares that version with the repository's stored one and may
 * record consent before building the URL. Results reach the view through LiveData for loading, URL
 * and close button, and one-shot events for errors and finishing. consentVersion and closeable are
 * read again when the user accepts or presses back.
 */
package com.melnevex.tunwalai.android.flow.pdpa

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.cross_authen.CrossAuthenInfo
import com.melnevex.shared.models.cross_authen.CrossAuthenReq
import com.melnevex.tunwalai.android.api.PDPAServiceAPI
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.exceptionOrNull
import com.melnevex.tunwalai.android.common.getOrDefault
import com.melnevex.tunwalai.android.common.isSucceeded
import com.melnevex.tunwalai.android.data.repository.UserRepository
import com.melnevex.tunwalai.android.kotlin.getErrorMessage
import com.melnevex.tunwalai.android.utils.LiveEvent
import com.melnevex.tunwalai.android.utils.MutableLiveEvent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class PrivacyPolicyPDPAViewModel(
    private val accountRepository: AccountRepository,
    private val userRepository: UserRepository,
    private val pdpaRepository: PDPARepository
) : ViewModel() {

    /**
     * Version written to pdpaRepository on accept while closeable is false; the update step sets
     * it when the consent call returns false.
     */
    var consentVersion: Int = 0
    /**
     * Picks the flow in openPrivacyPolicyAboutPDPAWebSite and decides whether back press finishes;
     * the update step can reset it to false.
     */
    var closeable: Boolean = false

    private val _isLoading: MutableLiveData<Boolean> = MutableLiveData()
    val isLoading: LiveData<Boolean>
        get() = _isLoading

    private val _finishActivity: MutableLiveEvent<Unit> = MutableLiveEvent()
    val finishActivity: LiveEvent<Unit>
        get() = _finishActivity

    private val _privacyPolicyAboutPDPAWebSiteUrl: MutableLiveData<String> = MutableLiveData()
    val privacyPolicyAboutPDPAWebSiteUrl: LiveData<String>
        get() = _privacyPolicyAboutPDPAWebSiteUrl

    private val _shouldShowCloseButton: MutableLiveData<Boolean> = MutableLiveData()
    val shouldShowCloseButton: LiveData<Boolean>
        get() = _shouldShowCloseButton

    private val _errorMessage: MutableLiveEvent<String> = MutableLiveEvent()
    val errorMessage: LiveEvent<String>
        get() = _errorMessage

    /**
     * Turns a token result into either the page URL or an error event; both paths clear loading,
     * while Loading changes nothing and so leaves the spinner showing.
     */
    fun handleCrossPlatformAuthenticationResult(crossPlatformAuthenticationResult: Result<CrossAuthenInfo>) {
        when (crossPlatformAuthenticationResult) {
            is Result.Success -> {
                val crossPlatformAuthenticationResultData: CrossAuthenInfo =
                    crossPlatformAuthenticationResult.data
                // No separator is added between the authority and the path, so the authority
                // string has to supply it.
                _privacyPolicyAboutPDPAWebSiteUrl.value =
                    "${PDPAServiceAPI.buildAuthority()}TUNWALAI_202/crossapp/?token=${crossPlatformAuthenticationResultData.crossAppAuthToken}"
                _isLoading.value = false
            }
            is Result.Error -> {
                val exception: Throwable = crossPlatformAuthenticationResult.throwable
                _isLoading.value = false
                _errorMessage.setEventValue(exception.getErrorMessage())
            }
            is Result.Loading -> {}
        }
    }

    /**
     * The request starts in viewModelScope as soon as this returns, using the refresh token stored
     * at that moment.
     */
    fun getCrossPlatformAuthenticationAsync(): Deferred<Result<CrossAuthenInfo>> {
        return viewModelScope.async {
            accountRepository.getCrossPlatformAuthentication(
                CrossAuthenReq(
                    "PDPA_909",
                    userRepository.refreshToken
                )
            )
        }
    }

    fun getConsentVersionAsync(): Deferred<Result<Int>> {
        return viewModelScope.async {
            pdpaRepository.getConsentVersion()
        }
    }

    /**
     * Both requests are started before either await, so the wait is the slower of the two rather
     * than their sum.
     */
    suspend fun getCrossPlatformAuthenticationWithConsentVersion(): Pair<Result<CrossAuthenInfo>, Result<Int>> {
        val getCrossPlatformAuthenticationAsync: Deferred<Result<CrossAuthenInfo>> =
            getCrossPlatformAuthenticationAsync()
        val getConsentVersionAsync: Deferred<Result<Int>> =
            getConsentVersionAsync()
        return Pair(
            getCrossPlatformAuthenticationAsync.await(),
            getConsentVersionAsync.await()
        )
    }

    suspend fun updateConsentVersionWithHandleCrossPlatformAuthenticationResult(
        newConsentVersion: Int,
        crossPlatformAuthenticationResult: Result<CrossAuthenInfo>
    ) {
        // Only the numeric user id is sent; newConsentVersion is used solely on the false branch
        // below.
        val updateConsentVersionResult: Result<Boolean> =
            pdpaRepository.consentPrivacyPolicy(userRepository.melnevexNumericId)
        when (updateConsentVersionResult) {
            is Result.Success -> {
                val updateConsentVersionResultData: Boolean =
                    updateConsentVersionResult.data
                // True shows the close button. False keeps the new version and clears closeable,
                // so a later accept stores it and back press stops finishing. The URL is loaded in
                // both cases.
                if (updateConsentVersionResultData) {
                    _shouldShowCloseButton.value = true
                } else {
                    consentVersion = newConsentVersion
                    closeable = false
                }
                handleCrossPlatformAuthenticationResult(crossPlatformAuthenticationResult)
            }
            is Result.Error -> {
                val exception: Throwable = updateConsentVersionResult.throwable
                _isLoading.value = false
                _errorMessage.setEventValue(exception.getErrorMessage())
            }
            is Result.Loading -> {}
        }
    }

    /**
     * Built with the CoroutineExceptionHandler key and passed to launch, so exceptions thrown in
     * that coroutine go to the handler.
     */
    private val exceptionHandler: CoroutineExceptionHandler =
        PrivacyPolicyPDPAViewModelExceptionHandler(
            CoroutineExceptionHandler
        )

    suspend fun openPrivacyPolicyAboutPDPAWebSiteWhenCloseable() {

        val getCrossPlatformAuthenticationWithConsentVersionResult: Pair<Result<CrossAuthenInfo>, Result<Int>> =
            getCrossPlatformAuthenticationWithConsentVersion()
        val crossPlatformAuthenticationResult: Result<CrossAuthenInfo> =
            getCrossPlatformAuthenticationWithConsentVersionResult.first
        val consentVersionResult: Result<Int> =
            getCrossPlatformAuthenticationWithConsentVersionResult.second

        // Either failure ends the flow; the token's exception is preferred when both failed, and
        // the message is empty if neither carries a throwable.
        if (!crossPlatformAuthenticationResult.isSucceeded() || !consentVersionResult.isSucceeded()) {
            _isLoading.value = false
            val exception: Throwable? =
                crossPlatformAuthenticationResult.exceptionOrNull()
                    ?: consentVersionResult.exceptionOrNull()
            _errorMessage.setEventValue(exception?.getErrorMessage().orEmpty())
            return
        }

        val newConsentVersion: Int =
            consentVersionResult.getOrDefault(pdpaRepository.currentConsentVersion)
        // Example: stored 3 and fetched 3 shows the close button with no consent call; fetched 4
        // goes on to the update step.
        if (pdpaRepository.currentConsentVersion >= newConsentVersion) {
            _shouldShowCloseButton.value = true
            handleCrossPlatformAuthenticationResult(crossPlatformAuthenticationResult)
            return
        }

        updateConsentVersionWithHandleCrossPlatformAuthenticationResult(
            newConsentVersion,
            crossPlatformAuthenticationResult
        )
    }

    fun openPrivacyPolicyAboutPDPAWebSite() {
        // Set on the main thread before launching; whichever handler ends the flow clears it.
        _isLoading.value = true
        viewModelScope.launch(exceptionHandler) {
            if (closeable) {
                openPrivacyPolicyAboutPDPAWebSiteWhenCloseable()
            } else {
                val crossPlatformAuthenticationResult: Result<CrossAuthenInfo> =
                    getCrossPlatformAuthenticationAsync().await()
                handleCrossPlatformAuthenticationResult(crossPlatformAuthenticationResult)
            }
        }
    }

    /**
     * The held consentVersion is saved only when not closeable, then the screen finishes.
     */
    fun handleWhenAcceptPrivacyPolicyAboutPDPASuccess() {
        if (!closeable) {
            pdpaRepository.currentConsentVersion = consentVersion
        }
        finishActivity()
    }

    fun finishActivity() {
        _finishActivity.setEventValue(Unit)
    }

    /**
     * While not closeable, back press is ignored and the screen stays open.
     */
    fun onBackPressed() {
        if (closeable) {
            finishActivity()
        }
    }

    companion object

}
