/*
 * Draws one screen of a four-step character-creation wizard and picks its body from the
 * caller-supplied step index: name entry, tag picking, concept entry, then any composable the
 * caller passes in. All state lives with the caller, and every change to it goes back out through
 * callbacks. The function works out two validity flags from the current models. It uses them both
 * to enable the bottom navigation and to guard the advance inside the next-step handler. A private
 * preview at the end shows the screen at its first step with empty fields and two preselected
 * tags.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.intro.composable

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview

import com.melnevex.tunwalai.android.flow.ai_character_create.intro.composable.step.AiCharacterCreateIntroConceptStep
import com.melnevex.tunwalai.android.flow.ai_character_create.intro.composable.step.AiCharacterCreateIntroNameStep
import com.melnevex.tunwalai.android.flow.ai_character_create.intro.composable.step.AiCharacterCreateIntroTagStep
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AddTagSheetUiModel
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterCreateUiModel

/**
 * Root composable for the full-screen intro wizard.
 *
 * Layout:
 *  - Top bar with close button and step indicator
 *  - Step content slot: name (0), tags (1), concept (2), otherwise [createScreenContent]
 *  - Bottom nav: previous / next / save
 *
 * State is fully external; this composable is stateless.
 */
@Composable
fun AiCharacterCreateIntroStepsScreen(
    step: Int,
    onStepChange: (Int) -> Unit,
    uiModel: AiCharacterCreateUiModel,
    tagSheetState: AddTagSheetUiModel,
    isConceptValid: Boolean,
    // callbacks
    onCloseClick: () -> Unit,
    onNameChange: (String) -> Unit,
    onLoadTagGroups: () -> Unit,
    onTagSearchQueryChange: (String) -> Unit,
    onTagReset: () -> Unit,
    onTagClick: (String) -> Unit,
    /** Called when advancing from the tag step */
    onTagConfirmToForm: () -> Unit,
    onConceptDescriptionChange: (String) -> Unit,
    onGenerateWithAi: (String) -> Unit,
    onSkipAi: () -> Unit,
    onSaveClick: () -> Unit,
    /** Content rendered for steps past the concept step */
    createScreenContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A name holding only whitespace counts as empty, so "  " keeps the first step's next button
    // disabled.
    val nameValid = uiModel.name.isNotBlank()
    // Tags count as valid only when at least one is selected and no load is in progress, so one
    // selected tag while loading is true still gives false.
    val tagsValid = tagSheetState.selectedTagNames.isNotEmpty() && !tagSheetState.loading

    // The status-bar inset padding is applied after the background, so the dark colour still fills
    // behind the status bar while the content starts below it.
    Box(
        modifier =
            modifier
                .fillMaxSize()
                .background(Color(0xFF121212))
                .windowInsetsPadding(WindowInsets.statusBars),
    ) {
        // The top bar and bottom nav take their natural height, and the weighted box in between
        // gets all the remaining vertical space for the step body.
        Column(modifier = Modifier.fillMaxSize()) {
            // ── Top bar ────────────────────────────────────────────────────────────
            AiCharacterCreateIntroTopBar(
                step = step,
                stepCount = 4,
                onCloseClick = { onCloseClick() },
            )

            // Step content
            Box(modifier = Modifier.weight(1f)) {
                // Step 3 and any other value outside 0 to 2 fall through to the caller's content,
                // so the caller must keep the index in range for the indicator's four steps.
                when (step) {
                    0 ->
                        AiCharacterCreateIntroNameStep(
                            name = uiModel.name,
                            onNameChange = onNameChange,
                        )
                    1 ->
                        AiCharacterCreateIntroTagStep(
                            sheetState = tagSheetState,
                            onLoad = onLoadTagGroups,
                            onSearchQueryChange = onTagSearchQueryChange,
                            onReset = onTagReset,
                            onTagClick = onTagClick,
                        )
                    2 ->
                        AiCharacterCreateIntroConceptStep(
                            conceptDescription = uiModel.conceptDescription,
                            onConceptDescriptionChange = onConceptDescriptionChange,
                            isLoading = uiModel.isLoading,
                            onGenerateWithAi = onGenerateWithAi,
                            onSkip = onSkipAi,
                        )
                    else -> createScreenContent()
                }
            }

            // The same two flags passed here also guard onNext below, so a stale enabled state in
            // the nav cannot move past an invalid step.
            AiCharacterCreateIntroBottomNav(
                step = step,
                totalSteps = 4,
                nextEnabledFirstStep = nameValid,
                nextEnabled = tagsValid,
                createEnabled = uiModel.isSaveEnabled,
                isLoading = uiModel.isLoading,
                onBack = {
                    if (step == 0) onCloseClick() else onStepChange(step - 1)
                },
                onNext = {
                    when (step) {
                        // onNext acts only at steps 0 and 1; at any other step the lambda does
                        // nothing.
                        0 ->
                            if (nameValid) {
                                onStepChange(1)
                            }
                        // Moving from tags to concept first hands the tag choice to the form and
                        // only then changes the step.
                        1 ->
                            if (tagsValid) {
                                // Called before onStepChange(2), so the caller can copy the
                                // selected tags into its model before the concept step draws.
                                onTagConfirmToForm()
                                onStepChange(2)
                            }
                    }
                },
                onCreateClick = onSaveClick,
            )
        }
    }
}

// ── Previews ──────────────────────────────────────────────────────────────────

private const val PREVIEW_DEVICE_PHONE = "spec:width=411dp,height=891dp"

/**
 * Starts with loading false and two selected names, so tagsValid would be true if the screen
 * reached the tag step.
 */
private val defaultTagSheetData =
    AddTagSheetUiModel(
        loading = false,
        groups = emptyList(),
        selectedTagNames = setOf("ยุคกลาง", "ฮีโร่"),
        searchQuery = "",
    )

/**
 * All four preview annotations render the same function with the same arguments, and each uses a
 * fixed phone size and a dark background.
 */
@Preview(
    name = "Intro Steps Screen Step 0 – Phone Day",
    device = PREVIEW_DEVICE_PHONE,
    showBackground = true,
    backgroundColor = 0xFF121212,
)
/**
 * Only this variant sets night UI mode, so any colours that depend on the theme can be compared
 * against the day variant.
 */
@Preview(
    name = "Intro Steps Screen Step 0 – Phone Dark",
    device = PREVIEW_DEVICE_PHONE,
    showBackground = true,
    backgroundColor = 0xFF121212,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Preview(
    name = "Intro Steps Screen Step 1 – Phone Day",
    device = PREVIEW_DEVICE_PHONE,
    showBackground = true,
    backgroundColor = 0xFF121212,
)
@Preview(
    name = "Intro Steps Screen Step 2 – Phone Day",
    device = PREVIEW_DEVICE_PHONE,
    showBackground = true,
    backgroundColor = 0xFF121212,
)
@Composable
private fun AiCharacterCreateIntroStepsScreenPreview() {
    Surface(color = Color(0xFF121212)) {
        // Starts with an empty name at step 0, so the first step's next button is shown disabled;
        // the last-step content is just an empty filling box.
        AiCharacterCreateIntroStepsScreen(
            step = 0,
            onStepChange = {},
            uiModel =
                AiCharacterCreateUiModel(
                    name = "",
                    tags = emptyList(),
                    bio = "",
                    description = "",
                    conceptDescription = "",
                    isLoading = false,
                    isSaveEnabled = false,
                ),
            tagSheetState = defaultTagSheetData,
            isConceptValid = false,
            onCloseClick = {},
            onNameChange = {},
            onLoadTagGroups = {},
            onTagSearchQueryChange = {},
            onTagReset = {},
            onTagClick = {},
            onTagConfirmToForm = {},
            onConceptDescriptionChange = {},
            onGenerateWithAi = {},
            onSkipAi = {},
            onSaveClick = {},
            createScreenContent = { Box(Modifier.fillMaxSize()) },
        )
    }
}
