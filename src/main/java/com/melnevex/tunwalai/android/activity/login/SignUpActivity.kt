/*
 * Sign-up screen whose Compose UI draws the form from three view-model state flows and passes each
 * field edit, dismiss and retry action back to the view model. The activity relays Facebook login
 * callbacks to the view model and watches two one-shot LiveData events for the loading dialog and
 * the registration result. A Success result runs tracking calls and finishes with RESULT_OK
 * carrying the email. An Error result becomes a snackbar through a shared flow that the
 * composition collects. The Facebook callback is registered in onCreate and removed in onDestroy,
 * and activity results must pass through the callback manager for Facebook outcomes to arrive.
 */
package com.melnevex.tunwalai.android.activity.login

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.content.Intent
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.AppsflyerTrackingController
import com.melnevex.tunwalai.android.tracking.FacebookPixelTrackingController
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.tracking.TikTokTrackingController
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.utils.Util
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class SignUpActivity : BaseActivity(), FacebookCallback<LoginResult> {

    internal val viewModel by viewModel<LoginViewModel>()
    private val translucentLoading by translucentLoadingDialog()
    /**
     * With replay 0, a message emitted while nothing collects is lost rather than shown later. The
     * single extra buffer slot lets tryEmit succeed without suspending while the collector is
     * still busy with an earlier message.
     */
    private val errorMessages = MutableSharedFlow<String>(
        replay = 0,
        extraBufferCapacity = 1
    )
    /**
     * Created on first use, which is the registerCallback call in onCreate, so it already exists
     * when onActivityResult forwards to it.
     */
    private val callbackManager: CallbackManager by lazy { CallbackManager.Factory.create() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // The navigation-bar contrast property exists only from API 29, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isNavigationBarContrastEnforced = false
        }
        // Makes this activity receive onSuccess, onCancel and onError from the shared
        // LoginManager. It is paired with the unregister in onDestroy.
        LoginManager.getInstance().registerCallback(callbackManager, this)
        setContent {
            val signUpUiModel by viewModel.signUpUiModel.collectAsStateWithLifecycle()
            val signUpTermsUiState by viewModel.signUpTermsUiState.collectAsStateWithLifecycle()
            val signUpRegulationTitle by viewModel.signUpRegulationTitle.collectAsStateWithLifecycle()
            val snackbarHostState = remember { SnackbarHostState() }
            LaunchedEffect(Unit) {
                // collectLatest cancels a snackbar that is still showing when a newer message
                // arrives, so the latest error replaces it. LaunchedEffect(Unit) starts this
                // collector once, when the content enters composition.
                errorMessages.collectLatest { message ->
                    snackbarHostState.showSnackbar(
                        message = message,
                        duration = SnackbarDuration.Short
                    )
                }
            }
            MaterialTheme {
                SignUpContent(
                    snackbarHostState = snackbarHostState,
                    activity = this@SignUpActivity,
                    signUpTerms = signUpTermsUiState,
                    signUpUiModel = signUpUiModel,
                    signUpRegulationTitle = signUpRegulationTitle,
                    onDisplayNameChanged = viewModel::onSignUpDisplayNameChanged,
                    onEmailChanged = viewModel::onSignUpEmailChanged,
                    onPasswordChanged = viewModel::onSignUpPasswordChanged,
                    onPasswordVisibilityClick = viewModel::onSignUpPasswordVisibilityClick,
                    onTermsAcceptedChanged = viewModel::onSignUpTermsAcceptedChanged,
                    onBackClick = this@SignUpActivity::finish,
                    onCloseClick = this@SignUpActivity::finish,
                    onTermsDismiss = viewModel::clearSignUpTermsAndConditions,
                    onTermsBackClick = viewModel::clearSignUpTermsAndConditions,
                    onRegulationRetryClick = viewModel::retrySignUpRegulation
                )
            }
        }
        // Runs after setContent. The observers are bound to this activity's lifecycle and stop on
        // destroy.
        observeViewModel()
    }

    override fun onDestroy() {
        dismissLoadingDialog()
        // Unregistering before super keeps the singleton LoginManager from holding this activity's
        // callback manager after destruction.
        LoginManager.getInstance().unregisterCallback(callbackManager)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The Facebook SDK reads its login result here and then calls onSuccess, onCancel or
        // onError on this activity.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onSuccess(result: LoginResult) {
        // Facebook sign-up runs as a registration flow, so its outcome arrives on
        // registerResultEvent like a form sign-up.
        viewModel.signInWithFacebook(
            facebookId = result.accessToken.userId,
            accessToken = result.accessToken.token,
            isRegistrationFlow = true
        )
    }

    override fun onCancel() {
        Log.d(TAG, "Facebook sign-up has cancelled.")
    }

    override fun onError(error: FacebookException) {
        Log.e(TAG, error.localizedMessage, error)
        // Uses the exception's message when present, and otherwise falls back to the string
        // resource.
        showSignUpFailureMessage(error.message ?: getString(R.string.signup_facebook_error_message))
    }

    override fun getScreenName(): String = GATrackingController.SCREEN_NAME.SIGNUP.getScreenName()

    override fun initView() {
        // Compose renders the screen content.
    }

    override fun initValue() {
    }

    private fun observeViewModel() {
        // true shows the translucent loading dialog and false dismisses it.
        viewModel.loadingDialogEvent.observe(
            this,
            EventObserver { shouldShow ->
                if (shouldShow) {
                    showLoadingDialog()
                } else {
                    dismissLoadingDialog()
                }
            }
        )

        viewModel.registerResultEvent.observe(
            this,
            EventObserver { result ->
                if (result is Result.Success) {
                    AmplitudeTrackingController.trackEvent("sign_up")
                    FacebookPixelTrackingController.trackLead()
                    TikTokTrackingController.completeRegistration()
                    // The email comes from the current snapshot of signUpUiModel, not from the
                    // result itself.
                    finishWithAuthenticatedResult(viewModel.signUpUiModel.value.email)
                }
                // This is a separate check rather than an else branch, so a result that is neither
                // Success nor Error does nothing.
                if (result is Result.Error) {
                    showSignUpFailureMessage(
                        message = result.throwable.message
                            ?: "${getString(R.string.signup_facebook_error_message)} (code 505)"
                    )
                }
            }
        )
    }

    private fun finishWithAuthenticatedResult(email: String) {
        // Hides the keyboard before the activity finishes and hands its result back.
        Util.hideKeyboard(this)
        AppsflyerTrackingController.trackEvent(
            applicationContext,
            "af_complete_registration",
            emptyMap()
        )
        // The result intent carries the email and an authenticated flag of true under these two
        // keys.
        val intent = Intent().apply {
            putExtra("com.melnevex.tunwalai.android.EXTRA_EMAIL", email)
            putExtra("com.melnevex.tunwalai.android.EXTRA_AUTHENTICATED", true)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun showSignUpFailureMessage(message: String = getString(R.string.signup_facebook_error_message)) {
        // tryEmit never suspends, and its Boolean return is ignored. A message that cannot be
        // delivered is simply dropped.
        errorMessages.tryEmit(message)
    }

    private fun showLoadingDialog() {
        translucentLoading.show()
    }

    private fun dismissLoadingDialog() {
        // This is also called from onDestroy, so a dialog that is still open is closed before the
        // activity goes away.
        translucentLoading.dismiss()
    }

    companion object {
        private const val TAG = "SignUpActivity"
    }
}
