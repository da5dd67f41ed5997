/*
 * Renders the terms-and-conditions dialog screen for one of three UI states: loading, content or
 * error. Each state is drawn by its own composable inside a full-size box aligned to the top
 * center. The screen width picks a single modifier, which is handed to whichever branch is shown,
 * so all three states follow the same width rule. Labels and callbacks come from the caller and
 * pass straight through. Three previews render each state inside the preview surface with the same
 * string resources.
 */
package com.melnevex.tunwalai.android.flow.ai_character_term_and_con.composable

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model.AiCharacterTermAndConContentState
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model.AiCharacterTermAndConDialogUiState
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.model.AiCharacterTermAndConErrorState
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.previews.AiCharacterTermAndConPreviewProvider
import com.melnevex.tunwalai.android.flow.ai_character_term_and_con.previews.AiCharacterTermAndConPreviewSurface

/**
 * Target width of the centered column on wide screens. Modifier.width still respects the parent's
 * constraints, so a 700dp-wide screen gets a 700dp column, while a 1000dp screen gets 840dp with
 * 80dp free on each side.
 */
val TERM_AND_CON_SCREEN_TABLET_MAX_WIDTH = 840.dp

@Composable
fun AiCharacterTermAndConScreen(
    uiState: AiCharacterTermAndConDialogUiState,
    loadingLabel: String,
    confirmLoadingLabel: String,
    closeLabel: String,
    scrollToBottomLabel: String,
    showScrollToBottom: Boolean,
    onCloseClick: () -> Unit,
    onConfirmClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The threshold is inclusive, so a screen exactly 600dp wide takes the fixed-width path. The
    // value is read through LocalConfiguration, so a configuration change such as rotation
    // recomposes the screen with the new width.
    val isTwoPanePhone = LocalConfiguration.current.screenWidthDp >= 600

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter,
    ) {
        // Wide screens show a fixed-width column instead of filling the whole width.
        val screenModifier = if (isTwoPanePhone) {
            Modifier
                .width(TERM_AND_CON_SCREEN_TABLET_MAX_WIDTH)
                .fillMaxHeight()
        } else {
            Modifier.fillMaxSize()
        }

        // Loading is matched as a single value, while the content and error states are matched by
        // type. The type match smart-casts uiState so that uiModel and message can be read in
        // their branches.
        when (uiState) {
            AiCharacterTermAndConDialogUiState.Loading -> {
                AiCharacterTermAndConLoading(
                    loadingLabel = loadingLabel,
                    modifier = screenModifier,
                )
            }

            is AiCharacterTermAndConContentState -> {
                // The caller's showScrollToBottom flag is forwarded as
                // requireScrollToEnableConfirm. How it gates the confirm action is decided inside
                // the content composable, not here.
                AiCharacterTermAndConContent(
                    uiModel = uiState.uiModel,
                    confirmLoadingLabel = confirmLoadingLabel,
                    requireScrollToEnableConfirm = showScrollToBottom,
                    onCloseClick = onCloseClick,
                    onConfirmClick = onConfirmClick,
                    scrollToBottomLabel = scrollToBottomLabel,
                    modifier = screenModifier,
                )
            }

            is AiCharacterTermAndConErrorState -> {
                // Only the close callback is passed here, so onConfirmClick is unreachable while
                // the error state is shown.
                AiCharacterTermAndConError(
                    message = uiState.message,
                    closeLabel = closeLabel,
                    onCloseClick = onCloseClick,
                    modifier = screenModifier,
                )
            }
        }
    }
}

/**
 * Previews the content state with showScrollToBottom set to true, so the scroll-to-bottom
 * requirement is active in this preview.
 */
@Preview
@Composable
private fun AiCharacterTermAndConScreenContentPreview() {
    AiCharacterTermAndConPreviewSurface {
        AiCharacterTermAndConScreen(
            uiState = AiCharacterTermAndConPreviewProvider.contentState,
            loadingLabel = stringResource(R.string.ai_character_loading),
            confirmLoadingLabel = stringResource(R.string.ai_character_term_and_con_loading),
            closeLabel = stringResource(R.string.shared_ok_label),
            scrollToBottomLabel = stringResource(R.string.ai_character_term_and_con_scroll_to_bottom),
            showScrollToBottom = true,
            onCloseClick = {},
            onConfirmClick = {},
        )
    }
}

/**
 * Previews the loading state. Only loadingLabel affects what this branch draws; the other labels
 * and callbacks are passed only because the screen requires them.
 */
@Preview
@Composable
private fun AiCharacterTermAndConScreenLoadingPreview() {
    AiCharacterTermAndConPreviewSurface {
        AiCharacterTermAndConScreen(
            uiState = AiCharacterTermAndConDialogUiState.Loading,
            loadingLabel = stringResource(R.string.ai_character_loading),
            confirmLoadingLabel = stringResource(R.string.ai_character_term_and_con_loading),
            closeLabel = stringResource(R.string.shared_ok_label),
            scrollToBottomLabel = stringResource(R.string.ai_character_term_and_con_scroll_to_bottom),
            showScrollToBottom = false,
            onCloseClick = {},
            onConfirmClick = {},
        )
    }
}

/**
 * Previews the error state with an inline literal message, not a string resource, since the
 * message comes straight from the state object.
 */
@Preview
@Composable
private fun AiCharacterTermAndConScreenErrorPreview() {
    AiCharacterTermAndConPreviewSurface {
        AiCharacterTermAndConScreen(
            uiState = AiCharacterTermAndConErrorState(
                message = "Unable to load the AI character terms right now.",
            ),
            loadingLabel = stringResource(R.string.ai_character_loading),
            confirmLoadingLabel = stringResource(R.string.ai_character_term_and_con_loading),
            closeLabel = stringResource(R.string.shared_ok_label),
            scrollToBottomLabel = stringResource(R.string.ai_character_term_and_con_scroll_to_bottom),
            showScrollToBottom = false,
            onCloseClick = {},
            onConfirmClick = {},
        )
    }
}
