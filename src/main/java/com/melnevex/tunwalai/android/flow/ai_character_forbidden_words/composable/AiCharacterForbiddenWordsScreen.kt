/*
 * Lays out the forbidden-words management screen from state the caller passes in: the load state,
 * busy flags, optional dialog models and a snackbar host. User actions are sent back out through
 * the lambda parameters. A column holds a header with the word count, an optional refresh bar and
 * one body picked by the load state. The add and delete dialogs are drawn over that column in the
 * same Box whenever their models are non-null. A preview renders the filled sample state with
 * no-op callbacks.
 */
package com.melnevex.tunwalai.android.flow.ai_character_forbidden_words.composable

import com.melnevex.tunwalai.android.flow.ai_character_forbidden_words.previews.AiCharacterForbiddenWordsPreviewProvider
import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.CustomSnackbar
import com.melnevex.tunwalai.android.compose.CustomSnackbarVisuals
import com.melnevex.tunwalai.android.compose.SnackbarType
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.compose.text.TunPaethaiText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_forbidden_words.model.AiCharacterForbiddenWordsAddDialogUiModel
import com.melnevex.tunwalai.android.flow.ai_character_forbidden_words.model.AiCharacterForbiddenWordsDeleteDialogUiModel
import com.melnevex.tunwalai.android.flow.ai_character_forbidden_words.model.AiCharacterForbiddenWordsItemUiModel
import com.melnevex.tunwalai.android.flow.ai_character_forbidden_words.model.AiCharacterForbiddenWordsUiState

/**
 * Keeps no state of its own, so each flag and dialog model the caller passes decides what is drawn
 * on the next recomposition; deletingWordIds goes only to the list body.
 */
@Composable
internal fun AiCharacterForbiddenWordsScreen(
    uiState: AiCharacterForbiddenWordsUiState,
    isRefreshing: Boolean,
    isSaving: Boolean,
    deletingWordIds: Set<String>,
    addDialog: AiCharacterForbiddenWordsAddDialogUiModel?,
    deleteDialog: AiCharacterForbiddenWordsDeleteDialogUiModel?,
    snackbarHostState: SnackbarHostState,
    onBackClick: () -> Unit,
    onAddClick: () -> Unit,
    onItemEditClick: (AiCharacterForbiddenWordsItemUiModel) -> Unit,
    onItemDeleteClick: (AiCharacterForbiddenWordsItemUiModel) -> Unit,
    onDialogDismiss: () -> Unit,
    onDialogConfirm: () -> Unit,
    onDialogValueChange: (TextFieldValue) -> Unit,
    onDeleteDialogDismiss: () -> Unit,
    onDeleteDialogConfirm: () -> Unit,
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // At most 20 forbidden words can be added
    val canAddMore = when (uiState) {
        is AiCharacterForbiddenWordsUiState.Success -> uiState.words.size < 20
        // Loading and Error fall to the else branch, so adding is blocked until a list or an empty
        // result has arrived; for example, 19 words gives true and 20 gives false.
        AiCharacterForbiddenWordsUiState.Empty -> true
        else -> false
    }

    // The Scaffold background and containerColor use the same night colour, so no other colour
    // shows behind the padded content.
    Scaffold(
        modifier = modifier
            .fillMaxSize()
            .background(color = darkColorResource(colorRes = com.melnevex.shared.models.R.color.colorMainScreenNight)),
        topBar = {
            AiCharacterForbiddenWordsTopBar(
                canAddMore = canAddMore,
                isSaving = isSaving,
                onBackClick = onBackClick,
                onAddClick = onAddClick,
            )
        },
        snackbarHost = {
            SnackbarHost(
                hostState = snackbarHostState,
                snackbar = { snackbarData ->
                    CustomSnackbar(
                        message = snackbarData.visuals.message,
                        type = (snackbarData.visuals as? CustomSnackbarVisuals)?.type ?: SnackbarType.Success,
                        isDarkTheme = false,
                    )
                },
            )
        },
        containerColor = darkColorResource(colorRes = com.melnevex.shared.models.R.color.colorMainScreenNight),
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            contentAlignment = Alignment.TopStart,
        ) {
            // The bottom padding of 24dp is added on top of the Scaffold's innerPadding, which the
            // enclosing Box already applies.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 20.dp)
                    .padding(top = 16.dp, bottom = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                TunPaethaiText(
                    text = stringResource(id = R.string.label_ai_character_forbidden_words_manage_mode),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    color = darkColorResource(colorRes = com.melnevex.shared.models.R.color.colorGray900),
                    softWrap = true,
                )

                Spacer(modifier = Modifier.height(12.dp))

                // Row holding the list title on the left and the count on the right.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    TunDBHelvethaicaText(
                        text = stringResource(id = R.string.label_ai_character_forbidden_words_manage_list),
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                        color = darkColorResource(colorRes = com.melnevex.shared.models.R.color.colorGray900),
                    )

                    // The weighted spacer takes all leftover width, which pushes the count text to
                    // the far right edge of the row.
                    Spacer(modifier = Modifier.weight(1f))

                    // Loading, Empty and Error all show a count of 0 here; the limit of 20 is
                    // written separately from the one in canAddMore, so both must change together.
                    TunDBHelvethaicaText(
                        text = stringResource(
                            id = R.string.label_ai_character_forbidden_words_count,
                            (uiState as? AiCharacterForbiddenWordsUiState.Success)?.words?.size ?: 0,
                            20,
                        ),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        color = darkColorResource(colorRes = com.melnevex.shared.models.R.color.colorGray600),
                    )
                }

                Spacer(modifier = Modifier.height(12.dp))

                // The thin bar appears only while refreshing a non-empty Success list, so the
                // existing words stay visible while fresh data loads.
                if (isRefreshing && uiState is AiCharacterForbiddenWordsUiState.Success && uiState.words.isNotEmpty()) {
                    LinearProgressIndicator(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(2.dp),
                        color = Color(0xFFFFA64D),
                    )
                }

                // Exactly one body is shown, chosen by the load state; this when has no else
                // branch, so a new state subclass will not compile until a branch is added here.
                when (uiState) {
                    AiCharacterForbiddenWordsUiState.Loading -> {
                        AiCharacterForbiddenWordsLoading()
                    }

                    AiCharacterForbiddenWordsUiState.Empty -> {
                        // The empty state's add action is disabled while a save is running,
                        // matching the isSaving value handed to the top bar.
                        AiCharacterForbiddenWordsEmptyState(
                            enabled = !isSaving,
                            onAddClick = onAddClick,
                        )
                    }

                    is AiCharacterForbiddenWordsUiState.Success -> {
                        // Edit and delete taps report the tapped item model itself, so the caller
                        // can find the word without looking it up by position.
                        AiCharacterForbiddenWordsList(
                            words = uiState.words,
                            deletingIds = deletingWordIds,
                            onEditClick = onItemEditClick,
                            onDeleteClick = onItemDeleteClick,
                        )
                    }

                    is AiCharacterForbiddenWordsUiState.Error -> {
                        // The retry callback is the only way out of this state that the screen
                        // itself offers, apart from the top bar.
                        AiCharacterForbiddenWordsErrorState(
                            message = uiState.message,
                            onRetryClick = onRetryClick,
                        )
                    }
                }
            }

            // Both dialogs come after the Column inside the Box, so they draw above the list; each
            // one depends only on its own model, and the two checks are independent of each other.
            if (addDialog != null) {
                // The add dialog gets isSaving so it can reflect a save in progress; dismissal,
                // confirmation and text edits all go back to the caller, which owns the
                // TextFieldValue.
                AiCharacterForbiddenWordsAddDialog(
                    dialog = addDialog,
                    isSaving = isSaving,
                    onDismissRequest = onDialogDismiss,
                    onConfirmClick = onDialogConfirm,
                    onValueChange = onDialogValueChange,
                )
            }

            if (deleteDialog != null) {
                // The delete dialog reports only dismiss and confirm, so the caller must keep
                // track of which word the open dialog refers to.
                AiCharacterForbiddenWordsDeleteDialog(
                    model = deleteDialog,
                    onDismissRequest = onDeleteDialogDismiss,
                    onConfirmClick = onDeleteDialogConfirm,
                )
            }
        }
    }
}

/**
 * The two previews differ only in uiMode, and both wrap the screen in a dark Material colour
 * scheme.
 */
@Preview(device = "id:pixel_6_pro", showSystemUi = true)
@Preview(device = "id:pixel_6_pro", showSystemUi = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun AiCharacterForbiddenWordsScreenPreview() {
    MaterialTheme(colorScheme = darkColorScheme()) {
        // A new SnackbarHostState with nothing queued means no snackbar appears, and
        // deletingWordIds is empty, so no row is drawn as being deleted.
        AiCharacterForbiddenWordsScreen(
            uiState = AiCharacterForbiddenWordsPreviewProvider.filledState,
            isRefreshing = false,
            isSaving = false,
            deletingWordIds = emptySet(),
            addDialog = null,
            deleteDialog = null,
            snackbarHostState = SnackbarHostState(),
            onBackClick = {},
            onAddClick = {},
            onItemEditClick = {},
            onItemDeleteClick = {},
            onDialogDismiss = {},
            onDialogConfirm = {},
            onDialogValueChange = {},
            onDeleteDialogDismiss = {},
            onDeleteDialogConfirm = {},
            onRetryClick = {},
        )
    }
}
