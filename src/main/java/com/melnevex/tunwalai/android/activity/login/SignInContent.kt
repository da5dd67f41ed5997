package com.melnevex.tunwalai.android.activity.login

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.facebook.login.LoginManager
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.sign_in.ui.model.SignInUiModel
import com.melnevex.tunwalai.android.flow.sign_in.ui.screen.SignInScreen
import com.melnevex.tunwalai.android.flow.sign_up.ui.screen.SignUpRegulationActivity

/**
 * The sign-in screen of [SignInActivity]. Field edits go to the given callbacks; the actions that
 * leave the form (submit, forgot-password send, Facebook, register, regulations, back) are wired
 * here to the activity and its view model.
 */
@Composable
fun SignInContent(
    activity: SignInActivity,
    signInUiModel: SignInUiModel,
    onEmailChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onPasswordVisibilityClick: () -> Unit,
    onForgotPasswordClick: () -> Unit,
    onForgotPasswordEmailChange: (String) -> Unit,
    onForgotPasswordDismiss: () -> Unit,
) {
    val invalidEmailMessage = stringResource(R.string.sign_in_invalid_email)
    val emptyPasswordMessage = stringResource(R.string.sign_in_empty_password)
    val termAndConditionTitle = stringResource(R.string.term_and_condition)
    val privacyPolicyTitle = stringResource(R.string.privacy_policy)
    SignInScreen(
        uiModel = signInUiModel,
        onEmailChanged = onEmailChange,
        onPasswordChanged = onPasswordChange,
        onPasswordVisibilityClick = onPasswordVisibilityClick,
        onForgotPasswordClick = onForgotPasswordClick,
        onForgotPasswordEmailChanged = onForgotPasswordEmailChange,
        onForgotPasswordDismiss = onForgotPasswordDismiss,
        onForgotPasswordSendEmailClick = {
            activity.viewModel.submitForgotPassword(invalidEmailMessage)
        },
        onSignInClick = {
            activity.viewModel.submitSignIn(
                invalidEmailMessage = invalidEmailMessage,
                emptyPasswordMessage = emptyPasswordMessage,
            )
        },
        onFacebookSignInClick = {
            // The result comes back through the activity's CallbackManager to its onSuccess.
            LoginManager.getInstance().logInWithReadPermissions(activity, listOf("public_profile", "email"))
        },
        onRegisterClick = {
            // Sign-up hands its email (and whether it already signed in) back to the launcher.
            activity.signUpLauncher.launch(Intent(activity, SignUpActivity::class.java))
        },
        onPrivacyPolicyClick = {
            activity.startActivity(
                SignUpRegulationActivity.createIntent(activity, "tun-privacy", privacyPolicyTitle)
            )
        },
        onTermAndConditionClick = {
            activity.startActivity(
                SignUpRegulationActivity.createIntent(activity, "tun-terms-and-conditions", termAndConditionTitle)
            )
        },
        onBackClick = activity::finish,
    )
}
