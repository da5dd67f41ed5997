/*
 * Saves, loads and deletes draft ebook chapter info through EbookDao. A save picks update or
 * insert from a flag, runs the DAO call on the IO scheduler, and calls back on the main thread. A
 * delete follows the same path. Subscriptions go into the compositeDisposable inherited from
 * BaseAndroidViewModel. Loading hands back the DAO's Single as it is.
 */
package com.melnevex.tunwalai.android.viewmodel

import android.app.Application
import androidx.compose.runtime.internal.StabilityInferred
import com.melnevex.tunwalai.android.base.BaseAndroidViewModel
import com.melnevex.tunwalai.android.dao.EbookDao
import com.melnevex.tunwalai.android.database.EbookDatabase
import com.melnevex.tunwalai.android.event.DraftEbookContentInfo
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@StabilityInferred(parameters = 0)
class EditChapterEbookViewModel(application: Application) : BaseAndroidViewModel(application) {
    /**
     * The DAO is created once for each view model, when the object is constructed, and every
     * method below shares it.
     */
    val ebookDao: EbookDao = EbookDatabase.getDatabase(application).ebookDao()

    fun saveEbookContentInfo(
        data: DraftEbookContentInfo,
        isUpdate: Boolean,
        callback: () -> Unit
    ) {
        compositeDisposable.add(
            Single.fromCallable {
                // The caller must know whether the row already exists: isUpdate true runs
                // updateEbook, false runs insertEbook.
                if (isUpdate) {
                    ebookDao.updateEbook(data)
                } else {
                    ebookDao.insertEbook(data)
                }

            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { callback.invoke() },
                    {}
                )
        )
    }

    fun getEbookChapterInfo(
        chapterId: String
    ): Single<DraftEbookContentInfo> {
        // No schedulers are applied here, so the caller must subscribe and choose threads, and
        // that subscription is not held in compositeDisposable.
        return ebookDao.getEbookInfo(chapterId)
    }

    /**
     * Same background-then-main pattern as the save; callback may be null, and it is skipped when
     * the delete fails.
     */
    fun deleteDraft(id: String, callback: (() -> Unit)?) {
        compositeDisposable.add(
            Single.fromCallable { ebookDao.deleteEbookInfo(id) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { callback?.invoke() },
                    {}
                )
        )
    }
}
