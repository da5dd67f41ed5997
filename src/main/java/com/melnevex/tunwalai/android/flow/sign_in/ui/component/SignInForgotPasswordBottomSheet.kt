/*
 * Shows a forgot-password sheet pinned to the bottom of a half-transparent black scrim that fills
 * the screen. Tapping the scrim calls onDismissRequest, while the sheet swallows its own taps.
 * Only sentEmail decides which content appears: null shows the request form with the email field
 * and its errors, and any other value shows the success view for that address. The caller holds
 * all the state and must set sentEmail after a successful send to switch views.
 * onSuccessDismissRequest defaults to onDismissRequest.
 */
package com.melnevex.tunwalai.android.flow.sign_in.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.flow.sign_in.ui.theme.SignInDimens

@Composable
fun SignInForgotPasswordBottomSheet(
    email: String,
    onEmailChanged: (String) -> Unit,
    onDismissRequest: () -> Unit,
    onSendEmailClick: () -> Unit,
    modifier: Modifier = Modifier,
    emailError: String? = null,
    requestError: String? = null,
    sentEmail: String? = null,
    onSuccessDismissRequest: () -> Unit = onDismissRequest,
) {
    // The scrim and the sheet share one interaction source, and both set indication to null, so
    // neither shows a ripple when tapped.
    val dismissInteractionSource = remember { MutableInteractionSource() }

    // imePadding comes after background and clickable, so the scrim still covers the whole screen
    // while the bottom-aligned sheet is lifted above an open keyboard.
    Box(
        modifier =
            modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.5f))
                .clickable(
                    interactionSource = dismissInteractionSource,
                    indication = null,
                    onClick = onDismissRequest,
                ).imePadding(),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // widthIn caps the sheet at SignInDimens.screenMaxWidth on wide screens. Below that cap it
        // fills the width, and the parent's BottomCenter alignment centers it.
        Column(
            modifier =
                Modifier
                    .widthIn(max = SignInDimens.screenMaxWidth)
                    .fillMaxWidth()
                    // Consumes taps so clicks on the sheet do not reach the dismissing scrim
                    .clickable(
                        interactionSource = dismissInteractionSource,
                        indication = null,
                        onClick = {},
                    ),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            // Only the top corners are rounded, so the sheet meets the bottom edge of the screen
            // flush.
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .clip(
                            RoundedCornerShape(
                                topStart = SignInDimens.modalCornerRadius,
                                topEnd = SignInDimens.modalCornerRadius,
                            ),
                        ).background(colorResource(R.color.colorMainScreen)),
                contentAlignment = Alignment.TopStart,
            ) {
                // Once sentEmail is set, emailError and requestError are no longer shown, because
                // only the request form receives them.
                if (sentEmail == null) {
                    SignInForgotPasswordRequestContent(
                        email = email,
                        onEmailChanged = onEmailChanged,
                        onCancelClick = onDismissRequest,
                        onSendEmailClick = onSendEmailClick,
                        emailError = emailError,
                        errorMessage = requestError,
                    )
                } else {
                    // The success view shows sentEmail, not the live email field, so editing email
                    // after the send does not change the address it displays.
                    SignInForgotPasswordSuccessContent(
                        email = sentEmail,
                        onSignInClick = onSuccessDismissRequest,
                    )
                }
            }
        }
    }
}
