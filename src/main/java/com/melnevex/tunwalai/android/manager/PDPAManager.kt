/*
 * Checks whether the signed-in user has accepted the latest privacy policy consent version and, if
 * not, opens the privacy policy screen. checkConsentVersionOfPDPA runs only for a started
 * ComponentActivity and an authorized user. It then fetches the server version in that activity's
 * lifecycleScope, compares it with the stored currentConsentVersion and asks the repository about
 * consent. Only a false answer leads to navigateToPrivacyPolicyAboutPDPA, and only after
 * hasForceUpdateDeferred completes with false.
 */
package com.melnevex.tunwalai.android.manager

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.tunwalai.android.TunwalaiApp
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.getOrNull
import com.melnevex.tunwalai.android.data.repository.UserRepository
import com.melnevex.tunwalai.android.flow.pdpa.PDPARepository
import com.melnevex.tunwalai.android.flow.pdpa.PrivacyPolicyPDPAActivity
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class PDPAManager(
    private val userRepository: UserRepository,
    private val pdpaRepository: PDPARepository,
) {
    /**
     * Records any exception thrown out of the launched consent coroutine to Crashlytics instead of
     * letting it propagate.
     */
    private var exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    /**
     * The consent flow suspends on this until it is completed, and a true value stops the privacy
     * policy screen from opening.
     */
    var hasForceUpdateDeferred = CompletableDeferred<Boolean>()
        private set

    fun checkConsentVersionOfPDPA() {
        TunwalaiApp.getCurrentActivity()?.get()?.let { activity ->

            if (activity is ComponentActivity) {
                val lifecycle = activity.lifecycle
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    // Unauthorized users are skipped before any network call is made.
                    if (!userRepository.isAuthorized()) return

                    activity.lifecycleScope.launch(exceptionHandler) {
                        val consentVersionResult = pdpaRepository.getConsentVersion()
                        // A Loading result or null data also ends the check, but only an Error is
                        // reported.
                        val consentVersion = consentVersionResult.getOrNull() ?: run {
                            if (consentVersionResult is Result.Error) {
                                FirebaseCrashlytics.getInstance()
                                    .recordException(consentVersionResult.throwable)
                            }
                            return@launch
                        }

                        // Example: stored version 3 and server version 3 returns here, while
                        // stored 2 and server 3 continues.
                        if (pdpaRepository.currentConsentVersion >= consentVersion) return@launch

                        val melnevexId = userRepository.getMelnevexNumericId()
                        when (val consentResult =
                            pdpaRepository.consentPrivacyPolicy(melnevexId)) {
                            is Result.Success -> {
                                if (consentResult.data) {
                                    // Saving the server version makes the next check return early
                                    // at the comparison above.
                                    pdpaRepository.currentConsentVersion = consentVersion
                                } else {
                                    // Suspends until the deferred completes, so a forced update
                                    // takes precedence over the privacy prompt.
                                    val hasForceUpdate = hasForceUpdateDeferred.await()
                                    if (!hasForceUpdate) {
                                        navigateToPrivacyPolicyAboutPDPA(consentVersion)
                                    }
                                }
                            }
                            is Result.Error -> {
                                FirebaseCrashlytics.getInstance()
                                    .recordException(consentResult.throwable)
                            }
                            is Result.Loading -> Unit
                        }
                    }
                }
            }
        }
    }

    fun navigateToPrivacyPolicyAboutPDPA(consentVersion: Int) {
        // Looks up the current activity again, so the screen opens on whatever activity is in
        // front when navigation happens, not necessarily the one that started the check.
        TunwalaiApp.getCurrentActivity()?.get()?.let { activity ->

            if (activity is ComponentActivity) {
                val lifecycle = activity.lifecycle
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    val intent = Intent(activity, PrivacyPolicyPDPAActivity::class.java)
                    // The consent version is passed as an int extra under this key.
                    intent.putExtra("com.melnevex.tunwalai.android.EXTRA_CONSENT_VERSION", consentVersion)
                    activity.startActivity(intent)
                }
            }

        }
    }
}
