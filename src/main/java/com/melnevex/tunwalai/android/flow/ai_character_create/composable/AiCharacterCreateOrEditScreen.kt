/*
 * Builds the character form as one scrolling column of sections, over a dark background. A
 * snackbar host and an optional role editor sheet are layered on top. The sections that take part
 * in validation record their y position as they are laid out. When the validation errors change,
 * an effect looks up the first invalid section's position and animates the scroll to it. One map
 * of invalid fields, keyed by section, drives every section's highlight. The role editor's state
 * lives in a MutableState the caller owns, so opening, editing and closing the editor all happen
 * by writing that state.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.compose.text.TunPaethaiText
import com.melnevex.tunwalai.android.extension.darkColorResource
import com.melnevex.tunwalai.android.flow.ai_character_create.composable.section.AiCharacterBasicInformationSection
import com.melnevex.tunwalai.android.flow.ai_character_create.composable.section.AiCharacterCharacterRoleSection
import com.melnevex.tunwalai.android.flow.ai_character_create.composable.section.AiCharacterCreateFooter
import com.melnevex.tunwalai.android.flow.ai_character_create.composable.section.AiCharacterDeleteCharacterAction
import com.melnevex.tunwalai.android.flow.ai_character_create.composable.section.AiCharacterGeneralInformationSection
import com.melnevex.tunwalai.android.flow.ai_character_create.composable.section.AiCharacterImageSection
import com.melnevex.tunwalai.android.flow.ai_character_create.composable.section.AiCharacterPrivacySettingsSection
import com.melnevex.tunwalai.android.flow.ai_character_create.composable.section.AiCharacterRelatedNovelsSection
import com.melnevex.tunwalai.android.flow.ai_character_create.composable.section.AiCharacterRoleSection
import com.melnevex.tunwalai.android.flow.ai_character_create.composable.section.AiCharacterTagsSection
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterCreateUiModel
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterUserRoleUiModel
import com.melnevex.tunwalai.android.flow.ai_character_create.viewmodel.AiCharacterCreateViewModel
import com.melnevex.tunwalai.android.flow.ai_character_your_role.composable.AiCharacterYourRoleCreateBottomSheet
import com.melnevex.tunwalai.android.flow.ai_character_your_role.model.AiCharacterYourRoleEditorMode
import com.melnevex.tunwalai.android.flow.ai_character_your_role.model.AiCharacterYourRoleEditorUiState
import java.util.UUID

/**
 * The character form shared by edit mode and the create flow's last step: every section of the
 * character in one scrolling column. Field edits go straight to [viewModel]; pickers, sheets and
 * dialogs are opened by the host through the callbacks. When validation fails, the column scrolls
 * to the first invalid section, as [AiCharacterCreateScreen] does.
 *
 * The conversation-partner role editor is [yourRoleTemporaryState]: non-null while the editor is
 * open. Saving it adds the role (create) or updates it (edit) in the form.
 */
@Composable
fun AiCharacterCreateOrEditScreen(
    state: AiCharacterCreateUiModel,
    viewModel: AiCharacterCreateViewModel,
    snackbarHostState: SnackbarHostState,
    onPickCoverImageClick: () -> Unit,
    onPickProfileImageClick: () -> Unit,
    onPickRoleImageClick: () -> Unit,
    coverImuLimitNote: String,
    profileImuLimitNote: String,
    yourRoleTemporaryState: MutableState<AiCharacterYourRoleEditorUiState?>,
    onOpenCharacterNameTagsHorizontalSheet: () -> Unit,
    onOpenAddTagSheet: () -> Unit,
    onOpenProfileImageUsagePreview: () -> Unit,
    onOpenCoverImageUsagePreview: () -> Unit,
    onOpenCreateImageWithAiSheet: () -> Unit,
    onOpenAiImageInfo: () -> Unit,
    onOpenDeleteWarningSheet: () -> Unit,
    onGreetingInfoClick: () -> Unit,
    onOpenRelatedNovelsPicker: () -> Unit,
    onTermsClick: () -> Unit,
    showDeleteAction: Boolean,
    modifier: Modifier = Modifier,
) {
    // This scroll state is used by both the scrolling column and the scroll-to-error effect, so
    // they must stay the same object.
    val scrollState = rememberScrollState()
    // The screen counts as a tablet at 600dp width or more, which switches the column to the
    // width-capped layout below.
    val isTablet = LocalConfiguration.current.screenWidthDp >= 600
    // Section key -> the section's top y inside the scrolling column; the keys are those of
    // AiCharacterValidationErrors.
    var sectionOffsets by remember { mutableStateOf<Map<String, Float>>(emptyMap()) }
    // A null validationErrors means no errors are shown. invalidFields is then an empty map, so
    // every containsKey is false and every highlighted list is empty.
    val validationErrors = state.validationErrors
    val invalidFields = validationErrors?.invalidFieldsBySection.orEmpty()

    // The effect is keyed on the errors object. It restarts only when a value unequal to the last
    // one arrives, so an equal result does not scroll again.
    LaunchedEffect(validationErrors) {
        // If no position was recorded for the section key, nothing scrolls. That happens when the
        // section hasn't been laid out yet or has no recordOffset. Negative positions are raised
        // to 0, and the float is cut down: 1234.7 scrolls to 1234.
        validationErrors?.firstInvalidSectionKey?.let { sectionKey ->
            sectionOffsets[sectionKey]?.toInt()?.coerceAtLeast(0)?.let { offset ->
                scrollState.animateScrollTo(offset)
            }
        }
    }

    // This runs after each layout. It replaces the map with a copy holding the section's latest y
    // relative to its parent, so a later position for the same key overwrites the earlier one.
    fun Modifier.recordOffset(sectionKey: String) = onGloballyPositioned {
        sectionOffsets = sectionOffsets + (sectionKey to it.positionInParent().y)
    }

    // TopCenter centres the narrower tablet column. The snackbar and the role sheet are drawn over
    // the form because they come after it.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color(0xFF121212)),
        contentAlignment = Alignment.TopCenter,
    ) {
        // On a tablet the column asks for 840dp but stays within the incoming width. A 1000dp-wide
        // screen gets a centred 840dp column; a 700dp screen gets the full 700dp. On phones the
        // column fills the screen.
        Column(
            modifier = (if (isTablet) {
                Modifier
                    .width(EDIT_SCREEN_TABLET_MAX_WIDTH)
                    .fillMaxHeight()
            } else {
                Modifier.fillMaxSize()
            }).verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The image section and its notes share one wrapper, so the scroll lands on the group.
            // Every key string here must match the keys in the validation errors. A mismatch
            // quietly loses both the highlight and the scroll.
            Column(modifier = Modifier.recordOffset("CHARACTER_IMAGES")) {
                // Removing an image passes null to the same setter that a selection uses.
                AiCharacterImageSection(
                    uiModel = state,
                    showBorder = invalidFields.containsKey("CHARACTER_IMAGES"),
                    highlightedFields = invalidFields["CHARACTER_IMAGES"].orEmpty(),
                    onProfileImageClick = onPickProfileImageClick,
                    onCoverImageClick = onPickCoverImageClick,
                    onProfileImageRemove = { viewModel.onProfileImageSelected(null) },
                    onCoverImageRemove = { viewModel.onCoverImageSelected(null) },
                    onAiGeneratedChange = viewModel::updateAiGeneratedImage,
                    onInfoClick = onOpenAiImageInfo,
                    onIllustratorNameChange = viewModel::updateIllustratorName,
                )
                // The recommended sizes, the previews of how each image is shown, and making
                // the profile image with AI.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // The two size notes come from the caller, so this screen doesn't know the
                    // limits they describe.
                    TunPaethaiText(
                        text = profileImuLimitNote,
                        fontSize = 16.sp,
                        color = darkColorResource(R.color.colorGray600),
                    )
                    TunPaethaiText(
                        text = coverImuLimitNote,
                        fontSize = 16.sp,
                        color = darkColorResource(R.color.colorGray600),
                    )
                    // The link labels are fixed Thai strings. Each link only calls its host
                    // callback.
                    ScreenLink(text = "ดูตัวอย่างการแสดงผลรูปโปรไฟล์", onClick = onOpenProfileImageUsagePreview)
                    ScreenLink(text = "ดูตัวอย่างการแสดงผลรูปแนวตั้ง", onClick = onOpenCoverImageUsagePreview)
                    ScreenLink(text = "สร้างรูปด้วย AI", onClick = onOpenCreateImageWithAiSheet)
                }
            }

            // Each section names its highlight flag differently (isError, isActive, isHighlighted,
            // isDark), but every one of them is set by the same containsKey check on its own key.
            AiCharacterBasicInformationSection(
                uiModel = state,
                isError = invalidFields.containsKey("BASIC_INFO"),
                invalidFieldIds = invalidFields["BASIC_INFO"].orEmpty(),
                onAiDraftClick = onOpenCharacterNameTagsHorizontalSheet,
                onNameChanged = viewModel::updateName,
                onShortDescriptionChanged = viewModel::updateTagline,
                onSelfIntroductionChanged = viewModel::updateBio,
                modifier = Modifier.recordOffset("BASIC_INFO"),
            )

            // This is the only section that also gets the per-field error messages, and it gets
            // the whole map, not just its own entries.
            AiCharacterGeneralInformationSection(
                uiModel = state,
                isActive = invalidFields.containsKey("GENERAL_INFO"),
                invalidFieldIds = invalidFields["GENERAL_INFO"].orEmpty(),
                fieldErrorMessages = validationErrors?.fieldMessages.orEmpty(),
                onAboutMeChanged = viewModel::updateDescription,
                onAutomaticGreetingChanged = viewModel::updateGreeting,
                onGreetingInfoClick = onGreetingInfoClick,
                modifier = Modifier.recordOffset("GENERAL_INFO"),
            )

            // Tapping add tag first tells the view model to open the tag sheet, then asks the host
            // to show it.
            AiCharacterTagsSection(
                uiModel = state,
                isHighlighted = invalidFields.containsKey("TAGS"),
                highlightedTags = invalidFields["TAGS"].orEmpty(),
                onTagClick = viewModel::addTag,
                onTagRemoved = viewModel::removeTag,
                onAddTagClick = {
                    viewModel.openAddTagSheet()
                    onOpenAddTagSheet()
                },
                modifier = Modifier.recordOffset("TAGS"),
            )

            // The character role section is keyed "CHARACTER_ROLE". The conversation-partner role
            // section after it has no key, no highlight and no recorded position, so it can't be a
            // scroll target.
            AiCharacterCharacterRoleSection(
                uiModel = state,
                isDark = invalidFields.containsKey("CHARACTER_ROLE"),
                invalidFieldIds = invalidFields["CHARACTER_ROLE"].orEmpty(),
                onCharacterRoleNameChanged = viewModel::updateRoleName,
                onCharacterRoleDetailsChanged = viewModel::updateRoleDescription,
                modifier = Modifier.recordOffset("CHARACTER_ROLE"),
            )

            // Create opens a blank editor, with isOverriddenUserName set to true. Edit copies the
            // role whose id matches from defaultUserRoles. If no role has that id, nothing opens.
            AiCharacterRoleSection(
                uiModel = state,
                onAddClick = {
                    yourRoleTemporaryState.value = AiCharacterYourRoleEditorUiState(
                        mode = AiCharacterYourRoleEditorMode.Create,
                        roleId = null,
                        name = "",
                        description = "",
                        imageUrl = null,
                        imageUri = null,
                        isLoading = false,
                        isSubmitting = false,
                        isOverriddenUserName = true,
                    )
                },
                onRoleEditClick = { roleId ->
                    state.defaultUserRoles.firstOrNull { it.id == roleId }?.let { role ->
                        yourRoleTemporaryState.value = AiCharacterYourRoleEditorUiState(
                            mode = AiCharacterYourRoleEditorMode.Edit,
                            roleId = role.id,
                            name = role.name,
                            description = role.description,
                            imageUrl = role.imageUrl,
                            imageUri = role.imageUri,
                            isLoading = false,
                            isSubmitting = false,
                            isOverriddenUserName = role.isOverriddenUserName,
                        )
                    }
                },
            )

            // Related novels are picked entirely by the host. This section only reports the add
            // tap.
            AiCharacterRelatedNovelsSection(
                uiModel = state,
                onAddClick = onOpenRelatedNovelsPicker,
            )

            // Privacy is the last section that records a position, so it is the furthest the error
            // scroll can reach.
            AiCharacterPrivacySettingsSection(
                uiModel = state,
                isError = invalidFields.containsKey("PRIVACY_SETTINGS"),
                invalidFieldIds = invalidFields["PRIVACY_SETTINGS"].orEmpty(),
                on18PlusChanged = viewModel::updateIsMatureContent,
                onStatusChanged = viewModel::updateStatus,
                modifier = Modifier.recordOffset("PRIVACY_SETTINGS"),
            )

            AiCharacterCreateFooter(
                onClick = onTermsClick,
            )

            // The delete action appears only when the host asks for it.
            if (showDeleteAction) {
                AiCharacterDeleteCharacterAction(
                    onClick = onOpenDeleteWarningSheet,
                )
            }
        }

        // The same snackbar host is passed to the role sheet, so messages from the sheet and from
        // the form share one queue.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier.align(Alignment.BottomCenter),
        )

        // The role editor writes back into the form only on submit; dismissing it drops the edit.
        yourRoleTemporaryState.value?.let { editorState ->
            AiCharacterYourRoleCreateBottomSheet(
                editorState = editorState,
                onDismissRequest = { yourRoleTemporaryState.value = null },
                onNameChange = { yourRoleTemporaryState.value = editorState.copy(name = it) },
                onDescriptionChange = { yourRoleTemporaryState.value = editorState.copy(description = it) },
                onImageClick = onPickRoleImageClick,
                onSubmitClick = {
                    val roleId = editorState.roleId
                    if (editorState.mode == AiCharacterYourRoleEditorMode.Edit && roleId != null) {
                        // An update needs both Edit mode and a non-null roleId. An Edit state with
                        // a null roleId falls through to adding a new role.
                        viewModel.updateUserRole(
                            roleId = roleId,
                            name = editorState.name,
                            description = editorState.description,
                            imageUrl = editorState.imageUrl,
                            imageUri = editorState.imageUri,
                            isOverriddenUserName = editorState.isOverriddenUserName,
                        )
                    } else {
                        // Each add creates a fresh random id, so submitting the same editor twice
                        // would make two roles.
                        viewModel.addUserRole(
                            AiCharacterUserRoleUiModel(
                                id = UUID.randomUUID().toString(),
                                name = editorState.name,
                                description = editorState.description,
                                imageUrl = editorState.imageUrl,
                                imageUri = editorState.imageUri,
                                isOverriddenUserName = editorState.isOverriddenUserName,
                            ),
                        )
                    }
                    yourRoleTemporaryState.value = null
                },
                onIsOverriddenUserNameChange = {
                    yourRoleTemporaryState.value = editorState.copy(isOverriddenUserName = it)
                },
                snackbarHostState = snackbarHostState,
            )
        }
    }
}

/** Upper bound for the form column's width on tablet-sized screens. */
private val EDIT_SCREEN_TABLET_MAX_WIDTH = 840.dp

/**
 * Draws a text-only link in the accent colour. Only the text itself responds to taps.
 */
@Composable
private fun ScreenLink(text: String, onClick: () -> Unit) {
    TunDBHelvethaicaText(
        text = text,
        modifier = Modifier.clickable(onClick = onClick),
        fontSize = 18.sp,
        fontWeight = FontWeight.Medium,
        color = darkColorResource(R.color.colorAccent),
    )
}
