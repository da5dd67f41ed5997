/*
 * Steps a reader one tap at a time through a list of content events, each a bubble tagged with a
 * page, and reports every step to a StateCallback so the view can add a bubble, change page, show
 * a bottom ad or end the chapter. Outside preview mode, each press first advances a bubble, ad and
 * end-chapter state machine, and the cursor moves only in the bubble state. Preview mode moves the
 * cursor alone. setAllContentEvent must run before navigation, and onStartContent restores a saved
 * position.
 */
package com.melnevex.tunwalai.android.noveltap.controller

import com.melnevex.tunwalai.android.noveltap.model.NovelTapContentEvent
import misatra.toInt

class NovelTapStateControl constructor(private val isInPreviewMode: Boolean) {

    companion object {
        private const val DISPLAY_STATE_BUBBLE = 1
        private const val DISPLAY_STATE_ADS_BOTTOM = 2
        private const val DISPLAY_STATE_END_CHAPTER = 3
    }

    /**
     * While this is null, steps still move the cursor but report nothing, and onRestore counts as
     * false.
     */
    internal var listener: StateCallback? = null

    private var currentDisplayType: Int = DISPLAY_STATE_BUBBLE
    private val listOfContentEvent: MutableList<NovelTapContentEvent> = mutableListOf()

    /**
     * When true, a non-preview forward press on the last bubble does nothing.
     */
    var isDisableEndView: Boolean = false
    /**
     * When true, the bottom ad is skipped in both directions.
     */
    var isDisableAds: Boolean = false
    private var isShowAdsBottom: Boolean = false

    // -1: before the first bubble, -2: past the end of the content
    private var cursorIndex: Int = -1
    /**
     * Holds Int.MAX_VALUE until setAllContentEvent sets the last position (-1 for no events).
     */
    private var maxIndex: Int = Int.MAX_VALUE
    /**
     * Holds the page of the last reported bubble; each step compares the new event's page with it
     * to pick a same-page or a page-change callback.
     */
    private var currentPage: Int = 0

    init {
        this.currentDisplayType = DISPLAY_STATE_BUBBLE
        setUpListDisplayState()
    }

    fun setUpListDisplayState() {
    }

    /**
     * A forward tap leaves the bubble state only once the cursor is past the end (-2). It then
     * goes to the ad, or straight to end chapter when ads are disabled, and end chapter then
     * repeats.
     */
    fun getNextDisplayType(currentDisplayType: Int): Int {
        return when (currentDisplayType) {
            DISPLAY_STATE_BUBBLE -> when {
                cursorIndex == -2 -> {
                    when (isDisableAds) {
                        true -> DISPLAY_STATE_END_CHAPTER
                        false -> DISPLAY_STATE_ADS_BOTTOM
                    }
                }
                else -> DISPLAY_STATE_BUBBLE
            }
            DISPLAY_STATE_ADS_BOTTOM -> DISPLAY_STATE_END_CHAPTER
            DISPLAY_STATE_END_CHAPTER -> DISPLAY_STATE_END_CHAPTER
            else -> DISPLAY_STATE_BUBBLE
        }
    }

    /**
     * Reverses getNextDisplayType and never returns end chapter.
     */
    fun getPreviousDisplayType(currentDisplayType: Int): Int {
        return when (currentDisplayType) {
            DISPLAY_STATE_BUBBLE -> DISPLAY_STATE_BUBBLE
            DISPLAY_STATE_ADS_BOTTOM -> DISPLAY_STATE_BUBBLE
            DISPLAY_STATE_END_CHAPTER -> when (isDisableAds) {
                true -> DISPLAY_STATE_BUBBLE
                false -> DISPLAY_STATE_ADS_BOTTOM
            }
            else -> DISPLAY_STATE_BUBBLE
        }
    }

    fun pressNext() {
        if (isInPreviewMode) checkTypeToDisplayNextInPreviewMode() else checkTypeToDisplayNext()
    }

    fun pressPrevious() {
        if (isInPreviewMode) checkTypeToDisplayPreviousInPreviewMode() else checkTypeToDisplayPrevious()
    }

    fun isEndContent(): Boolean {
        return cursorIndex == maxIndex || cursorIndex == -2
    }

    fun isStartContent(): Boolean {
        return cursorIndex == 0 || cursorIndex == -1
    }

    /**
     * Preview forward step, with no ad or chapter-end callbacks. With 3 events, presses from -1
     * show positions 0, 1 and 2, then the cursor becomes -2 and further presses do nothing.
     */
    fun checkTypeToDisplayNextInPreviewMode() {
        if (cursorIndex != -2) {
            cursorIndex++
            getContentEventFromIndex(cursorIndex).let {
                // A null event never equals currentPage, so it is reported through onNextPage.
                if (currentPage == it?.pageIndex) {
                    listener?.onNextBubbleInSamePage(it)
                    currentPage = it?.pageIndex ?: 0
                } else {
                    listener?.onNextPage(it)
                    currentPage = it?.pageIndex ?: 0
                }

                if (cursorIndex == listOfContentEvent.lastIndex) {
                    cursorIndex = -2
                }
            }
        }
    }

    /**
     * -2 means the last event was already shown, so the cursor returns to the last position before
     * the decrement: with 3 events, -2 becomes 2 and then 1. Nothing happens at position 0.
     */
    fun checkTypeToDisplayPreviousInPreviewMode() {
        if (cursorIndex != 0) {
            if (cursorIndex == -2) {
                if (listOfContentEvent.lastIndex <= 0) return
                cursorIndex = listOfContentEvent.lastIndex
            }

            cursorIndex--

            getContentEventFromIndex(cursorIndex).let {
                // On a page change, the previous page's events up to the cursor are sent so the
                // page can be redrawn, and currentPage takes the page of that list's last event.
                if (it?.pageIndex != currentPage) {
                    val listOfContentEvent =
                        getAllContentEventInPageFromBubbleIndex(cursorIndex) ?: listOf()
                    listener?.onPreviousPage(listOfContentEvent)
                    currentPage = getLastItem(listOfContentEvent)?.pageIndex ?: 0
                } else {
                    listener?.onPreviousBubbleInSamePage(it)
                }
            }
        }
    }

    fun checkTypeToDisplayNext() {
        currentDisplayType = getNextDisplayType(currentDisplayType)

        when (currentDisplayType) {
            DISPLAY_STATE_BUBBLE -> {
                isShowAdsBottom = false
                if (cursorIndex == -2) {
                    if (!isDisableEndView) {
                        pressNext()
                    }
                } else {
                    // At the last bubble the cursor is marked past the end and pressNext is
                    // re-entered, so the same tap reaches the ad or end chapter. With 3 events and
                    // ads on, cursor 2 becomes -2 and onShowAdsBottom fires.
                    if (cursorIndex != maxIndex) {
                        cursorIndex++
                        getContentEventFromIndex(cursorIndex).let {
                            if (currentPage != it?.pageIndex ?: 0) {
                                listener?.onNextPage(it)
                                currentPage = it?.pageIndex ?: 0
                            } else {
                                listener?.onNextBubbleInSamePage(it)
                                currentPage = it?.pageIndex ?: 0
                            }
                        }
                    } else {
                        if (!isDisableEndView) {
                            cursorIndex = -2
                            pressNext()
                        }
                    }
                }
            }
            DISPLAY_STATE_ADS_BOTTOM -> {
                isShowAdsBottom = true
                cursorIndex = -2
                listener?.onShowAdsBottom()
            }
            DISPLAY_STATE_END_CHAPTER -> {
                isShowAdsBottom = false
                cursorIndex = -2
                listener?.onEndChapter()
            }
        }
    }

    /**
     * From end chapter with ads on, one press shows the ad again and the next returns to the last
     * bubble with its full page.
     */
    fun checkTypeToDisplayPrevious() {
        currentDisplayType = getPreviousDisplayType(currentDisplayType)

        when (currentDisplayType) {
            DISPLAY_STATE_BUBBLE -> {
                isShowAdsBottom = false
                // At the first bubble nothing moves and no callback fires.
                if (cursorIndex == 0) {
                    currentDisplayType = getPreviousDisplayType(currentDisplayType)
                } else {
                    if (cursorIndex == -2) {
                        cursorIndex = maxIndex
                        val listOfContentEvent =
                            getAllContentEventInPageFromBubbleIndex(cursorIndex) ?: listOf()
                        listener?.onPreviousPage(listOfContentEvent)
                        currentPage = getLastItem(listOfContentEvent)?.pageIndex ?: 0
                    } else {
                        cursorIndex--
                        getContentEventFromIndex(cursorIndex).let {
                            if (it?.pageIndex != currentPage) {
                                val listOfContentEvent =
                                    getAllContentEventInPageFromBubbleIndex(cursorIndex) ?: listOf()
                                listener?.onPreviousPage(listOfContentEvent)
                                currentPage = getLastItem(listOfContentEvent)?.pageIndex ?: 0
                            } else {
                                listener?.onPreviousBubbleInSamePage(it)
                            }
                        }
                    }
                }
            }

            DISPLAY_STATE_ADS_BOTTOM -> {
                isShowAdsBottom = true
                cursorIndex = -2
                listener?.onShowAdsBottom()
            }

            DISPLAY_STATE_END_CHAPTER -> {
                isShowAdsBottom = false
                cursorIndex = -2
                pressPrevious()
            }
        }
    }

    fun setListener(listener: StateCallback) {
        this.listener = listener
    }

    /**
     * Replaces the controller's own list with the given events; the cursor and page are left as
     * they are.
     */
    fun setAllContentEvent(list: List<NovelTapContentEvent>) {
        listOfContentEvent.clear()
        listOfContentEvent.addAll(list)
        maxIndex = listOfContentEvent.lastIndex
    }

    fun getContentEventFromIndex(index: Int): NovelTapContentEvent? {
        return if (index < 0 || index >= listOfContentEvent.size) {
            null
        } else {
            listOfContentEvent[index]
        }
    }

    fun getAllContentEventByPageIndex(pageIndex: Int): List<NovelTapContentEvent>? {
        return listOfContentEvent.filter {
            it.pageIndex == pageIndex
        }
    }

    /**
     * Takes the page of the first event whose bubbleIndex matches, or the last event's page if
     * none does, and keeps that page's events with bubbleIndex up to the given one; it returns
     * null only when there are no events. Example: pages 0,0,1,1,1 with bubbleIndex 0 to 4,
     * queried with bubbleIndex 3, give bubbles 2 and 3.
     */
    fun getAllContentEventInPageFromBubbleIndex(bubbleIndex: Int): List<NovelTapContentEvent>? {
        return if (listOfContentEvent.isNotEmpty()) {
            val contentEvent =
                listOfContentEvent.firstOrNull {
                    it.bubbleIndex == bubbleIndex
                }
            val lastItem = getLastItem(listOfContentEvent)
            getAllContentEventByPageIndex(contentEvent?.pageIndex ?: lastItem?.pageIndex ?: 0)?.filter {
                it.bubbleIndex <= bubbleIndex
            }
        } else {
            null
        }
    }

    /**
     * Clamps the cursor for progress: -2, or anything above the last bubbleIndex, gives that
     * bubbleIndex; -1 gives 0; and no events gives 0.
     */
    fun getCurrentIndex(): Int {
        return if (listOfContentEvent.isNotEmpty()) {
            if (cursorIndex == -2) {
                val lastItem = getLastItem(listOfContentEvent)
                lastItem?.bubbleIndex ?: 0
            } else {
                when {
                    cursorIndex < 0 -> 0
                    cursorIndex > getLastItem(listOfContentEvent)?.bubbleIndex ?: 0 -> {
                        val lastItem = getLastItem(listOfContentEvent)
                        lastItem?.bubbleIndex ?: 0
                    }
                    else -> cursorIndex
                }
            }
        } else {
            0
        }
    }

    /**
     * Skipped while the bottom ad shows. Preview mode restarts from the first bubble. Otherwise
     * the cursor and page move to the last event of the page holding the position derived from
     * percent, and a true result from onRestore puts the controller at the chapter end.
     */
    fun onStartContent(percent: Double) {
        if (!isShowAdsBottom) {
            if (isInPreviewMode) {
                cursorIndex = -1
                currentPage = 0
                pressNext()
            } else {
                var currentIndex = getCurrentIndexFromPercentage(percent)
                // Example: 1.0 with 10 events gives 10, clamped to 9; with no events the index
                // becomes -1 and the page lookup returns null.
                if (currentIndex > listOfContentEvent.lastIndex) currentIndex = listOfContentEvent.lastIndex
                val listOfContentEvent = getAllContentEventInPageFromBubbleIndex(currentIndex)
                if(listOfContentEvent != null) {
                    val lastItem = getLastItem(listOfContentEvent)
                    currentIndex = lastItem?.bubbleIndex ?: currentIndex
                }

                cursorIndex = currentIndex
                currentPage = if(listOfContentEvent != null) {
                    val lastItem = getLastItem(listOfContentEvent)
                    lastItem?.pageIndex ?: 0
                } else {
                    0
                }

                currentDisplayType = DISPLAY_STATE_BUBBLE
                val isRestoreIsEndContent = listener?.onRestore(listOfContentEvent) ?: false
                if (isRestoreIsEndContent) {
                    cursorIndex = -2
                    // The next forward press then stays on end chapter, and the next backward
                    // press goes to the ad or to the last bubble.
                    currentDisplayType = DISPLAY_STATE_END_CHAPTER
                }
            }
        }
    }

    /**
     * Scales the current index plus plusIndex.toInt() by 100 over the event count: index 4 of 10
     * events gives 40.0 before the plusIndex term.
     */
    fun getPercentOfAllRead(plusIndex: Boolean = false): Double {
        val currentIndex = getCurrentIndex()
        return if (listOfContentEvent.isNotEmpty()) {
            (((currentIndex) + plusIndex.toInt()) * 100.0 / listOfContentEvent.size)
        } else 0.0
    }

    /**
     * Expects a fraction, not the 0 to 100 value getPercentOfAllRead returns: 0.45 with 10 events
     * gives 4.5, truncated to 4, and zero or negative gives 0.
     */
    fun getCurrentIndexFromPercentage(percent: Double): Int {
        return if (listOfContentEvent.isNotEmpty()) {
            val currentIndex = listOfContentEvent.size * percent
            if (currentIndex <= 0) {
                0
            } else {
                currentIndex.toInt()
            }
        } else 0
    }

    fun getLastItem(listContentView: List<NovelTapContentEvent>): NovelTapContentEvent? {
        return if (listContentView.isEmpty()) null else listContentView.last()
    }

    interface StateCallback {
        fun onNextPage(contentEvent: NovelTapContentEvent?)
        fun onPreviousPage(listOfAllContentEventInPreviousPage: List<NovelTapContentEvent>)
        fun onNextBubbleInSamePage(contentEvent: NovelTapContentEvent?)
        fun onPreviousBubbleInSamePage(contentEvent: NovelTapContentEvent?)
        fun onEndChapter()
        fun onShowAdsBottom()
        /**
         * A true result tells onStartContent to restore at the chapter end.
         */
        fun onRestore(listContentEvent: List<NovelTapContentEvent>?): Boolean
    }

    // Its own JVM name: the property isDisableEndView already has the setter setDisableEndView.
    @JvmName("disableEndView")
    fun setDisableEndView(disable: Boolean) {
        this.isDisableEndView = disable
    }
}
