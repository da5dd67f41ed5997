package com.melnevex.tunwalai.android.activity.login

import androidx.activity.compose.BackHandler
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.facebook.login.LoginManager
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.flow.sign_up.ui.model.SignUpTermsUiModel
import com.melnevex.tunwalai.android.flow.sign_up.ui.model.SignUpUiModel
import com.melnevex.tunwalai.android.flow.sign_up.ui.screen.SignUpScreen
import com.melnevex.tunwalai.android.flow.sign_up.ui.screen.SignUpTermsAndConditionsScreen

/**
 * The sign-up screen of [SignUpActivity]. While a regulation (terms or privacy policy) is loaded,
 * that regulation covers the form; backing out of it or accepting it clears it and shows the form
 * again. Field edits go to the given callbacks; submit, Facebook sign-up and the regulation links
 * are wired here to the activity and its view model.
 */
@Composable
fun SignUpContent(
    snackbarHostState: SnackbarHostState,
    activity: SignUpActivity,
    signUpTerms: UIState<SignUpTermsUiModel>,
    signUpUiModel: SignUpUiModel,
    signUpRegulationTitle: String,
    onDisplayNameChanged: (String) -> Unit,
    onEmailChanged: (String) -> Unit,
    onPasswordChanged: (String) -> Unit,
    onPasswordVisibilityClick: () -> Unit,
    onTermsAcceptedChanged: (Boolean) -> Unit,
    onBackClick: () -> Unit,
    onCloseClick: () -> Unit,
    onTermsDismiss: () -> Unit,
    onTermsBackClick: () -> Unit,
    onRegulationRetryClick: () -> Unit,
) {
    val invalidDisplayNameMessage = stringResource(R.string.sign_up_invalid_display_name)
    val invalidEmailMessage = stringResource(R.string.sign_in_invalid_email)
    val emptyPasswordMessage = stringResource(R.string.sign_in_empty_password)
    val termAndConditionTitle = stringResource(R.string.term_and_condition)
    val privacyPolicyTitle = stringResource(R.string.privacy_policy)

    if (signUpTerms !is UIState.Idle) {
        // System back leaves the regulation, not the sign-up screen.
        BackHandler(onBack = onTermsBackClick)
        SignUpTermsAndConditionsScreen(
            uiState = signUpTerms,
            title = signUpRegulationTitle,
            // The terms screen takes fixed labels, as in SignUpRegulationContent.
            errorLabel = "โหลดข้อกำหนดและเงื่อนไขไม่สำเร็จ",
            retryLabel = "ลองอีกครั้ง",
            scrollToBottomLabel = "เลื่อนลงไปด้านล่าง",
            acceptLabel = "ตกลง",
            showBackButton = true,
            onBackClick = onTermsBackClick,
            onInfoClick = {},
            onRetryClick = onRegulationRetryClick,
            onAcceptClick = onTermsDismiss,
        )
        return
    }

    // System back closes the screen, as the close button does.
    BackHandler(onBack = onCloseClick)
    SignUpScreen(
        uiModel = signUpUiModel,
        snackbarHostState = snackbarHostState,
        onDisplayNameChanged = onDisplayNameChanged,
        onEmailChanged = onEmailChanged,
        onPasswordChanged = onPasswordChanged,
        onPasswordVisibilityClick = onPasswordVisibilityClick,
        onTermsAcceptedChanged = onTermsAcceptedChanged,
        onTermsClick = { activity.viewModel.loadSignUpTermsAndConditions(termAndConditionTitle) },
        onPrivacyClick = { activity.viewModel.loadSignUpPrivacyPolicy(privacyPolicyTitle) },
        onSignUpClick = {
            activity.viewModel.submitSignUp(
                invalidDisplayNameMessage = invalidDisplayNameMessage,
                invalidEmailMessage = invalidEmailMessage,
                emptyPasswordMessage = emptyPasswordMessage,
            )
        },
        onFacebookSignUpClick = {
            // The result comes back through the activity's CallbackManager to its onSuccess.
            LoginManager.getInstance().logInWithReadPermissions(activity, listOf("public_profile", "email"))
        },
        // Sign-up is opened from sign-in, so going to log in returns there.
        onLoginClick = activity::finish,
        onBackClick = onBackClick,
    )
}
