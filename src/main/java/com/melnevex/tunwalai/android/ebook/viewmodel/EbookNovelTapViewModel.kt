/*
 * Holds the state of an ebook reading screen: an EBookReader built from a Context, one-shot events
 * for the toolbar, the settings dialog and chapter navigation, and reading progress. setEbook must
 * run before setEbookContent, getEbook or getChapter, which otherwise do nothing or return null. A
 * bookmark stored by collectEBookBookMarkInfo later drives updateProgressWithEBookBookMark, which
 * publishes the story id and then computes progress.
 */
package com.melnevex.tunwalai.android.ebook.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.melnevex.library.writer.novel.ebook.EBookReader
import com.melnevex.library.writer.novel.ebook.Section
import com.melnevex.shared.models.novel.EbookBookMarkInfo
import com.melnevex.tunwalai.android.utils.LiveEvent
import com.melnevex.tunwalai.android.utils.MutableLiveEvent

import kotlin.math.max

import utils.EbookUserPref

class EbookNovelTapViewModel : ViewModel() {

    private val _isToolbarShowed = MutableLiveEvent<Boolean>()
    val isToolbarShowed: LiveEvent<Boolean> = _isToolbarShowed

    private val _isSettingDialogShowed = MutableLiveEvent<Boolean>()
    val isSettingDialogShowed: LiveEvent<Boolean> = _isSettingDialogShowed

    private val _navigateToNextChapter = MutableLiveEvent<Unit>()
    val navigateToNextChapter: LiveEvent<Unit> = _navigateToNextChapter

    private val _navigateToPreviousChapter = MutableLiveEvent<Unit>()
    val navigateToPreviousChapter: LiveEvent<Unit> = _navigateToPreviousChapter

    /**
     * The first value of the pair is the percent read and the second is the total page count.
     */
    private val _progressInfo = MutableLiveEvent<Pair<Double, Int>>()
    val progressInfo: LiveEvent<Pair<Double, Int>> = _progressInfo

    val mCurrentChapter = MutableLiveData<Int>()
    val mChapterTitle = MutableLiveData<String>()

    private var mEbook:EBookReader?=null

    private var eBookBookmarkInfo: EbookBookMarkInfo? = null
    /**
     * Set to true by each updateProgress call. Nothing in this class resets it.
     */
    var isProgressUpdated: Boolean = false

    var mEbookId = ""
    fun setEbook(context: Context) {
        mEbook = EBookReader(context)
    }
    fun setEbookContent(ebookFilePath : String) {
        // An empty path is ignored and leaves the reader's current content in place.
        if(ebookFilePath.isNotEmpty()){
            mEbook?.setContent(ebookFilePath)
        }
    }

    fun getEbook() = mEbook

    fun getChapter(chapterIndex: Int): Section? {
        return mEbook?.getSection(chapterIndex)
    }

    fun setToolbarStatus(isShow: Boolean) {
        _isToolbarShowed.setEventValue(isShow)
    }

    fun setSettingDialogShowed() {
        _isSettingDialogShowed.setEventValue(true)
    }

    fun navigateToNextChapter() {
        _navigateToNextChapter.setEventValue(Unit)
    }

    fun navigateToPreviousChapter() {
        _navigateToPreviousChapter.setEventValue(Unit)
    }

    fun collectEBookBookMarkInfo(eBookBookmarkInfo: EbookBookMarkInfo) {
        this.eBookBookmarkInfo = eBookBookmarkInfo
    }

    fun updateProgressWithEBookBookMark( scrollRange : Int, viewHeight: Int) {
        // Does nothing until a bookmark has been collected. A null storyId is published as an
        // empty string.
        eBookBookmarkInfo?.let { bookMarkInfo ->
            EbookUserPref.subject.onNext(bookMarkInfo.storyId.orEmpty())
            updateProgress(bookMarkInfo.percentScroll, scrollRange, viewHeight)
        }
    }

    fun updateProgress(percentScroll : Double, scrollRange : Int, viewHeight: Int) {
        // Page count is the scroll range divided by the view height, with a minimum of 1. For
        // example, 2500/1000 = 2.5 is truncated to 2 pages, and a range shorter than the view
        // gives 1.
        val totalPage = max((scrollRange / viewHeight.toFloat()), 1f)
        // The scroll value is multiplied by 100, so 0.42 is sent as 42.0.
        _progressInfo.setEventValue(Pair(percentScroll * 100, totalPage.toInt()))
        isProgressUpdated = true
    }

    fun getEbookBookmarkInfo() = eBookBookmarkInfo

}
