/*
 * Hosts the screen for creating a new AI character or editing an existing one, and picks the mode
 * from its fragment arguments. All form data lives in a view model scoped to the host activity.
 * The Compose content collects that view model's flows and keeps only sheet visibility, the
 * create-flow step and a few inputs as local state. It turns view model events (generated draft,
 * generated image, create, edit, delete, errors) into navigation, tracking and sheet changes.
 * Create mode walks through intro steps, with step 3 as the form. Edit mode shows the same form
 * between a top bar and a save bar.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.melnevex.shared.utils.image_picker.PickCropImage
import com.melnevex.shared.utils.image_picker.PickCropImageOptions
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.flow.ai_character_create.composable.AiCharacterCreateOrEditScreen
import com.melnevex.tunwalai.android.flow.ai_character_create.composable.bottom_dialog.AiCharacterAddTagBottomSheet
import com.melnevex.tunwalai.android.flow.ai_character_create.composable.bottom_dialog.AiCharacterAiImageInfoBottomSheet
import com.melnevex.tunwalai.android.flow.ai_character_create.composable.bottom_dialog.AiCharacterCreateBasicInfoWithAiBottomSheet
import com.melnevex.tunwalai.android.flow.ai_character_create.composable.bottom_dialog.AiCharacterCreateBasicInfoWithAiInfoBottomSheet
import com.melnevex.tunwalai.android.flow.ai_character_create.composable.bottom_dialog.AiCharacterCreateImageWithAiBottomSheet
import com.melnevex.tunwalai.android.flow.ai_character_create.composable.bottom_dialog.AiCharacterCreatorProgramFirstSuccessBottomSheet
import com.melnevex.tunwalai.android.flow.ai_character_create.composable.bottom_dialog.AiCharacterDeleteConfirmationBottomSheet
import com.melnevex.tunwalai.android.flow.ai_character_create.composable.bottom_dialog.AiCharacterDeleteWarningBottomSheet
import com.melnevex.tunwalai.android.flow.ai_character_create.composable.bottom_dialog.AiCharacterGreetingInfoBottomSheet
import com.melnevex.tunwalai.android.flow.ai_character_create.composable.bottom_dialog.AiCharacterImageUsagePreviewBottomSheet
import com.melnevex.tunwalai.android.flow.ai_character_create.composable.bottom_dialog.ImageUsagePreviewType
import com.melnevex.tunwalai.android.flow.ai_character_create.composable.dialog.AiCharacterCreateGenerateLoadingDialog
import com.melnevex.tunwalai.android.flow.ai_character_create.composable.section.AiCharacterEditBottomNav
import com.melnevex.tunwalai.android.flow.ai_character_create.composable.section.AiCharacterEditTopBar
import com.melnevex.tunwalai.android.flow.ai_character_create.intro.composable.AiCharacterCreateIntroStepsScreen
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterTagUiModel
import com.melnevex.tunwalai.android.flow.ai_character_create.related_picker.AiCharacterRelatedContentPickerDialogFragment
import com.melnevex.tunwalai.android.flow.ai_character_create.viewmodel.AiCharacterCreateViewModel
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.AiCharacterDashboardActivity
import com.melnevex.tunwalai.android.flow.ai_character_detail.AiCharacterDetailActivity
import com.melnevex.tunwalai.android.flow.ai_character_detail.related.book.AiCharacterRelatedContentType
import com.melnevex.tunwalai.android.flow.ai_character_your_role.model.AiCharacterYourRoleEditorUiState
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.toAmplitudeItemCategory
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.toJSONObject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.io.File

/**
 * Fragment whose whole view is a ComposeView. Besides the view model it keeps no fields, and it
 * reads mode and character id from its arguments each time they are needed.
 */
class AiCharacterCreateOrEditFragment : Fragment() {

    /**
     * Obtained through Koin's sharedViewModel, so it is scoped to the host activity and the same
     * instance is seen by other fragments of that activity. The fragment reads and writes form
     * state only through it.
     */
    internal val viewModel: AiCharacterCreateViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // The ComposeView fills its parent, and all UI is built in setContent below.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        setContent {
            // The context is used by the picker result handlers and for the cache directory that
            // holds AI-generated images.
            val context = LocalContext.current
            // uiState is collected for as long as the composition lives, while the flows below use
            // the lifecycle-aware collector and stop collecting when the lifecycle drops below
            // STARTED.
            val uiState by viewModel.uiModel.collectAsState()
            // The same tag sheet state drives both the intro tag step and the add-tag bottom
            // sheet, so a selection made in one is seen by the other.
            val addTagState by viewModel.addTagSheetState.collectAsStateWithLifecycle()
            val isGeneratingFromConceptState by viewModel.generateFromConceptLoading.collectAsStateWithLifecycle()
            val isDeleting by viewModel.isDeleting.collectAsStateWithLifecycle()
            // Current create-flow step; rememberSaveable keeps it across configuration changes.
            // Step 3 is the form step that several callbacks jump to, and the back handler below
            // lowers it by one toward 0.
            var targetStepIndex by rememberSaveable { mutableIntStateOf(0) }
            // Flags held with plain remember are lost on recreation, so an open sheet closes after
            // a configuration change. The success sheet flag, its character id and the typed
            // delete phrase use rememberSaveable and survive.
            val showAddTagSheet = remember { mutableStateOf(false) }
            val showBasicInfoWithAiSheet = remember { mutableStateOf(false) }
            val showBasicInfoWithAiInfoSheet = remember { mutableStateOf(false) }
            val showCreateImageWithAiSheet = remember { mutableStateOf(false) }
            val showProfileImageUsagePreviewSheet = remember { mutableStateOf(false) }
            val showCoverImageUsagePreviewSheet = remember { mutableStateOf(false) }
            val showAiImageInfoSheet = remember { mutableStateOf(false) }
            val showGreetingInfoSheet = remember { mutableStateOf(false) }
            val showCreateSuccessSheet = rememberSaveable { mutableStateOf(false) }
            val lastCreatedCharacterId = rememberSaveable { mutableStateOf<String?>(null) }
            val showDeleteWarningSheet = remember { mutableStateOf(false) }
            val showDeleteConfirmSheet = remember { mutableStateOf(false) }
            val deleteConfirmInput = rememberSaveable { mutableStateOf("") }
            // Temporary state of the role editor, passed to the screen as yourRoleTemporaryState;
            // null means no editor is open, and the role image picker writes into it only when it
            // is non-null.
            val yourRoleEditorState = remember { mutableStateOf<AiCharacterYourRoleEditorUiState?>(null) }
            val snackbarHostState = remember { SnackbarHostState() }
            val createImageStyles by viewModel.createImageStyles.collectAsStateWithLifecycle()
            val createImageStylesLoading by viewModel.createImageStylesLoading.collectAsStateWithLifecycle()
            val createImageSelectedStyleId by viewModel.createImageSelectedStyleId.collectAsStateWithLifecycle()
            val createImageIsFromCharacter by viewModel.createImageIsFromCharacterData.collectAsStateWithLifecycle()
            val createImageCustomDescription by viewModel.createImageCustomDescription.collectAsStateWithLifecycle()
            val isCreatingImageFromAi by viewModel.createImageWithAiLoading.collectAsStateWithLifecycle()

            LaunchedEffect(Unit) {
                // A generated draft closes the AI sheet and opens the form step with it.
                viewModel.generateFromConceptSuccess.collectLatest {
                    showBasicInfoWithAiSheet.value = false
                    // Only the create layout reads targetStepIndex, so in edit mode this step
                    // change has no visible effect.
                    targetStepIndex = 3
                }
            }

            LaunchedEffect(Unit) {
                // Styles are requested once when the content first composes. The effect keyed on
                // the AI image sheet flag asks again if the list is still empty when that sheet
                // opens.
                viewModel.loadImageStyles()
            }

            LaunchedEffect(Unit) {
                // The id is stored first so the success sheet's buttons can open the detail screen
                // later. The flag is written before the sheet is shown, so only a user's first
                // successful create shows the creator program sheet; later creates by the same
                // user go straight to the detail screen.
                viewModel.createSuccess.collectLatest { characterId ->
                    lastCreatedCharacterId.value = characterId
                    if (hasShownFirstCreateCreatorProgramSheetForCurrentUser()) {
                        navigateToCreatedCharacterDetail(characterId)
                    } else {
                        markFirstCreateCreatorProgramSheetAsShownForCurrentUser()
                        showCreateSuccessSheet.value = true
                    }
                }
            }

            // createSuccess is also collected by the effect above, so a create both navigates and
            // is tracked. Each stream is paired with its event name before merging, so one
            // collector handles creates and edits.
            LaunchedEffect(Unit) {
                // A create or an edit that succeeded carries the character id; its name and tags
                // come from uiState when the event arrives.
                merge(
                    viewModel.createSuccess.map { EVENT_CREATE_CHATBOT to it },
                    viewModel.editSuccess.map { EVENT_EDIT_CHATBOT to it },
                ).collectLatest { (eventName, characterId) ->
                    trackCreateOrEditChatbotSuccess(
                        eventName = eventName,
                        characterId = characterId,
                        characterName = uiState.name,
                        tags = uiState.tags,
                    )
                }
            }

            // Delete success and errors are collected in two child coroutines of one effect, so
            // neither collector waits on the other.
            LaunchedEffect(Unit) {
                launch {
                    viewModel.deleteSuccess.collectLatest {
                        // The id comes from the fragment arguments and may be null; here it is
                        // used only for the tracking payload.
                        val characterId = getCharacterId()
                        // Both delete sheets close and the typed phrase is cleared before the
                        // activity finishes.
                        showDeleteWarningSheet.value = false
                        showDeleteConfirmSheet.value = false
                        deleteConfirmInput.value = ""
                        val deletePayload = AmplitudeTrackingController.AmplitudeCreatorProgramDeleteChatbot(
                            chatbotId = characterId,
                        )
                        AmplitudeTrackingController.trackEvent(
                            eventName = AmplitudeTrackingController.LiveChatConstants.CREATOR_PROGRAM_DELETE_CHATBOT,
                            jsonObject = deletePayload.toJSONObject(),
                        )
                        // The snackbar is attached to the activity's decor view and tinted with a
                        // fixed colour, and finish() follows right after it.
                        SnackbarUtils.showSnackBarWithIcon(
                            requireActivity().window.decorView,
                            getString(R.string.ai_character_detail_delete_success_message),
                        ) { it.view.backgroundTintList = ColorStateList.valueOf(Color(0xFF57959E).toArgb()) }
                        // A successful delete ends the host activity without setting a result
                        // code.
                        requireActivity().finish()
                    }
                }
                launch {
                    // errorEvents carries every failure of the view model (delete, image, save).
                    collectErrorEvents()
                }
            }

            // In edit mode the character is loaded once per character id; create mode loads
            // nothing here.
            if (isEdit()) {
                val characterId = getCharacterId()
                LaunchedEffect(characterId) {
                    val safeCharacterId = characterId
                    val ownerId = UserStorage.getMelnevexIdOrNull()
                    // Without a character id or a signed-in owner id there is nothing to edit, so
                    // the host activity is closed instead.
                    if (safeCharacterId.isNullOrBlank() || ownerId.isNullOrBlank()) {
                        requireActivity().finish()
                        return@LaunchedEffect
                    }
                    // Loading starts after a one second delay. If the composition leaves first,
                    // the effect is cancelled and loadEditCharacter is not called.
                    delay(1_000)
                    loadEditCharacter(safeCharacterId)
                }
            }

            val coverImagePicker = PickCropImage()
            val coverImageLauncher = rememberLauncherForActivityResult(
                contract = coverImagePicker,
                onResult = { result ->
                    val imagePath = result.getUriFilePath(context, true)
                    val imageUri = imagePath?.let { Uri.fromFile(File(it)) }
                    if (imageUri != null) {
                        viewModel.onCoverImageSelected(imageUri)
                    }
                }
            )
            // Same flow as the cover picker, but the Uri becomes the profile image.
            val profileImagePicker = PickCropImage()
            val profileImageLauncher = rememberLauncherForActivityResult(
                contract = profileImagePicker,
                onResult = { result ->
                    val imagePath = result.getUriFilePath(context, true)
                    val imageUri = imagePath?.let { Uri.fromFile(File(it)) }
                    if (imageUri != null) {
                        viewModel.onProfileImageSelected(imageUri)
                    }
                }
            )
            // Used only for images generated by AI: the cropped result goes to
            // setProfileImageFromAi rather than onProfileImageSelected.
            val aiImagePicker = PickCropImage()
            val aiImageLauncher = rememberLauncherForActivityResult(
                contract = aiImagePicker,
                onResult = { result ->
                    val imagePath = result.getUriFilePath(context, true)
                    val imageUri = imagePath?.let { Uri.fromFile(File(it)) }
                    if (imageUri != null) {
                        viewModel.setProfileImageFromAi(imageUri)
                    }
                }
            )
            // Role image results are copied into the open role editor state, with imageUrl set to
            // the Uri's string form and imageUri to the Uri itself. With no editor open, the
            // result is dropped.
            val roleImagePicker = PickCropImage()
            val roleImageLauncher = rememberLauncherForActivityResult(
                contract = roleImagePicker,
                onResult = { result ->
                    val imagePath = result.getUriFilePath(context, true)
                    val imageUri = imagePath?.let { Uri.fromFile(File(it)) }
                    val editorState = yourRoleEditorState.value
                    if (imageUri != null && editorState != null) {
                        yourRoleEditorState.value = editorState.copy(
                            imageUrl = imageUri.toString(),
                            imageUri = imageUri,
                        )
                    }
                }
            )
            LaunchedEffect(Unit) {
                launch {
                    // The generated image goes through the cropper before it becomes the profile image
                    viewModel.createImageWithAiSuccess.collectLatest { imageDataBase64 ->
                        showCreateImageWithAiSheet.value = false
                        // The view model gives the image as base64 data; it is written to a cache
                        // file for the cropper to open.
                        val generatedFile = File(context.cacheDir, "ai_character_generated_image.png")
                        // substringAfter returns the whole string when "base64," is missing. So a
                        // data URL such as "data:image/png;base64,AAAA" decodes the part "AAAA",
                        // and a bare base64 string decodes as it is. The fixed file name means
                        // each new image overwrites the previous one.
                        generatedFile.writeBytes(Base64.decode(imageDataBase64.substringAfter("base64,"), Base64.DEFAULT))
                        // The cropper is opened on the cache file's Uri, crops an oval 1:1 region
                        // and requests output within 800 by 800.
                        aiImageLauncher.launch(
                            PickCropImageOptions(
                                uri = Uri.fromFile(generatedFile),
                                options = CropImageOptions().apply {
                                    cropShape = CropImageView.CropShape.OVAL
                                    aspectRatioX = 1
                                    aspectRatioY = 1
                                    fixAspectRatio = true
                                    outputRequestWidth = 800
                                    outputRequestHeight = 800
                                    outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE
                                },
                            )
                        )
                    }
                }
            }

            // Keyed on the sheet flag, so it reruns each time the sheet opens or closes. Styles
            // are reloaded only when the sheet is open and the list is still empty, for example
            // after the first load returned no styles.
            LaunchedEffect(showCreateImageWithAiSheet.value) {
                if (showCreateImageWithAiSheet.value && viewModel.createImageStyles.value.isEmpty()) {
                    viewModel.loadImageStyles()
                }
            }
            // The form is wrapped in one composable lambda, so the edit layout and the create step
            // screen show the same content with the same callbacks.
            val screenContent = @Composable {
                // Form callbacks only set local sheet flags or launch pickers, and the sheets are
                // composed further down from those flags. showDeleteAction follows isEdit(), so
                // the delete entry appears only when editing.
                AiCharacterCreateOrEditScreen(
                    state = uiState,
                    viewModel = viewModel,
                    snackbarHostState = snackbarHostState,
                    onPickCoverImageClick = {
                        coverImageLauncher.launch(
                            PickCropImageOptions(
                                options = CropImageOptions().apply {
                                    // The cover picker is configured with the gallery source off
                                    // and the camera source on. It crops a rectangle at a fixed
                                    // 2:1 ratio, and 1200 by 600 keeps that ratio.
                                    imageSourceIncludeGallery = false
                                    imageSourceIncludeCamera = true
                                    cropShape = CropImageView.CropShape.RECTANGLE
                                    aspectRatioX = 2
                                    aspectRatioY = 1
                                    fixAspectRatio = true
                                    outputRequestWidth = 1200
                                    outputRequestHeight = 600
                                    // RESIZE_INSIDE shrinks an output larger than the requested
                                    // size while keeping its ratio, and leaves smaller crops at
                                    // their size.
                                    outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE
                                },
                            )
                        )
                    },
                    onPickProfileImageClick = {
                        profileImageLauncher.launch(
                            PickCropImageOptions(
                                options = CropImageOptions().apply {
                                    imageSourceIncludeGallery = false
                                    imageSourceIncludeCamera = true
                                    // Profile crops are oval at 1:1 within 800 by 800, the same
                                    // settings as the crop of AI-generated images.
                                    cropShape = CropImageView.CropShape.OVAL
                                    aspectRatioX = 1
                                    aspectRatioY = 1
                                    fixAspectRatio = true
                                    outputRequestWidth = 800
                                    outputRequestHeight = 800
                                    outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE
                                },
                            )
                        )
                    },
                    // The picked role image goes to the open role editor (see roleImageLauncher).
                    onPickRoleImageClick = {
                        roleImageLauncher.launch(
                            PickCropImageOptions(
                                options = CropImageOptions().apply {
                                    imageSourceIncludeGallery = false
                                    imageSourceIncludeCamera = true
                                    // Role images are square like profile images but use a
                                    // rectangular crop instead of an oval.
                                    cropShape = CropImageView.CropShape.RECTANGLE
                                    aspectRatioX = 1
                                    aspectRatioY = 1
                                    fixAspectRatio = true
                                    outputRequestWidth = 800
                                    outputRequestHeight = 800
                                    outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE
                                },
                            )
                        )
                    },
                    coverImuLimitNote = getString(R.string.ai_character_create_imu_recommended_size_cover),
                    profileImuLimitNote = getString(R.string.ai_character_create_imu_recommended_size_profile),
                    yourRoleTemporaryState = yourRoleEditorState,
                    onOpenCharacterNameTagsHorizontalSheet = { showBasicInfoWithAiSheet.value = true },
                    onOpenAddTagSheet = { showAddTagSheet.value = true },
                    onOpenProfileImageUsagePreview = { showProfileImageUsagePreviewSheet.value = true },
                    onOpenCoverImageUsagePreview = { showCoverImageUsagePreviewSheet.value = true },
                    onOpenCreateImageWithAiSheet = { showCreateImageWithAiSheet.value = true },
                    onOpenAiImageInfo = { showAiImageInfoSheet.value = true },
                    onOpenDeleteWarningSheet = { showDeleteWarningSheet.value = true },
                    onGreetingInfoClick = { showGreetingInfoSheet.value = true },
                    onOpenRelatedNovelsPicker = ::openPicker,
                    onTermsClick = ::openTermsAndPrivacyPolicy,
                    showDeleteAction = isEdit(),
                )
            }

            // In edit mode, back and the top bar's close button both finish the host activity.
            if (isEdit()) {
                BackHandler {
                    requireActivity().finish()
                }

                // The column pads for the status bar and stacks the top bar, the form and the save
                // bar. The weighted Box takes all the height left between the two bars.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color(0xFF121212))
                        .windowInsetsPadding(WindowInsets.statusBars),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    AiCharacterEditTopBar(
                        onCloseClick = { requireActivity().finish() },
                        status = uiState.status,
                        isSuspended = uiState.isLocked,
                    )

                    Box(
                        modifier = Modifier
                            .weight(1f),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        screenContent()
                    }

                    // The save bar's loading and enabled flags come from uiState.
                    AiCharacterEditBottomNav(
                        isLoading = uiState.isLoading,
                        enabled = uiState.isSaveEnabled,
                        onSaveClick = {
                            val characterId = getCharacterId()
                            val ownerId = UserStorage.getMelnevexIdOrNull()
                            if (!characterId.isNullOrBlank() && !ownerId.isNullOrBlank()) {
                                // Saving an edit needs both a non-blank character id and a
                                // signed-in owner id; otherwise the click does nothing. A success
                                // later arrives through editSuccess and is tracked.
                                viewModel.editCharacter(characterId = characterId, melnevexId = ownerId)
                            }
                        },
                    )
                }
            } else {
                // In create mode, back moves the flow back one step. At step 0 no handler is
                // registered, so back falls through to the activity's default handling.
                if (targetStepIndex > 0) {
                    BackHandler {
                        targetStepIndex -= 1
                    }
                }

                // The create step screen changes steps through onStepChange and shows
                // screenContent as its form step. Skipping AI jumps straight to step 3, and the
                // concept counts as valid once it is not blank.
                AiCharacterCreateIntroStepsScreen(
                    step = targetStepIndex,
                    onStepChange = { targetStepIndex = it },
                    uiModel = uiState,
                    tagSheetState = addTagState,
                    isConceptValid = uiState.conceptDescription.isNotBlank(),
                    onCloseClick = { requireActivity().finish() },
                    onNameChange = viewModel::updateName,
                    onTagReset = viewModel::resetSheetSelection,
                    onTagClick = viewModel::toggleSheetTag,
                    onLoadTagGroups = viewModel::loadCharacterTagGroups,
                    onTagSearchQueryChange = viewModel::setSheetSearchQuery,
                    onTagConfirmToForm = { viewModel.confirmSheetSelection() },
                    onConceptDescriptionChange = viewModel::updateConceptDescription,
                    onGenerateWithAi = { description ->
                        viewModel.generateBasicInfoFromConcept(description)
                    },
                    onSkipAi = { targetStepIndex = 3 },
                    onSaveClick = {
                        val ownerId = UserStorage.getMelnevexIdOrNull()
                        if (!ownerId.isNullOrBlank()) {
                            // Saving a new character needs a signed-in owner id, and without one
                            // the click is ignored. The outcome arrives later through
                            // createSuccess or the error events.
                            viewModel.save(ownerId)
                        }
                    },
                    createScreenContent = screenContent,
                )
            }

            // Confirming commits the sheet selection to the form and closes the sheet. Dismissing
            // only hides it and does not call confirmSheetSelection.
            if (showAddTagSheet.value) {
                AiCharacterAddTagBottomSheet(
                    sheetState = addTagState,
                    onDismissRequest = {
                        showAddTagSheet.value = false
                    },
                    onConfirm = {
                        viewModel.confirmSheetSelection()
                        showAddTagSheet.value = false
                    },
                    onReset = viewModel::resetSheetSelection,
                    onTagClick = viewModel::toggleSheetTag,
                    onSearchQueryChange = viewModel::setSheetSearchQuery,
                )
            }

            // Both preview sheets use one composable, told apart by type and given the remote URL
            // and local Uri of either the profile image or the cover image.
            if (showProfileImageUsagePreviewSheet.value) {
                AiCharacterImageUsagePreviewBottomSheet(
                    onDismissRequest = {
                        showProfileImageUsagePreviewSheet.value = false
                    },
                    type = ImageUsagePreviewType.PROFILE_IMAGE,
                    imageUrl = uiState.imageUrl,
                    imageUri = uiState.imageUri,
                )
            }

            if (showCoverImageUsagePreviewSheet.value) {
                AiCharacterImageUsagePreviewBottomSheet(
                    onDismissRequest = {
                        showCoverImageUsagePreviewSheet.value = false
                    },
                    type = ImageUsagePreviewType.COVER_IMAGE,
                    imageUrl = uiState.backgroundImageUrl,
                    imageUri = uiState.backgroundImageUri,
                )
            }

            // Confirm asks the view model to generate, and the sheet stays open until
            // createImageWithAiSuccess closes it. hasCharacterData is true only with a non-blank
            // description. The add-data action closes the sheet, moves the create flow to the form
            // step and asks the view model to focus the description field.
            if (showCreateImageWithAiSheet.value) {
                AiCharacterCreateImageWithAiBottomSheet(
                    onDismissRequest = {
                        showCreateImageWithAiSheet.value = false
                    },
                    onConfirm = { styleId, customDescription ->
                        viewModel.confirmCreateImageWithAi(
                            styleId = styleId,
                            customDescription = customDescription,
                        )
                    },
                    styles = createImageStyles,
                    // While styles load the row shows placeholders; once loading ends without
                    // styles, it offers a retry.
                    onRetry = if (createImageStylesLoading) null else ({ viewModel.loadImageStyles() }),
                    characterId = getCharacterId(),
                    onStyleSelected = viewModel::setCreateImageStyleSelected,
                    isCustomTab = !createImageIsFromCharacter,
                    hasCharacterData = uiState.description.isNotBlank(),
                    onAddCharacterDataClick = {
                        showCreateImageWithAiSheet.value = false
                        targetStepIndex = 3
                        viewModel.focusDescriptionFieldWithValidationErrors()
                    },
                    // The sheet reports the custom tab; the view model keeps the character-data tab.
                    onTabChange = { isCustomTab -> viewModel.setCreateImageTab(!isCustomTab) },
                    customDescription = createImageCustomDescription,
                    onCustomDescriptionChange = viewModel::setCreateImageCustomDescription,
                    isLoading = isCreatingImageFromAi,
                )
            }

            if (showAiImageInfoSheet.value) {
                AiCharacterAiImageInfoBottomSheet(
                    onDismissRequest = {
                        showAiImageInfoSheet.value = false
                    },
                )
            }

            if (showGreetingInfoSheet.value) {
                AiCharacterGreetingInfoBottomSheet(
                    onDismissRequest = {
                        showGreetingInfoSheet.value = false
                    },
                )
            }

            // Both delete sheets also require edit mode, so a flag set in create mode shows
            // nothing. Confirming the warning replaces it with the confirmation sheet.
            if (showDeleteWarningSheet.value && isEdit()) {
                AiCharacterDeleteWarningBottomSheet(
                    characterName = uiState.name,
                    onDismissRequest = {
                        showDeleteWarningSheet.value = false
                    },
                    onConfirm = {
                        showDeleteWarningSheet.value = false
                        showDeleteConfirmSheet.value = true
                    },
                )
            }

            if (showDeleteConfirmSheet.value && isEdit()) {
                // The typed text lives in saveable local state, so it survives recreation. It is
                // cleared on dismiss and on delete success.
                val deleteTypedValue = deleteConfirmInput.value
                AiCharacterDeleteConfirmationBottomSheet(
                    confirmationText = deleteTypedValue,
                    isDeleting = isDeleting,
                    onConfirmationTextChange = { deleteConfirmInput.value = it },
                    onDismissRequest = {
                        showDeleteConfirmSheet.value = false
                        deleteConfirmInput.value = ""
                    },
                    onDeleteClick = {
                        val characterId = getCharacterId()
                        val safeCharacterId = characterId
                        val expectedConfirmation = getString(R.string.ai_character_detail_delete_confirm_required)
                        // Delete only once the typed text matches the required confirmation phrase
                        if (!safeCharacterId.isNullOrBlank() && deleteConfirmInput.value == expectedConfirmation) {
                            // The comparison with the string resource is exact, so case and spaces
                            // must match; a trailing space, for example, makes it fail. The sheet
                            // stays open during the request, showing isDeleting, until
                            // deleteSuccess closes it.
                            viewModel.deleteCharacter(characterId = safeCharacterId)
                        }
                    },
                )
            }

            // Dismissing the concept sheet also closes its info sheet. Confirm starts generation,
            // and generateFromConceptSuccess later closes this sheet and moves to the form step.
            if (showBasicInfoWithAiSheet.value) {
                AiCharacterCreateBasicInfoWithAiBottomSheet(
                    onDismissRequest = {
                        showBasicInfoWithAiSheet.value = false
                        showBasicInfoWithAiInfoSheet.value = false
                    },
                    onConfirm = { concept ->
                        viewModel.generateBasicInfoFromConcept(concept)
                    },
                    onInfoClick = { showBasicInfoWithAiInfoSheet.value = true },
                    description = uiState.conceptDescription,
                    onDescriptionChange = viewModel::updateConceptDescription,
                    isLoading = isGeneratingFromConceptState,
                )
            }
            if (showBasicInfoWithAiInfoSheet.value) {
                AiCharacterCreateBasicInfoWithAiInfoBottomSheet(
                    onDismissRequest = {
                        showBasicInfoWithAiInfoSheet.value = false
                    },
                )
            }

            // Dismissing and choosing to do it later both open the created character's detail
            // screen if an id is stored, while viewing the terms opens the creator program
            // dashboard instead. Each path clears the stored id.
            if (showCreateSuccessSheet.value) {
                AiCharacterCreatorProgramFirstSuccessBottomSheet(
                    onDismissRequest = {
                        showCreateSuccessSheet.value = false
                        lastCreatedCharacterId.value?.let { characterId ->
                            navigateToCreatedCharacterDetail(characterId)
                        }
                        lastCreatedCharacterId.value = null
                    },
                    onViewTermsClick = {
                        showCreateSuccessSheet.value = false
                        lastCreatedCharacterId.value = null
                        openCreatorProgramDashboard()
                    },
                    onDoLaterClick = {
                        showCreateSuccessSheet.value = false
                        lastCreatedCharacterId.value?.let { characterId ->
                            navigateToCreatedCharacterDetail(characterId)
                        }
                        lastCreatedCharacterId.value = null
                    },
                )
            }

            // Loading dialogs for concept generation and for image generation each show while
            // their own flag is true, so both can be composed at once.
            if (isGeneratingFromConceptState) {
                AiCharacterCreateGenerateLoadingDialog()
            }
            if (isCreatingImageFromAi) {
                AiCharacterCreateGenerateLoadingDialog(message = "กำลังสร้างรูปด้วย AI...")
            }
        }
    }

    /**
     * Opens the related content picker with the ids of the current NOVEL-type related items
     * preselected. The chosen ids are written back as the new NOVEL list, and items of other types
     * are never passed to the picker.
     */
    private fun openPicker() {
        val selected = viewModel.uiModel.value.relatedNovels
            .filter { it.type == AiCharacterRelatedContentType.NOVEL }
            .map { it.id }
        AiCharacterRelatedContentPickerDialogFragment
            .newInstance(preselectedIds = selected)
            .apply {
                // The listener is set on the new instance before show(), so it is in place when
                // the dialog first appears.
                setOnSelectionListener(object : AiCharacterRelatedContentPickerDialogFragment.OnSelectionListener {
                    override fun onSelection(selectedIds: List<String>) {
                        viewModel.setRelatedContentIds(
                            type = AiCharacterRelatedContentType.NOVEL,
                            selectedIds = selectedIds,
                        )
                    }
                })
            }.show(parentFragmentManager, "AiCharacterRelatedContentPicker")
    }

    /**
     * Mode and character id come only from the arguments set in newInstance. A missing bundle
     * means create mode with no id.
     */
    private fun isEdit(): Boolean = arguments?.getBoolean(ARG_IS_EDIT, false) == true
    internal fun getCharacterId(): String? = arguments?.getString(ARG_CHARACTER_ID)
    private fun getShouldReturnResult(): Boolean = requireActivity().intent?.getBooleanExtra("extra_return_result", false) == true

    /**
     * Opens the terms page with an ACTION_VIEW intent and leaves the choice of app to the system.
     */
    private fun openTermsAndPrivacyPolicy() {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://character.staging.example/termcondition"),
            ),
        )
    }

    /**
     * Sets RESULT_OK on the host activity and starts the detail screen with the new id and a
     * source tag. It then finishes the host activity, so the form is no longer on the back stack.
     */
    internal fun navigateToCreatedCharacterDetail(characterId: String) {
        val nextIntent = Intent(requireContext(), AiCharacterDetailActivity::class.java).apply {
            putExtra("extra_character_id", characterId)
            putExtra("extra_source", "character_create")
        }
        requireActivity().setResult(Activity.RESULT_OK)
        startActivity(nextIntent)
        requireActivity().finish()
    }

    /**
     * Same exit as navigateToCreatedCharacterDetail, but it opens the creator program dashboard.
     */
    private fun openCreatorProgramDashboard() {
        requireActivity().setResult(Activity.RESULT_OK)
        startActivity(AiCharacterDashboardActivity.createIntent(context = requireContext()))
        requireActivity().finish()
    }

    /**
     * The first-create flag is stored per user, keyed by the numeric id from AppConfig, so a
     * different user on the same device sees the sheet on their own first create.
     */
    internal fun hasShownFirstCreateCreatorProgramSheetForCurrentUser(): Boolean {
        val melnevexId = AppConfig.getInstance().melnevexNumericId
        return SharePrefUtil.hasShownAiCharacterFirstCreateCreatorProgramSheet(requireContext(), melnevexId)
    }

    /**
     * Writes the flag read by hasShownFirstCreateCreatorProgramSheetForCurrentUser. It is called
     * before the sheet is shown, so the sheet appears once per user even if it is closed without a
     * choice.
     */
    internal fun markFirstCreateCreatorProgramSheetAsShownForCurrentUser() {
        val melnevexId = AppConfig.getInstance().melnevexNumericId
        SharePrefUtil.setHasShownAiCharacterFirstCreateCreatorProgramSheet(
            context = requireContext(),
            userId = melnevexId,
            shown = true,
        )
    }

    /**
     * Sends one tracking event for a create or edit success, with eventName being one of the two
     * event constants. A missing owner id is sent as an empty string, and tags are reduced to
     * their values before conversion to the item category.
     */
    internal fun trackCreateOrEditChatbotSuccess(
        eventName: String?,
        characterId: String?,
        characterName: String?,
        tags: List<AiCharacterTagUiModel>,
    ) {
        val createPayload = AmplitudeTrackingController.AmplitudeCreateOrEditChatbot(
            chatbotId = characterId,
            chatbotName = characterName,
            ownerId = UserStorage.getMelnevexIdOrNull().orEmpty(),
            itemCategory = tags.map { it.value }.toAmplitudeItemCategory(),
        )
        AmplitudeTrackingController.trackEvent(
            eventName = eventName,
            jsonObject = createPayload.toJSONObject(),
        )
    }

    /**
     * Falls back to the generic message when the HTTP error message is empty or only whitespace;
     * for example "  " trims to "" and yields error_message_ok.
     */
    private fun resolveErrorMessage(throwable: Throwable): String {
        return throwable.getHttpErrorMessage()
            .trim()
            .takeIf { it.isNotBlank() }
            ?: getString(R.string.error_message_ok)
    }

    /**
     * Shows the error sheet only while no sheet with the same tag exists in the child fragment
     * manager. It returns early when the fragment is not attached, because getString and
     * childFragmentManager need a host.
     */
    internal fun showErrorBottomSheet(throwable: Throwable) {
        if (!isAdded) return
        if (childFragmentManager.findFragmentByTag("ErrorBottomSheetDialogFragment") != null) {
            return
        }

        ErrorBottomSheetDialogFragment.newInstance(
            message = resolveErrorMessage(throwable),
        ).show(childFragmentManager, "ErrorBottomSheetDialogFragment")
    }

    /**
     * Argument keys and the two tracking event names. EVENT_CREATE_CHATBOT and EVENT_EDIT_CHATBOT
     * label the merged success streams in onCreateView.
     */
    companion object {
        private const val ARG_IS_EDIT = "arg_is_edit"
        private const val ARG_CHARACTER_ID = "arg_character_id"
        internal const val EVENT_CREATE_CHATBOT = "create_chatbot"
        internal const val EVENT_EDIT_CHATBOT = "edit_chatbot"

        /**
         * Puts the mode and the optional character id in the arguments bundle, so both survive
         * fragment recreation. An edit instance with a null or blank id closes its activity on
         * first composition.
         */
        fun newInstance(
            isEdit: Boolean,
            characterId: String?,
        ): AiCharacterCreateOrEditFragment {
            return AiCharacterCreateOrEditFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_IS_EDIT, isEdit)
                    putString(ARG_CHARACTER_ID, characterId)
                }
            }
        }
    }
}
