/*
 * Runs the sign-in screen: a Compose UI draws the LoginViewModel's state, and this activity reacts
 * to the view model's LiveData events. Email/password login, Facebook login and an authenticated
 * return from the sign-up screen all end in completeSignIn. That method refreshes offline content,
 * starts ads, sends tracking events, returns RESULT_OK and finishes. For Facebook, any old session
 * is revoked in onCreate before the callback is registered, SDK results are forwarded through
 * callbackManager, and the callback is unregistered in onDestroy. Errors are not shown directly
 * but passed back to the view model as state.
 */
package com.melnevex.tunwalai.android.activity.login

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.flow.sign_in.presentation.mapper.ForgotPasswordErrorMapper
import com.melnevex.tunwalai.android.manager.AdsCenterManager
import com.melnevex.tunwalai.android.offline.ContentOfflineManager
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.AppsflyerTrackingController
import com.melnevex.tunwalai.android.tracking.FacebookPixelTrackingController
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.tracking.TikTokTrackingController
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.utils.Util
import org.koin.androidx.viewmodel.ext.android.viewModel

class SignInActivity : BaseActivity(), FacebookCallback<LoginResult> {
    internal val viewModel: LoginViewModel by viewModel()
    private val translucentLoading by translucentLoadingDialog()
    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the activity starts. Any result other than RESULT_OK is ignored.
     */
    internal val signUpLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != RESULT_OK) return@registerForActivityResult

            // The forgot-password request takes precedence, so in that case the returned email and
            // authenticated flag are not read.
            if (result.data?.getBooleanExtra(EXTRA_OPEN_FORGOT_PASSWORD, false) == true) {
                viewModel.onForgotPasswordClick()
                return@registerForActivityResult
            }

            // With no EXTRA_EMAIL the view model receives an empty string rather than keeping the
            // current field value.
            val email = result.data?.getStringExtra(EXTRA_EMAIL).orEmpty()
            viewModel.onSignInEmailChanged(email)

            // For example, a sign-up that returns RESULT_OK with an email and
            // EXTRA_AUTHENTICATED=true fills the email field and then finishes this screen as
            // signed in.
            if (result.data?.getBooleanExtra(EXTRA_AUTHENTICATED, false) == true) {
                completeSignIn()
            }
        }

    /**
     * Comes from the launching intent, is empty when absent, and is read once in onCreate to seed
     * the form.
     */
    private val emailTxt: String
        get() = intent?.getStringExtra(EXTRA_EMAIL).orEmpty()
    
    /**
     * The same instance must be used for registerCallback, onActivityResult and
     * unregisterCallback, or Facebook results never reach this activity.
     */
    private val callbackManager: CallbackManager by lazy {
        CallbackManager.Factory.create()
    }

    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.SIGNIN.screenName
    }

    override fun initView() = Unit

    override fun initValue() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // isNavigationBarContrastEnforced exists only from API 29, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isNavigationBarContrastEnforced = false
        }
        viewModel.initializeSignIn(emailTxt)
        // The old Facebook session is cleared before the callback is registered, so a new login
        // starts from no token.
        signOutFacebookIfExists()
        LoginManager.getInstance().registerCallback(callbackManager,this)

        setContent {
            val signInUiModel by viewModel.signInUiModel.collectAsStateWithLifecycle()
            MaterialTheme {
                SignInContent(
                    activity = this,
                    signInUiModel = signInUiModel,
                    onEmailChange = viewModel::onSignInEmailChanged,
                    onPasswordChange = viewModel::onSignInPasswordChanged,
                    onPasswordVisibilityClick = viewModel::onSignInPasswordVisibilityClick,
                    onForgotPasswordClick = viewModel::onForgotPasswordClick,
                    onForgotPasswordEmailChange = viewModel::onForgotPasswordEmailChanged,
                    onForgotPasswordDismiss = viewModel::onForgotPasswordDismiss,
                )
            }
        }
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.loadingDialogEvent.observe(this, EventObserver { shouldShow ->
            if (shouldShow) {
                showLoadingDialog()
            } else {
                dismissLoadingDialog()
            }
        })

        viewModel.loginSuccessEvent.observe(this, EventObserver {
            completeSignIn()
        })

        // A failure whose message is null sets no error state.
        viewModel.loginFailureEvent.observe(this, EventObserver { error ->
            error.message?.let(::showErrorSignIn)
        })

        viewModel.loginUserBanEvent.observe(this, EventObserver {
            showErrorSignIn(getString(R.string.error_ban_account))
        })

        // A Success still counts as a failure when the inner data reports isSuccess false. Both
        // failure paths fall back to the default string when no message is given.
        viewModel.resetPasswordEvent.observe(this, EventObserver { result ->
            when (result) {
                is Result.Success -> {
                    val apiResult = result.data
                    if (apiResult.data.isSuccess) {
                        viewModel.onForgotPasswordSuccess()
                    } else {
                        showForgotPasswordError(apiResult.data.userMessage ?: getString(R.string.forgot_password_default_error))
                    }
                }
                is Result.Error -> {
                    showForgotPasswordError(result.throwable.message ?: getString(R.string.forgot_password_default_error))
                }
                Result.Loading -> Unit
            }
        })
    }

    private fun showForgotPasswordError(message: String) {
        // The account-not-found text is formatted with the email currently in the forgot-password
        // field, read from the view model state at this moment.
        viewModel.onForgotPasswordError(
            ForgotPasswordErrorMapper.map(
                message = message,
                accountNotFoundMessage = getString(R.string.forgot_password_network_error, viewModel.signInUiModel.value.forgotPasswordEmail)
            )
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The Facebook SDK returns its login result here, and forwarding it to callbackManager is
        // what calls onSuccess, onCancel or onError.
        callbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }
    
    override fun onSuccess(result: LoginResult) {
        // Only hands the user id and token to the view model. Finishing happens later, if
        // loginSuccessEvent fires.
        viewModel.signInWithFacebook(
            facebookId = result.accessToken.userId,
            accessToken = result.accessToken.token,
        )
    }
    
    override fun onCancel() {
        Log.d("SignInActivity", "Facebook login has cancelled.")
    }
    
    override fun onError(error: FacebookException) {
        Log.e("SignInActivity", error.localizedMessage, error)
        // Uses a localized fallback when the SDK exception has no message.
        val message = error.message ?: getString(R.string.fb_sign_in_failed)
        showErrorSignIn(message)
    }

    override fun onDestroy() {
        // Dismisses a dialog that may still be showing, then unregisters so the shared
        // LoginManager stops sending results to this destroyed activity.
        dismissLoadingDialog()
        LoginManager.getInstance().unregisterCallback(callbackManager)
        super.onDestroy()
    }

    companion object {
        private const val TAG = "SignInActivity"
        /**
         * These extra keys are shared with the sign-up screen's result intent and with callers
         * that pre-fill the email.
         */
        const val EXTRA_EMAIL = "com.melnevex.tunwalai.android.EXTRA_EMAIL"
        const val EXTRA_AUTHENTICATED = "com.melnevex.tunwalai.android.EXTRA_AUTHENTICATED"
        const val EXTRA_OPEN_FORGOT_PASSWORD = "com.melnevex.tunwalai.android.EXTRA_OPEN_FORGOT_PASSWORD"
    }


    // Revokes any leftover Facebook session before a new sign-in
    private fun signOutFacebookIfExists() {
        // With no current token there is nothing to revoke.
        val accessToken = AccessToken.getCurrentAccessToken() ?: return
        // DELETE on /me/permissions asks the Graph API to revoke the app's permissions. It runs
        // asynchronously, so logOut below does not wait for it.
        GraphRequest(
            accessToken,
            "/me/permissions",
            null,
            HttpMethod.DELETE,
        ).executeAsync()
        LoginManager.getInstance().logOut()
    }

    private fun finishWithSuccess() {
        Util.hideKeyboard(this)
        // Tells the activity that launched this screen that sign-in succeeded.
        setResult(RESULT_OK)
        finish()
    }

    private fun completeSignIn() {
        // Runs the post-login setup and tracking in this order, and only then closes the screen.
        ContentOfflineManager.getInstant().initOrRefreshUser()
        AdsCenterManager.initMelnevexAdsCenter(this)
        AmplitudeTrackingController.trackEvent("login")
        FacebookPixelTrackingController.trackSubmitApplication()
        TikTokTrackingController.submitApplication()
        AppsflyerTrackingController.trackEvent(applicationContext, "af_login", null)
        finishWithSuccess()
    }

    private fun showErrorSignIn(message: String) {
        // Passes the localized invalid-credentials text along with the raw message, and the view
        // model decides which one to show.
        viewModel.onSignInAuthenticationError(
            message = message,
            invalidCredentialsMessage = getString(R.string.profile_network_error_try_again)
        )
    }

    private fun showLoadingDialog() {
        translucentLoading.show()
    }

    private fun dismissLoadingDialog() {
        translucentLoading.dismiss()
    }
}
