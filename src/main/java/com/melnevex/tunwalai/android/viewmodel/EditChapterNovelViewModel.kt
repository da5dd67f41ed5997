/*
 * Saves, reads and deletes novel chapter records through the StoryDao of the app's NovelDatabase,
 * offering both RxJava and coroutine versions. The Rx methods run DAO work on the io scheduler,
 * deliver callbacks on the main scheduler and keep each subscription in compositeDisposable. The
 * coroutine methods switch to Dispatchers.IO and return the result directly. Reads come back
 * either as LiveData or as a single suspended lookup.
 */
package com.melnevex.tunwalai.android.viewmodel

import android.app.Application
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.melnevex.shared.models.novel.ReqUpdateNovelBody
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.dao.StoryDao
import com.melnevex.tunwalai.android.database.NovelDatabase
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@StabilityInferred(parameters = 0)
class EditChapterNovelViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Gathers the subscriptions from saveStoryChapterData and deleteChapter so they can be
     * disposed of together.
     */
    @JvmField
    val compositeDisposable = CompositeDisposable()
    @JvmField
    val storyDao: StoryDao =
        NovelDatabase.getDatabase(application.applicationContext).storyDao()

    fun saveStoryChapterData(
        data: ReqUpdateNovelBody,
        isUpdate: Boolean,
        callback: () -> Unit
    ) {
        compositeDisposable.add(
            Observable.fromCallable {
                // When isUpdate is true the existing chapter is updated, otherwise it is inserted;
                // callback runs only if the DAO call finishes without throwing.
                if (isUpdate) {
                    storyDao.updateChapter(data)
                } else {
                    storyDao.insertChapter(data)
                }
            }.subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe({
                    callback()
                }, {
                    // errors are ignored
                })
        )
    }

    suspend fun saveStoryChapterDataAsync(
        data: ReqUpdateNovelBody,
        isUpdate: Boolean
    ): Unit = withContext(Dispatchers.IO) {
        // Makes the same update-or-insert choice as saveStoryChapterData, but any DAO exception
        // propagates to the calling coroutine.
        if (isUpdate) {
            storyDao.updateChapterAsync(data)
        } else {
            storyDao.insertChapterAsync(data)
        }
    }

    fun getChapterLiveData(chapterId: String): LiveData<ReqUpdateNovelBody?> {
        return storyDao.getChapterLiveData(chapterId)
    }

    /**
     * The result is nullable, so callers must handle a chapterId with no stored chapter.
     */
    suspend fun getChapterInfo(chapterId: String): ReqUpdateNovelBody? = withContext(Dispatchers.IO) {
        return@withContext storyDao.getChapterInfo(chapterId)
    }

    fun deleteChapter(
        chapterId: String,
        callback: () -> Unit,
        error: ((Throwable) -> Unit)? = null
    ) {
        compositeDisposable.add(
            Observable.fromCallable {
                storyDao.deleteChapter(chapterId)
            }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe({
                    callback()
                }, {
                    // Failures reach the caller only if error was supplied; with the default null
                    // they are dropped.
                    error?.invoke(it)
                })
        )
    }
}
