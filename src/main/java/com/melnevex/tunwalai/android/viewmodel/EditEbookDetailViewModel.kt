/*
 * Exposes draft ebook chapters from the local EbookDao as RxJava streams, and maps an ebook detail
 * from an injected use case into a promote-template model. Reads return the DAO's Observable or
 * Single unchanged, so the caller picks the threads. The two writes run on the io scheduler,
 * deliver on the main thread, and add their disposables to the base class's compositeDisposable.
 * getPromoteTemplateModel adds no threading of its own and maps each emission of the use case's
 * Flow as it arrives.
 */
package com.melnevex.tunwalai.android.viewmodel

import android.app.Application


import com.melnevex.tunwalai.android.base.BaseAndroidViewModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.dao.EbookDao
import com.melnevex.tunwalai.android.database.EbookDatabase
import com.melnevex.tunwalai.android.event.DraftEbookContentInfo
import com.melnevex.tunwalai.android.flow.common.presentation.mapper.CategoryTitlesUiMapper
import com.melnevex.tunwalai.android.flow.promote_template.PromoteTemplateModel
import com.melnevex.tunwalai.android.flow.promote_template.PromoteTemplateStatInfo
import com.melnevex.tunwalai.android.usecase.GetEbookDetailUseCase
import com.melnevex.tunwalai.android.utils.UserStorage

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.time.OffsetDateTime

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EditEbookDetailViewModel(application: Application) : BaseAndroidViewModel(application), KoinComponent {
    /**
     * Built from the application context when the view model is constructed, while the use case
     * below is resolved by Koin lazily on first use.
     */
    private val ebookDao: EbookDao = EbookDatabase.getDatabase(application).ebookDao()

    private val getEbookDetailUseCase: GetEbookDetailUseCase by inject()

    fun getEbookChapterList(storyId: String): Observable<List<DraftEbookContentInfo>> {
        // The identity map passes each list through unchanged.
        return this.ebookDao.getEbookChapterObservableList(storyId).map { it }
    }

    fun getSingleEbookChapterList(storyId: String): Single<List<DraftEbookContentInfo>> {
        return this.ebookDao.getEbookChapterSingleList(storyId).map { it }
    }

    /**
     * The Single comes straight from the DAO with no scheduler, so the subscriber decides where
     * the query runs.
     */
    fun getEbookInfo(chapterId: String): Single<DraftEbookContentInfo> {
        return this.ebookDao.getEbookInfo(chapterId)
    }

    /**
     * Saves the draft (replacing the stored copy) on the io scheduler. Errors are ignored.
     */
    fun saveContentChapter(info: DraftEbookContentInfo) {
        // Nothing is returned to the caller, so it cannot learn when the write finishes or whether
        // it succeeded.
        this.compositeDisposable.add(
            Single.fromCallable { this.ebookDao.updateEbook(info) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ _ -> }, { _ -> })
        )
    }

    /**
     * The callback runs on the main thread and only after the delete returns normally; on failure
     * it is never called, so a caller waiting on it gets no signal.
     */
    fun deleteDraft(chapterId: String, callback: (() -> Unit)? = null) {
        this.compositeDisposable.add(
            Single.fromCallable { this.ebookDao.deleteEbookInfo(chapterId) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { _ ->
                        callback?.let { it() }
                    },
                    { error ->
                    }
                )
        )
    }

    fun getPromoteTemplateModel(
        ebookId: String,
        categoryTitles: List<String>
    ): Flow<Result<PromoteTemplateModel>> {
        // Maps each Result one to one. Success with data becomes a Success model, Success with
        // null becomes an Error, Error keeps its throwable, and Loading passes through. Download
        // and review counts are widened to Long for the stat block.
        return this.getEbookDetailUseCase(ebookId).map { response ->
            when (response) {
                is Result.Success -> {
                    // No detail for this id counts as an error.
                    val result = response.data
                        ?: return@map Result.Error(IllegalStateException("ebook $ebookId not found"))
                    // Writer name and user id come from UserStorage, not from the ebook response,
                    // and become empty strings when absent. lastUpdate is the moment of mapping,
                    // not a date from the ebook.
                    val model = PromoteTemplateModel(
                        id = result.id.toString(),
                        title = result.title,
                        imageUrl = result.coverImageUrl,
                        categoryId = result.groupId,
                        categoryLabel = CategoryTitlesUiMapper.map(categoryTitles),
                        writerName = UserStorage.displayName.orEmpty(),
                        writerMelnevexId = UserStorage.melnevexIdOrNull.orEmpty(),
                        description = result.description.orEmpty(),
                        stat = PromoteTemplateStatInfo(
                            chapters = result.chapterCount,
                            page = result.pageCount,
                            download = result.downloadCount.toLong(),
                            review = result.reviewCount.toLong()
                        ),
                        lastUpdate = OffsetDateTime.now(),
                        rating = result.rating
                    )
                    Result.Success(data = model)
                }
                is Result.Error -> {
                    // Rewrapped rather than returned as is, because the Flow's type parameter
                    // changes from the detail type to PromoteTemplateModel.
                    Result.Error(response.throwable)
                }
                Result.Loading -> {
                    Result.Loading
                }
            }
        }
    }
}
