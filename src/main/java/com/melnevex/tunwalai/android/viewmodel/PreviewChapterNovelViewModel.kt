/*
 * Gives a novel chapter preview an observable chapter read from the story DAO, plus a separate
 * chapter title holder that this class never fills, so callers set it.
 */
package com.melnevex.tunwalai.android.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melnevex.shared.models.novel.ReqUpdateNovelBody
import com.melnevex.tunwalai.android.database.NovelDatabase

class PreviewChapterNovelViewModel(application: Application) :
    AndroidViewModel(application) {
    private val storyDao = NovelDatabase.getDatabase(application.applicationContext).storyDao()
    val mChapterTitle = MutableLiveData<String>()

    /**
     * May emit null when no chapter matches chapterId.
     */
    fun getChapterLiveData(chapterId: String): LiveData<ReqUpdateNovelBody?> =
        storyDao.getChapterLiveData(chapterId)
}
