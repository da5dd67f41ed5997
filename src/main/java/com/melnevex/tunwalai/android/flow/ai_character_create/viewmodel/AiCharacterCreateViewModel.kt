/*
 * Backs a character create/edit form: it holds every editable field in one observable model and
 * layers picker lists, the add-tag sheet and the create-image dialog on top. User edits enter
 * through the update/set methods; most pass through updateFormState, which reruns the length
 * checks and recomputes isSaveEnabled. Network work runs in viewModelScope: the novel picker and
 * image styles page by cursor, and tag groups are fetched once and cached for the sheet. save and
 * editCharacter run the full required-field check before sending a request. Outcomes reach the
 * screen as one-shot SharedFlow events, and failures go to errorEvents.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.viewmodel

import android.net.Uri
import com.melnevex.tunwalai.android.flow.ai_character_create.presentation.mapper.ProfileStoryInfoToUiModelMapper
import com.melnevex.tunwalai.android.common.Result as FlowResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.tunwalai.android.common.domain.Result
import com.melnevex.tunwalai.android.common.domain.successOrThrow
import com.melnevex.tunwalai.android.domain.usecase.ai_character_chat.GetCharacterForEditUseCase
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AddTagSheetUiModel
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterCreateSectionKey
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterCreateUiModel
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterImageStyleOption
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterStatus
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterTagUiModel
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterUserRoleUiModel
import com.melnevex.tunwalai.android.flow.ai_character_create.model.AiCharacterValidationErrors
import com.melnevex.tunwalai.android.flow.ai_character_create.presentation.mapper.AiCharacterCreateFormToRequestMapper
import com.melnevex.tunwalai.android.flow.ai_character_create.presentation.mapper.CharacterForEditToUiModelMapper
import com.melnevex.tunwalai.android.flow.ai_character_create.presentation.mapper.CharacterFromConceptToCreateFormMapper
import com.melnevex.tunwalai.android.flow.ai_character_create.presentation.mapper.CharacterTagGroupToAddTagSheetMapper
import com.melnevex.tunwalai.android.flow.ai_character_create.presentation.mapper.ImageStyleToAiCharacterImageStyleOptionMapper
import com.melnevex.tunwalai.android.flow.ai_character_detail.related.book.AiCharacterRelatedContentItemUiModel
import com.melnevex.tunwalai.android.flow.ai_character_detail.related.book.AiCharacterRelatedContentType
import com.melnevex.tunwalai.android.flow.profile.domain.GetStoryProfileWithCursorUseCase
import com.melnevex.tunwalai.android.kotlin.httpErrorMessage
import com.melnevex.tunwalai.android.usecase.ai_character_create.CreateCharacterUseCase
import com.melnevex.tunwalai.android.usecase.ai_character_create.DeleteCharacterUseCase
import com.melnevex.tunwalai.android.usecase.ai_character_create.GenerateCharacterFromConceptParams
import com.melnevex.tunwalai.android.usecase.ai_character_create.GenerateCharacterFromConceptUseCase
import com.melnevex.tunwalai.android.usecase.ai_character_create.GenerateCharacterImageFromConceptUseCase
import com.melnevex.tunwalai.android.usecase.ai_character_create.GetCharacterTagsGroupedUseCase
import com.melnevex.tunwalai.android.usecase.ai_character_create.GetImageStylesUseCase
import com.melnevex.tunwalai.android.usecase.ai_character_create.UpdateCharacterUseCase
import com.melnevex.tunwalai.android.usecase.ai_character_create.model.CharacterTagGroup
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Creating an instance immediately starts the first page load of the related-novel picker from
 * init. The form itself starts from a default AiCharacterCreateUiModel until edit data is loaded
 * or the user types.
 */
class AiCharacterCreateViewModel(
    private val getStoryProfileWithCursorUseCase: GetStoryProfileWithCursorUseCase,
    private val getCharacterTagsGroupedUseCase: GetCharacterTagsGroupedUseCase,
    private val generateCharacterFromConceptUseCase: GenerateCharacterFromConceptUseCase,
    private val generateCharacterImageFromConceptUseCase: GenerateCharacterImageFromConceptUseCase,
    private val getImageStylesUseCase: GetImageStylesUseCase,
    private val getCharacterForEditUseCase: GetCharacterForEditUseCase,
    private val createCharacterUseCase: CreateCharacterUseCase,
    private val updateCharacterUseCase: UpdateCharacterUseCase,
    private val deleteCharacterUseCase: DeleteCharacterUseCase,
) : ViewModel() {

    /**
     * Single source of the form state. Writes through updateFormState recompute isSaveEnabled and
     * validationErrors. Direct assignments elsewhere, such as the switches and illustrator name,
     * leave both as they were.
     */
    private val _uiModel = MutableStateFlow(AiCharacterCreateUiModel())
    val uiModel: StateFlow<AiCharacterCreateUiModel> = _uiModel.asStateFlow()

    /**
     * Novels the picker can show. The first page replaces the list and later pages append to it.
     * Related novels in the form are refreshed from this list by id.
     */
    private val _availableNovels = MutableStateFlow<List<AiCharacterRelatedContentItemUiModel>>(emptyList())
    val availableNovels: StateFlow<List<AiCharacterRelatedContentItemUiModel>> = _availableNovels.asStateFlow()

    /**
     * State of the add-tag sheet: selected names, search query, loading and error flags, and the
     * groups mapped for display from sheetDomainGroups.
     */
    private val _addTagSheetState = MutableStateFlow(AddTagSheetUiModel())
    val addTagSheetState: StateFlow<AddTagSheetUiModel> = _addTagSheetState.asStateFlow()

    /** True while basic info is being generated from a concept. */
    private val _generateFromConceptLoading = MutableStateFlow(false)
    val generateFromConceptLoading: StateFlow<Boolean> = _generateFromConceptLoading.asStateFlow()

    /** Emitted after successfully generating basic info from concept. */
    private val _generateFromConceptSuccess = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val generateFromConceptSuccess: MutableSharedFlow<Unit> = _generateFromConceptSuccess

    /** Emits errors for display. */
    private val _errorEvents = MutableSharedFlow<Throwable>(extraBufferCapacity = 1)
    val errorEvents: SharedFlow<Throwable> = _errorEvents

    /**
     * Style options for the create-image dialog, 20 per request. The first load replaces this list
     * and loadMoreImageStyles appends to it.
     */
    private val _createImageStyles = MutableStateFlow<List<AiCharacterImageStyleOption>>(emptyList())
    val createImageStyles: StateFlow<List<AiCharacterImageStyleOption>> = _createImageStyles.asStateFlow()
    private val _createImageStylesLoading = MutableStateFlow(false)
    val createImageStylesLoading: StateFlow<Boolean> = _createImageStylesLoading.asStateFlow()
    /**
     * Stays null until loadImageStyles preselects the first style of a non-empty first page or the
     * user picks one.
     */
    private val _createImageSelectedStyleId = MutableStateFlow<String?>(null)
    val createImageSelectedStyleId: StateFlow<String?> = _createImageSelectedStyleId.asStateFlow()
    /**
     * Chooses the source of the image prompt in confirmCreateImageWithAi: true uses the form
     * description, false uses the custom text.
     */
    private val _createImageIsFromCharacterData = MutableStateFlow(true)
    val createImageIsFromCharacterData: StateFlow<Boolean> = _createImageIsFromCharacterData.asStateFlow()
    private val _createImageCustomDescription = MutableStateFlow("")
    val createImageCustomDescription: StateFlow<String> = _createImageCustomDescription.asStateFlow()
    private val _createImageWithAiLoading = MutableStateFlow(false)
    val createImageWithAiLoading: StateFlow<Boolean> = _createImageWithAiLoading.asStateFlow()
    /**
     * Carries the generated image as the base64 string returned by the use case.
     */
    private val _createImageWithAiSuccess = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val createImageWithAiSuccess: SharedFlow<String> = _createImageWithAiSuccess

    /** Domain groups for the tag sheet; used to map tag names to tag ids/values. */
    private var sheetDomainGroups: List<CharacterTagGroup>? = null

    /**
     * Emits the id of the character returned by the create call. With no replay, an event emitted
     * while nothing collects is not delivered later.
     */
    private val _createSuccess = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val createSuccess: SharedFlow<String> = _createSuccess

    /**
     * Emits the id returned by the update call.
     */
    private val _editSuccess = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val editSuccess: SharedFlow<String> = _editSuccess

    /**
     * Also works as a re-entry guard: deleteCharacter returns early while a delete is running.
     */
    private val _isDeleting = MutableStateFlow(false)
    val isDeleting: StateFlow<Boolean> = _isDeleting.asStateFlow()

    private val _deleteSuccess = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val deleteSuccess: SharedFlow<Unit> = _deleteSuccess

    /**
     * Cursor for the next picker page. It is null before the first load, and a null value stops
     * loadMorePickerNovels.
     */
    private var pickerNextCursor: String? = null
    private var pickerIsEnd = false

    private val _pickerLoading = MutableStateFlow(false)
    val pickerLoading: StateFlow<Boolean> = _pickerLoading.asStateFlow()

    /**
     * Starts the picker load right away, so the list may already be filled when
     * loadCharacterForEdit maps the edit data.
     */
    init {
        loadPickerNovels()
    }

    /** Load the current user's novels for the related-content picker. */
    internal fun loadPickerNovels() {
        // Without a stored member id the picker is never loaded, and the available list stays as
        // it was.
        val melnevexId = UserStorage.getMemberIdOrNull()
        Timber.d("loadPickerNovels: melnevexId = $melnevexId")
        if (melnevexId == null) {
            Timber.w("loadPickerNovels: melnevexId is null, cannot load novels")
            return
        }
        // Unlike loadMorePickerNovels, this call does not check _pickerLoading, so calling it
        // again starts another collection.
        viewModelScope.launch {
            _pickerLoading.value = true
            // The cursor and end flag are reset before the request so that paging starts again
            // from the first page.
            pickerNextCursor = null
            pickerIsEnd = false
            try {
                Timber.d("loadPickerNovels: calling usecase with melnevexId = $melnevexId")
                getStoryProfileWithCursorUseCase.invoke(
                    GetStoryProfileWithCursorUseCase.Params(melnevexId = melnevexId),
                ).collect { result ->
                    when (result) {
                        // Loading emissions are ignored because _pickerLoading already covers the
                        // busy state.
                        FlowResult.Loading -> Unit
                        is FlowResult.Success -> {
                            val profile = result.data
                            pickerNextCursor = profile.links.next
                            // A null isEnd counts as not at the end. Only an explicit true stops
                            // paging.
                            pickerIsEnd = profile.links.isEnd == true
                            // The user's published novels, as related-content items for the picker
                            val novels = ProfileStoryInfoToUiModelMapper.mapList(profile.items)

                            Timber.d("loadPickerNovels: setting ${novels.size} novels from profile.items, pickerNextCursor=$pickerNextCursor, pickerIsEnd=$pickerIsEnd")
                            // Each Success replaces the whole list, because this is the first
                            // page.
                            _availableNovels.value = novels
                            // Related novels picked earlier, for example from edit data mapped
                            // before this list arrived, are swapped for the full objects with the
                            // same id.
                            syncRelatedNovelsFromAvailable()
                        }
                        is FlowResult.Error -> {
                            Timber.e(result.throwable, "Failed to load picker novels")
                            // On failure the picker shows nothing. The cursor fields keep whatever
                            // they held before.
                            _availableNovels.value = emptyList()
                        }
                    }
                }
            } catch (e: Throwable) {
                Timber.e(e, "Failed to load picker novels")
                _availableNovels.value = emptyList()
            } finally {
                // Runs after the flow completes or fails, so the loading flag covers the whole
                // collection.
                _pickerLoading.value = false
            }
        }
    }

    /** Load next page of novels for picker (cursor-based). */
    fun loadMorePickerNovels() {
        // Nothing happens when a load is in flight, the last page is reached, or no cursor exists
        // yet. For example, right after a first page with isEnd true, the call returns at once.
        if (_pickerLoading.value || pickerIsEnd || pickerNextCursor == null) return
        val melnevexId = UserStorage.getMemberIdOrNull() ?: return
        viewModelScope.launch {
            _pickerLoading.value = true
            try {
                getStoryProfileWithCursorUseCase.invoke(
                    GetStoryProfileWithCursorUseCase.Params(
                        melnevexId = melnevexId,
                        cursor = pickerNextCursor,
                    ),
                ).collect { result ->
                    when (result) {
                        FlowResult.Loading -> Unit
                        is FlowResult.Success -> {
                            val profile = result.data
                            pickerNextCursor = profile.links.next
                            pickerIsEnd = profile.links.isEnd == true
                            val novels = ProfileStoryInfoToUiModelMapper.mapList(profile.items)
                            // Appends without removing duplicates, so an id returned on two pages
                            // appears twice.
                            _availableNovels.value = _availableNovels.value + novels
                            syncRelatedNovelsFromAvailable()
                        }
                        is FlowResult.Error -> {
                            // A failed next page only logs. The list and cursor are kept, so a
                            // later call retries the same cursor.
                            Timber.e(result.throwable, "Failed to load more picker novels")
                        }
                    }
                }
            } catch (e: Throwable) {
                Timber.e(e, "Failed to load more picker novels")
            } finally {
                _pickerLoading.value = false
            }
        }
    }

    /** Replace related novels in uiModel with their full objects from available novels. */
    private fun syncRelatedNovelsFromAvailable() {
        val available = _availableNovels.value
        // With no available novels there is nothing to swap in, so the selection is left
        // untouched.
        if (available.isEmpty()) return
        val byId = available.associateBy { it.id }
        // Only NOVEL items are replaced, and only when their id is in the available list. Items of
        // other types, and novels not found, are kept as they are.
        _uiModel.update { model ->
            val updated = model.relatedNovels.map { item ->
                if (item.type == AiCharacterRelatedContentType.NOVEL) byId[item.id] ?: item else item
            }
            // Returns the same instance when nothing changed, so the form state is left as it is.
            if (updated == model.relatedNovels) model else model.copy(relatedNovels = updated)
        }
    }

    /**
     * Load character for edit mode; populate uiModel from character detail.
     */
    fun loadCharacterForEdit(characterId: String) {
        viewModelScope.launch {
            setLoading(true)
            try {
                // Any failure from the use case or the mapper is caught below, logged and sent to
                // errorEvents.
                val model = getCharacterForEditUseCase.execute(characterId)
                // Mapping gets the novels loaded so far. If the picker has not finished yet, its
                // later Success runs the sync again.
                val uiModel = CharacterForEditToUiModelMapper.map(
                    model = model,
                    availableNovels = _availableNovels.value,
                )
                // Live validation runs at once, so edit data over a length limit shows its errors
                // and disables save right away.
                _uiModel.value = applyLiveValidation(uiModel)
                // Sync related novels: if availableNovels already loaded, ensure UI uses full objects for selected ids.
                syncRelatedNovelsFromAvailable()
                // Has an effect only when tag groups are already cached. Otherwise the sync runs
                // when loadCharacterTagGroups fetches them.
                syncTagsWithDomainGroups()
            } catch (e: Throwable) {
                Timber.e(e, "Failed to load character for edit")
                _errorEvents.tryEmit(e)
            } finally {
                setLoading(false)
            }
        }
    }

    /** Load tag groups for the add-tag sheet. */
    fun loadCharacterTagGroups() {
        val existingTagNames = _uiModel.value.tags.map { it.name }.toSet()
        // The sheet selection is seeded from the form's tags only when it is empty. A selection
        // already in progress in the sheet is kept.
        if (_addTagSheetState.value.selectedTagNames.isEmpty() && existingTagNames.isNotEmpty()) {
            _addTagSheetState.update { it.copy(selectedTagNames = existingTagNames) }
        }
        // A non-null cache means the groups were fetched before, so no second request is made.
        if (sheetDomainGroups != null) {
            // Already loaded (e.g. when opening the sheet). Sync uiModel tags with domain so valid ids/values are present; then update sheet groups.
            syncTagsWithDomainGroups()
            updateSheetGroupsFromDomain()
            return
        }
        // Sets loading and clears any earlier error before the request starts.
        _addTagSheetState.update { it.copy(loading = true, error = null) }
        viewModelScope.launch {
            try {
                val domainGroups = getCharacterTagsGroupedUseCase.invoke(Unit).successOrThrow()
                // Must be stored before the two calls below, because both read sheetDomainGroups
                // and return early while it is null.
                sheetDomainGroups = domainGroups
                syncTagsWithDomainGroups()
                _addTagSheetState.update { it.copy(loading = false) }
                // Runs after loading is cleared, so the sheet receives its groups with the loading
                // flag already false.
                updateSheetGroupsFromDomain()
            } catch (e: Throwable) {
                Timber.e(e, "Failed to load character tag groups")
                // The cache stays null on failure, so the next open tries the request again.
                _addTagSheetState.update { it.copy(loading = false, error = e) }
            }
        }
    }

    /**
     * Open the add-tag sheet with selection initialized from current tags (so previously selected tags are checked again).
     * Loads tag groups from API if not already loaded.
     */
    fun openAddTagSheet() {
        // Reopening restores checks from the current form tags and clears the last search and
        // error. Unconfirmed changes from an earlier session are discarded.
        val currentNames = _uiModel.value.tags.map { it.name }.toSet()
        _addTagSheetState.update {
            it.copy(
                selectedTagNames = currentNames,
                searchQuery = "",
                error = null,
            )
        }
        // The seeding inside loadCharacterTagGroups is then skipped, because the selection set
        // here is non-empty whenever the form has tags.
        if (sheetDomainGroups == null) {
            loadCharacterTagGroups()
        } else {
            syncTagsWithDomainGroups()
            updateSheetGroupsFromDomain()
        }
    }

    /** Clear tag selection in the sheet (user can select newly in session). */
    fun resetSheetSelection() {
        // Only the sheet is cleared. Form tags change only when confirmSheetSelection runs.
        _addTagSheetState.update { it.copy(selectedTagNames = emptySet()) }
        updateSheetGroupsFromDomain()
    }

    /** Set original image URI when generating profile image from AI. */
    fun setGeneratedProfileOriginalUri(uri: Uri?) {
        // Written directly, without rerunning live validation.
        _uiModel.update { it.copy(profileImageGeneratedOriginalUri = uri) }
    }

    /** Update sheet search query and refresh displayed groups. */
    fun setSheetSearchQuery(query: String) {
        _addTagSheetState.update { it.copy(searchQuery = query) }
        updateSheetGroupsFromDomain()
    }

    /** Re-resolve uiModel.tags from loaded domain groups so tag ids/values match the domain tags. */
    private fun syncTagsWithDomainGroups() {
        // Does nothing until groups are cached or when the form has no tags.
        val groups = sheetDomainGroups ?: return
        val current = _uiModel.value.tags
        if (current.isEmpty()) return
        val domainTags = groups.flatMap { it.tags }
        val byId = domainTags.associateBy { it.id }
        val byValue = domainTags.associateBy { it.value }
        val byName = domainTags.associateBy { it.name }
        // Each form tag is matched by trying id, value and name against the domain ids, values and
        // names, same field first. For example, a form tag whose id holds a domain value, with no
        // other match, is found by byValue[ui.id] and gets that domain tag's real id.
        val synced = current.map { ui ->
            val resolved = byId[ui.id] ?: byValue[ui.value] ?: byName[ui.name]
                ?: byValue[ui.id] ?: byName[ui.id]
                ?: byId[ui.value] ?: byName[ui.value]
                ?: byId[ui.name] ?: byValue[ui.name]
            // Tags with no match in any lookup are kept unchanged.
            resolved?.let { AiCharacterTagUiModel(id = it.id, name = it.name, value = it.value) } ?: ui
        }
        // Direct assignment: the tag list changes without a live validation pass.
        _uiModel.value = _uiModel.value.copy(tags = synced)
        // The sheet selection is overwritten with the synced names, so it always matches the form
        // after a sync.
        _addTagSheetState.update { it.copy(selectedTagNames = synced.map { t -> t.name }.toSet()) }
    }

    /** Toggle a tag in the sheet selection (max 10). */
    fun toggleSheetTag(tagName: String) {
        val state = _addTagSheetState.value
        // Removing a selected tag is always allowed. Adding is capped at 10: with 10 names
        // selected, an 11th returns without any change.
        val newSelected = if (state.selectedTagNames.contains(tagName)) {
            state.selectedTagNames - tagName
        } else {
            if (state.selectedTagNames.size >= 10) return
            state.selectedTagNames + tagName
        }
        _addTagSheetState.update { it.copy(selectedTagNames = newSelected) }
        updateSheetGroupsFromDomain()
    }

    private fun updateSheetGroupsFromDomain() {
        // Without cached groups there is nothing to filter, and the displayed groups stay as they
        // were.
        val domainGroups = sheetDomainGroups ?: return
        val state = _addTagSheetState.value
        val groups = CharacterTagGroupToAddTagSheetMapper.mapGroupsWithSearchFilter(
            groups = domainGroups,
            selectedTagNames = state.selectedTagNames,
            searchQuery = state.searchQuery,
        )
        _addTagSheetState.update { it.copy(groups = groups) }
    }

    fun onProfileImageSelected(uri: Uri?) {
        // A new non-null image clears the stored AI original, because it no longer belongs to the
        // displayed image. A null image keeps it.
        updateFormState {
            it.copy(
                imageUri = uri,
                profileImageFromAi = false,
                profileImageGeneratedOriginalUri = if (uri != null) null else it.profileImageGeneratedOriginalUri,
            )
        }
    }

    /** Set profile image from AI generate flow (no illustrator name required). */
    fun setProfileImageFromAi(uri: Uri?) {
        // Marks the image as AI-made and clears the illustrator name. While profileImageFromAi is
        // true, updateAiGeneratedImage cannot switch the AI flag off.
        updateFormState {
            it.copy(
                imageUri = uri,
                profileImageFromAi = true,
                profileImageGeneratedOriginalUri = null,
                isImageAiGenerated = true,
                illustratorName = "",
            )
        }
    }

    fun onCoverImageSelected(uri: Uri?) {
        // Only the cover AI flag is reset. isImageAiGenerated keeps its value, so a profile image
        // from AI still keeps it true.
        updateFormState { it.copy(backgroundImageUri = uri, coverImageFromAi = false) }
    }

    /** Set cover/background image from AI generate flow (no illustrator name required). */
    fun setCoverImageFromAi(uri: Uri?) {
        // Same effect as setProfileImageFromAi, but for the cover. The cover has no original-URI
        // field to clear.
        updateFormState {
            it.copy(
                backgroundImageUri = uri,
                coverImageFromAi = true,
                isImageAiGenerated = true,
                illustratorName = "",
            )
        }
    }

    fun updateIllustratorName(name: String) {
        // Assigned directly, so isSaveEnabled and validationErrors are not recomputed.
        _uiModel.value = _uiModel.value.copy(illustratorName = name)
    }

    fun updateRoleName(name: String) {
        updateFormState { it.copy(roleName = name) }
    }

    fun updateRoleDescription(details: String) {
        updateFormState { it.copy(roleDescription = details) }
    }

    fun updateName(name: String) {
        updateFormState { it.copy(name = name) }
    }

    fun updateTagline(tagline: String) {
        updateFormState { it.copy(tagline = tagline) }
    }

    fun updateBio(bio: String) {
        updateFormState { it.copy(bio = bio) }
    }

    fun updateDescription(description: String) {
        updateFormState { it.copy(description = description) }
    }

    fun updateGreeting(greeting: String) {
        updateFormState { it.copy(greeting = greeting) }
    }
    fun updateConceptDescription(description: String) {
        // Concept text is stored without validation. generateBasicInfoFromConcept receives its
        // concept as a parameter, not from this field.
        _uiModel.value = _uiModel.value.copy(conceptDescription = description)
    }

    /** Update AI character creation enabled switch. */
    fun updateAiCharacterCreationEnabled(enabled: Boolean) {
        _uiModel.value = _uiModel.value.copy(isAiCharacterCreationEnabled = enabled)
    }

    fun updateAiGeneratedImage(isAiGenerated: Boolean) {
        val current = _uiModel.value
        // Switching on always applies and clears the illustrator name. Switching off applies only
        // when neither image came from AI. For example, with coverImageFromAi true, a call with
        // false changes nothing.
        if (isAiGenerated || (!current.profileImageFromAi && !current.coverImageFromAi)) {
            _uiModel.value = current.copy(
                isImageAiGenerated = isAiGenerated,
                illustratorName = if (isAiGenerated) "" else current.illustratorName,
            )
        }
    }

    fun updateShowOnCreatePage(show: Boolean) {
        _uiModel.value = _uiModel.value.copy(isShowOnCreatePage = show)
    }

    fun updateIsMatureContent(isMatureContent: Boolean) {
        _uiModel.value = _uiModel.value.copy(isMatureContent = isMatureContent)
    }

    fun updateUserRole(roleId: String, name: String, description: String, imageUrl: String?, imageUri: Uri?, isOverriddenUserName: Boolean) {
        // The role is found by id, and an unknown id is ignored. A null imageUrl or imageUri keeps
        // the role's existing image instead of clearing it.
        val currentRoles = _uiModel.value.defaultUserRoles.toMutableList()
        val index = currentRoles.indexOfFirst { it.id == roleId }
        if (index >= 0) {
            currentRoles[index] = currentRoles[index].copy(
                name = name,
                description = description,
                imageUrl = imageUrl ?: currentRoles[index].imageUrl,
                imageUri = imageUri ?: currentRoles[index].imageUri,
                isOverriddenUserName = isOverriddenUserName,
            )
            _uiModel.value = _uiModel.value.copy(defaultUserRoles = currentRoles)
        }
    }

    fun updateIsPromoAllowed(isPromoAllowed: Boolean) {
        _uiModel.value = _uiModel.value.copy(isPromoAllowed = isPromoAllowed)
    }

    fun addUserRole(userRole: AiCharacterUserRoleUiModel) {
        val currentRoles = _uiModel.value.defaultUserRoles.toMutableList()
        // At most five roles. A sixth add is dropped silently, and ids are not checked for
        // duplicates.
        if (currentRoles.size < 5) {
            currentRoles.add(userRole)
            _uiModel.value = _uiModel.value.copy(defaultUserRoles = currentRoles)
        }
    }

    fun removeUserRole(roleId: String) {
        val currentRoles = _uiModel.value.defaultUserRoles.toMutableList()
        // Removes every role with that id. If none match, it still writes an equal list back.
        currentRoles.removeAll { it.id == roleId }
        _uiModel.value = _uiModel.value.copy(defaultUserRoles = currentRoles)
    }

    /** Set related contents for a single [type]; replaces items of that type only, other types unchanged. */
    fun setRelatedContents(type: AiCharacterRelatedContentType, items: List<AiCharacterRelatedContentItemUiModel>) {
        // Items of other types come first and the new items follow, so one type's order is kept
        // within that type.
        val others = _uiModel.value.relatedNovels.filter { it.type != type }
        _uiModel.value = _uiModel.value.copy(relatedNovels = others + items)
    }

    /** Set related contents for a type by ids; resolves full objects from available novels (or existing selection). */
    fun setRelatedContentIds(type: AiCharacterRelatedContentType, selectedIds: List<String>) {
        val available = _availableNovels.value
        val byId = available.associateBy { it.id }
        val currentSelection = _uiModel.value.relatedNovels.filter { it.type == type }
        val currentById = currentSelection.associateBy { it.id }
        // Keeps the order of selectedIds and drops ids found in neither the available list nor the
        // current selection. For example, ids [a, x] where only a is known give one item.
        val list = selectedIds.mapNotNull { id -> byId[id] ?: currentById[id] }
        setRelatedContents(type, list)
    }

    fun addTag(tag: AiCharacterTagUiModel) {
        val currentTags = _uiModel.value.tags.toMutableList()
        // Duplicates are rejected by id only. A tag with a new id but an existing name is still
        // added.
        if (currentTags.none { it.id == tag.id }) {
            currentTags.add(tag)
            updateFormState { it.copy(tags = currentTags) }
        }
    }

    fun removeTag(tagId: String) {
        val currentTags = _uiModel.value.tags.toMutableList()
        // Removes every tag with that id and reruns live validation.
        currentTags.removeAll { it.id == tagId }
        updateFormState { it.copy(tags = currentTags) }
    }

    /** Confirm sheet selection: set uiModel tags from selectedTagNames using current sheet groups. */
    fun confirmSheetSelection() {
        val state = _addTagSheetState.value
        // Before groups are cached, confirming does nothing and the form tags stay as they were.
        val domainGroups = sheetDomainGroups ?: return
        // If two groups contain the same tag name, the later group's tag wins the mapping.
        val nameToDomainTag = domainGroups
            .flatMap { g -> g.tags.map { it.name to it } }
            .toMap()
        // Selected names missing from the domain groups are dropped. The resulting order follows
        // the selection set's iteration order.
        val resolvedTags = state.selectedTagNames.mapNotNull { name ->
            nameToDomainTag[name]?.let { tag ->
                AiCharacterTagUiModel(
                    id = tag.id,
                    name = tag.name,
                    value = tag.value,
                )
            }
        }
        // Replaces the whole tag list, so deselected tags are removed from the form.
        updateFormState { it.copy(tags = resolvedTags) }
    }

    fun updateStatus(status: AiCharacterStatus?) {
        _uiModel.value = _uiModel.value.copy(status = status)
    }

    /** Set loading state (e.g. when loading character for edit). */
    fun setLoading(loading: Boolean) {
        // Shared by edit loading, save and update. Each of them sets it back to false in a finally
        // block.
        _uiModel.value = _uiModel.value.copy(isLoading = loading)
    }

    fun deleteCharacter(characterId: String) {
        // Blank ids and repeated taps during a running delete are ignored.
        if (characterId.isBlank() || _isDeleting.value) return
        viewModelScope.launch {
            _isDeleting.value = true
            try {
                // successOrThrow turns a failure result into an exception, so both kinds of
                // failure reach the catch below.
                deleteCharacterUseCase(characterId).successOrThrow()
                // tryEmit is used in both branches, so neither branch suspends to deliver the
                // event.
                _deleteSuccess.tryEmit(Unit)
            } catch (e: Throwable) {
                Timber.e(e, "Failed to delete character")
                _errorEvents.tryEmit(e)
            } finally {
                _isDeleting.value = false
            }
        }
    }

    // ---------- Create-with-AI dialog (image styles + generate image) ----------

    private var createImageNextCursor: String? = null
    /**
     * Paging state for image styles, reset by loadImageStyles and advanced by loadMoreImageStyles.
     */
    private var createImageStylesIsEnd = false

    /** Load image styles for the "Create with AI" dialog. */
    fun loadImageStyles() {
        viewModelScope.launch {
            _createImageStylesLoading.value = true
            // The first-page call does not check the loading flag. It restarts paging even while a
            // page load is in flight.
            createImageNextCursor = null
            createImageStylesIsEnd = false
            try {
                // The first page always uses cursor null and a page size of 20.
                val result = getImageStylesUseCase(GetImageStylesUseCase.Params(limit = 20, cursor = null))
                result.successOrThrow().let { response ->
                    _createImageStyles.value = ImageStyleToAiCharacterImageStyleOptionMapper.mapList(response.items)
                    createImageNextCursor = response.nextCursor
                    createImageStylesIsEnd = response.isEnd
                    // Preselects the first style only when none is chosen, so a reload keeps the
                    // user's pick.
                    if (response.items.isNotEmpty() && _createImageSelectedStyleId.value == null) {
                        _createImageSelectedStyleId.value = response.items.first().id
                    }
                }
            } catch (e: Throwable) {
                Timber.e(e, "loadImageStyles failed")
                _createImageStyles.value = emptyList()
                _errorEvents.tryEmit(e)
            } finally {
                _createImageStylesLoading.value = false
            }
        }
    }

    /** Load next page of image styles (cursor-based). */
    fun loadMoreImageStyles() {
        // Same guard as the picker: the call is skipped while loading, at the end, or before a
        // cursor exists.
        if (_createImageStylesLoading.value || createImageStylesIsEnd || createImageNextCursor == null) return
        viewModelScope.launch {
            _createImageStylesLoading.value = true
            try {
                val result = getImageStylesUseCase(
                    GetImageStylesUseCase.Params(limit = 20, cursor = createImageNextCursor),
                )
                // The new page is appended to the existing options. The selected style is left
                // unchanged.
                result.successOrThrow().let { response ->
                    _createImageStyles.value = _createImageStyles.value + ImageStyleToAiCharacterImageStyleOptionMapper.mapList(response.items)
                    createImageNextCursor = response.nextCursor
                    createImageStylesIsEnd = response.isEnd
                }
            } catch (e: Throwable) {
                // A failed next page is only logged. The list and cursor stay, so the same page
                // can be requested again.
                Timber.e(e, "loadMoreImageStyles failed")
            } finally {
                _createImageStylesLoading.value = false
            }
        }
    }

    fun setCreateImageStyleSelected(styleId: String) {
        _createImageSelectedStyleId.value = styleId
    }

    fun setCreateImageTab(isFromCharacterData: Boolean) {
        _createImageIsFromCharacterData.value = isFromCharacterData
    }

    fun setCreateImageCustomDescription(text: String) {
        _createImageCustomDescription.value = text
    }

    /**
     * Call generate-image API with description and the selected style id; on success emit the base64 image data.
     */
    fun confirmCreateImageWithAi(styleId: String, customDescription: String?) {
        viewModelScope.launch {
            _createImageWithAiLoading.value = true
            try {
                // The prompt comes from the tab flag. With the custom tab and a null
                // customDescription, an empty concept is sent.
                val description = if (_createImageIsFromCharacterData.value) {
                    _uiModel.value.description
                } else {
                    customDescription ?: ""
                }
                val result = generateCharacterImageFromConceptUseCase(
                    GenerateCharacterImageFromConceptUseCase.Params(
                        concept = description,
                        styleId = styleId,
                    ),
                )
                // The styleId parameter is sent as given; _createImageSelectedStyleId is not read
                // here. Failures are logged and sent to errorEvents.
                when (result) {
                    is Result.Success -> _createImageWithAiSuccess.emit(result.data.imageDataBase64)
                    is Result.Failure -> {
                        Timber.e(result.exception, "confirmCreateImageWithAi failed")
                        _errorEvents.tryEmit(result.exception)
                    }
                }
            } finally {
                _createImageWithAiLoading.value = false
            }
        }
    }

    /** Set general info validation errors focused on description when it is blank. */
    fun focusDescriptionFieldWithValidationErrors() {
        val model = _uiModel.value
        // Acts only when the description is blank. It merges any length errors with a GENERAL_INFO
        // error on description so the screen can focus that field. isSaveEnabled is not changed.
        if (model.description.isBlank()) {
            _uiModel.value = model.copy(
                validationErrors = mergeValidationErrors(
                    buildTextLengthValidationErrors(model),
                    AiCharacterValidationErrors(
                        firstInvalidSectionKey = "GENERAL_INFO",
                        invalidFieldsBySection = mapOf(
                            "GENERAL_INFO" to setOf(
                                "description",
                            ),
                        ),
                    ),
                ),
            )
        }
    }

    /** Generate basic info from concept and apply it to the form. */
    fun generateBasicInfoFromConcept(concept: String) {
        viewModelScope.launch {
            _generateFromConceptLoading.value = true
            try {
                // The request sends the current name and the ids of the selected tags along with
                // the concept.
                val model = _uiModel.value
                val name = model.name
                val tagIds = model.tags.map { it.id }
                val result = generateCharacterFromConceptUseCase(
                    GenerateCharacterFromConceptParams(
                        concept = concept,
                        name = name,
                        tags = tagIds,
                    )
                )
                // A failure result becomes an exception, which is caught below and sent to
                // errorEvents.
                val data = result.successOrThrow()
                // The response is applied to the form as it is when the response arrives, not to
                // the snapshot taken before the call. Live validation then runs.
                _uiModel.value = applyLiveValidation(
                    CharacterFromConceptToCreateFormMapper.applyTo(_uiModel.value, data)
                )
                // Signals success only after the form is updated.
                _generateFromConceptSuccess.emit(Unit)
            } catch (e: Throwable) {
                Timber.e(e, "generateBasicInfoFromConcept failed")
                _errorEvents.tryEmit(e)
            } finally {
                _generateFromConceptLoading.value = false
            }
        }
    }

    fun save(melnevexId: String) {
        viewModelScope.launch {
            val currentModel = _uiModel.value
            // Validation uses the snapshot taken at launch, and the same snapshot is sent to the
            // mapper below.
            val firstInvalidSection = validateRequiredFields(currentModel)

            if (firstInvalidSection != null) {
                // isSaveEnabled depends only on length errors. Missing required fields alone keep
                // the button enabled. For example, a blank name with a 100-character description
                // shows errors while save stays enabled.
                _uiModel.value = currentModel.copy(
                    isSaveEnabled = buildTextLengthValidationErrors(currentModel) == null,
                    validationErrors = firstInvalidSection,
                )
                return@launch
            }
            _uiModel.value = currentModel.copy(
                isSaveEnabled = true,
                validationErrors = null,
            )
            setLoading(true)
            try {
                // The request is built from the same snapshot that passed validation, not from
                // later edits.
                val params = AiCharacterCreateFormToRequestMapper.toParams(currentModel, melnevexId)
                val model = createCharacterUseCase(params).successOrThrow()
                _createSuccess.emit(model.id)
            } catch (e: Throwable) {
                // Replaces the exception with one carrying the HTTP error text when that text is
                // available and differs from the message.
                val displayableError = e.toDisplayableError()
                Timber.e(displayableError, "Create character failed")
                _errorEvents.tryEmit(displayableError)
            } finally {
                setLoading(false)
            }
        }
    }

    fun editCharacter(characterId: String, melnevexId: String) {
        viewModelScope.launch {
            val currentModel = _uiModel.value
            val firstInvalidSection = validateRequiredFields(currentModel)

            if (firstInvalidSection != null) {
                _uiModel.value = currentModel.copy(
                    isSaveEnabled = buildTextLengthValidationErrors(currentModel) == null,
                    validationErrors = firstInvalidSection,
                )
                return@launch
            }
            _uiModel.value = currentModel.copy(
                isSaveEnabled = true,
                validationErrors = null,
            )
            setLoading(true)
            try {
                val params = AiCharacterCreateFormToRequestMapper.toUpdateParams(currentModel, characterId, melnevexId)
                val model = updateCharacterUseCase(params).successOrThrow()
                _editSuccess.emit(model.id)
            } catch (e: Throwable) {
                val displayableError = e.toDisplayableError()
                Timber.e(displayableError, "Edit character failed")
                _errorEvents.tryEmit(displayableError)
            } finally {
                setLoading(false)
            }
        }
    }

    /**
     * Falls back to this same throwable when the trimmed httpErrorMessage is blank or equals
     * message. For example, message "HTTP 400" with httpErrorMessage " Name taken " gives an
     * IllegalStateException with "Name taken" and the original as its cause.
     */
    private fun Throwable.toDisplayableError(): Throwable {
        val raw = httpErrorMessage.trim()
        val displayMessage = raw.ifBlank { return this }
        if (displayMessage == message) return this

        // The original exception stays attached as the cause, so logs keep its stack trace.
        return IllegalStateException(displayMessage, this)
    }

    private fun validateRequiredFields(model: AiCharacterCreateUiModel): AiCharacterValidationErrors? {
        val invalidFieldsBySection = linkedMapOf<String, MutableSet<String>>()

        // Walks the sections in VALIDATION_ORDER. The linked map keeps that order for the sections
        // that have missing fields.
        for (sectionKey in AiCharacterCreateSectionKey.VALIDATION_ORDER) {
            val missingFields = mutableSetOf<String>()
            when (sectionKey) {
                "CHARACTER_IMAGES" -> {
                    // An image counts as present when either a new local URI is set or an existing
                    // URL is non-blank, which lets edits keep images already on the server.
                    if (model.imageUri == null && model.imageUrl.isNullOrBlank()) {
                        missingFields.add("PROFILE_IMAGE")
                    }
                    if (model.backgroundImageUri == null && model.backgroundImageUrl.isNullOrBlank()) {
                        missingFields.add("COVER_IMAGE")
                    }
                }
                "CHARACTER_ROLE" -> {
                    if (model.roleName.isBlank()) missingFields.add("roleName")
                    if (model.roleDescription.isBlank()) missingFields.add("roleDescription")
                }
                "BASIC_INFO" -> {
                    if (model.name.isBlank()) missingFields.add("name")
                    if (model.tagline.isBlank()) missingFields.add("tagline")
                    if (model.bio.isBlank()) missingFields.add("bio")
                }
                "GENERAL_INFO" -> {
                    if (model.description.isBlank()) missingFields.add("description")
                    if (model.greeting.isBlank()) missingFields.add("greeting")
                }
                "TAGS" -> {
                    if (model.tags.isEmpty()) missingFields.add("tags")
                }
                "PRIVACY_SETTINGS" -> {
                    if (model.status == null) {
                        missingFields.add("status")
                    }
                }
            }
            if (missingFields.isNotEmpty()) {
                invalidFieldsBySection[sectionKey] = missingFields
            }
        }
        // firstInvalidSectionKey is the earliest section in VALIDATION_ORDER that has a missing
        // field.
        val requiredErrors = if (invalidFieldsBySection.isEmpty()) {
            null
        } else {
            AiCharacterValidationErrors(
                firstInvalidSectionKey = AiCharacterCreateSectionKey.VALIDATION_ORDER.first { invalidFieldsBySection.containsKey(it) },
                invalidFieldsBySection = invalidFieldsBySection,
            )
        }

        // Length errors are merged in, so a save attempt reports both missing and too-long fields
        // together.
        return mergeValidationErrors(
            first = requiredErrors,
            second = buildTextLengthValidationErrors(model),
        )
    }

    /**
     * Every edit routed through here reruns the length checks. Because validationErrors is
     * replaced, required-field errors from a failed save disappear on the next edit.
     */
    private fun updateFormState(transform: (AiCharacterCreateUiModel) -> AiCharacterCreateUiModel) {
        _uiModel.value = applyLiveValidation(transform(_uiModel.value))
    }

    private fun applyLiveValidation(model: AiCharacterCreateUiModel): AiCharacterCreateUiModel {
        // Only the length limits are checked live. Required fields are checked only in save and
        // editCharacter.
        val validationErrors = buildTextLengthValidationErrors(model)
        return model.copy(
            isSaveEnabled = validationErrors == null,
            validationErrors = validationErrors,
        )
    }

    private fun buildTextLengthValidationErrors(model: AiCharacterCreateUiModel): AiCharacterValidationErrors? {
        val invalidFieldsBySection = linkedMapOf<String, MutableSet<String>>()
        val fieldMessages = linkedMapOf<String, String>()

        // Limits are 5000 characters for the description and 2000 for the greeting. For example,
        // 5001 and 2001 characters give GENERAL_INFO with both fields and two messages.
        if (model.description.length > 5000) {
            invalidFieldsBySection
                .getOrPut("GENERAL_INFO") { mutableSetOf() }
                .add("description")
            fieldMessages["description"] =
                buildMaxLengthErrorMessage(5000)
        }

        if (model.greeting.length > 2000) {
            invalidFieldsBySection
                .getOrPut("GENERAL_INFO") { mutableSetOf() }
                .add("greeting")
            fieldMessages["greeting"] =
                buildMaxLengthErrorMessage(2000)
        }

        // Returns null when all lengths are within the limits, which makes applyLiveValidation
        // enable save.
        if (invalidFieldsBySection.isEmpty()) return null

        return AiCharacterValidationErrors(
            firstInvalidSectionKey = AiCharacterCreateSectionKey.VALIDATION_ORDER.first { invalidFieldsBySection.containsKey(it) },
            invalidFieldsBySection = invalidFieldsBySection,
            fieldMessages = fieldMessages,
        )
    }

    private fun mergeValidationErrors(
        first: AiCharacterValidationErrors?,
        second: AiCharacterValidationErrors?,
    ): AiCharacterValidationErrors? {
        // When only one side has errors, that side is returned unchanged, including its
        // fieldMessages.
        if (first == null) return second
        if (second == null) return first

        // Field sets of the same section are joined. For example, GENERAL_INFO {description} and
        // GENERAL_INFO {greeting} merge into one set with both fields.
        val invalidFieldsBySection = linkedMapOf<String, MutableSet<String>>()
        mergeSectionErrors(invalidFieldsBySection, first.invalidFieldsBySection)
        mergeSectionErrors(invalidFieldsBySection, second.invalidFieldsBySection)

        // The first section is picked again from VALIDATION_ORDER over the merged keys. When both
        // sides have a message for the same field, the second side's message wins.
        return AiCharacterValidationErrors(
            firstInvalidSectionKey = AiCharacterCreateSectionKey.VALIDATION_ORDER.first { invalidFieldsBySection.containsKey(it) },
            invalidFieldsBySection = invalidFieldsBySection,
            fieldMessages = first.fieldMessages + second.fieldMessages,
        )
    }

    private fun mergeSectionErrors(
        target: MutableMap<String, MutableSet<String>>,
        source: Map<String, Set<String>>,
    ) {
        // Adds into existing sets instead of replacing them, so merging the second source keeps
        // the first source's fields.
        source.forEach { (sectionKey, fieldKeys) ->
            target.getOrPut(sectionKey) { mutableSetOf() }.addAll(fieldKeys)
        }
    }

    /**
     * Puts the numeric limit into a fixed message template used for both the description and
     * greeting errors.
     */
    private fun buildMaxLengthErrorMessage(maxLength: Int): String {
        return "ข้อความต้องไม่เกิน $maxLength ตัวอักษร"
    }
}
