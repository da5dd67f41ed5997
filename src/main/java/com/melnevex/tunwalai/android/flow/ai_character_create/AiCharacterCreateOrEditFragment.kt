package com.melnevex.tunwalai.android.flow.ai_character_create

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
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
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.melnevex.shared.utils.image_picker.PickCropImage
import com.melnevex.shared.utils.image_picker.PickCropImageOptions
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
import com.melnevex.tunwalai.android.utils.SnackBarUtil
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.toJSONObject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.io.File

class AiCharacterCreateOrEditFragment : Fragment() {

    /**
     * Koin's sharedViewModel scopes the view model to the host activity, so fragments in that
     * activity share one instance.
     */
    private val viewModel: AiCharacterCreateViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        setContent {
            val context = LocalContext.current
            val uiState by viewModel.uiModel.collectAsState()
            val addTagState by viewModel.addTagSheetState.collectAsStateWithLifecycle()
            val isGeneratingFromConceptState by viewModel.generateFromConceptLoading.collectAsStateWithLifecycle()
            val isDeleting by viewModel.isDeleting.collectAsStateWithLifecycle()
            // The step index is saveable, so it survives recreation. The sheet flags below use
            // plain remember and reset to closed.
            var targetStepIndex by rememberSaveable { mutableIntStateOf(0) }
            val showAddTagSheet = remember { mutableStateOf(false) }
            val showBasicInfoWithAiSheet = remember { mutableStateOf(false) }
            val showBasicInfoWithAiInfoSheet = remember { mutableStateOf(false) }
            val showCreateImageWithAiSheet = remember { mutableStateOf(false) }
            val showProfileImageUsagePreviewSheet = remember { mutableStateOf(false) }
            val showCoverImageUsagePreviewSheet = remember { mutableStateOf(false) }
            val showAiImageInfoSheet = remember { mutableStateOf(false) }
            val showGreetingInfoSheet = remember { mutableStateOf(false) }
            // The first-success sheet and its pending character id are saveable. After recreation,
            // dismissing the sheet can still open the created character.
            val showCreateSuccessSheet = rememberSaveable { mutableStateOf(false) }
            val lastCreatedCharacterId = rememberSaveable { mutableStateOf<String?>(null) }
            val showDeleteWarningSheet = remember { mutableStateOf(false) }
            val showDeleteConfirmSheet = remember { mutableStateOf(false) }
            // The typed delete confirmation survives recreation while the confirm sheet is open.
            val deleteConfirmInput = rememberSaveable { mutableStateOf("") }
            // This is null when no role editor is open. The role picker result is applied only
            // while it is non-null.
            val yourRoleEditorState = remember { mutableStateOf<AiCharacterYourRoleEditorUiState?>(null) }
            val snackbarHostState = remember { SnackbarHostState() }
            val createImageStyles by viewModel.createImageStyles.collectAsStateWithLifecycle()
            val createImageStylesLoading by viewModel.createImageStylesLoading.collectAsStateWithLifecycle()
            val createImageSelectedStyleId by viewModel.createImageSelectedStyleId.collectAsStateWithLifecycle()
            val createImageIsFromCharacter by viewModel.createImageIsFromCharacterData.collectAsStateWithLifecycle()
            val createImageCustomDescription by viewModel.createImageCustomDescription.collectAsStateWithLifecycle()
            val isCreatingImageFromAi by viewModel.createImageWithAiLoading.collectAsStateWithLifecycle()

            LaunchedEffect(Unit) {
                viewModel.step1SubStepIndex.collectLatest { subStep ->
                    targetStepIndex = if (showBasicInfoWithAiSheet.value && subStep == 1) 1 else subStep
                }
            }

            LaunchedEffect(Unit) {
                viewModel.fetchImageStyles(refresh = true)
            }

            // The first successful create for each user shows the creator-program sheet once;
            // every later create goes straight to the detail screen. The id is stored first, so
            // the sheet's dismiss and close paths can still navigate to it.
            LaunchedEffect(Unit) {
                viewModel.createCharacterSuccessEvent.collectLatest { characterId ->
                    lastCreatedCharacterId.value = characterId
                    if (hasShownFirstCreateCreatorProgramSheetForCurrentUser()) {
                        navigateToCreatedCharacterDetail(characterId)
                    } else {
                        // The flag is written before the sheet appears, so it counts as shown even
                        // if the user leaves without dismissing it.
                        markFirstCreateCreatorProgramSheetAsShownForCurrentUser()
                        showCreateSuccessSheet.value = true
                    }
                }
            }

            LaunchedEffect(Unit) {
                // The character name comes from uiState when the event arrives, not from the
                // payload.
                viewModel.trackCreateOrEditChatbotEvent.collectLatest { payload ->
                    trackCreateOrEditChatbotSuccess(
                        eventName = payload.eventName,
                        characterId = payload.characterId,
                        characterName = uiState.name,
                        tags = payload.tags,
                    )
                }
            }

            // Each collector runs in its own child coroutine. collectLatest suspends for as long
            // as the flow is collected, so a second collector placed after it in the same block
            // would never start.
            LaunchedEffect(Unit) {
                launch {
                    // Both delete sheets are closed and the typed confirmation is cleared before
                    // the tracking event, the snackbar and finishing the activity.
                    viewModel.deleteCharacterSuccessEvent.collectLatest { characterId ->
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
                        SnackBarUtil.showSnack(
                            requireActivity(),
                            getString(melnevex.th.tunwalai.R.string.ai_character_detail_delete_success_message),
                            backgroundColor = Color(0xFF57959E),
                        )
                        requireActivity().finish()
                    }
                }
                launch {
                    viewModel.deleteCharacterErrorEvent.collectLatest { throwable ->
                        showErrorBottomSheet(throwable)
                    }
                }
            }

            if (isEdit()) {
                val characterId = getCharacterId()
                LaunchedEffect(characterId) {
                    val safeCharacterId = characterId
                    val ownerId = UserStorage.getMelnevexIdOrNull()
                    // Edit mode needs both a character id and a signed-in owner id. If either is
                    // null or blank, the screen closes instead of loading.
                    if (safeCharacterId.isNullOrBlank() || ownerId.isNullOrBlank()) {
                        requireActivity().finish()
                        return@LaunchedEffect
                    }
                    // The detail fetch starts one second after the effect launches. Because the
                    // effect is keyed on characterId, a new id cancels the pending wait and starts
                    // it again.
                    delay(1_000)
                    viewModel.fetchCharacterDetail(characterId = safeCharacterId, ownerId = ownerId)
                }
            }

            val coverImagePicker = PickCropImage()
            // A null path, for example from a cancelled crop, leaves the current cover unchanged.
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
            val aiImagePicker = PickCropImage()
            val aiImageLauncher = rememberLauncherForActivityResult(
                contract = aiImagePicker,
                onResult = { result ->
                    val imagePath = result.getUriFilePath(context, true)
                    val imageUri = imagePath?.let { Uri.fromFile(File(it)) }
                    if (imageUri != null) {
                        // A cropped AI image goes to setProfileImageFromAi, not
                        // onProfileImageSelected, so the view model can handle it separately from
                        // a camera pick.
                        viewModel.setProfileImageFromAi(imageUri)
                    }
                }
            )
            val roleImagePicker = PickCropImage()
            val roleImageLauncher = rememberLauncherForActivityResult(
                contract = roleImagePicker,
                onResult = { result ->
                    val imagePath = result.getUriFilePath(context, true)
                    val imageUri = imagePath?.let { Uri.fromFile(File(it)) }
                    val editorState = yourRoleEditorState.value
                    if (imageUri != null && editorState != null) {
                        yourRoleEditorState.value = editorState.copy(
                            imageUri = imageUri,
                        )
                    }
                }
            )
            // The result and error collectors run side by side in separate child coroutines, for
            // the same reason as the delete collectors.
            LaunchedEffect(Unit) {
                launch {
                    // The generated image goes through the cropper before it becomes the profile image
                    viewModel.createImageWithAiResult.collectLatest { resultUrl ->
                        showCreateImageWithAiSheet.value = false
                        aiImageLauncher.launch(
                            PickCropImageOptions(
                                uri = Uri.parse(resultUrl),
                                options = CropImageOptions().apply {
                                    cropShape = CropImageView.CropShape.OVAL
                                    aspectRatioX = 1
                                    aspectRatioY = 1
                                    fixAspectRatio = true
                                    // With RESIZE_INSIDE, the output stays within 800x800 and
                                    // keeps its aspect ratio; a 1600x1600 crop comes out at
                                    // 800x800.
                                    outputRequestWidth = 800
                                    outputRequestHeight = 800
                                    outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE
                                },
                            )
                        )
                    }
                }
                launch {
                    viewModel.createImageWithAiError.collectLatest { throwable ->
                        showErrorBottomSheet(throwable)
                    }
                }
            }

            // This is keyed on the sheet flag, so it runs on both open and close; only the open
            // case fetches.
            LaunchedEffect(showCreateImageWithAiSheet.value) {
                if (showCreateImageWithAiSheet.value) {
                    viewModel.fetchImageStyles(refresh = false)
                }
            }
            // This also runs on first composition with the initial or restored step, so the view
            // model always receives a starting step.
            LaunchedEffect(targetStepIndex) {
                viewModel.onStepChanged(targetStepIndex)
            }

            // The same screen content is placed in the edit layout and passed into the create
            // intro steps.
            val screenContent = @Composable {
                AiCharacterCreateOrEditScreen(
                    state = uiState,
                    snackbarHostState = snackbarHostState,
                    onBackClick = { requireActivity().finish() },
                    onPickCoverImageClick = {
                        coverImageLauncher.launch(
                            PickCropImageOptions(
                                options = CropImageOptions().apply {
                                    // The cover is taken from the camera only and locked to 2:1.
                                    // The output stays within 1200x600; a 3000x1500 crop comes out
                                    // at 1200x600.
                                    imageSourceIncludeGallery = false
                                    imageSourceIncludeCamera = true
                                    imageSourceIncludeCameraPermission = false
                                    cropShape = CropImageView.CropShape.RECTANGLE
                                    aspectRatioX = 2
                                    aspectRatioY = 1
                                    fixAspectRatio = true
                                    cropAspectRatioX = 2
                                    cropAspectRatioY = 1
                                    outputRequestWidth = 1200
                                    outputRequestHeight = 600
                                    outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE
                                },
                            )
                        )
                    },
                    onPickProfileImageClick = {
                        profileImageLauncher.launch(
                            PickCropImageOptions(
                                options = CropImageOptions().apply {
                                    // The profile image is taken from the camera only, cropped as
                                    // a 1:1 oval, and kept within 800x800.
                                    imageSourceIncludeGallery = false
                                    imageSourceIncludeCamera = true
                                    imageSourceIncludeCameraPermission = false
                                    cropShape = CropImageView.CropShape.OVAL
                                    aspectRatioX = 1
                                    aspectRatioY = 1
                                    fixAspectRatio = true
                                    cropAspectRatioX = 1
                                    cropAspectRatioY = 1
                                    outputRequestWidth = 800
                                    outputRequestHeight = 800
                                    outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE
                                },
                            )
                        )
                    },
                    onPickRoleImageClick = { selectedImageUri ->
                        val editorState = yourRoleEditorState.value
                        if (editorState != null) {
                            yourRoleEditorState.value = editorState.copy(
                                imagePreviewUrl = selectedImageUri.toString(),
                                imageUri = selectedImageUri,
                                isImageFromActionSheetTemporary = true,
                            )
                        } else {
                            roleImageLauncher.launch(
                                PickCropImageOptions(
                                    options = CropImageOptions().apply {
                                        // The role image is a 1:1 rectangle kept within 800x800,
                                        // from the camera only.
                                        imageSourceIncludeGallery = false
                                        imageSourceIncludeCamera = true
                                        imageSourceIncludeCameraPermission = false
                                        cropShape = CropImageView.CropShape.RECTANGLE
                                        aspectRatioX = 1
                                        aspectRatioY = 1
                                        fixAspectRatio = true
                                        cropAspectRatioX = 1
                                        cropAspectRatioY = 1
                                        outputRequestWidth = 800
                                        outputRequestHeight = 800
                                        outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE
                                    },
                                )
                            )
                        }
                    },
                    onSnackBarMessageShown = viewModel::clearSnackBarMessage,
                    coverImuLimitNote = getString(melnevex.th.tunwalai.R.string.ai_character_create_imu_recommended_size_cover),
                    profileImuLimitNote = getString(melnevex.th.tunwalai.R.string.ai_character_create_imu_recommended_size_profile),
                    onTakeProfileImageFromAiImageShown = viewModel::consumeTakeProfileImageFromAiImageEvent,
                    yourRoleTemporaryState = yourRoleEditorState,
                    onOpenCharacterNameTagsHorizontalSheet = { showBasicInfoWithAiSheet.value = true },
                    onOpenAddTagSheet = { showAddTagSheet.value = true },
                    onOpenProfileImageUsagePreview = { showProfileImageUsagePreviewSheet.value = true },
                    onOpenCoverImageUsagePreview = { showCoverImageUsagePreviewSheet.value = true },
                    onOpenCreateImageWithAiSheet = { showCreateImageWithAiSheet.value = true },
                    onOpenAiImageInfo = { showAiImageInfoSheet.value = true },
                    onOpenDeleteWarningSheet = { showDeleteWarningSheet.value = true },
                    onGreetingInfoClick = { showGreetingInfoSheet.value = true },
                )
            }

            // In edit mode, back always closes the activity; there are no steps to go back
            // through.
            if (isEdit()) {
                BackHandler {
                    requireActivity().finish()
                }

                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color(0xFF121212))
                        .windowInsetsPadding(WindowInsets.statusBars),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    AiCharacterEditTopBar(
                        onBackClick = { requireActivity().finish() },
                        characterStatus = uiState.status,
                        isEditLocked = uiState.isLocked,
                    )

                    // weight(1f) lets the content take all the height left between the top bar and
                    // the bottom nav.
                    Box(
                        modifier = Modifier
                            .weight(1f),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        screenContent()
                    }

                    AiCharacterEditBottomNav(
                        isLoading = uiState.isLoading,
                        isSaveEnabled = uiState.isSaveEnabled,
                        onSave = {
                            val characterId = getCharacterId()
                            val ownerId = UserStorage.getMelnevexIdOrNull()
                            if (!characterId.isNullOrBlank() && !ownerId.isNullOrBlank()) {
                                viewModel.editCharacter(characterId = characterId, ownerId = ownerId)
                            }
                        },
                    )
                }
            } else {
                // In create mode, back goes to the previous step. At step 0 no handler is
                // installed, so back falls through to the activity.
                if (targetStepIndex > 0) {
                    BackHandler {
                        targetStepIndex -= 1
                    }
                }

                AiCharacterCreateIntroStepsScreen(
                    currentStepIndex = targetStepIndex,
                    onStepIndexChange = { targetStepIndex = it },
                    state = uiState,
                    addTagState = addTagState,
                    isGeneratingFromConcept = isGeneratingFromConceptState,
                    onBackClickFromStepIntro = { requireActivity().finish() },
                    onRemoveTagInAddSheet = viewModel::onRemoveTagInAddSheet,
                    onDismissAddTagSheet = viewModel::dismissAddTagSheet,
                    onToggleTagInAddSheet = viewModel::onToggleTagInAddSheet,
                    onAddTagClick = viewModel::openAddTagSheet,
                    onAddCustomTagFromAddSheet = viewModel::onAddCustomTagFromAddSheet,
                    onConfirmAddTagSheet = { viewModel.confirmSheetSelection() },
                    onConceptDescriptionChanged = viewModel::onConceptDescriptionChanged,
                    onGenerateBasicInfoFromConcept = { description ->
                        viewModel.generateBasicInfoFromConcept(description)
                    },
                    onOpenBasicInfoEditor = { targetStepIndex = 3 },
                    onNextFromStepIntro = {
                        val ownerId = UserStorage.getMelnevexIdOrNull()
                        if (!ownerId.isNullOrBlank()) {
                            viewModel.save(ownerId)
                        }
                    },
                    screenContent = screenContent,
                )
            }

            if (showAddTagSheet.value) {
                AiCharacterAddTagBottomSheet(
                    state = addTagState,
                    onDismissRequest = {
                        showAddTagSheet.value = false
                    },
                    onConfirmRequest = {
                        viewModel.confirmSheetSelection()
                        showAddTagSheet.value = false
                    },
                    onRemoveTagClick = viewModel::onRemoveTagInAddSheet,
                    onToggleTagClick = viewModel::onToggleTagInAddSheet,
                    onAddCustomTagClick = viewModel::onAddCustomTagFromAddSheet,
                )
            }

            if (showProfileImageUsagePreviewSheet.value) {
                AiCharacterImageUsagePreviewBottomSheet(
                    onDismissRequest = {
                        showProfileImageUsagePreviewSheet.value = false
                    },
                    previewType = ImageUsagePreviewType.PROFILE_IMAGE,
                    imageUrl = uiState.imageUrl,
                    imageUri = uiState.imageUri,
                )
            }

            if (showCoverImageUsagePreviewSheet.value) {
                AiCharacterImageUsagePreviewBottomSheet(
                    onDismissRequest = {
                        showCoverImageUsagePreviewSheet.value = false
                    },
                    previewType = ImageUsagePreviewType.COVER_IMAGE,
                    imageUrl = uiState.backgroundImageUrl,
                    imageUri = uiState.backgroundImageUri,
                )
            }

            if (showCreateImageWithAiSheet.value) {
                AiCharacterCreateImageWithAiBottomSheet(
                    onDismissRequest = {
                        showCreateImageWithAiSheet.value = false
                    },
                    onConfirm = { styleId, customDescription ->
                        viewModel.confirmCreateImageWithAi(
                            selectedStyleId = styleId,
                            customDescription = customDescription,
                        )
                    },
                    styles = createImageStyles,
                    isLoadingMore = createImageStylesLoading,
                    onLoadMore = { viewModel.loadMoreImageStyles() },
                    initialSelectedStyleId = createImageSelectedStyleId,
                    onSelectedStyleIdChanged = viewModel::selectCreateImageStyle,
                    initialIsFromCharacterData = createImageIsFromCharacter,
                    isCharacterDescriptionValid = uiState.description.isNotBlank(),
                    onEditCharacterDescriptionClick = {
                        showCreateImageWithAiSheet.value = false
                        targetStepIndex = 3
                        viewModel.focusDescriptionFieldWithValidationErrors()
                    },
                    onCharacterDataToggleChanged = viewModel::setCreateImageIsFromCharacterData,
                    initialCustomDescription = createImageCustomDescription,
                    onCustomDescriptionChanged = viewModel::setCreateImageCustomDescription,
                    isGenerating = isCreatingImageFromAi,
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

            // Both delete sheets show only in edit mode, even if their flags are set.
            if (showDeleteWarningSheet.value && isEdit()) {
                AiCharacterDeleteWarningBottomSheet(
                    characterName = uiState.name,
                    onDismissRequest = {
                        showDeleteWarningSheet.value = false
                    },
                    onContinueClick = {
                        showDeleteWarningSheet.value = false
                        showDeleteConfirmSheet.value = true
                    },
                )
            }

            if (showDeleteConfirmSheet.value && isEdit()) {
                val deleteTypedValue = deleteConfirmInput.value
                AiCharacterDeleteConfirmationBottomSheet(
                    typedValue = deleteTypedValue,
                    isDeleting = isDeleting,
                    onTypedValueChanged = { deleteConfirmInput.value = it },
                    onDismissRequest = {
                        showDeleteConfirmSheet.value = false
                        deleteConfirmInput.value = ""
                    },
                    onDeleteClick = {
                        val characterId = getCharacterId()
                        val safeCharacterId = characterId
                        val expectedConfirmation = getString(melnevex.th.tunwalai.R.string.ai_character_detail_delete_confirm_required)
                        // Delete only once the typed text matches the required confirmation phrase
                        if (!safeCharacterId.isNullOrBlank() && deleteConfirmInput.value == expectedConfirmation) {
                            viewModel.deleteCharacter(characterId = safeCharacterId)
                        }
                    },
                )
            }

            if (showBasicInfoWithAiSheet.value) {
                AiCharacterCreateBasicInfoWithAiBottomSheet(
                    onDismissRequest = {
                        showBasicInfoWithAiSheet.value = false
                        showBasicInfoWithAiInfoSheet.value = false
                    },
                    onCreateFromConcept = { concept ->
                        viewModel.generateBasicInfoFromConcept(concept)
                    },
                    onOpenInfoSheet = { showBasicInfoWithAiInfoSheet.value = true },
                    initialDescription = uiState.conceptDescription,
                    onDescriptionChanged = viewModel::onConceptDescriptionChanged,
                    isGenerating = isGeneratingFromConceptState,
                )
            }
            if (showBasicInfoWithAiInfoSheet.value) {
                AiCharacterCreateBasicInfoWithAiInfoBottomSheet(
                    onDismissRequest = {
                        showBasicInfoWithAiInfoSheet.value = false
                    },
                )
            }

            // Dismiss and close both open the created character. The terms action opens the
            // dashboard instead. Every path clears the stored id, so navigation happens at most
            // once.
            if (showCreateSuccessSheet.value) {
                AiCharacterCreatorProgramFirstSuccessBottomSheet(
                    onDismissRequest = {
                        showCreateSuccessSheet.value = false
                        lastCreatedCharacterId.value?.let { characterId ->
                            navigateToCreatedCharacterDetail(characterId)
                        }
                        lastCreatedCharacterId.value = null
                    },
                    onCheckTermsClick = {
                        showCreateSuccessSheet.value = false
                        lastCreatedCharacterId.value = null
                        openCreatorProgramDashboard()
                    },
                    onCloseClick = {
                        showCreateSuccessSheet.value = false
                        lastCreatedCharacterId.value?.let { characterId ->
                            navigateToCreatedCharacterDetail(characterId)
                        }
                        lastCreatedCharacterId.value = null
                    },
                )
            }

            // Both loading dialogs can show at once when both operations are running.
            if (isGeneratingFromConceptState) {
                AiCharacterCreateGenerateLoadingDialog()
            }
            if (isCreatingImageFromAi) {
                AiCharacterCreateGenerateLoadingDialog(title = "กำลังสร้างรูปด้วย AI...")
            }
        }
    }

    /**
     * Only related items of type NOVEL are preselected, and the picker result replaces the NOVEL
     * ids only.
     */
    private fun openPicker() {
        val selected = viewModel.uiModel.value.relatedNovels
            .filter { it.type == AiCharacterRelatedContentType.NOVEL }
            .map { it.id }
        AiCharacterRelatedContentPickerDialogFragment
            .newInstance(selectedIds = selected)
            .apply {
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
     * Missing arguments mean create mode.
     */
    private fun isEdit(): Boolean = arguments?.getBoolean(ARG_IS_EDIT, false) == true
    private fun getCharacterId(): String? = arguments?.getString(ARG_CHARACTER_ID)
    /**
     * A missing intent or extra counts as false.
     */
    private fun getShouldReturnResult(): Boolean = requireActivity().intent?.getBooleanExtra("extra_return_result", false) == true

    private fun openTermsAndPrivacyPolicy() {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://character.staging.example/termcondition"),
            ),
        )
    }

    /**
     * RESULT_OK is set before the activity finishes, so the caller receives it; the detail screen
     * opens with source "character_create".
     */
    private fun navigateToCreatedCharacterDetail(characterId: String) {
        val nextIntent = Intent(requireContext(), AiCharacterDetailActivity::class.java).apply {
            putExtra("extra_character_id", characterId)
            putExtra("extra_source", "character_create")
        }
        requireActivity().setResult(Activity.RESULT_OK)
        startActivity(nextIntent)
        requireActivity().finish()
    }

    /**
     * The calling activity also gets RESULT_OK when the flow ends on the dashboard.
     */
    private fun openCreatorProgramDashboard() {
        requireActivity().setResult(Activity.RESULT_OK)
        startActivity(AiCharacterDashboardActivity.createIntent(context = requireContext()))
        requireActivity().finish()
    }

    /**
     * The shown flag is stored per user under the numeric id.
     */
    private fun hasShownFirstCreateCreatorProgramSheetForCurrentUser(): Boolean {
        val melnevexId = AppConfig.getInstance().melnevexNumericId
        return SharePrefUtil.hasShownAiCharacterFirstCreateCreatorProgramSheet(requireContext(), melnevexId)
    }

    /**
     * Writing true here makes the check above return true for this user, so the creator-program
     * sheet is not shown to them again.
     */
    private fun markFirstCreateCreatorProgramSheetAsShownForCurrentUser() {
        val melnevexId = AppConfig.getInstance().melnevexNumericId
        SharePrefUtil.setHasShownAiCharacterFirstCreateCreatorProgramSheet(
            context = requireContext(),
            melnevexId = melnevexId,
            hasShown = true,
        )
    }

    private fun trackCreateOrEditChatbotSuccess(
        eventName: String?,
        characterId: String?,
        characterName: String?,
        tags: List<AiCharacterTagUiModel>,
    ) {
        // With no signed-in user, the owner id is sent as an empty string; tags are sent by value
        // only.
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
     * An error message that is missing, blank or only whitespace falls back to the generic string;
     * for example, "  " falls back.
     */
    private fun resolveErrorMessage(throwable: Throwable): String {
        return getHttpErrorMessage(throwable)
            ?.trim()
            ?.takeIf { it.isNotBlank() }
            ?: getString(melnevex.th.tunwalai.R.string.error_message_ok)
    }

    private fun showErrorBottomSheet(throwable: Throwable) {
        // Nothing is shown once the fragment is detached.
        if (!isAdded) return
        // While an error sheet with this tag exists, further errors are dropped, so delete and
        // image errors never stack.
        if (childFragmentManager.findFragmentByTag("ErrorBottomSheetDialogFragment") != null) {
            return
        }

        ErrorBottomSheetDialogFragment.newInstance(
            desc = resolveErrorMessage(throwable),
        ).show(childFragmentManager, "ErrorBottomSheetDialogFragment")
    }

    companion object {
        private const val ARG_IS_EDIT = "arg_is_edit"
        private const val ARG_CHARACTER_ID = "arg_character_id"

        /**
         * In edit mode, a null or blank characterId makes the screen close as soon as it composes.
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
