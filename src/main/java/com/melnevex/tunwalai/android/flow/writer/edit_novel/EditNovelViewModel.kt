/*
 * Backs the novel story edit screen: it loads the house and category metadata into a StateFlow,
 * lets the user narrow the category choice, and wraps the create, update and delete use cases so
 * each returns a Result instead of throwing. getStoryMeta has to fill the state before
 * selectCategories is useful, because selectCategories only reshapes the houses already held in
 * that state. The three story calls share toTunwalaiErrorException, so HTTP failures come back as
 * ErrorInfo-based throwables. checkUploadImage runs before saving and suspends until the image
 * pool reports success or failure.
 */
package com.melnevex.tunwalai.android.flow.writer.edit_novel

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.library.writer.novel.model.BaseSegment
import com.melnevex.library.writer.novel.model.SegmentImage
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.common.TunwalaiErrorException
import com.melnevex.shared.models.common.asThrowable
import com.melnevex.shared.models.novel.model.BaseSegmentSocial
import com.melnevex.shared.models.writer.WriterStoryInfo
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.domain.successOrThrow
import com.melnevex.tunwalai.android.flow.writer.domain.CreateNovelStoryUseCaseParams
import com.melnevex.tunwalai.android.flow.writer.domain.DeleteNovelStoryUseCaseParams
import com.melnevex.tunwalai.android.flow.writer.domain.GetNovelStoryMetaUseCase
import com.melnevex.tunwalai.android.flow.writer.domain.CreateNovelStoryUseCase
import com.melnevex.tunwalai.android.flow.writer.domain.DeleteNovelStoryUseCase
import com.melnevex.tunwalai.android.flow.writer.domain.UpdateNovelStoryUseCase
import com.melnevex.tunwalai.android.flow.writer.domain.UpdateNovelStoryUseCaseParams
import com.melnevex.tunwalai.android.flow.writer.edit_novel.presentation.mapper.NovelStoryMetaSelectionUiMapper
import com.melnevex.tunwalai.android.flow.writer.edit_novel.presentation.mapper.NovelStoryUpsertRequestMapper
import com.melnevex.tunwalai.android.flow.writer.edit_novel.presentation.model.NovelStoryMetaSelectionUiState
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import com.melnevex.tunwalai.android.novel.controller.NovelUploadImagePool
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.toJSONObject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import retrofit2.HttpException

class EditNovelViewModel(
    private val getNovelStoryMetaUseCase: GetNovelStoryMetaUseCase,
    private val createNovelStoryUseCase: CreateNovelStoryUseCase,
    private val updateNovelStoryUseCase: UpdateNovelStoryUseCase,
    private val deleteNovelStoryUseCase: DeleteNovelStoryUseCase,
) : ViewModel() {

    private val _errorInfo = MutableLiveData<ErrorInfo>()
    val errorInfo: LiveData<ErrorInfo> = _errorInfo

    /**
     * Single source for the metadata screen, written by getStoryMeta when loading and by
     * selectCategories when the choice changes.
     */
    private val _storyMetaSelectionUiState = MutableStateFlow(NovelStoryMetaSelectionUiState())
    val storyMetaSelectionUiState: StateFlow<NovelStoryMetaSelectionUiState> =
        _storyMetaSelectionUiState.asStateFlow()

    /**
     * With no melnevex id this returns without touching the state, so isLoading is never set and no
     * error is reported.
     */
    fun getStoryMeta(selectedCategoryIds: List<Int>) {
        // orEmpty turns a missing id into an empty string, so null and blank ids both take the
        // early return below.
        val melnevexId = UserStorage.getMelnevexIdOrNull().orEmpty()
        if (melnevexId.isBlank()) {
            return
        }
        viewModelScope.launch {
            // The old error is cleared as loading starts, so a retry does not keep showing the
            // previous failure while the request runs.
            _storyMetaSelectionUiState.update {
                it.copy(isLoading = true, error = null)
            }
            runCatching {
                val uiMeta = getNovelStoryMetaUseCase(melnevexId).successOrThrow()
                // Zero ids are dropped and duplicates merged, so [0, 5, 5, 7] becomes [5, 7];
                // unlike selectCategories, no limit of two is applied here.
                val validSelectedCategoryIds = selectedCategoryIds
                    .filter { categoryId -> categoryId != 0 }
                    .distinct()

                val mappedUiState = NovelStoryMetaSelectionUiMapper.map(
                    from = uiMeta,
                    selectedCategoryIds = validSelectedCategoryIds,
                )

                // The mapped state replaces the whole value instead of copying into it, so every
                // field comes from the mapper except isLoading.
                _storyMetaSelectionUiState.value = mappedUiState.copy(
                    isLoading = false,
                )
            }.onFailure { error ->
                _storyMetaSelectionUiState.update {
                    it.copy(
                        isLoading = false,
                        error = error,
                    )
                }
            }
        }
    }

    /**
     * For input [0, 3, 3, 8, 9], the list becomes [3, 8] after filtering, deduplication and the
     * limit, and the state is rebuilt from those two ids.
     */
    fun selectCategories(categoryIds: List<Int>) {
        // At most two categories can be selected
        val selectedIdList = categoryIds
            .filter { categoryId -> categoryId != 0 }
            .distinct()
            .take(2)

        // A house keeps its enabled categories plus any disabled ones that are currently selected,
        // and a house left with none is removed. Because the filtered list replaces
        // uiState.houses, a disabled category that is later deselected is gone until getStoryMeta
        // reloads.
        _storyMetaSelectionUiState.update { uiState ->
            val filteredHouses = uiState.houses.mapNotNull { house ->
                val filteredCategories = house.categories.filter { category ->
                    category.isEnabled || category.id in selectedIdList
                }

                if (filteredCategories.isEmpty()) null else house.copy(categories = filteredCategories)
            }

            // Only the first house holding a selected id is chosen. If ids 3 and 8 sit in
            // different houses, the first house wins and only 3 ends up selected.
            val selectedHouse = filteredHouses.firstOrNull { house ->
                house.categories.any { category -> category.id in selectedIdList }
            }
            // When no house matches, selectedHouse is null and the selection becomes an empty
            // list.
            val selectedCategories = selectedHouse
                ?.categories
                ?.filter { category -> category.id in selectedIdList }
                .orEmpty()

            uiState.copy(
                houses = filteredHouses,
                selectedHouse = selectedHouse,
                selectedCategories = selectedCategories,
                error = null,
            )
        }
    }

    /**
     * Maps the story to an upsert request, creates it, and reports the creation to analytics,
     * which happens only after the use case succeeds.
     */
    suspend fun addStory(
        melnevexNumericId: String,
        storyModel: WriterStoryInfo,
    ): Result<WriterStoryInfo> {
        return runCatching {
            val addResult = createNovelStoryUseCase(
                CreateNovelStoryUseCaseParams(
                    melnevexNumericId = melnevexNumericId,
                    requestModel = NovelStoryUpsertRequestMapper.map(storyModel),
                ),
            )
            val createdStory = addResult.successOrThrow()

            // Prefers the id the server returned, then the input's id, then an empty string. The
            // melnevex id falls back to "0" and the group id to 0.
            val amplitudeStoryId = (createdStory.storyId ?: storyModel.storyId)?.toString().orEmpty()
            // The tracking call runs inside runCatching, so if it throws, a story that was already
            // created is reported as an Error.
            AmplitudeTrackingController.trackEvent(
                "create_story",
                AmplitudeTrackingController.AmplitudeCreateStory(
                    storyId = amplitudeStoryId,
                    melnevexId = UserStorage.getMelnevexId() ?: "0",
                    communityId = createdStory.groupId ?: 0,
                ).toJSONObject(),
            )
            createdStory
        }.fold(
            onSuccess = { Result.Success(it) },
            onFailure = {
                Result.Error(it.toTunwalaiErrorException())
            },
        )
    }

    /**
     * Same request mapping as addStory, but the Long id is sent as a string and no analytics event
     * is recorded.
     */
    suspend fun editStory(
        melnevexNumericId: String,
        storyId: Long,
        storyModel: WriterStoryInfo,
    ): Result<WriterStoryInfo> {
        return runCatching {
            val editResult = updateNovelStoryUseCase(
                UpdateNovelStoryUseCaseParams(
                    melnevexNumericId = melnevexNumericId,
                    storyId = storyId.toString(),
                    requestModel = NovelStoryUpsertRequestMapper.map(storyModel),
                ),
            )
            editResult.successOrThrow()
        }.fold(
            onSuccess = { Result.Success(it) },
            onFailure = {
                Result.Error(it.toTunwalaiErrorException())
            },
        )
    }

    /**
     * The use case's success value is discarded; callers only learn whether the deletion
     * succeeded.
     */
    suspend fun deleteStory(
        melnevexNumericId: String,
        storyId: Long,
    ): Result<Unit> {
        return runCatching {
            deleteNovelStoryUseCase(
                DeleteNovelStoryUseCaseParams(
                    melnevexNumericId = melnevexNumericId,
                    storyId = storyId.toString(),
                ),
            ).successOrThrow()
        }.fold(
            onSuccess = { Result.Success(Unit) },
            onFailure = {
                Result.Error(it.toTunwalaiErrorException())
            },
        )
    }

    /**
     * A TunwalaiErrorException and any unrelated throwable pass through unchanged. Only an
     * HttpException is replaced, by an ErrorInfo throwable whose message comes from
     * getHttpErrorMessage.
     */
    fun Throwable.toTunwalaiErrorException(): Throwable {
        return when (this) {
            is TunwalaiErrorException -> this
            is HttpException -> {
                ErrorInfo
                    .create(getHttpErrorMessage())
                    .asThrowable
            }
            else -> this
        }
    }

    /**
     * A null or empty list, or one with no locally stored images, returns Success right away
     * without starting any upload.
     */
    suspend fun checkUploadImage(context: Context, listSegment: List<BaseSegment>?): Result<Unit> {
        val segmentInList = listSegment
        return if (!segmentInList.isNullOrEmpty()) {
            if (shouldUploadImages(segmentInList)) {
                uploadImage(context, segmentInList)
            } else {
                Result.Success(Unit)
            }
        } else {
            Result.Success(Unit)
        }
    }

    /**
     * Turns the pool's callback listener into a suspend call. The coroutine resumes with Success
     * or with an Error when one of the two callbacks fires.
     */
    private suspend fun uploadImage(context: Context, list: List<BaseSegment>): Result<Unit> =
        suspendCancellableCoroutine { continuation ->
            val poolImage = NovelUploadImagePool(list)
            poolImage.setListener(
                object : NovelUploadImagePool.OnFinishTaskListener {
                    override fun onCompleteListener(manager: NovelUploadImagePool) {
                        continuation.resume(Result.Success(Unit))
                    }

                    // Any pool failure becomes one generic upload warning taken from string
                    // resources, which is why a Context is passed in.
                    override fun onFail(manager: NovelUploadImagePool) {
                        val exception =
                            ErrorInfo
                                .create(context.getString(R.string.warning_upload_image_fail))
                                .asThrowable
                        continuation.resume(
                            Result.Error(exception),
                        )
                    }
                },
            )
            // The listener is attached before start, so the pool has a listener to report to from
            // the moment it begins.
            poolImage.start(context)
        }

    /**
     * Returns true at the first segment that still refers to a local file. Null or empty paths do
     * not count, and segment types other than images and social segments are ignored.
     */
    private fun shouldUploadImages(list: List<BaseSegment>): Boolean {
        list.forEach { segment ->
            when (segment) {
                is SegmentImage -> {
                    if (segment.localImagePath?.isNotEmpty() == true) {
                        return true
                    }
                }
                is BaseSegmentSocial -> {
                    val contentSocial = segment.contentSocial
                    // A social segment needs an upload if either its local user image or its local
                    // content image is non-empty; TextUtils.isEmpty treats null as empty.
                    if (!TextUtils.isEmpty(contentSocial?.localUserImageUrl) ||
                        !TextUtils.isEmpty(contentSocial?.localContentImageUrl)
                    ) {
                        return true
                    }
                }
            }
        }
        return false
    }

    companion object
}
