/*
 * Draws the sign-up form from a single SignUpUiModel and reports each user action through a
 * callback, so it computes no validation itself and keeps no state beyond reading the focus
 * manager. The three text fields are chained by keyboard actions: Next on display name and email
 * moves focus down, and Done on the password field clears focus and submits. Password requirement
 * rows appear only when the model asks for them, and a preview at the end renders the form with
 * sample values.
 */
package com.melnevex.tunwalai.android.flow.sign_up.ui.group

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.flow.sign_up.ui.component.SignUpDivider
import com.melnevex.tunwalai.android.flow.sign_up.ui.component.SignUpPasswordRequirement
import com.melnevex.tunwalai.android.flow.sign_up.ui.component.SignUpPrimaryButton
import com.melnevex.tunwalai.android.flow.sign_up.ui.component.SignUpSocialButton
import com.melnevex.tunwalai.android.flow.sign_up.ui.component.SignUpTermsAgreement
import com.melnevex.tunwalai.android.flow.sign_up.ui.component.SignUpTextField
import com.melnevex.tunwalai.android.flow.sign_up.ui.model.SignUpUiModel
import com.melnevex.tunwalai.android.flow.sign_up.ui.theme.SignUpDimens

/**
 * Every value shown comes from uiModel, so to change what the form displays, the caller must
 * supply a new model; typing only calls the matching callback.
 */
@Composable
fun SignUpForm(
    uiModel: SignUpUiModel,
    onDisplayNameChanged: (String) -> Unit,
    onEmailChanged: (String) -> Unit,
    onPasswordChanged: (String) -> Unit,
    onPasswordVisibilityClick: () -> Unit,
    onTermsAcceptedChanged: (Boolean) -> Unit,
    onTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    onSignUpClick: () -> Unit,
    onFacebookSignUpClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read once per composition and captured by the keyboard actions of all three fields.
    val focusManager = LocalFocusManager.current

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The same string resource serves as both label and placeholder; the supporting text is
        // whatever error message the model holds for this field.
        SignUpTextField(
            label = stringResource(id = R.string.sign_up_display_name_label),
            value = uiModel.displayName,
            onValueChange = onDisplayNameChanged,
            placeholder = stringResource(id = R.string.sign_up_display_name_label),
            supportingText = uiModel.displayNameError,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next,
            ),
            keyboardActions = KeyboardActions(
                onNext = {
                    focusManager.moveFocus(FocusDirection.Down)
                },
            ),
        )

        Spacer(modifier = Modifier.height(SignUpDimens.compactSpacing))

        // KeyboardType.Email asks the system keyboard for an email layout; Next again moves focus
        // downward toward the password field.
        SignUpTextField(
            label = stringResource(id = R.string.sign_up_email_label),
            value = uiModel.email,
            onValueChange = onEmailChanged,
            placeholder = stringResource(id = R.string.sign_up_email_label),
            supportingText = uiModel.emailError,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Next,
            ),
            keyboardActions = KeyboardActions(
                onNext = {
                    focusManager.moveFocus(FocusDirection.Down)
                },
            ),
        )

        Spacer(modifier = Modifier.height(SignUpDimens.compactSpacing))

        // The field is marked as an error if either an error message exists or a rule flag is set;
        // for example, with passwordError null and hasPasswordRuleError true, the field is red
        // with no supporting text.
        val isPasswordError = uiModel.passwordError != null ||
            uiModel.hasPasswordRuleError
        // Masking follows the model's visibility flag; the toggle itself only calls
        // onPasswordVisibilityClick, and the caller must flip isPasswordVisible for the field to
        // change.
        val passwordVisualTransformation = if (uiModel.isPasswordVisible) {
            VisualTransformation.None
        } else {
            PasswordVisualTransformation()
        }

        // Only this field passes isError explicitly, and its Done action first clears focus, which
        // hides the keyboard, then calls the same onSignUpClick that the primary button uses.
        SignUpTextField(
            label = stringResource(id = R.string.sign_up_password_label),
            value = uiModel.password,
            onValueChange = onPasswordChanged,
            placeholder = stringResource(id = R.string.sign_up_password_label),
            supportingText = uiModel.passwordError,
            isError = isPasswordError,
            visualTransformation = passwordVisualTransformation,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    focusManager.clearFocus()
                    onSignUpClick()
                },
            ),
            trailingIconRes = if (uiModel.isPasswordVisible) {
                // This icon is shown while the password is visible.
                R.drawable.mds_ic_show_outline
            } else {
                // This icon is shown while the password is masked.
                R.drawable.mds_ic_hidden_outline
            },
            trailingIconContentDescription = stringResource(
                id = if (uiModel.isPasswordVisible) {
                    // The content description follows the same visibility flag as the icon, so
                    // screen readers hear a state that matches the drawable.
                    R.string.sign_up_show_password_description
                } else {
                    R.string.sign_up_hide_password_description
                },
            ),
            onTrailingIconClick = onPasswordVisibilityClick,
        )

        // Both requirement rows are shown or hidden together; each row's checked state comes from
        // its own model flag, and they are spaced with a fixed 8.dp rather than SignUpDimens.
        if (uiModel.isPasswordValidationVisible) {
            Spacer(modifier = Modifier.height(8.dp))
            SignUpPasswordRequirement(
                text = stringResource(id = R.string.sign_up_password_min_length_requirement),
                isSatisfied = uiModel.isPasswordMinLengthValid,
            )
            Spacer(modifier = Modifier.height(8.dp))
            SignUpPasswordRequirement(
                text = stringResource(id = R.string.sign_up_password_letters_digits_requirement),
                isSatisfied = uiModel.isPasswordLettersAndDigitsValid,
            )
        }

        // Compact spacing separates the input group from the terms row.
        Spacer(modifier = Modifier.height(SignUpDimens.compactSpacing))

        // The checkbox state and both link clicks are passed straight through; accepting terms
        // changes nothing here until the model comes back.
        SignUpTermsAgreement(
            accepted = uiModel.isTermsAccepted,
            onAcceptedChanged = onTermsAcceptedChanged,
            onTermsClick = onTermsClick,
            onPrivacyClick = onPrivacyClick,
        )

        Spacer(modifier = Modifier.height(SignUpDimens.sectionSpacing))

        // Whether the button is enabled is decided entirely by the model's isSignUpEnabled.
        SignUpPrimaryButton(
            onClick = onSignUpClick,
            enabled = uiModel.isSignUpEnabled,
        )

        Spacer(modifier = Modifier.height(SignUpDimens.sectionSpacing))

        // The divider separates the email sign-up from the social sign-up option below it.
        SignUpDivider()

        Spacer(modifier = Modifier.height(SignUpDimens.sectionSpacing))

        // Colors come from resources, so the Facebook button keeps its brand background and white
        // text.
        SignUpSocialButton(
            text = stringResource(id = R.string.sign_up_signup_with_facebook),
            icon = R.drawable.mds_ic_facebook_logo_5,
            backgroundColor = colorResource(id = R.color.color_fb),
            textColor = colorResource(id = R.color.color_text_static_white),
            onClick = onFacebookSignUpClick,
        )
    }
}

/**
 * Preview only, with no-op callbacks, so taps and typing in the preview change nothing.
 */
@Preview(showBackground = true)
@Composable
private fun SignUpFormPreview() {
    // isPasswordValidationVisible is set so the preview also renders the requirement rows.
    val model = SignUpUiModel(
        displayName = "SampleReader",
        email = "reader@mail.example",
        password = "ABC45678",
        isTermsAccepted = true,
        isPasswordValidationVisible = true,
    )
    SignUpForm(
        uiModel = model,
        onDisplayNameChanged = { },
        onEmailChanged = { },
        onPasswordChanged = { },
        onPasswordVisibilityClick = { },
        onTermsAcceptedChanged = { },
        onTermsClick = { },
        onPrivacyClick = { },
        onSignUpClick = { },
        onFacebookSignUpClick = { },
    )
}
