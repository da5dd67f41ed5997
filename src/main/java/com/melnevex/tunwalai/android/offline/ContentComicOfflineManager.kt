package com.melnevex.tunwalai.android.offline

import androidx.room.Room

import com.melnevex.shared.models.offline.DbComicChapterReaderInfo
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.utils.AppConfig

/**
 * Holds the offline comic database of the signed-in user. Each user has a database file of their
 * own, named by their numeric id, and [initOrRefreshUser] reopens it after the user changes (sign
 * in). The download workers report each chapter's outcome through [addSuccessChapterId] and
 * [addFailChapterId].
 */
class ContentComicOfflineManager private constructor() {

    lateinit var db: OfflineComicDatabase
        private set

    private val successChapterIds = mutableSetOf<String>()
    private val failChapterIds = mutableSetOf<String>()

    init {
        initOrRefreshUser()
    }

    /**
     * Opens the database of the user loaded now; the one opened before, if any, is closed.
     */
    @Synchronized
    fun initOrRefreshUser() {
        if (this::db.isInitialized) {
            db.close()
        }
        val userId = AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId
        db = Room.databaseBuilder(
            Contextor.getInstance().context,
            OfflineComicDatabase::class.java,
            "offline_comic_$userId"
        ).build()
        synchronized(successChapterIds) {
            successChapterIds.clear()
            failChapterIds.clear()
        }
    }

    /**
     * The chapters of the story kept offline, in reading order; empty when there are none.
     */
    fun getAllChaptersFromStoryId(storyId: String): List<DbComicChapterReaderInfo> =
        db.metaChapterDao().getAllFromStoryId(storyId).orEmpty()
            .sortedWith(compareBy<DbComicChapterReaderInfo> { it.indexOrder }.thenBy { it.id })

    fun addSuccessChapterId(chapterId: String) {
        synchronized(successChapterIds) {
            failChapterIds.remove(chapterId)
            successChapterIds.add(chapterId)
        }
    }

    fun addFailChapterId(chapterId: String) {
        synchronized(successChapterIds) {
            successChapterIds.remove(chapterId)
            failChapterIds.add(chapterId)
        }
    }

    companion object {
        @get:JvmName("instance")
        val instant: ContentComicOfflineManager by lazy { ContentComicOfflineManager() }

        @JvmStatic
        fun getInstant(): ContentComicOfflineManager = instant
    }
}
