/*
 * Shows the confirmation screen after a password-reset request: a title, a clipped check-circle
 * image, a description with the given email highlighted, and a sign-in button. The email is placed
 * into an annotated string built from two string resources on each composition. The composable
 * keeps no state of its own, and clicking the button only calls onSignInClick. A private preview
 * renders it in light and dark modes at 414dp wide.
 */
package com.melnevex.tunwalai.android.flow.sign_in.ui.component

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText

/**
 * The caller supplies the email and handles navigation. The modifier passed in is applied only to
 * the outer column, before its own width, background and padding.
 */
@Composable
fun SignInForgotPasswordSuccessContent(
    email: String,
    onSignInClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The same brand colour is used for the email span and the button background, so both always
    // match.
    val primaryColor = colorResource(R.color.color_background_brand_default)
    val firstLine = stringResource(R.string.authentication_forgot_password_success_first_line)
    val secondLine = stringResource(R.string.authentication_forgot_password_success_second_line)
    // The e-mail address is highlighted in the brand colour between the two description lines.
    val splitDescription =
        buildAnnotatedString {
            append(firstLine)
            withStyle(SpanStyle(color = primaryColor)) { append(" $email ") }
            append(secondLine)
        }

    // The background comes before navigationBarsPadding, so the colour fills the area behind the
    // navigation bar inset. The content is then inset 24dp at the sides, 24dp at the top and 8dp
    // at the bottom.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .background(colorResource(R.color.colorMainScreen))
                .navigationBarsPadding()
                .padding(horizontal = 24.dp)
                .padding(top = 24.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TunDBHelvethaicaText(
                text = stringResource(R.string.authentication_forgot_password_success),
                modifier = Modifier.fillMaxWidth(),
                fontSize = 24.sp,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W700,
                color = colorResource(R.color.colorGray900),
            )
            // The 147x120dp box clips a 147dp image that is shifted up 11dp and right 0.5dp. In
            // box coordinates the image runs from -11 to 136dp vertically, so 11dp is cut from the
            // top and 16dp from the bottom.
            Box(
                modifier = Modifier
                    .width(147.dp)
                    .height(120.dp)
                    .clipToBounds(),
                contentAlignment = Alignment.TopStart,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_baseline_check_circle_24px),
                    contentDescription = null,
                    modifier = Modifier
                        .size(147.dp)
                        .offset(x = 0.5.dp, y = (-11).dp),
                )
            }
            // The text argument is left empty, and the styled description is passed through
            // annotatedString instead.
            TunDBHelvethaicaText(
                text = "",
                modifier = Modifier.fillMaxWidth(),
                fontSize = 20.sp,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W500,
                color = colorResource(R.color.colorGray900),
                softWrap = true,
                annotatedString = splitDescription,
            )
        }
        // UI tests can find this button by the tag "forgot_password_success_action".
        SignInRoundButton(
            text = stringResource(R.string.sign_in),
            backgroundColor = primaryColor,
            textColor = colorResource(R.color.colorTextWhiteDayNight),
            onClick = onSignInClick,
            modifier = Modifier.testTag("forgot_password_success_action"),
        )
    }
}

/**
 * The two previews differ only in uiMode, so the colour resources can be checked in day and night
 * themes.
 */
@Preview(name = "Light", showBackground = true, widthDp = 414, uiMode = Configuration.UI_MODE_NIGHT_NO)
@Preview(name = "Dark", showBackground = true, widthDp = 414, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun SignInForgotPasswordSuccessContentPreview() {
    SignInForgotPasswordSuccessContent(
        email = "reader@mail.example",
        onSignInClick = {},
    )
}
