/*
 * Vertical reader web view that turns swipes made at the top or bottom of the content into chapter
 * requests, and reports when new content has finished rendering. Each scroll recomputes the
 * current page, the visible bottom edge and the allowNextCp/allowPreviousCp flags. The swipe
 * listener reads those flags and, at an edge, asks the listener for the next or previous chapter,
 * then blocks further requests for 250 ms. Loading clears isContentRendered; each later invalidate
 * restarts a 200 ms timer whose expiry sets it and calls OnRenderWebViewListener.
 */
package com.melnevex.library.writer.novel.webview

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import interfaceclass.OnSwipeTouchListener

class VerticalWebView
constructor(context: Context, attrs: AttributeSet? = null) : BaseReaderWebview(
    context,
    attrs
) {
    // Runs the render runnable; invalidate re-posts it and detaching removes it.
    private val mHandler = Handler()
    private lateinit var mRunnable: Runnable
    var isContentRendered = false
        private set
    private var onRenderWebViewListener: OnRenderWebViewListener? = null
    // Pixel position of the visible bottom edge; allowNextCp is true only when it equals
    // webviewMaxScrollY.
    private var webviewScrollY = 0
    private var webviewMaxScrollY = 0
    private var y1 = -1f
    private var allowNextCp = false
    private  var allowPreviousCp = false
    private var blockingChangeChapter = false

    open interface OnRenderWebViewListener {
        fun onRendered()
    }

    init {
        // At construction both positions are 0, so both flags start true.
        checkCanPrevious()
        checkCanNext()

        // A top swipe with allowNextCp set requests the next chapter; otherwise it only refreshes
        // the flag, so reaching the bottom arms the following swipe.
        swipe = object : OnSwipeTouchListener(context) {
            override fun onSwipeTop() {
                super.onSwipeTop()
                refreshCheckState()
                if (blockingChangeChapter) return

                refreshCheckState()
                if (allowNextCp) {
                    // The flag is cleared and the block set before the request, so a second swipe
                    // within 250 ms cannot request again.
                    allowNextCp = false

                    blockingChangeChapter = true
                    postDelayed({
                        blockingChangeChapter = false
                        allowNextCp = false
                    }, 250)
                    nextChapter()
                    refreshCheckState()
                    return
                }

                refreshCheckState()
                checkCanNext()
                refreshCheckState()
            }

            override fun onSwipeBottom() {
                super.onSwipeBottom()
                refreshCheckState()
                if (blockingChangeChapter) return

                refreshCheckState()
                // Same pattern as onSwipeTop, for the top edge and the previous chapter.
                if (allowPreviousCp) {
                    allowPreviousCp = false

                    blockingChangeChapter = true
                    postDelayed({
                        blockingChangeChapter = false
                        allowPreviousCp = false
                    }, 250)
                    previousChapter()
                    refreshCheckState()
                    return
                }

                refreshCheckState()
                checkCanPrevious()
                refreshCheckState()
            }

        }

        //Track the scroll position and whether the chapter can change
        setOnScrollChangeListener { _, _, scrollY, _, _ ->
            currentPage = getScrollOffset() / getScrollExtent()
            val scrollIndex = scrollY / measuredHeight
            // Example: scrollY 1600 with an 800 px extent gives currentPage (1600+800)/800 = 3 and
            // webviewScrollY 2400.
            webviewScrollY = scrollY + getScrollExtent()
            webviewMaxScrollY = getScrollRange()

            //Check can load next or no
            checkCanNext()

            //Check can load previous or no
            checkCanPrevious()

            // The listener receives pixel values, the bottom edge and the full range, not page
            // numbers.
            listener?.onScrollChange(webviewScrollY, webviewMaxScrollY)
        }
        setupRenderWebViewListener()
    }

    override fun getPercentScroll(): Double {
        // Example: scrollY 1200, height 800 and range 4000 give 0.5.
        if (scrollY == 0) return 0.0
        else return (scrollY + measuredHeight.toDouble()) / getScrollRange()
    }

    override fun getScrollExtent(): Int {
        return computeVerticalScrollExtent()
    }

    override fun getScrollRange(): Int {
        return computeVerticalScrollRange()
    }

    override fun getScrollOffset(): Int {
        return computeVerticalScrollOffset() + computeVerticalScrollExtent()
    }

    fun setupRenderWebViewListener() {
        mRunnable = Runnable {
            isContentRendered = true
            if (onRenderWebViewListener != null) {
                onRenderWebViewListener!!.onRendered()
            }
        }
    }

    //Scroll to the bottom can go next
    fun checkCanNext() {
        // Exact equality: a bottom edge even one pixel short leaves the flag false.
        allowNextCp = webviewScrollY == webviewMaxScrollY
    }

    //Scroll to the top can go previous chapter
    fun checkCanPrevious() {
        allowPreviousCp = scrollY == 0
    }

    // Only logs the flags; it changes no state.
    fun refreshCheckState() {
        Log.d(
            "yu.test.webview",
            "cannext '$allowNextCp' canprevious '$allowPreviousCp' blockChangeChapter '$blockingChangeChapter'"
        )
    }

    //========Next Chapter======
    fun nextChapter() {
        listener?.nextPage(currentPage)
    }

    //=========Previous chapter======
    fun previousChapter() {
        listener?.backPage(currentPage)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (swipe != null) {
            swipe!!.onTouch(this, event)
        }
        return super.onTouchEvent(event)
    }

    override fun loadUrl(url: String) {
        // Each load clears the flag, so onRendered fires again only after the new content has
        // drawn and settled.
        isContentRendered = false
        super.loadUrl(url)
    }

    override fun reload() {
        isContentRendered = false
        super.reload()
    }

    override fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>) {
        isContentRendered = false
        super.loadUrl(url, additionalHttpHeaders)
    }

    override fun loadData(data: String, mimeType: String?, encoding: String?) {
        isContentRendered = false
        super.loadData(data, mimeType, encoding)
    }

    override fun loadDataWithBaseURL(
        baseUrl: String?,
        data: String,
        mimeType: String?,
        encoding: String?,
        historyUrl: String?
    ) {
        isContentRendered = false
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
    }

    override fun invalidate() {
        super.invalidate()
        // Each redraw of content pushes the runnable another 200 ms out, so it runs only after
        // drawing has been quiet for 200 ms.
        if (contentHeight > 0) {
            mHandler.removeCallbacks(mRunnable)
            mHandler.postDelayed(mRunnable, 200L)
        }
    }

    fun setOnRenderWebViewListener(onRenderWebViewListener: OnRenderWebViewListener?) {
        this.onRenderWebViewListener = onRenderWebViewListener
    }

    override fun onDetachedFromWindow() {
        // Removing the pending runnable keeps the flag and listener from being touched after
        // detach.
        mHandler.removeCallbacks(mRunnable)
        super.onDetachedFromWindow()
    }

    companion object

}
