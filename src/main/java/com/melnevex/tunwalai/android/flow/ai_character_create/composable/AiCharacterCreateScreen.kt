/*
 * Renders the character create or edit form as one vertically scrolling column of sections. Every
 * section reads the same AiCharacterCreateUiModel and reports edits through callbacks passed in by
 * the caller, so the screen keeps no form data of its own. The model's validation errors do two
 * jobs: they set each section's highlight flag and field id set from invalidFieldsBySection, and
 * they scroll the form to firstInvalidSectionKey. That scroll relies on wrapper Boxes that record
 * each section's y position under a string key. An optional role-editor bottom sheet draws over
 * the column.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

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
import com.melnevex.tunwalai.android.flow.ai_character_create.previews.AiCharacterCreatePreviewProvider
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterStatus
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterTagUiModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.related.book.AiCharacterRelatedContentItemUiModel
import com.melnevex.tunwalai.android.flow.ai_character_your_role.composable.AiCharacterYourRoleCreateBottomSheet
import com.melnevex.tunwalai.android.flow.ai_character_your_role.model.AiCharacterYourRoleEditorUiState

/**
 * Width of the form column on tablet-sized screens. The `width` modifier still respects incoming
 * constraints, so a 700dp-wide window gets a 700dp column, not 840dp.
 */
val CREATE_SCREEN_TABLET_MAX_WIDTH = 840.dp

/**
 * Stateless apart from the scroll position and the section offset map. Every value shown comes
 * from uiModel, and every edit goes out through a callback. Nearly all callbacks default to
 * no-ops, so callers such as the previews can pass only uiModel. onRelatedNovelsManageClick
 * defaults to whatever was passed as onRelatedNovelsAddClick, so both related-novel buttons
 * trigger the same action unless a separate handler is supplied.
 */
@Composable
fun AiCharacterCreateScreen(
    uiModel: AiCharacterCreateUiModel,
    onImageUploadClick: () -> Unit = {},
    onBasicInfoNextClick: () -> Unit = {},
    onNameChange: (String) -> Unit = {},
    onAdultContentChange: (Boolean) -> Unit = {},
    onPublicChange: (Boolean) -> Unit = {},
    onDescriptionChange: (String) -> Unit = {},
    onPersonalityChange: (String) -> Unit = {},
    onGeneralTitleChange: (String) -> Unit = {},
    onGeneralSubtitleChange: (String) -> Unit = {},
    onRoleAddClick: () -> Unit = {},
    onRoleNameChange: (String) -> Unit = {},
    onRoleDescriptionChange: (String) -> Unit = {},
    onRelatedNovelsAddClick: () -> Unit = {},
    onRelatedNovelsManageClick: () -> Unit = onRelatedNovelsAddClick,
    onRelatedNovelSelect: (AiCharacterRelatedContentItemUiModel) -> Unit = {},
    onTagQueryChange: (String) -> Unit = {},
    onTagSelect: (AiCharacterTagUiModel) -> Unit = {},
    onTagRemove: (String) -> Unit = {},
    onTagAddClick: () -> Unit = {},
    onCharacterNameChange: (String) -> Unit = {},
    onCharacterDescriptionChange: (String) -> Unit = {},
    onImageRemoveClick: () -> Unit = {},
    onImageReplaceClick: () -> Unit = {},
    onImageCropClick: () -> Unit = {},
    onImageReorderClick: () -> Unit = {},
    onImageVisibilityChange: (Boolean) -> Unit = {},
    onImageDeleteClick: () -> Unit = {},
    onImageCaptionChange: (String) -> Unit = {},
    isBasicInfoEditable: Boolean = true,
    onPrivacyVisibilityChange: (Boolean) -> Unit = {},
    onPrivacyCommentsChange: (Boolean) -> Unit = {},
    onPrivacyStatusChange: (AiCharacterStatus) -> Unit = {},
    onFooterSaveClick: () -> Unit = {},
    showDeleteAction: Boolean = false,
    onDeleteCharacterClick: () -> Unit = {},
    onGeneralInfoNextClick: () -> Unit = {},
    yourRoleEditorState: AiCharacterYourRoleEditorUiState? = null,
    snackbarHostState: SnackbarHostState? = null,
    onYourRoleDismiss: () -> Unit = {},
    onYourRoleNameChange: (String) -> Unit = {},
    onYourRoleDescriptionChange: (String) -> Unit = {},
    onYourRoleSaveClick: () -> Unit = {},
    onYourRoleCancelClick: () -> Unit = {},
    onYourRoleVisibilityChange: (Boolean) -> Unit = {},
    onYourRoleImageClick: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    val scrollState = rememberScrollState()
    // Phones and tablets are split at 600dp of screen width. For example, 411dp gets the
    // full-width layout and 1280dp gets the capped 840dp layout.
    val isTablet = LocalConfiguration.current.screenWidthDp >= 600
    // Maps section keys to each section's y offset in pixels within the scrolling column. The map
    // is replaced rather than mutated so Compose sees the change. mutableStateOf uses structural
    // equality by default, so writing back an equal map during later layout passes does not
    // trigger recomposition.
    var sectionOffsets by remember { mutableStateOf<Map<String, Float>>(emptyMap()) }
    // When this is null, no section is flagged: every `== true` check below fails and every
    // `.orEmpty()` yields an empty set.
    val validationErrors = uiModel.validationErrors

    // Scroll to the first section that failed validation.
    LaunchedEffect(validationErrors) {
        // The effect restarts only when validationErrors changes by equality, and it reads
        // sectionOffsets at that moment. If the key has no recorded offset yet, or belongs to a
        // section with no offset wrapper (the role and related-novels sections), nothing scrolls.
        // The float offset is truncated toward zero and floored at 0. For example, 1234.7f scrolls
        // to 1234 and -3.2f scrolls to 0.
        validationErrors?.firstInvalidSectionKey?.let { sectionKey ->
            sectionOffsets[sectionKey]?.toInt()?.coerceAtLeast(0)?.let { offset ->
                scrollState.animateScrollTo(offset)
            }
        }
    }

    // The outer Box gives a fixed dark background and centres the column horizontally on wide
    // screens. It also lets the bottom sheet below be drawn over the scrolling content.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color(0xFF121212)),
        contentAlignment = Alignment.TopCenter,
    ) {
        // The scroll modifier comes last in both branches, so the whole Column is the scrollable
        // content. Children's positionInParent values are therefore offsets within that content,
        // which are the values animateScrollTo expects.
        Column(
            modifier = (if (isTablet) {
                Modifier
                    .width(CREATE_SCREEN_TABLET_MAX_WIDTH)
                    .fillMaxHeight()
                    .verticalScroll(scrollState)
            } else {
                Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
            }),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Each wrapper Box records its section's y offset whenever it is positioned. The key
            // string here must match the keys that the validation model uses in both
            // firstInvalidSectionKey and invalidFieldsBySection, or that section is neither
            // highlighted nor scrolled to.
            Box(
                modifier = Modifier.onGloballyPositioned {
                    sectionOffsets = sectionOffsets + ("CHARACTER_IMAGES" to it.positionInParent().y)
                },
                contentAlignment = Alignment.TopStart,
            ) {
                // The highlight flag is true only when the error map contains this section's key.
                // The field set is that key's entry, or empty. The profile and cover image
                // callbacks are mapped onto the screen's image upload, remove, replace and delete
                // parameters.
                AiCharacterImageSection(
                    uiModel = uiModel,
                    showBorder = validationErrors?.invalidFieldsBySection?.containsKey("CHARACTER_IMAGES") == true,
                    highlightedFields = validationErrors?.invalidFieldsBySection?.get("CHARACTER_IMAGES").orEmpty(),
                    onProfileImageClick = onImageUploadClick,
                    onProfileImageRemove = onImageRemoveClick,
                    onCoverImageClick = onImageReplaceClick,
                    onCoverImageRemove = onImageDeleteClick,
                    onAiGeneratedChange = onImageVisibilityChange,
                    onIllustratorNameChange = onImageCaptionChange,
                )
            }

            Box(
                modifier = Modifier.onGloballyPositioned {
                    sectionOffsets = sectionOffsets + ("BASIC_INFO" to it.positionInParent().y)
                },
                contentAlignment = Alignment.TopStart,
            ) {
                // When isBasicInfoEditable is false, the three text callbacks are swapped for
                // lambdas that ignore their input. Typing then never reaches the caller, while the
                // section still shows the current values from uiModel.
                AiCharacterBasicInformationSection(
                    uiModel = uiModel,
                    isError = validationErrors?.invalidFieldsBySection?.containsKey("BASIC_INFO") == true,
                    invalidFieldIds = validationErrors?.invalidFieldsBySection?.get("BASIC_INFO").orEmpty(),
                    onNameChanged = if (isBasicInfoEditable) onNameChange else { _: String -> },
                    onShortDescriptionChanged = if (isBasicInfoEditable) onDescriptionChange else { _: String -> },
                    onSelfIntroductionChanged = if (isBasicInfoEditable) onPersonalityChange else { _: String -> },
                )
            }

            Box(
                modifier = Modifier.onGloballyPositioned {
                    sectionOffsets = sectionOffsets + ("GENERAL_INFO" to it.positionInParent().y)
                },
                contentAlignment = Alignment.TopStart,
            ) {
                // Besides the section's own field ids, this section also receives fieldMessages
                // from the validation errors, or an empty map when there are no errors.
                AiCharacterGeneralInformationSection(
                    uiModel = uiModel,
                    isActive = validationErrors?.invalidFieldsBySection?.containsKey("GENERAL_INFO") == true,
                    invalidFieldIds = validationErrors?.invalidFieldsBySection?.get("GENERAL_INFO").orEmpty(),
                    fieldErrorMessages = validationErrors?.fieldMessages.orEmpty(),
                    onAboutMeChanged = onGeneralTitleChange,
                    onAutomaticGreetingChanged = onGeneralSubtitleChange,
                )
            }

            Box(
                modifier = Modifier.onGloballyPositioned {
                    sectionOffsets = sectionOffsets + ("TAGS" to it.positionInParent().y)
                },
                contentAlignment = Alignment.TopStart,
            ) {
                // Tag text, selection, removal and add clicks are forwarded directly.
                // highlightedTags comes from the "TAGS" entry of the error map in the same way as
                // the other sections.
                AiCharacterTagsSection(
                    uiModel = uiModel,
                    isHighlighted = validationErrors?.invalidFieldsBySection?.containsKey("TAGS") == true,
                    highlightedTags = validationErrors?.invalidFieldsBySection?.get("TAGS").orEmpty(),
                    onTextChanged = onTagQueryChange,
                    onTagClick = onTagSelect,
                    onTagRemoved = onTagRemove,
                    onAddTagClick = onTagAddClick,
                )
            }

            Box(
                modifier = Modifier.onGloballyPositioned {
                    sectionOffsets = sectionOffsets + ("CHARACTER_ROLE" to it.positionInParent().y)
                },
                contentAlignment = Alignment.TopStart,
            ) {
                // Uses the same error pattern as the sections above, with its highlight flag
                // passed as isDark. The role name and details edits are routed to
                // onCharacterNameChange and onCharacterDescriptionChange.
                AiCharacterCharacterRoleSection(
                    uiModel = uiModel,
                    isDark = validationErrors?.invalidFieldsBySection?.containsKey("CHARACTER_ROLE") == true,
                    invalidFieldIds = validationErrors?.invalidFieldsBySection?.get("CHARACTER_ROLE").orEmpty(),
                    onCharacterRoleNameChanged = onCharacterNameChange,
                    onCharacterRoleDetailsChanged = onCharacterDescriptionChange,
                )
            }

            // This section and the related-novels section below have no offset wrapper. A
            // validation error keyed to them cannot trigger the automatic scroll.
            AiCharacterRoleSection(
                uiModel = uiModel,
                onAddClick = onRoleAddClick,
            )

            // Add and edit clicks go to the two related-novel callbacks, which are the same
            // function unless the caller supplies a separate manage handler. Tapping an item
            // passes that item's model to onRelatedNovelSelect.
            AiCharacterRelatedNovelsSection(
                uiModel = uiModel,
                onAddClick = onRelatedNovelsAddClick,
                onEditClick = onRelatedNovelsManageClick,
                onItemClick = onRelatedNovelSelect,
            )

            Box(
                modifier = Modifier.onGloballyPositioned {
                    sectionOffsets = sectionOffsets + ("PRIVACY_SETTINGS" to it.positionInParent().y)
                },
                contentAlignment = Alignment.TopStart,
            ) {
                // The visibility and status changes go to the privacy callbacks, while the 18+
                // switch is routed to onAdultContentChange.
                AiCharacterPrivacySettingsSection(
                    uiModel = uiModel,
                    isError = validationErrors?.invalidFieldsBySection?.containsKey("PRIVACY_SETTINGS") == true,
                    invalidFieldIds = validationErrors?.invalidFieldsBySection?.get("PRIVACY_SETTINGS").orEmpty(),
                    onVisibilityChanged = onPrivacyVisibilityChange,
                    on18PlusChanged = onAdultContentChange,
                    onStatusChanged = onPrivacyStatusChange,
                )
            }

            // The footer sits inside the scrolling column after all sections, so on long forms it
            // is reached only by scrolling to the end.
            AiCharacterCreateFooter(
                onClick = onFooterSaveClick,
            )

            // The delete action is composed only when the caller sets showDeleteAction. It
            // defaults to false, so the create flow shows no delete button.
            if (showDeleteAction) {
                AiCharacterDeleteCharacterAction(
                    onClick = onDeleteCharacterClick,
                )
            }
        }

        // The sheet needs both an editor state and a snackbar host, and is shown only when both
        // are non-null. It is the last child of the outer Box, so it draws above the form. Its
        // image-click callback goes to onYourRoleImageClick, and its overridden-user-name callback
        // goes to onYourRoleVisibilityChange.
        if (yourRoleEditorState != null && snackbarHostState != null) {
            AiCharacterYourRoleCreateBottomSheet(
                editorState = yourRoleEditorState,
                onDismissRequest = onYourRoleDismiss,
                onNameChange = onYourRoleNameChange,
                onDescriptionChange = onYourRoleDescriptionChange,
                onImageClick = onYourRoleImageClick,
                onSubmitClick = onYourRoleSaveClick,
                onIsOverriddenUserNameChange = onYourRoleVisibilityChange,
                snackbarHostState = snackbarHostState,
            )
        }
    }
}

/**
 * Each preview function is annotated with four configurations: a 411dp phone and a 1280dp tablet,
 * each with and without the night UI mode. The tablet spec is above the 600dp split, so it shows
 * the capped-width layout.
 */
@Preview(
    name = "AI Character Create Screen – Phone Day",
    showBackground = true,
    backgroundColor = 0xFF121212,
    device = "spec:width=411dp,height=891dp",
)
@Preview(
    name = "AI Character Create Screen – Phone Dark",
    showBackground = true,
    backgroundColor = 0xFF121212,
    device = "spec:width=411dp,height=891dp",
    uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES,
)
@Preview(
    name = "AI Character Create Screen – Tablet Day",
    showBackground = true,
    backgroundColor = 0xFF121212,
    device = "spec:width=1280dp,height=800dp,dpi=240",
)
@Preview(
    name = "AI Character Create Screen – Tablet Dark",
    showBackground = true,
    backgroundColor = 0xFF121212,
    device = "spec:width=1280dp,height=800dp,dpi=240",
    uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES,
)
@Composable
fun AiCharacterCreateScreenPreview() {
    // The Surface repeats the screen's own background colour, so the preview shows no light gaps
    // around the content.
    Surface(color = Color(0xFF121212)) {
        // Shows the screen with the preview provider's default model and every callback left as
        // its no-op default.
        AiCharacterCreateScreen(uiModel = AiCharacterCreatePreviewProvider.createDefaultUiModel())
    }
}

@Preview(
    name = "AI Character Create Screen Empty – Phone Day",
    showBackground = true,
    backgroundColor = 0xFF121212,
    device = "spec:width=411dp,height=891dp",
)
@Preview(
    name = "AI Character Create Screen Empty – Phone Dark",
    showBackground = true,
    backgroundColor = 0xFF121212,
    device = "spec:width=411dp,height=891dp",
    uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES,
)
@Preview(
    name = "AI Character Create Screen Empty – Tablet Day",
    showBackground = true,
    backgroundColor = 0xFF121212,
    device = "spec:width=1280dp,height=800dp,dpi=240",
)
@Preview(
    name = "AI Character Create Screen Empty – Tablet Dark",
    showBackground = true,
    backgroundColor = 0xFF121212,
    device = "spec:width=1280dp,height=800dp,dpi=240",
    uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES,
)
@Composable
fun AiCharacterCreateScreenEmptyPreview() {
    Surface(color = Color(0xFF121212)) {
        // Same screen fed with the provider's empty model. It shows how each section renders with
        // no entered values.
        AiCharacterCreateScreen(uiModel = AiCharacterCreatePreviewProvider.createEmptyUiModel())
    }
}

@Preview(
    name = "AI Character Create Screen Loading – Phone Day",
    showBackground = true,
    backgroundColor = 0xFF121212,
    device = "spec:width=411dp,height=891dp",
)
@Preview(
    name = "AI Character Create Screen Loading – Phone Dark",
    showBackground = true,
    backgroundColor = 0xFF121212,
    device = "spec:width=411dp,height=891dp",
    uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES,
)
@Preview(
    name = "AI Character Create Screen Loading – Tablet Day",
    showBackground = true,
    backgroundColor = 0xFF121212,
    device = "spec:width=1280dp,height=800dp,dpi=240",
)
@Preview(
    name = "AI Character Create Screen Loading – Tablet Dark",
    showBackground = true,
    backgroundColor = 0xFF121212,
    device = "spec:width=1280dp,height=800dp,dpi=240",
    uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES,
)
@Composable
fun AiCharacterCreateScreenLoadingPreview() {
    Surface(color = Color(0xFF121212)) {
        // Same screen fed with the provider's loading model, with the same four phone and tablet
        // configurations as the other previews.
        AiCharacterCreateScreen(uiModel = AiCharacterCreatePreviewProvider.createLoadingUiModel())
    }
}
