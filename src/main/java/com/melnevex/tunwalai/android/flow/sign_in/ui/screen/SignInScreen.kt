/*
 * Lays out a sign-in screen in Jetpack Compose that holds no state of its own: it draws everything
 * from one SignInUiModel and passes user actions to the caller's callbacks. A full-screen base box
 * centres a column with a capped width. Inside that column, a header image sits behind a rounded
 * surface that is pushed down from the top. The surface holds a scrolling stack: header, optional
 * error banner, form and register prompt. A back button is drawn over both, and a forgot-password
 * bottom sheet is added on top only while the model asks for it.
 */
package com.melnevex.tunwalai.android.flow.sign_in.ui.screen

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.flow.sign_in.ui.component.SignInBackButton
import com.melnevex.tunwalai.android.flow.sign_in.ui.component.SignInErrorBanner
import com.melnevex.tunwalai.android.flow.sign_in.ui.component.SignInForgotPasswordBottomSheet
import com.melnevex.tunwalai.android.flow.sign_in.ui.component.SignInHeader
import com.melnevex.tunwalai.android.flow.sign_in.ui.component.SignInRegisterPrompt
import com.melnevex.tunwalai.android.flow.sign_in.ui.group.SignInForm
import com.melnevex.tunwalai.android.flow.sign_in.ui.model.SignInUiModel
import com.melnevex.tunwalai.android.flow.sign_in.ui.theme.SignInDimens

/**
 * What is shown depends only on uiModel, so typing or toggling changes nothing on screen until the
 * caller handles the callback and recomposes with a new model.
 */
@Composable
fun SignInScreen(
    uiModel: SignInUiModel,
    onEmailChanged: (String) -> Unit,
    onPasswordChanged: (String) -> Unit,
    onPasswordVisibilityClick: () -> Unit,
    onForgotPasswordClick: () -> Unit,
    onForgotPasswordEmailChanged: (String) -> Unit,
    onForgotPasswordDismiss: () -> Unit,
    onForgotPasswordSendEmailClick: () -> Unit,
    onSignInClick: () -> Unit,
    onFacebookSignInClick: () -> Unit,
    onRegisterClick: () -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onTermAndConditionClick: () -> Unit,
    onBackClick: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // The outer box paints the base colour across the whole screen, so the space on either side of
    // the width-capped content matches it on wide displays. TopCenter centres that content
    // horizontally.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(R.color.color_base_bg_base)),
        contentAlignment = Alignment.TopCenter,
    ) {
        // widthIn comes before fillMaxWidth, so the fill is limited to screenMaxWidth. On a 1280dp
        // tablet the content stops at the cap, while a phone narrower than the cap uses its full
        // width.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .widthIn(max = SignInDimens.screenMaxWidth)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            // The image only decorates, so it has no content description. Crop fills the fixed
            // header height without leaving empty bands.
            Image(
                painter = painterResource(R.drawable.bg_signin_header),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(SignInDimens.headerHeight),
                contentScale = ContentScale.Crop,
            )

            // The top padding leaves the header image visible above the surface. The surface is
            // drawn after the image, so any overlap between the two shows the surface's rounded
            // top corners over the image.
            Surface(
                modifier = Modifier
                    .padding(top = SignInDimens.modalTopOffset)
                    .fillMaxSize(),
                shape = RoundedCornerShape(
                    topStart = SignInDimens.modalCornerRadius,
                    topEnd = SignInDimens.modalCornerRadius,
                ),
                color = colorResource(R.color.color_base_bg_base),
            ) {
                // imePadding and navigationBarsPadding keep the content above the on-screen
                // keyboard and the navigation bar.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .imePadding()
                        .navigationBarsPadding()
                        .padding(SignInDimens.contentPadding),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // weight(1f) gives this column whatever height is left in the outer column.
                    // verticalScroll then lets the form scroll when it is taller than that space,
                    // for example while the keyboard is open.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        SignInHeader()

                        // The banner and the spacer before it appear only when authenticationError
                        // is non-null. With no error, no extra gap is added above the form.
                        uiModel.authenticationError?.let { message ->
                            Spacer(modifier = Modifier.height(SignInDimens.sectionSpacing))
                            SignInErrorBanner(message = message)
                        }

                        Spacer(modifier = Modifier.height(SignInDimens.sectionSpacing))

                        SignInForm(
                            uiModel = uiModel,
                            onEmailChanged = onEmailChanged,
                            onPasswordChanged = onPasswordChanged,
                            onPasswordVisibilityClick = onPasswordVisibilityClick,
                            onForgotPasswordClick = onForgotPasswordClick,
                            onSignInClick = onSignInClick,
                            onFacebookSignInClick = onFacebookSignInClick,
                        )

                        Spacer(modifier = Modifier.height(SignInDimens.sectionSpacing))

                        SignInRegisterPrompt(onRegisterClick = onRegisterClick)
                    }
                }
            }

            // The back button is declared after the Surface, so it is drawn on top of the image
            // and the surface. statusBarsPadding keeps it out of the status bar area.
            SignInBackButton(
                onClick = onBackClick,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .statusBarsPadding()
                    .padding(start = 8.dp, top = 4.dp),
            )
        }

        // BackHandler exists only while the sheet is shown, so the system back press closes the
        // sheet instead of leaving the screen. Dismissing the sheet and dismissing its success
        // state both call the same callback.
        if (uiModel.isForgotPasswordSheetVisible) {
            BackHandler(onBack = onForgotPasswordDismiss)
            SignInForgotPasswordBottomSheet(
                email = uiModel.forgotPasswordEmail,
                onEmailChanged = onForgotPasswordEmailChanged,
                onDismissRequest = onForgotPasswordDismiss,
                onSendEmailClick = onForgotPasswordSendEmailClick,
                emailError = uiModel.forgotPasswordEmailError,
                requestError = uiModel.forgotPasswordError,
                sentEmail = uiModel.forgotPasswordSentEmail,
                onSuccessDismissRequest = onForgotPasswordDismiss,
            )
        }
    }
}

/**
 * Four previews combine phone or tablet size with day or night mode. The night previews set uiMode
 * to UI_MODE_NIGHT_YES.
 */
@Preview(name = "Phone - Day", showSystemUi = true, device = "spec:width=411dp,height=891dp")
@Preview(name = "Phone - Dark", showSystemUi = true, uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES, device = "spec:width=411dp,height=891dp")
@Preview(name = "Tablet - Day", showSystemUi = true, device = "spec:width=1280dp,height=800dp,dpi=240")
@Preview(name = "Tablet - Dark", showSystemUi = true, uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES, device = "spec:width=1280dp,height=800dp,dpi=240")
@Composable
private fun SignInScreenPreview(
    @PreviewParameter(SignInScreenPreviewProvider::class) uiModel: SignInUiModel,
) {
    // Masking uiMode with UI_MODE_NIGHT_MASK keeps only the night-mode bits, so the preview picks
    // the dark scheme only when those bits equal UI_MODE_NIGHT_YES.
    MaterialTheme(
        colorScheme = if ((LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            darkColorScheme()
        } else {
            lightColorScheme()
        },
    ) {
        // Every callback is a no-op, so each preview shows the fixed state from the provided
        // uiModel and does not react to input.
        SignInScreen(
            uiModel = uiModel,
            onEmailChanged = {},
            onPasswordChanged = {},
            onPasswordVisibilityClick = {},
            onForgotPasswordClick = {},
            onForgotPasswordEmailChanged = {},
            onForgotPasswordDismiss = {},
            onForgotPasswordSendEmailClick = {},
            onSignInClick = {},
            onFacebookSignInClick = {},
            onRegisterClick = {},
            onPrivacyPolicyClick = {},
            onTermAndConditionClick = {},
            onBackClick = {},
        )
    }
}
