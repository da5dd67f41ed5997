/*
 * Shows a read-only preview of one novel chapter in a WebView, laid out either as a vertical
 * scroll or as a horizontal page strip, chosen by a saved preference. onCreate reads that
 * preference first, then inflates the matching layout, wires the toolbar buttons and starts
 * observing the chapter from the view model. Each chapter emission is turned into HTML by a parser
 * picked for the mode and loaded into the WebView, with scrolling locked until the page becomes
 * visible. Switching orientation saves the flag and recreates the activity. Switching to tap mode
 * hands the chapter to a separate tap reader activity.
 */
package com.melnevex.tunwalai.android.activity

import activity.BaseNovelActivity
import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import com.ironsource.adqualitysdk.sdk.R
import com.melnevex.ebook.parser.HorizontalHtmlParser
import com.melnevex.library.writer.novel.model.ListSegmentInfo
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.shared.models.WriterProfileDetailModel
import com.melnevex.tunwalai.android.noveltap.preview.PreviewNovelTapReaderActivity
import com.melnevex.tunwalai.android.utils.NovelReaderWebClient
import com.melnevex.tunwalai.android.utils.UrlUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.view.TunwalaiHorizontalScrollView
import com.melnevex.tunwalai.android.view.TunwalaiNestedScrollView
import com.melnevex.tunwalai.android.view.TunwalaiNovelWebView
import com.melnevex.tunwalai.android.viewmodel.PreviewChapterNovelViewModel
import com.melnevex.tunwalai.android.widget.WriterNoteReaderView
import com.ui.ThemeEbook
import model.NovelMode
import parser.HtmlParser

class PreviewNovelActivity : BaseNovelActivity() {

    private val viewModel by viewModels<PreviewChapterNovelViewModel>()

    /**
     * Views marked with `!!` throw on first access if the inflated layout lacks that id; the other
     * views are only used through safe calls, so a missing view is skipped.
     */
    private val layoutRootView by lazy {
        findViewById<ViewGroup>(R.id.layout_root_view)!!
    }
    private val layoutBackground by lazy {
        findViewById<ViewGroup>(R.id.layout_background)
    }
    private val layoutBGToolBar by lazy {
        findViewById<View>(R.id.layoutBGToolBar)
    }
    private val layoutTitleBar by lazy {
        findViewById<View>(R.id.layoutTitleBar)
    }
    private val txtNameNovel by lazy {
        findViewById<TextView>(R.id.txt_bar_title)!!
    }
    private val imgBack by lazy {
        findViewById<ImageView>(R.id.imgBack)!!
    }
    private val imgToc by lazy {
        findViewById<ImageView>(R.id.imageToc)
    }
    private val imgReportChapter by lazy {
        findViewById<ImageView>(R.id.imgReportChapter)
    }
    private val imageToggleOrientation by lazy {
        findViewById<ImageView>(R.id.imageToggleOrientation)!!
    }
    private val imgSetting by lazy {
        findViewById<ImageView>(R.id.imgSetting)!!
    }
    private val mToolbar by lazy {
        findViewById<Toolbar>(R.id.toolbar)
    }
    private val layoutLastPage by lazy {
        findViewById<LinearLayout>(R.id.layout_last_page)
    }
    private val writerNoteView by lazy {
        findViewById<WriterNoteReaderView>(R.id.writer_note_view)
    }
    private val nestedScrollView by lazy {
        findViewById<TunwalaiNestedScrollView>(R.id.nested_scroll_view)
    }
    private val horizontalScrollView by lazy {
        findViewById<TunwalaiHorizontalScrollView>(R.id.hscrollview)
    }
    private val webViewReader by lazy {
        findViewById<TunwalaiNovelWebView>(R.id.read_novel_webview_or_hscrollview)
    }
    /**
     * Runs 50 ms after the page commits. In horizontal mode the WebView is set to wrap its content
     * so it can grow wider than the screen, and the last-page block is sized to exactly one screen
     * width. Scrolling is then re-enabled, which undoes the lock set at the start of
     * loadFromDatabase. Both layout params are rebuilt as LinearLayout params, so the parent of
     * each view is expected to be a LinearLayout.
     */
    private val readerWebViewClient =
        NovelReaderWebClient(
            onPageFinished = {},
            onPageCommitVisible = {
                webViewReader?.postDelayed({
                    try {
                        if (isHorizontalDisplay) {
                            webViewReader?.let { webView ->
                                val layoutParams = LinearLayout.LayoutParams(webView.layoutParams)
                                layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
                                webView.layoutParams = layoutParams
                            }
                            layoutLastPage?.let { lastPageLayout ->
                                val layoutParamsBlock = LinearLayout.LayoutParams(lastPageLayout.layoutParams)
                                layoutParamsBlock.width = Resources.getSystem().displayMetrics.widthPixels
                                lastPageLayout.layoutParams = layoutParamsBlock
                            }
                        }
                        webViewReader?.requestLayout()
                        webViewReader?.setLayerType(View.LAYER_TYPE_NONE, null)
                        setEnableScroll(true)
                    } catch (ex: Exception) {
                    }
                }, 50)
            }
        )
    /**
     * Set once per activity instance in onCreate; a mode change goes through recreate, so this
     * value never changes while the views exist.
     */
    private var isHorizontalDisplay = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The mode must be known before setLayoutMode, because the setContentView override picks
        // the layout from this flag.
        isHorizontalDisplay = SharePrefNovelUtils.getReaderHorizontalMode(this)
        setLayoutMode()
        super.onCreate(savedInstanceState)
    }

    /**
     * Falls back to an empty string when no user id is stored.
     */
    override fun getUserId_2(): String {
        return UserStorage.getMelnevexId() ?: ""
    }

    override fun openDialogSetting() {
        super.openDialogSetting()
        settingDialog?.setEnableNovelMode(true)

    }

    override fun bindAds() {

    }

    override fun initlize() {
        super.initlize()
        imgBack.setOnClickListener { onBackPressed() }
        imgSetting.setOnClickListener { openDialogSetting() }
        imgToc?.visibility = View.GONE
        // Inverts and persists the mode, then recreates the activity. The new instance reads the
        // flag again in onCreate and inflates the other layout.
        imageToggleOrientation.setOnClickListener {
            SharePrefNovelUtils.setReaderHorizontalMode(this, !isHorizontalDisplay)
            saveLastPosition()
            recreate()
        }
    }

    private fun setLayoutMode() {

        // The argument is ignored, because the override below picks the layout from
        // isHorizontalDisplay.
        setContentView(0)
        initlize()

        // The icon shows the mode the toggle will switch to, not the current one.
        if (!isHorizontalDisplay) {
            imageToggleOrientation.setImageResource(R.drawable.ic_layout_mode_horizontal)
        } else {
            imageToggleOrientation.setImageResource(R.drawable.ic_layout_mode_vertical)
        }

        loadFromDatabase(true)

    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun loadFromDatabase(isFromStart: Boolean) {

        // Scrolling stays off until onPageCommitVisible in readerWebViewClient turns it back on.
        setEnableScroll(false)

        // Every emission rebuilds and reloads the whole page, and null emissions are ignored.
        // Because the observer is tied to this activity, it stops when the activity is destroyed
        // or recreated.
        viewModel.getChapterLiveData(chapterId).observe(this) { chapterInfo ->
            if (chapterInfo == null) return@observe

            val segmentList = ListSegmentInfo()
            // A chapter with null segments produces an empty segment list rather than failing.
            segmentList.addAll(chapterInfo.segments ?: ArrayList())

            // Each mode has its own parser class and HTML template asset. The horizontal parser
            // works with the NORMAL layout algorithm set below, and the vertical one with
            // SINGLE_COLUMN.
            val htmlParser = if (isHorizontalDisplay) {
                val htmlLayoutParser = HorizontalHtmlParser(segmentList, mapSocial, null)
                htmlLayoutParser.htmlTemplateFileFromAsset = "obhtml_template_novel_horizontal.html"
                htmlLayoutParser
            } else {
                val htmlLayoutParser = HtmlParser(segmentList, mapSocial, null)
                htmlLayoutParser.htmlTemplateFileFromAsset = "obhtml_template_novel.html"
                htmlLayoutParser
            }

            htmlParser.setChapterTitle(chapterInfo.subject ?: "")
            // The writer name and story title come from intent extras and default to empty strings
            // when absent.
            htmlParser.setWriterName(applicationContext, intent?.extras?.getString("writerName") ?: "")
            txtNameNovel.text = intent?.getStringExtra("storyTitle") ?: ""

            @Suppress("DEPRECATION")
            webViewReader?.let { webView ->
                webView.init()
                val webSettings: WebSettings
                webSettings = webView.settings
                webSettings.javaScriptEnabled = true
                readerWebViewClient.setDelegate(this, webView, mapSocial)
                webView.isHorizontalScrollBarEnabled = false
                webView.isVerticalScrollBarEnabled = false
                // The layer type depends on whether the window flags include
                // FLAG_HARDWARE_ACCELERATED: no flag gives a hardware layer, and the flag gives no
                // layer.
                if (window?.attributes!!.flags and WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED == 0) {
                    webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                } else {
                    webView.setLayerType(View.LAYER_TYPE_NONE, null)
                }
                webView.setBackgroundColor(Color.TRANSPARENT)
                WebView.setWebContentsDebuggingEnabled(false)

                // Exposes a JsInterface instance to page scripts under the JAVASCRIPT_OBJ name,
                // which only works because JavaScript was enabled above.
                webView.addJavascriptInterface(
                    JsInterface(),
                    JAVASCRIPT_OBJ
                )

                if (isHorizontalDisplay) {
                    webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
                } else {
                    webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                }

                // The HTML is loaded with a localhost base URL, so relative URLs in the generated
                // page resolve against it. The callback loads the page, while the lines after it
                // run straight away and show the WebView before the HTML has finished loading.
                UrlUtils.getDisplayableHtml(this, htmlParser.buildToHtml(this)) { html ->
                    webView.loadDataWithBaseURL("http://localhost/", html, "text/html", "utf-8", null)
                }
                webView.visibility = View.VISIBLE
                loading?.visibility = View.GONE
            }

            initializeCurrentTheme()

            // The writer profile shown is the signed-in user's stored profile, not one read from
            // the chapter.
            writerNoteView?.setWriterProfile(WriterProfileDetailModel().apply {
                profile = UserStorage.getProfile()
            })
            writerNoteView?.setWriterNote(chapterInfo.writerNote)

        }
    }

    /**
     * Applies to both scroll containers, since only the one present in the current layout is
     * non-null.
     */
    private fun setEnableScroll(enable: Boolean) {
        nestedScrollView?.setEnableScrolling(enable)
        horizontalScrollView?.setEnableScrolling(enable)
    }

    override fun setContentView(layoutResID: Int) {
        if (isHorizontalDisplay) {
            super.setContentView(R.layout.activity_read_novel_reader_horizontal)
        } else {
            super.setContentView(R.layout.activity_read_novel_reader)
        }
    }

    override fun setTitleName() {

    }

    override fun onNovelModeChange(novelMode: NovelMode) {
        // Only NOVEL_TAP is handled and other modes are ignored. Horizontal mode is cleared first
        // so this reader reopens in vertical mode. The story id, title and chapter id are passed
        // on, and this activity finishes so it is not left on the back stack.
        if (novelMode == NovelMode.NOVEL_TAP) {
            SharePrefNovelUtils.setReaderHorizontalMode(this, false)
            val intent = Intent(this, PreviewNovelTapReaderActivity::class.java)
            intent.putExtra("storyId", mStoryId)
            intent.putExtra("storyTitle", this.intent?.getStringExtra("storyTitle"))
            intent.putExtra("chapterLocalId", chapterId)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Returns a new Toolbar that is never attached to the layout, so it is a separate object from
     * mToolbar.
     */
    override fun getToolbar(): Toolbar {
        return Toolbar(this)
    }

    override fun getColorToolbar(toolbarColor: ToolbarColor) {

    }

    fun onSelectTapReader(isSelectTabMode: Boolean) {

    }

    /**
     * Held only in memory for this instance, and reset to zero after recreate.
     */
    private var mPercentScroll: Double = 0.toDouble()

    fun getPercentScroll(): Double {
        return mPercentScroll
    }

    fun setPercentScroll(`val`: Double) {
        mPercentScroll = `val`
    }

    override fun restoreLastPosition() {

    }

    override fun onReadyHtml() {

    }

    override fun saveLastPosition() {

    }

    /**
     * The colors come from the current ThemeEbook settings. Color.parseColor throws
     * IllegalArgumentException if either string is not a valid color.
     */
    private fun initializeCurrentTheme() {
        val themeEbook = ThemeEbook()
        themeEbook.refresh(this)
        val bgColor = Color.parseColor(themeEbook.bgColor)
        val fontColor = Color.parseColor(themeEbook.fontColor)
        when (SharePrefNovelUtils.getReaderMode(this)) {
            // reader mode 4 shows the background layer behind a transparent root
            4 -> {
                layoutBackground?.visibility = View.VISIBLE
                layoutRootView.setBackgroundColor(Color.TRANSPARENT)
                layoutBGToolBar?.setBackgroundColor(Color.parseColor("#C1383838"))
                mToolbar?.setBackgroundColor(Color.parseColor("#C1383838"))
            }
            else -> {
                layoutBackground?.visibility = View.GONE
                layoutRootView.setBackgroundColor(bgColor)
                layoutBGToolBar?.setBackgroundColor(bgColor)
                mToolbar?.setBackgroundColor(bgColor)
            }
        }
        // The title bar always takes the theme background, even in mode 4 where the toolbar layers
        // get the fixed color.
        layoutTitleBar?.setBackgroundColor(bgColor)

        // Every toolbar icon and the title are tinted with the theme font color, so they stay
        // readable on whichever background was chosen above.
        txtNameNovel.setTextColor(fontColor)
        imgBack.setColorFilter(fontColor)
        imgToc?.setColorFilter(fontColor)
        imgReportChapter?.setColorFilter(fontColor)
        imageToggleOrientation.setColorFilter(fontColor)
        imgSetting.setColorFilter(fontColor)

    }
}
