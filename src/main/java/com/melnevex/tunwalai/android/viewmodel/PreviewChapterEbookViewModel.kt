/*
 * Exposes one draft ebook chapter as observable data, read through the ebook DAO that is fetched
 * once per ViewModel from the application database.
 */
package com.melnevex.tunwalai.android.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.melnevex.tunwalai.android.database.EbookDatabase
import com.melnevex.tunwalai.android.event.DraftEbookContentInfo

class PreviewChapterEbookViewModel(application: Application) : AndroidViewModel(application) {
    private val ebookDao = EbookDatabase.getDatabase(application).ebookDao()

    /**
     * The DAO result is cast so observers receive the chapter for chapterId.
     */
    fun getEbookChapterData(chapterId: String): LiveData<DraftEbookContentInfo> =
        ebookDao.getEbookInfoLiveData(chapterId) as LiveData<DraftEbookContentInfo>
}
