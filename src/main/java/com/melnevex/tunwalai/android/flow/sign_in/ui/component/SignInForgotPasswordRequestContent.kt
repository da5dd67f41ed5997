/*
 * Lays out the forgot-password request form as a stateless Compose screen: a centered title and
 * subtitle above a divider, an optional error banner, an email field and a Cancel/Send button row.
 * The composable holds no state of its own. The caller owns the email text and both error strings,
 * and must pass each value from onEmailChanged back in as email for the field to change. Sending
 * can start from the Send button or from the keyboard's Done action, and both call the same
 * onSendEmailClick.
 */
package com.melnevex.tunwalai.android.flow.sign_in.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.compose.text.TunPaethaiText

/**
 * Both error parameters default to null, which hides them. errorMessage drives a banner for the
 * whole form, while emailError is passed into the email field itself.
 */
@Composable
fun SignInForgotPasswordRequestContent(
    email: String,
    onEmailChanged: (String) -> Unit,
    onCancelClick: () -> Unit,
    onSendEmailClick: () -> Unit,
    modifier: Modifier = Modifier,
    emailError: String? = null,
    errorMessage: String? = null,
) {
    // Modifiers apply in order, so the background is painted before the navigation-bar and 24dp
    // paddings and shows behind them. The 24dp spacing separates the form block from the button
    // row.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .background(colorResource(R.color.colorMainScreen))
                .navigationBarsPadding()
                .padding(horizontal = 24.dp)
                .padding(top = 24.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The 16dp spacing applies between the header group, the banner when present, and the
        // email field.
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                TunDBHelvethaicaText(
                    text = stringResource(id = R.string.login_reset),
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 24.sp,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Bold,
                    color = colorResource(R.color.colorGray900),
                )
                // The 16dp bottom padding adds to the column's 12dp spacing, so the gap between
                // subtitle and divider is 12 + 16 = 28dp.
                TunPaethaiText(
                    text = stringResource(id = R.string.login_forgot_pw),
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(bottom = 16.dp),
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Medium,
                    color = colorResource(R.color.colorGray600),
                )
                // A Spacer with a fixed 1dp height and a background color draws a full-width
                // divider line.
                Spacer(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(colorResource(R.color.colorGray300)),
                )
            }
            // The banner is composed only while errorMessage is non-null. Setting it back to null
            // removes the banner and the 16dp gap it adds.
            if (errorMessage != null) {
                SignInErrorBanner(message = errorMessage)
            }
            // The Done key runs the same send callback as the Send button. Nothing in this
            // composable checks the email first, so any validation must happen in the caller.
            SignInTextField(
                label = stringResource(id = R.string.login_email_address),
                value = email,
                onValueChange = onEmailChanged,
                error = emailError,
                keyboardOptions =
                    KeyboardOptions(
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Done,
                    ),
                keyboardActions =
                    KeyboardActions(
                        onDone = {
                            onSendEmailClick()
                        },
                    ),
            )
        }

        // Each button has weight 1f, so each takes half of the width left after the 16dp gap.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Cancel is drawn as an outlined button, filled with the screen background color and
            // given a 1dp accent border and accent text. Send is filled with that accent color
            // instead.
            SignInRoundButton(
                text = stringResource(id = com.tapjoy.sdk.R.string.cancel),
                backgroundColor = colorResource(R.color.colorMainScreen),
                textColor = colorResource(R.color.colorTunwalai700),
                onClick = onCancelClick,
                modifier = Modifier.weight(1f),
                border = BorderStroke(1.dp, colorResource(R.color.colorTunwalai700)),
            )
            SignInRoundButton(
                text = stringResource(id = R.string.login_send),
                backgroundColor = colorResource(R.color.colorTunwalai700),
                textColor = colorResource(R.color.colorTextWhiteDayNight),
                onClick = onSendEmailClick,
                modifier = Modifier.weight(1f),
            )
        }
    }
}

/**
 * Only the required arguments are given, so the preview shows just the state with no errors.
 */
@Preview(showBackground = true)
@Composable
private fun SignInForgotPasswordRequestContentPreview() {
    SignInForgotPasswordRequestContent(
        email = "user@mail.example",
        onEmailChanged = {},
        onCancelClick = {},
        onSendEmailClick = {},
    )
}
