/*
 * Feeds delete-success emissions from the view model into a DeleteSuccessCollector, which receives
 * this fragment together with the warning dialog flag, the confirmation sheet flag and the
 * confirmation text state.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create

import androidx.compose.runtime.MutableState

internal suspend fun AiCharacterCreateOrEditFragment.collectDeleteSuccess(
    showDeleteWarningDialog: MutableState<Boolean>,
    showDeleteConfirmationSheet: MutableState<Boolean>,
    deleteConfirmationText: MutableState<String>,
) {
    viewModel.deleteSuccess.collect(
        DeleteSuccessCollector(
            fragment = this,
            showDeleteWarningDialog = showDeleteWarningDialog,
            showDeleteConfirmationSheet = showDeleteConfirmationSheet,
            deleteConfirmationText = deleteConfirmationText,
        ),
    )
}
