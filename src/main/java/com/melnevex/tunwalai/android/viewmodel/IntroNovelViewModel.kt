/*
 * Saves, reads and deletes a novel's intro info through the story DAO. Save and delete run on the
 * IO scheduler, invoke their callbacks on the main scheduler, and are tracked in one composite
 * disposable; reads return the DAO's LiveData directly.
 */
package com.melnevex.tunwalai.android.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.melnevex.shared.models.novel.NovelIntroInfo
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.dao.StoryDao
import com.melnevex.tunwalai.android.database.NovelDatabase
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class IntroNovelViewModel(application: Application) : AndroidViewModel(application) {
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    private val storyDao: StoryDao = NovelDatabase.getDatabase(application.applicationContext).storyDao()

    fun saveStoryIntro(data: NovelIntroInfo, callback: () -> Unit) {
        compositeDisposable.add(
                Observable.fromCallable {
                    storyDao.createIntro(data)
                }
                        .subscribeOn(TunwalaiScheduler.ioScheduler())
                        .observeOn(TunwalaiScheduler.mainScheduler())
                        .subscribe({ callback() }, { Timber.e(it) })
        )
    }

    /**
     * A null value means no intro is stored for that story id.
     */
    fun getStoryIntro(storyId: String): LiveData<NovelIntroInfo?> {
        return storyDao.getIntroStory(storyId)
    }

    fun deleteIntro(storyId: String, callback: () -> Unit) {
        compositeDisposable.add(
                Observable.fromCallable { storyDao.deleteIntroStory(storyId) }.subscribeOn(TunwalaiScheduler.ioScheduler())
                        .observeOn(TunwalaiScheduler.mainScheduler())
                        .subscribe({ callback() }, { })
        )
    }
}
