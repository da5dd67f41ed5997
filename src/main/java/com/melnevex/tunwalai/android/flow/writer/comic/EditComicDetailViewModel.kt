/*
 * Holds the state for a writer's comic edit screen: story detail, published chapters, local draft
 * chapters, Pinto items, flash-sale data and chapter ordering, each in its own MutableStateFlow.
 * The get* loaders launch coroutines in viewModelScope that collect use-case or DAO flows and
 * write successful results into those flows. Server actions are pass-through calls that return the
 * use case's result without touching state, so the screen must follow them with the matching
 * update* function to patch the local copy. All six flows are combined into one display flow,
 * which rebuilds the item list whenever any of them changes.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.PublishStatus
import com.melnevex.shared.models.comic.ComicChapterData
import com.melnevex.shared.models.comic.EditComicDetailChapterRequestModel
import com.melnevex.shared.models.comic.EditComicDetailRequestModel
import com.melnevex.shared.models.comic.EditComicDetailResponseModel
import com.melnevex.shared.models.pintoebooks.PintoNodeEbookDetail
import com.melnevex.shared.models.promote_template.StoryStatModel
import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.shared.models.writer.ComicEditorModel
import com.melnevex.shared.models.writer.EditComicStoryRequestModel
import com.melnevex.shared.models.writer.GetPintoIdListRequestModel
import com.melnevex.shared.models.writer.PromoteComicRequestModel
import com.melnevex.shared.models.writer.PromotionFlashSaleRequestModel
import com.melnevex.shared.models.writer.WriterPromotionResponseModel
import com.melnevex.shared.models.writer.comic.ChangeComicChapterStatusRequestModel
import com.melnevex.shared.models.writer.comic.CreateComicChapterRequestModel
import com.melnevex.shared.models.writer.comic.DeleteComicChapterRequestModel
import com.melnevex.shared.models.writer.comic.EditComicChapterRequestModel
import com.melnevex.shared.models.writer.comic.PublishComicChapterResponseModel
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.database.ComicDatabase
import com.melnevex.tunwalai.android.database.model.ComicChapterEntity
import com.melnevex.tunwalai.android.datastore.DataStoreFactory
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.DeleteComicChapterUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.domain.CreateComicChapterUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.domain.DeleteComicLocalImageUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.domain.EditComicChapterUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.ChangeComicChapterStatusUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.EditComicStoryUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.GetEditComicDetailChapterUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.GetEditComicDetailUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.GetFlashSaleUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.PromoteComicUseCase
import com.melnevex.tunwalai.android.flow.writer.domain.GetPintoListUseCase
import com.melnevex.tunwalai.android.usecase.GetStoryStatInfoUseCase
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update

@OptIn(ExperimentalCoroutinesApi::class)
class EditComicDetailViewModel(
    private val getEditComicDetailUseCase: GetEditComicDetailUseCase,
    private val editComicStoryUseCase: EditComicStoryUseCase,
    private val promoteComicUseCase: PromoteComicUseCase,
    private val getEditComicDetailChapterUseCase: GetEditComicDetailChapterUseCase,
    private val createComicChapterUseCase: CreateComicChapterUseCase,
    private val editComicChapterUseCase: EditComicChapterUseCase,
    private val deleteComicChapterUseCase: DeleteComicChapterUseCase,
    private val getPintoListUseCase: GetPintoListUseCase,
    private val changeComicChapterStatusUseCase: ChangeComicChapterStatusUseCase,
    private val deleteComicLocalImageUseCase: DeleteComicLocalImageUseCase,
    private val getStoryStatInfoUseCase: GetStoryStatInfoUseCase,
    private val flashSaleUseCase: GetFlashSaleUseCase,
    internal val dataStoreFactory: DataStoreFactory,
    comicDatabase: ComicDatabase
) : ViewModel() {

    /**
     * The DAO is taken once from the database; it serves draft chapters for
     * getComicDraftChapterList, getComicDraftChapter and deleteComicDraft.
     */
    private val comicDao = comicDatabase.comicDao()

    /**
     * Starts as a default-constructed model until getEditComicDetail succeeds; the update*
     * functions below replace it with patched copies.
     */
    internal val _editComicDetail = MutableStateFlow(EditComicDetailResponseModel())
    val editComicDetail: StateFlow<EditComicDetailResponseModel>
        get() = _editComicDetail

    /**
     * flatMapLatest with flowOf acts as a plain map here: true only when status equals
     * PublishStatus.SHOW.value, so any other status code, including the default, reads as false.
     */
    val isPublished: StateFlow<Boolean> = _editComicDetail.flatMapLatest { detail ->
        flowOf(detail.status == PublishStatus.SHOW.value)
    }.stateIn(
        viewModelScope, SharingStarted.WhileSubscribed(), false
    )

    /**
     * Stays at the default model when the flash-sale request fails, because only Success results
     * are written.
     */
    internal val _flashSaleDetail = MutableStateFlow(WriterPromotionResponseModel())
    val flashSaleDetail: StateFlow<WriterPromotionResponseModel>
        get() = _flashSaleDetail

    /**
     * Mirrors the story title from the detail flow, starting from the given initial value until a
     * collector sees the first detail.
     */
    val titleFlow: StateFlow<String> = _editComicDetail.flatMapLatest { detail ->
        flowOf(detail.title)
    }.stateIn(
        viewModelScope, SharingStarted.WhileSubscribed(), ""
    )

    /**
     * Null means the chapter list has not been loaded yet, which differs from a loaded but empty
     * list; both give a chapter count of 0.
     */
    internal val _editComicDetailChapterList =
        MutableStateFlow<List<ComicChapterData>?>(null)
    val editComicDetailChapterList: StateFlow<List<ComicChapterData>?>
        get() = _editComicDetailChapterList

    /**
     * Null until getComicDraftChapterList receives its first emission from the DAO.
     */
    internal val _editComicDetailDraftChapterList =
        MutableStateFlow<List<ComicChapterEntity>?>(null)
    val editComicDetailDraftChapterList: StateFlow<List<ComicChapterEntity>?>
        get() = _editComicDetailDraftChapterList

    internal val _pintoList =
        MutableStateFlow<List<PintoNodeEbookDetail>?>(null)
    val pintoList: StateFlow<List<PintoNodeEbookDetail>?>
        get() = _pintoList

    /**
     * Private so ordering changes only through setOrdering and toggleOrdering.
     */
    private val _ordering = MutableStateFlow(ChapterOrdering.Ascending)
    val ordering: StateFlow<ChapterOrdering>
        get() = _ordering

    /**
     * Written only by the saveDataStore flow, e.g. a loaded list of 12 chapters sets it to 12, and
     * a null list sets it to 0.
     */
    internal val _chapterCount = MutableStateFlow(0)
    val chapterCount: StateFlow<Int>
        get() = _chapterCount

    // Keeps the chapter count in step with the loaded chapter list
    private val saveDataStore: Flow<Boolean> = editComicDetailChapterList.flatMapLatest { chapters ->
        _chapterCount.value = chapters?.size ?: 0
        // The emitted Boolean only tells whether a list is loaded; the init block collects this
        // flow for the count update alone.
        flowOf(chapters != null)
    }

    /**
     * combine over more than five flows hands the lambda an array, so each cast depends on the
     * argument order below: index 0 is the detail, index 5 the flash sale.
     */
    @Suppress("UNCHECKED_CAST")
    val editComicDetailDisplayItem: Flow<List<EditComicDetailItem>> = combine(
        editComicDetail,
        editComicDetailChapterList,
        ordering,
        editComicDetailDraftChapterList,
        pintoList,
        flashSaleDetail
    ) { values ->
        CombineDetailChapter(
            values[0] as EditComicDetailResponseModel,
            values[1] as List<ComicChapterData>?,
            values[2] as ChapterOrdering,
            values[3] as List<ComicChapterEntity>?,
            values[4] as List<PintoNodeEbookDetail>?,
            values[5] as WriterPromotionResponseModel?
        )
    }.transformLatest { combined ->
        // The list itself is built by EditComicDetailDisplayItemTransform: header, status,
        // promotions, synopsis, intro, warnings, Pinto, end status, chapters, then drafts.
        EditComicDetailDisplayItemTransform()(this, combined)
    }

    /**
     * Both flows are collected for the life of the ViewModel. Without the second collector,
     * chapterCount would never change. The first keeps isPublished active even when the screen has
     * no subscriber.
     */
    init {
        viewModelScope.launch {
            isPublished.collect()
        }

        viewModelScope.launch {
            saveDataStore.collect()
        }
    }

    /**
     * Matches by comparing the chapter id's string form with chapterId; a null list stays null,
     * and when nothing matches the list is equal to before, so the StateFlow does not emit.
     */
    fun removePublishChapter(chapterId: String) {
        _editComicDetailChapterList.update { list ->
            list?.toMutableList()?.apply {
                removeAll { it.id.toString() == chapterId }
            }
        }
    }

    fun setOrdering(ordering: ChapterOrdering) {
        _ordering.update { ordering }
    }

    fun toggleOrdering() {
        _ordering.update {
            if (it == ChapterOrdering.Ascending) ChapterOrdering.Descending else ChapterOrdering.Ascending
        }
    }

    /**
     * Patches only the chapter whose id string matches; the others are returned unchanged, and a
     * null list stays null.
     */
    fun updateChapterPrice(
        chapterId: String,
        coinCost: Int,
        isCoinOnly: Boolean,
        earlyAccessPeriod: Int,
    ) {
        _editComicDetailChapterList.update { list ->
            list?.toMutableList()?.map { chapter ->
                if (chapter.id.toString() == chapterId) {
                    // The early-access end is counted from the device's current time, e.g. an
                    // earlyAccessPeriod of 7 puts it seven days from now; updatedAt also uses the
                    // current time.
                    chapter.copy(
                        coinPrice = coinCost,
                        earlyAccessEndDateUtc = DateTimeUtils.getServerDateTime(
                            OffsetDateTime.now().plusDays(earlyAccessPeriod.toLong())
                        ),
                        earlyAccessPeriod = earlyAccessPeriod,
                        isCoinOnly = isCoinOnly,
                        updatedAt = DateTimeUtils.getServerDateTime(OffsetDateTime.now()) ?: ""
                    )
                } else {
                    chapter
                }
            }
        }
    }

    /**
     * Local patch for a chapter's scheduled post; a null chapterSchedulePostModel clears the
     * schedule on that chapter.
     */
    fun updateChapterSchedulePost(
        chapterId: String,
        isPublish: Boolean,
        chapterSchedulePostModel: ChapterSchedulePostModel?,
    ) {
        _editComicDetailChapterList.update { list ->
            list?.toMutableList()?.map { chapter ->
                if (chapter.id.toString() == chapterId) {
                    chapter.copy(
                        chapterSchedulePublish = chapterSchedulePostModel,
                        isPublish = isPublish,
                        updatedAt = DateTimeUtils.getServerDateTime(OffsetDateTime.now()) ?: ""
                    )
                } else {
                    chapter
                }
            }
        }
    }

    /**
     * Any status other than 1, e.g. 0 or 2, sets isPublish to false for the matching chapter.
     */
    fun updateChapterStatus(chapterId: String, status: Int) {
        _editComicDetailChapterList.update { list ->
            list?.toMutableList()?.map { chapter ->

                if (chapter.id.toString() == chapterId) {
                    chapter.copy(
                        isPublish = status == 1, // 1: published
                        updatedAt = DateTimeUtils.getServerDateTime(OffsetDateTime.now()) ?: ""
                    )
                } else {
                    chapter
                }
            }
        }
    }

    /**
     * Replaces the detail with a copy, so editComicDetail and the display list rebuild with the
     * new end flag.
     */
    fun updateEndStatus(isEnd: Boolean) {
        _editComicDetail.update { latestDetail ->
            latestDetail.copy(
                isEnd = isEnd,
                updatedAt = DateTimeUtils.getServerDateTime(OffsetDateTime.now()) ?: "",
            )
        }
    }

    /**
     * Changing status here also moves isPublished, which compares this value with
     * PublishStatus.SHOW.value.
     */
    fun updatePublishStatus(status: Int) {
        _editComicDetail.update { latestDetail ->
            latestDetail.copy(
                status = status,
                updatedAt = DateTimeUtils.getServerDateTime(OffsetDateTime.now()) ?: ""
            )
        }
    }

    /**
     * Unlike the other detail updates, this one leaves updatedAt untouched.
     */
    fun updatePromoteDateTime(latestPromoteDateTime: String) {
        _editComicDetail.update { latestDetail ->
            latestDetail.copy(
                latestPromoteDateTime = latestPromoteDateTime
            )
        }
    }

    fun getPintoList(
        melnevexId: String, storyId: String,
    ) {
        // Each call launches its own collector; only Success results replace the Pinto list, so
        // other results keep the last value.
        viewModelScope.launch {
            getPintoListUseCase.invoke(GetPintoIdListRequestModel(melnevexId, storyId))
                .collect { result ->
                    if (result is Result.Success) {
                        _pintoList.value = result.data
                    }
                }
        }
    }

    /**
     * Returns the use case's result to the caller; story state here changes only through the
     * update functions.
     */
    fun editComicStory(
        melnevexId: String,
        storyId: String,
        imageUri: Uri?,
        comicEditorModel: ComicEditorModel,
    ) = editComicStoryUseCase.invoke(EditComicStoryRequestModel(melnevexId, storyId, imageUri, comicEditorModel))

    fun promoteComic(
        melnevexId: String,
        storyId: String,
    ) = promoteComicUseCase.invoke(PromoteComicRequestModel(melnevexId, storyId))

    fun getEditComicDetail(
        melnevexId: String, storyId: String
    ) {
        val requestModel = EditComicDetailRequestModel(
            melnevexId,
            storyId
        )

        // Only Success results replace the detail, so the default or previous detail stays in
        // place for other results.
        viewModelScope.launch {
            getEditComicDetailUseCase.invoke(requestModel)
                .collect { result ->
                    if (result is Result.Success) {
                        _editComicDetail.value = result.data
                    }
                }
        }
    }

    fun getFlashSaleDetail(
        melnevexId: String, storyId: String,
    ) {
        val requestModel = PromotionFlashSaleRequestModel(
            melnevexId,
            storyId
        )

        viewModelScope.launch {
            flashSaleUseCase.invoke(requestModel)
                .collect { result ->
                    if (result is Result.Success) {
                        _flashSaleDetail.value = result.data
                    }
                }
        }
    }

    fun getEditComicDetailChapterList(
        melnevexId: String, storyId: String
    ) {
        val requestModel = EditComicDetailChapterRequestModel(
            melnevexId,
            storyId
        )
        // A Success result replaces the whole list, which also resets chapterCount through
        // saveDataStore.
        viewModelScope.launch {
            getEditComicDetailChapterUseCase.invoke(requestModel)
                .collect { result ->
                    if (result is Result.Success) {
                        _editComicDetailChapterList.value = result.data
                    }
                }
        }
    }

    fun getComicDraftChapterList(
        storyId: String
    ) {
        viewModelScope.launch {
            // Keeps collecting until viewModelScope is cancelled, and each emission replaces the
            // draft list with its null entries removed.
            comicDao.getComicList(storyId).collect { draftChapters ->
                _editComicDetailDraftChapterList.value = draftChapters.filterNotNull()
            }
        }
    }

    suspend fun getComicDraftChapter(
        chapterId: String,
    ): ComicChapterEntity? {
        // The DAO read runs on the IO dispatcher, and the caller suspends until it returns.
        return withContext(Dispatchers.IO) {
            comicDao.getComicChapter(chapterId)
        }
    }

    fun createComicChapter(
        requestModel: CreateComicChapterRequestModel
    ) = createComicChapterUseCase.invoke(requestModel)

    fun editComicChapter(
        requestModel: EditComicChapterRequestModel
    ) = editComicChapterUseCase.invoke(requestModel)

    fun deleteComicDraft(chapterId: String) {
        // The database row is deleted before the local images for the same chapterId, both in
        // sequence on the IO dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            comicDao.deleteComicChapter(chapterId)
            deleteComicLocalImageUseCase.deleteLocalImage(chapterId)
        }
    }

    fun deleteChapter(
        request: DeleteComicChapterRequestModel
    ) = deleteComicChapterUseCase.invoke(request)

    /**
     * Only sends the request; to reflect the change in the local list, follow it with
     * updateChapterStatus.
     */
    fun changeChapterStatus(melnevexId: String, chapterId: String, status: Int) =
        changeComicChapterStatusUseCase.invoke(
            ChangeComicChapterStatusRequestModel(melnevexId, chapterId, status)
        )

    fun getStoryStatInfo(storyId: String) =
        getStoryStatInfoUseCase.invoke(storyId)

    /**
     * Gives the six combined values one typed holder so the display transform receives them
     * together, e.g. chapters and ordering to sort the chapter section.
     */
    data class CombineDetailChapter(
        val detail: EditComicDetailResponseModel,
        val chapters: List<ComicChapterData>?,
        val ordering: ChapterOrdering,
        val draftChapters: List<ComicChapterEntity>?,
        val pintoList: List<PintoNodeEbookDetail>?,
        val flashSale: WriterPromotionResponseModel?,
    )
}
