/*
 * A table-of-contents screen for offline comics, built on NovelTocActivity. It reads the title,
 * story id, chapter id and a show-all flag from the intent. It then loads the story's chapters
 * from ContentComicOfflineManager on an IO thread, filters them and records the current chapter's
 * position. Finally it calls initValue back on the main thread. initView runs right after the load
 * is launched, so the view is set up while the list may still be empty.
 */
package com.melnevex.tunwalai.android.offline

import com.melnevex.shared.models.ChapterModel
import com.melnevex.tunwalai.android.activity.NovelTocActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OfflineComicTocActivity : NovelTocActivity() {
    var currentChapterInfo: ChapterModel? = null
    private val titleExtra by lazy { intent?.getStringExtra("title").orEmpty() }
    val storyId by lazy { intent?.getStringExtra("storyId").orEmpty() }
    val currentChapterId by lazy { intent?.getStringExtra("chapterId").orEmpty() }
    /**
     * The flag defaults to true when the extra is absent, and is false only when the intent is
     * null.
     */
    val showAllChapter by lazy { intent?.getBooleanExtra(KEY_SHOW_ALL_CHAPTER, true) ?: false }
    val listChapter: MutableList<ChapterModel> = mutableListOf()
    private val loadScope = MainScope()
    companion object{
        private const val KEY_SHOW_ALL_CHAPTER: String = "show_all_chapter"
    }
    override fun getSubjectName(): String = titleExtra

    override fun getChapterList(): List<ChapterModel> = listChapter

    override fun initFlow() {
        loadData()
        initView()
    }

    override fun loadData() {
        loadScope.launch {
            withContext(Dispatchers.IO){
                val allChapter = ContentComicOfflineManager.instant.getAllChaptersFromStoryId(storyId).map {
                    it.toChapterModel()
                }
                allChapter.forEach {
                    // The current chapter is matched among all chapters, including ones the filter
                    // later drops.
                    if(it.id == currentChapterId){
                        currentChapterInfo = it
                    }
                    // With filtering on, a chapter is listed only if it is not an unpurchased coin
                    // chapter and its download status is not STATUS_IDLE.
                    if(!showAllChapter) {
                        if (it.isCoin && !it.isPurchased) {
                            // skip it is coin but not purchased
                        } else {
                            if (it.statusDownloadContent == ChapterModel.STATUS_IDLE) {
                                //do not show chapter that is not downloaded yet
                            } else {
                                listChapter.add(it)
                            }
                        }
                    }else{
                        // always add all chapter to list
                        listChapter.add(it)
                    }
                }
                // indexOf returns -1 when the current chapter was filtered out, was not found, or
                // is null.
                mCurrentPosition = listChapter.indexOf(currentChapterInfo)
            }
            initValue()
        }
    }

    override fun onDestroy() {
        // Cancelling here stops a pending load from calling initValue after the activity is
        // destroyed.
        loadScope.cancel()
        super.onDestroy()
    }


}
