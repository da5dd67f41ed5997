/*
 * Composable lambdas that render the role create/edit bottom sheet from fixed sample editor
 * states, plus one that draws a snackbar. Each sheet lambda builds an
 * AiCharacterYourRoleEditorUiState and passes it to AiCharacterYourRoleCreateBottomSheet with
 * empty callbacks, so typing, saving, deleting or dismissing changes nothing. Each sheet creates
 * its own SnackbarHostState inside remember, so that state lasts across recompositions of that
 * lambda. The states differ in mode, characterId, loading flag, field contents and agreement
 * check.
 */
package com.melnevex.tunwalai.android.flow.ai_character_your_role.composable

import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.melnevex.tunwalai.android.compose.CustomSnackbar
import com.melnevex.tunwalai.android.compose.CustomSnackbarVisuals
import com.melnevex.tunwalai.android.compose.SnackbarType
import com.melnevex.tunwalai.android.flow.ai_character_your_role.model.AiCharacterYourRoleEditorMode
import com.melnevex.tunwalai.android.flow.ai_character_your_role.model.AiCharacterYourRoleEditorUiState

internal object ComposableSingletonsAiCharacterYourRoleCreateBottomSheetKt {

    /**
     * Edit mode with a characterId, a filled Thai title and description, and the agreement
     * unchecked, so the sheet draws as it does for an existing role.
     */
    internal val lambda_1: @Composable () -> Unit = {
        AiCharacterYourRoleCreateBottomSheet(
            editorState = AiCharacterYourRoleEditorUiState(
                mode = AiCharacterYourRoleEditorMode.Edit,
                characterId = "preview-role",
                title = "บทบาทของฉัน",
                description = "รายละเอียดบทบาท",
                titleError = null,
                descriptionError = null,
                isLoadingDetail = false,
                isSubmitting = false,
                agreementChecked = false
            ),
            onDismissRequest = {},
            onTitleChange = {},
            onDescriptionChange = {},
            onSaveClick = {},
            onDeleteClick = {},
            onAgreementChange = {},
            snackbarHostState = remember { SnackbarHostState() }
        )
    }

    /**
     * Create mode with no characterId, empty fields and isLoadingDetail set to true, so the sheet
     * draws its loading state.
     */
    internal val lambda_2: @Composable () -> Unit = {
        AiCharacterYourRoleCreateBottomSheet(
            editorState = AiCharacterYourRoleEditorUiState(
                mode = AiCharacterYourRoleEditorMode.Create,
                characterId = null,
                title = "",
                description = "",
                titleError = null,
                descriptionError = null,
                isLoadingDetail = true,
                isSubmitting = false,
                agreementChecked = false
            ),
            onDismissRequest = {},
            onTitleChange = {},
            onDescriptionChange = {},
            onSaveClick = {},
            onDeleteClick = {},
            onAgreementChange = {},
            snackbarHostState = remember { SnackbarHostState() }
        )
    }

    /**
     * The safe cast returns null for visuals that are not CustomSnackbarVisuals, such as those
     * showSnackbar builds from a plain message, and the type then falls back to Success. The close
     * icon is always hidden.
     */
    internal val lambda_3: @Composable (SnackbarData) -> Unit = { data ->
        CustomSnackbar(
            message = data.visuals.message,
            type = (data.visuals as? CustomSnackbarVisuals)?.type ?: SnackbarType.Success,
            isShowCloseIcon = false
        )
    }

    /**
     * Create mode with both fields filled, no errors, nothing loading or submitting, and the
     * agreement checked.
     */
    internal val lambda_4 = @Composable {
        AiCharacterYourRoleCreateBottomSheet(
            editorState = AiCharacterYourRoleEditorUiState(
                mode = AiCharacterYourRoleEditorMode.Create,
                characterId = null,
                title = "บทบาท",
                description = "รายละเอียด",
                titleError = null,
                descriptionError = null,
                isLoadingDetail = false,
                isSubmitting = false,
                agreementChecked = true
            ),
            onDismissRequest = {},
            onTitleChange = {},
            onDescriptionChange = {},
            onSaveClick = {},
            onDeleteClick = {},
            onAgreementChange = {},
            snackbarHostState = remember { SnackbarHostState() }
        )
    }
}
