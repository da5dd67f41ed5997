/*
 * Draws the role screen as a stateless composable: every value arrives as a parameter and every
 * user action leaves through a callback, so the caller owns all state. A Scaffold switches its
 * body on the sealed uiState between loading, error and success content. The editor sheet, the
 * delete dialog and a submitting spinner are composed after the Scaffold, each only while its
 * nullable model or flag says so. Images for the editor come from an activity-result launcher that
 * picks and crops a picture and then reports it back as a file Uri through onEditorImageSelected.
 */
package com.melnevex.tunwalai.android.flow.ai_character_your_role.composable

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.canhub.cropper.CropImageView
import com.melnevex.shared.models.R
import com.melnevex.shared.utils.image_picker.PickCropImage
import com.melnevex.shared.utils.image_picker.options
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_your_role.model.AiCharacterYourRoleDeleteDialogUiModel
import com.melnevex.tunwalai.android.flow.ai_character_your_role.model.AiCharacterYourRoleEditorUiState
import com.melnevex.tunwalai.android.flow.ai_character_your_role.model.AiCharacterYourRoleError
import com.melnevex.tunwalai.android.flow.ai_character_your_role.model.AiCharacterYourRoleItemUiModel
import com.melnevex.tunwalai.android.flow.ai_character_your_role.model.AiCharacterYourRoleTab
import com.melnevex.tunwalai.android.flow.ai_character_your_role.model.AiCharacterYourRoleUiState
import java.io.File

@Composable
fun AiCharacterYourRoleScreen(
    uiState: AiCharacterYourRoleUiState,
    isRefreshing: Boolean,
    editorUiState: AiCharacterYourRoleEditorUiState?,
    deleteDialogModel: AiCharacterYourRoleDeleteDialogUiModel?,
    snackbarHostState: SnackbarHostState,
    onBackClick: () -> Unit,
    onRetryClick: () -> Unit,
    onUseRoleClick: (String) -> Unit,
    onCancelRoleClick: () -> Unit,
    selectedTab: AiCharacterYourRoleTab,
    onTabSelected: (AiCharacterYourRoleTab) -> Unit,
    onCreateRoleClick: () -> Unit,
    onEditRoleClick: (role: AiCharacterYourRoleItemUiModel, action: AiCharacterYourRoleTab) -> Unit,
    onDeleteRoleClick: (AiCharacterYourRoleItemUiModel) -> Unit,
    onDismissDeleteDialog: () -> Unit,
    onConfirmDeleteRole: () -> Unit,
    onDismissEditor: () -> Unit,
    onEditorNameChange: (String) -> Unit,
    onEditorDescriptionChange: (String) -> Unit,
    onEditorImageSelected: (Uri?) -> Unit,
    onEditorIsOverriddenUserNameChange: (Boolean) -> Unit,
    onSubmitEditor: () -> Unit,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // The top-bar create action needs all three conditions: a Custom tab with an empty list, the
    // Loading state or the Error state each hide it.
    val showCreateAction = uiState is AiCharacterYourRoleUiState.Success &&
        selectedTab == AiCharacterYourRoleTab.Custom &&
        uiState.customRoles.isNotEmpty()

    // The launcher is registered on every composition, not inside the click handler, because
    // launchers must be remembered before launch is called. getUriFilePath with true is the
    // cropper's unique-name option. A cancelled or failed crop gives a null path, and null is then
    // passed on.
    val photoCropLauncher = rememberLauncherForActivityResult(
        contract = PickCropImage(),
        onResult = { result ->
            onEditorImageSelected(result.getUriFilePath(context, true)?.let { Uri.fromFile(File(it)) })
        },
    )

    Scaffold(
        modifier = modifier
            .fillMaxSize()
            .background(darkColorResource(R.color.colorMainScreenNight)),
        topBar = {
            AiCharacterYourRoleTopBar(
                showCreateAction = showCreateAction,
                onBackClick = onBackClick,
                onCreateClick = onCreateRoleClick,
            )
        },
        snackbarHost = {
            SnackbarHost(
                hostState = snackbarHostState,
                snackbar = { Snackbar(it) },
            )
        },
        containerColor = darkColorResource(R.color.colorMainScreenNight),
    ) { padding ->
        when (uiState) {
            // Loading is matched by equality, while the error branch matches the
            // AiCharacterYourRoleError type and reads its message.
            AiCharacterYourRoleUiState.Loading -> {
                AiCharacterYourRoleLoading(modifier = Modifier.padding(padding).fillMaxSize())
            }

            is AiCharacterYourRoleError -> {
                AiCharacterYourRoleErrorState(
                    message = uiState.message,
                    onRetryClick = onRetryClick,
                    modifier = Modifier.padding(padding).fillMaxSize(),
                )
            }

            is AiCharacterYourRoleUiState.Success -> {
                // Unlike the loading and error branches, the content only receives the Scaffold
                // padding and no fillMaxSize, so it sizes itself. The create callback is also
                // passed here, separately from the top-bar action.
                AiCharacterYourRoleContent(
                    uiState = uiState,
                    onUseRoleClick = onUseRoleClick,
                    onCancelRoleClick = onCancelRoleClick,
                    onCreateRoleClick = onCreateRoleClick,
                    selectedTab = selectedTab,
                    onTabSelected = onTabSelected,
                    isRefreshing = isRefreshing,
                    onRefresh = onRefresh,
                    modifier = Modifier.padding(padding),
                    onEditRoleClick = onEditRoleClick,
                    onDeleteRoleClick = onDeleteRoleClick,
                )
            }
        }
    }

    // A null editor state means the sheet is closed. Dismissal only calls onDismissEditor, so the
    // sheet stays open until the caller clears the state.
    if (editorUiState != null) {
        AiCharacterYourRoleCreateBottomSheet(
            editorState = editorUiState,
            onDismissRequest = onDismissEditor,
            onNameChange = onEditorNameChange,
            onDescriptionChange = onEditorDescriptionChange,
            onSubmitClick = onSubmitEditor,
            onImageClick = {
                photoCropLauncher.launch(
                    options {
                        // The picker offers only the gallery. Crops are square, and with
                        // RESIZE_FIT the result is scaled to fit within 400 by 400 pixels, so a
                        // 1200 by 1200 crop becomes 400 by 400.
                        setImageSource(includeGallery = true, includeCamera = false)
                        setCropShape(CropImageView.CropShape.RECTANGLE)
                        setAspectRatio(1, 1)
                        setRequestedSize(400, 400, CropImageView.RequestSizeOptions.RESIZE_FIT)
                        setGuidelines(CropImageView.Guidelines.ON)
                    },
                )
            },
            onIsOverriddenUserNameChange = onEditorIsOverriddenUserNameChange,
            snackbarHostState = snackbarHostState,
        )
    }

    // The dialog receives only the title, and onConfirmDeleteRole takes no argument. The caller
    // must therefore keep track of which role is pending deletion.
    if (deleteDialogModel != null) {
        AiCharacterYourRoleDeleteDialog(
            title = deleteDialogModel.title,
            onConfirm = onConfirmDeleteRole,
            onDismiss = onDismissDeleteDialog,
        )
    }

    // The safe call makes this false while the editor is closed, so the spinner shows only while
    // an open editor is submitting. It is composed last, so it is drawn above the sheet.
    if (editorUiState?.isSubmitting == true) {
        AiCharacterYourRoleLoadingDialog()
    }
}
