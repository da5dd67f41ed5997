/*
 * Shows an offline story's table of contents, built from chapters stored on the device rather than
 * fetched from the network. The story id, the current chapter id, the title and the show-all flag
 * come from the launching intent. loadData reads every chapter for the story on the IO dispatcher,
 * filters them into listChapter and finds the current chapter's index. It then calls initValue
 * back on the main thread. The coroutine scope is cancelled in onDestroy so a load that is still
 * running stops with the screen.
 */
package com.melnevex.tunwalai.android.offline

import android.content.Intent
import com.melnevex.shared.models.ChapterModel
import com.melnevex.tunwalai.android.activity.NovelTocActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OfflineNovelTocActivity : NovelTocActivity() {

    companion object {

    }

    private val title by lazy {
        intent?.getStringExtra("title")
            ?: ""
    }

    internal val storyId by lazy {
        intent?.getStringExtra("storyId")
            ?: ""
    }

    internal val currentChapterId by lazy {
        intent?.getStringExtra("chapterId")
            ?: ""
    }

    /**
     * Defaults to true when the intent lacks the extra, but is false when there is no intent at
     * all.
     */
    internal val showAllChapter by lazy {
        intent?.getBooleanExtra("show_all_chapter", true)
            ?: false
    }

    override fun getSubjectName(): String {
        return title

    }

    var currentChapterInfo: ChapterModel? = null

    val listChapter = mutableListOf<ChapterModel>()

    private val loadScope = MainScope()

    override fun onDestroy() {
        loadScope.cancel()
        super.onDestroy()
    }

    override fun getChapterList(): List<ChapterModel> {
        return listChapter
    }

    /**
     * loadData only launches a coroutine, so initView runs before listChapter is filled; code that
     * needs the chapters belongs in initValue.
     */
    override fun initFlow() {
        loadData()
        initView()
    }

    override fun loadData() {
        loadScope.launch {
            withContext(Dispatchers.IO) {
                val listChapterInfo = ContentOfflineManager.instant.getAllChaptersFromStoryId(storyId)
                listChapterInfo.forEach {
                    val chapterModel = it.toChapterModel()
                    // The current chapter is remembered even if the filter below drops it, in
                    // which case its index comes out as -1.
                    if (chapterModel.id == currentChapterId) {
                        currentChapterInfo = chapterModel
                    }
                    // A chapter passes this check when show-all is on, it is free, or it is a
                    // purchased coin chapter; for example, an unpurchased coin chapter is skipped
                    // unless show-all is set.
                    if (showAllChapter || !chapterModel.isCoin || (chapterModel.isCoin && chapterModel.isPurchased)) {
                        // for show all chapter from coin or not coin
                        if (!showAllChapter && chapterModel.statusDownloadContent == ChapterModel.STATUS_IDLE) {
                            // content not downloaded, keep it hidden
                        } else {
                            listChapter.add(chapterModel)
                        }
                    }
                }
                // indexOf gives -1 when no chapter matched currentChapterId or the match was
                // filtered out.
                mCurrentPosition = listChapter.indexOf(currentChapterInfo)
            }
            initValue()
        }
    }
}
