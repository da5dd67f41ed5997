/*
 * Builds the stateless sign-up screen, with a full-width header image under a rounded sheet that
 * holds the scrolling header, form and login prompt, plus a back button and a snackbar host drawn
 * on top. All data comes in through uiModel and snackbarHostState, and every user action goes
 * straight out through the callbacks, which are passed unchanged to the child components. The only
 * state the screen keeps is the scroll position. A private preview renders the screen in day and
 * night modes on a phone and a tablet, using models from SignUpScreenPreviewProvider.
 */
package com.melnevex.tunwalai.android.flow.sign_up.ui.screen

import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.sign_up.ui.component.SignUpBackButton
import com.melnevex.tunwalai.android.flow.sign_up.ui.component.SignUpHeader
import com.melnevex.tunwalai.android.flow.sign_up.ui.component.SignUpLoginPrompt
import com.melnevex.tunwalai.android.flow.sign_up.ui.group.SignUpForm
import com.melnevex.tunwalai.android.flow.sign_up.ui.model.SignUpUiModel
import com.melnevex.tunwalai.android.flow.sign_up.ui.theme.SignUpDimens

/**
 * Terms, privacy and back callbacks default to no-ops, so a caller that leaves them out gets
 * controls that do nothing when tapped; modifier is applied only to the outermost Box.
 */
@Composable
fun SignUpScreen(
    uiModel: SignUpUiModel,
    snackbarHostState: SnackbarHostState,
    onDisplayNameChanged: (String) -> Unit,
    onEmailChanged: (String) -> Unit,
    onPasswordChanged: (String) -> Unit,
    onPasswordVisibilityClick: () -> Unit,
    onTermsAcceptedChanged: (Boolean) -> Unit = {},
    onTermsClick: () -> Unit = {},
    onPrivacyClick: () -> Unit = {},
    onSignUpClick: () -> Unit,
    onFacebookSignUpClick: () -> Unit,
    onLoginClick: () -> Unit,
    onBackClick: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // The outer Box paints the base background over the whole window, so on a wide screen the area
    // beside the width-capped content keeps the same colour, and TopCenter centres that content
    // horizontally.
    Box(
        modifier =
            modifier
                .fillMaxSize()
                .background(colorResource(com.melnevex.shared.models.R.color.color_base_bg_base)),
        contentAlignment = Alignment.TopCenter,
    ) {
        // widthIn comes before fillMaxWidth, so the content fills the width only up to
        // screenMaxWidth; on the 1280dp tablet preview it is narrower whenever the cap is below
        // 1280dp.
        Box(
            modifier =
                Modifier
                    .fillMaxHeight()
                    .widthIn(max = SignUpDimens.screenMaxWidth)
                    .fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            // The image is declared first in the Box, so it draws underneath the sheet and the
            // back button; Crop fills the full width and headerHeight, cutting off overflow
            // instead of leaving gaps.
            Image(
                painter = painterResource(R.drawable.bg_sign_up_header),
                contentDescription = null,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(height = SignUpDimens.headerHeight),
                contentScale = ContentScale.Crop,
            )

            // Rounded modal sheet overlapping the header image
            Surface(
                modifier =
                    Modifier
                        .padding(top = SignUpDimens.modalTopOffset)
                        .fillMaxSize(),
                shape =
                    RoundedCornerShape(
                        topStart = SignUpDimens.modalCornerRadius,
                        topEnd = SignUpDimens.modalCornerRadius,
                    ),
                color = colorResource(com.melnevex.shared.models.R.color.color_base_bg_base),
            ) {
                // imePadding and navigationBarsPadding come before verticalScroll, so the scroll
                // viewport shrinks above the keyboard and navigation bar. contentPadding comes
                // after it, so that padding scrolls with the content.
                Column(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .imePadding()
                            .navigationBarsPadding()
                            .verticalScroll(rememberScrollState())
                            .padding(SignUpDimens.contentPadding),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    SignUpHeader()

                    Spacer(modifier = Modifier.height(SignUpDimens.sectionSpacing))

                    // The form gets the whole uiModel and the form callbacks; this screen does no
                    // checking or transforming of input itself.
                    SignUpForm(
                        uiModel = uiModel,
                        onDisplayNameChanged = onDisplayNameChanged,
                        onEmailChanged = onEmailChanged,
                        onPasswordChanged = onPasswordChanged,
                        onPasswordVisibilityClick = onPasswordVisibilityClick,
                        onTermsAcceptedChanged = onTermsAcceptedChanged,
                        onTermsClick = onTermsClick,
                        onPrivacyClick = onPrivacyClick,
                        onSignUpClick = onSignUpClick,
                        onFacebookSignUpClick = onFacebookSignUpClick,
                    )

                    Spacer(modifier = Modifier.height(SignUpDimens.sectionSpacing))

                    SignUpLoginPrompt(
                        onLoginClick = onLoginClick,
                    )
                }
            }

            // The back button is declared after the Surface, so it draws above the sheet and the
            // image. statusBarsPadding keeps it below the status bar before the extra 8dp/4dp
            // offset is added.
            SignUpBackButton(
                onClick = onBackClick,
                modifier =
                    Modifier
                        .align(Alignment.TopStart)
                        .statusBarsPadding()
                        .padding(
                            start = 8.dp,
                            top = 4.dp,
                        ),
            )
        }

        // The host is a child of the outer Box, not the width-capped one, so snackbars align to
        // the bottom centre of the whole window and are lifted above the navigation bar.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier =
                Modifier
                    .align(Alignment.BottomCenter)
                    .navigationBarsPadding()
                    .padding(horizontal = 16.dp),
        )
    }
}

/**
 * There are four previews: a 411x891dp phone and a 1280x800dp, 240dpi tablet, each in day and
 * night mode.
 */
@Preview(
    name = "Phone - Day",
    device = "spec:width=411dp,height=891dp",
    showSystemUi = true,
)
@Preview(
    name = "Phone - Dark",
    device = "spec:width=411dp,height=891dp",
    uiMode = UI_MODE_NIGHT_YES,
    showSystemUi = true,
)
@Preview(
    name = "Tablet - Day",
    device = "spec:width=1280dp,height=800dp,dpi=240",
    showSystemUi = true,
)
@Preview(
    name = "Tablet - Dark",
    device = "spec:width=1280dp,height=800dp,dpi=240",
    showSystemUi = true,
    uiMode = UI_MODE_NIGHT_YES,
)
@Suppress("ktlint:standard:function-naming")
@Composable
private fun SignUpScreenPreview(
    @PreviewParameter(SignUpScreenPreviewProvider::class) uiModel: SignUpUiModel,
) {
    // Masking keeps only the night-mode bits before comparing, so the Dark previews, which set
    // uiMode to UI_MODE_NIGHT_YES, yield true.
    val darkTheme = (LocalConfiguration.current.uiMode and UI_MODE_NIGHT_MASK) == UI_MODE_NIGHT_YES

    // Only the Material defaults are switched here; the screen's backgrounds come from colour
    // resources, so they follow the resource night qualifier, not this scheme.
    MaterialTheme(colorScheme = if (darkTheme) darkColorScheme() else lightColorScheme()) {
        // Every callback is a no-op, and remember keeps one SnackbarHostState across
        // recompositions so the host is not reset.
        SignUpScreen(
            uiModel = uiModel,
            snackbarHostState = remember { SnackbarHostState() },
            onDisplayNameChanged = {},
            onEmailChanged = {},
            onPasswordChanged = {},
            onPasswordVisibilityClick = {},
            onTermsAcceptedChanged = {},
            onTermsClick = {},
            onPrivacyClick = {},
            onSignUpClick = {},
            onFacebookSignUpClick = {},
            onLoginClick = {},
            onBackClick = {},
        )
    }
}
