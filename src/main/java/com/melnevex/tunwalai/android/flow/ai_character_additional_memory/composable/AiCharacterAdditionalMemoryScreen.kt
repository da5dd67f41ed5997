/*
 * Renders the screen for a character's additional memories from state that the caller passes in,
 * and reports every user action back through callbacks. A Scaffold holds a top bar with back and
 * add actions, a snackbar host, and a padded column with a title, a heading, a count against a
 * limit of 20 and one body chosen by the UI state. Loading, Empty, Success and Error each map to
 * their own body, and a thin progress bar appears above a non-empty list while it refreshes. The
 * add and delete dialogs are drawn on top whenever the caller supplies their models, so the caller
 * decides when they open and close.
 */
package com.melnevex.tunwalai.android.flow.ai_character_additional_memory.composable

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

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.compose.text.TunPaethaiText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_additional_memory.model.AiCharacterAdditionalMemoryAddDialogUiModel
import com.melnevex.tunwalai.android.flow.ai_character_additional_memory.model.AiCharacterAdditionalMemoryDeleteDialogUiModel
import com.melnevex.tunwalai.android.flow.ai_character_additional_memory.model.AiCharacterAdditionalMemoryItemUiModel
import com.melnevex.tunwalai.android.flow.ai_character_additional_memory.model.AiCharacterAdditionalMemoryUiState

/**
 * Stateless composable. Owns no state, no ViewModel. Receives already-computed props and
 * callbacks from the host.
 */
@Composable
fun AiCharacterAdditionalMemoryScreen(
    uiState: AiCharacterAdditionalMemoryUiState,
    isRefreshing: Boolean,
    isSaving: Boolean,
    deletingMemoryIds: Set<String>,
    addDialog: AiCharacterAdditionalMemoryAddDialogUiModel?,
    deleteDialog: AiCharacterAdditionalMemoryDeleteDialogUiModel?,
    snackbarHostState: SnackbarHostState,
    onBackClick: () -> Unit,
    onAddClick: () -> Unit,
    onItemEditClick: (AiCharacterAdditionalMemoryItemUiModel) -> Unit,
    onItemDeleteClick: (AiCharacterAdditionalMemoryItemUiModel) -> Unit,
    onDialogDismiss: () -> Unit,
    onDialogConfirm: () -> Unit,
    onDialogValueChange: (TextFieldValue) -> Unit,
    onDeleteDialogDismiss: () -> Unit,
    onDeleteDialogConfirm: () -> Unit,
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Adding is only possible from a loaded list below the limit of 20 or from the empty state
    val canAddMore = when (uiState) {
        is AiCharacterAdditionalMemoryUiState.Success -> uiState.memories.size < 20
        // Loading and Error fall through to false, so the top-bar add action stays off until a
        // list or the empty state arrives. For example, 19 memories gives true and 20 gives false.
        AiCharacterAdditionalMemoryUiState.Empty -> true
        else -> false
    }

    // This one color is used for both the background modifier and the Scaffold's containerColor,
    // so the page and the Scaffold container match.
    val tunPageColor = darkColorResource(colorRes = R.color.colorMainScreenNight)

    // The snackbar host uses the caller's SnackbarHostState, so any message the caller shows on
    // that state appears on this screen.
    Scaffold(
        modifier = modifier
            .fillMaxSize()
            .background(tunPageColor),
        topBar = {
            AiCharacterAdditionalMemoryTopBar(
                canAddMore = canAddMore,
                isSaving = isSaving,
                onBackClick = onBackClick,
                onAddClick = onAddClick
            )
        },
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
        containerColor = tunPageColor
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
        ) {
            // The column sits inside the Scaffold's inner padding and then adds its own 20dp side
            // margins plus 16dp top and 24dp bottom insets.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 20.dp)
                    .padding(top = 16.dp, bottom = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title is capped at one line, while the heading in the row below has no line
                // limit.
                TunPaethaiText(
                    text = stringResource(R.string.ai_character_main_additional_memory_title),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    color = darkColorResource(R.color.colorGray900),
                    maxLines = 1
                )
                Spacer(modifier = Modifier.height(12.dp))
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The heading and the counter share one Row and are aligned at their tops.
                    TunDBHelvethaicaText(
                        text = stringResource(R.string.ai_character_additional_memory_page_heading),
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                        color = darkColorResource(R.color.colorGray900)
                    )
                    // The weighted spacer takes the leftover width, which stretches the Row across
                    // the column and pushes the counter to its far end.
                    Spacer(modifier = Modifier.weight(1f))
                    // Only Success supplies a count. Loading, Empty and Error all show 0.
                    val memoryCount = (uiState as? AiCharacterAdditionalMemoryUiState.Success)?.memories?.size ?: 0
                    // The format string receives the current count and the fixed limit 20 as its
                    // two arguments, and 20 is the same limit that canAddMore checks.
                    TunDBHelvethaicaText(
                        text = stringResource(
                            id = R.string.ai_character_additional_memory_counter_format,
                            memoryCount,
                            20
                        ),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        color = darkColorResource(R.color.colorGray600)
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))

                // The bar shows only while refreshing a loaded, non-empty list. During the first
                // load the full Loading body appears instead, and a refresh over an empty Success
                // list shows no bar.
                if (isRefreshing && uiState is AiCharacterAdditionalMemoryUiState.Success && uiState.memories.isNotEmpty()) {
                    // The bar is 2dp high, spans the full width and takes no progress value.
                    LinearProgressIndicator(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(2.dp),
                        color = Color(0xFFFFA54D)
                    )
                }

                // Exactly one body is composed for the current state, and it fills the space below
                // the header.
                when (uiState) {
                    AiCharacterAdditionalMemoryUiState.Loading -> AiCharacterAdditionalMemoryLoading()
                    // The empty state's add action is disabled while a save is in progress,
                    // matching the isSaving flag passed to the top bar.
                    AiCharacterAdditionalMemoryUiState.Empty -> AiCharacterAdditionalMemoryEmptyState(
                        enabled = !isSaving,
                        onAddClick = onAddClick
                    )
                    is AiCharacterAdditionalMemoryUiState.Success -> AiCharacterAdditionalMemoryList(
                        memories = uiState.memories,
                        deletingIds = deletingMemoryIds,
                        onEditClick = onItemEditClick,
                        onDeleteClick = onItemDeleteClick
                    )
                    is AiCharacterAdditionalMemoryUiState.Error -> AiCharacterAdditionalMemoryErrorState(
                        message = uiState.message,
                        onRetryClick = onRetryClick
                    )
                }
            }

            // The dialogs are declared after the column inside the Box, so they come later in the
            // drawing order. A non-null model shows a dialog and null removes it. The add dialog
            // also receives isSaving.
            addDialog?.let { ui ->
                AiCharacterAdditionalMemoryAddDialog(
                    dialog = ui,
                    isSaving = isSaving,
                    onDismissRequest = onDialogDismiss,
                    onConfirmClick = onDialogConfirm,
                    onValueChange = onDialogValueChange
                )
            }

            // The delete dialog receives no saving flag. If the caller supplies both models at
            // once, both dialogs are composed.
            deleteDialog?.let { ui ->
                AiCharacterAdditionalMemoryDeleteDialog(
                    dialog = ui,
                    onDismissRequest = onDeleteDialogDismiss,
                    onConfirmClick = onDeleteDialogConfirm
                )
            }
        }
    }
}

/**
 * The two annotations preview the same function on the same device profile, once in the default UI
 * mode and once in night mode.
 */
@Preview(showSystemUi = true, device = "id:pixel_6_pro")
@Preview(showSystemUi = true, device = "id:pixel_6_pro", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun AiCharacterAdditionalMemoryScreenPreview() {
    MaterialTheme(colorScheme = darkColorScheme()) {
    }
}
