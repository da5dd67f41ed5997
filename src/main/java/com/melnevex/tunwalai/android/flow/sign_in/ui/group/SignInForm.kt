/*
 * Draws a sign-in form from a SignInUiModel: an email field, a password field with a show/hide
 * toggle and a forgot-password action, a sign-in button, a divider and a Facebook sign-in button.
 * The form holds no state of its own. Every value it shows comes from the model, and edits and
 * clicks go back to the caller through callbacks. The caller must therefore feed the updated model
 * back in for changes to appear. The keyboard steps through the form: Next on the email field
 * moves focus down to the password field, and Done on the password field drops focus and then
 * calls onSignInClick.
 */
package com.melnevex.tunwalai.android.flow.sign_in.ui.group

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.flow.sign_in.ui.component.SignInDivider
import com.melnevex.tunwalai.android.flow.sign_in.ui.component.SignInPrimaryButton
import com.melnevex.tunwalai.android.flow.sign_in.ui.component.SignInSocialButton
import com.melnevex.tunwalai.android.flow.sign_in.ui.component.SignInTextField
import com.melnevex.tunwalai.android.flow.sign_in.ui.model.SignInUiModel
import com.melnevex.tunwalai.android.flow.sign_in.ui.theme.SignInDimens

@Composable
fun SignInForm(
    uiModel: SignInUiModel,
    onEmailChanged: (String) -> Unit,
    onPasswordChanged: (String) -> Unit,
    onPasswordVisibilityClick: () -> Unit,
    onForgotPasswordClick: () -> Unit,
    onSignInClick: () -> Unit,
    onFacebookSignInClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The focus manager is read once per composition and used as a remember key. The keyboard
    // lambdas are rebuilt only when it, or onSignInClick, changes.
    val focusManager = LocalFocusManager.current
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Email field: it uses the email keyboard and an ImeAction.Next key, whose onNext handler
        // moves focus to the next field below.
        SignInTextField(
            label = stringResource(R.string.auth_email_label),
            value = uiModel.email,
            onValueChange = onEmailChanged,
            error = uiModel.emailError,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(
                onNext = remember(focusManager) { { focusManager.moveFocus(FocusDirection.Down) } }
            )
        )
        Spacer(modifier = Modifier.height(SignInDimens.compactSpacing))
        // The password is masked unless isPasswordVisible is true. In that case
        // VisualTransformation.None shows the raw text.
        SignInTextField(
            label = stringResource(R.string.auth_password_label),
            value = uiModel.password,
            onValueChange = onPasswordChanged,
            error = uiModel.passwordError,
            visualTransformation = if (uiModel.isPasswordVisible) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = remember(focusManager, onSignInClick) {
                    {
                        // Focus is cleared before sign-in is requested, so the field no longer
                        // holds focus when the sign-in callback runs.
                        focusManager.clearFocus()
                        onSignInClick()
                    }
                }
            ),
            trailingIconRes = if (uiModel.isPasswordVisible) {
                // The icon follows the current state: the visible-password icon while the password
                // is shown and the invisible one while it is masked.
                R.drawable.ic_visible_password_24dp
            } else {
                R.drawable.ic_invisible_password_24dp
            },
            trailingIconContentDescription = stringResource(
                if (uiModel.isPasswordVisible) {
                    // The content description names the action a tap would take. When the password
                    // is visible it reads as hiding the password, and otherwise as showing it.
                    R.string.auth_hide_password
                } else {
                    R.string.auth_show_password
                }
            ),
            onTrailingIconClick = onPasswordVisibilityClick,
            supportActionText = stringResource(R.string.auth_forgot_password),
            onSupportActionClick = onForgotPasswordClick
        )
        Spacer(modifier = Modifier.height(SignInDimens.sectionSpacing))
        // Whether the button can be pressed is decided entirely by isSignInEnabled in the model.
        SignInPrimaryButton(
            onClick = onSignInClick,
            enabled = uiModel.isSignInEnabled
        )
        Spacer(modifier = Modifier.height(SignInDimens.sectionSpacing))
        SignInDivider()
        Spacer(modifier = Modifier.height(SignInDimens.sectionSpacing))
        // The Facebook button gets its label, icon and colours from resources, and its click goes
        // straight to onFacebookSignInClick.
        SignInSocialButton(
            text = stringResource(R.string.auth_facebook),
            iconRes = R.drawable.img_facebook,
            backgroundColor = colorResource(R.color.color_facebook),
            textColor = colorResource(R.color.color_text_static_white),
            onClick = onFacebookSignInClick
        )
    }
}
