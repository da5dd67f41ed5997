package com.melnevex.tunwalai.android.offline

import com.melnevex.shared.models.ChapterModel
import java.io.Serializable

/**
 * Offline downloads run as WorkManager chains (see worker.DownloadOfflineManager); this class keeps
 * the chapter selection handed to them.
 */
class DownloadService {

    /**
     * Serializable, so every ChapterModel in both lists must also be serializable.
     */
    class ListChapterDisplay(val listChapter: List<ChapterModel>, val listAllChapter : List<ChapterModel>) : Serializable
}
