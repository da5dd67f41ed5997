/*
 * Shows a preview chapter of an ebook in a WebView, laid out either as a vertical scroll or as
 * horizontal pages, depending on a stored reader preference. onCreate reads that preference and
 * any saved scroll fraction, then setLayoutMode inflates the matching layout, wires the toolbar
 * views and starts loading the chapter. loadFromDatabase observes the view model's preview data,
 * swaps image paths for server URLs from a cached ImagePathMatcher, and builds HTML with a parser
 * chosen by the mode. The percentScroll field carries the reading position across refresh and
 * recreate. The empty open methods are hooks that subclasses can override.
 */
package com.melnevex.tunwalai.android.ebook

import activity.BaseNovelActivity
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.transition.TransitionManager
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.ebook.parser.HorizontalHtmlParser
import com.melnevex.library.writer.novel.model.ListSegmentInfo
import com.melnevex.library.writer.novel.model.SegmentImage
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.shared.models.novel.model.BaseSegmentSocial
import com.melnevex.tunwalai.android.bottomsheet.ReportBottomSheet
import com.melnevex.tunwalai.android.ebook.controller.ImagePathMatcher
import com.melnevex.tunwalai.android.parser.FileObjectParser
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.UrlUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.viewmodel.PreviewChapterEbookViewModel
import com.ui.ThemeEbook
import interfaceclass.OnBehaviorListener
import java.io.File
import model.NovelMode
import parser.HtmlParser

/**
 * Open so that a subclass can fill in the hooks for the table of contents, chapter paging and tap
 * selection, which do nothing here.
 */
open class PreviewChapterEbookActivity : BaseNovelActivity() {

    lateinit var txtNameNovel: TextView
    private var imgBack: ImageView? = null
    var imgToc: ImageView? = null
    private var imgSetting: ImageView? = null
    private var imgReportChapter: ImageView? = null
    var imgBookmark: ImageView? = null

    /**
     * Looked up on first access, so this only works after the content view holding these ids has
     * been set.
     */
    private val layoutBackground: FrameLayout? by lazy { findViewById<FrameLayout>(R.id.layoutBackground) }
    private val imageBackground: ImageView by lazy { findViewById<ImageView>(R.id.imageBackground)!! }

    private var layoutBGToolBar: View? = null
    private var layoutTitleBar: View? = null
    private var layoutDisplayPage: View? = null
    private var txtCurrentPage: TextView? = null
    private var progressPage: ProgressBar? = null
    private var layoutComponentToolbar: View? = null
    private lateinit var imageToggleOrientation: ImageView
    private var layoutRootView: ViewGroup? = null
    /**
     * Holds the value from webView.getPercentScroll(); restoreLastPosition scrolls back to it.
     */
    var percentScroll: Double = 0.0
    var isFullScreen: Boolean = false
    var isHorizontalDisplay: Boolean = false

    val mViewModel: PreviewChapterEbookViewModel by viewModels()

    /**
     * Read again from the cache match file on every load, and then used to rewrite segment image
     * URLs.
     */
    private var mapImage: ImagePathMatcher? = null

    /**
     * Lazy, so the path uses mStoryId and chapterId as they stand when the file is first read.
     */
    private val draftFile: File by lazy { getSaveStorageFile() }

    override fun getUserId_2(): String {
        // Returns an empty string when no user id is stored.
        return UserStorage.getMelnevexId() ?: ""
    }

    override fun getScreenName(): String = GATrackingController.SCREEN_NAME.PREVIEW_EBOOK.screenName

    /**
     * Returns a new Toolbar built in code, not one found in the inflated layout.
     */
    override fun getToolbar(): Toolbar = Toolbar(this)

    /**
     * The layoutResID argument is ignored, and the layout is chosen only by isHorizontalDisplay.
     * Any caller, the base class included, therefore gets the layout for the current mode.
     */
    override fun setContentView(layoutResID: Int) {
        if(isHorizontalDisplay) {
            super.setContentView(R.layout.preview_activity_novel_pager_horizontal)
        } else {
            super.setContentView(R.layout.preview_activity_novel_pager)
        }
    }

    override fun openDialogSetting() {
        super.openDialogSetting()
        // The flag is set after the base class has opened the dialog, so it applies to the dialog
        // that is already showing.
        settingDialog?.mEnableNovelMode = true
    }

    override fun bindAds() {

    }

    /**
     * Builds ebook/<storyId>/draft/<chapterId>_preview.draft under the app's external files
     * directory and creates any missing parent folders. For story s1 and chapter c7 this gives
     * ebook/s1/draft/c7_preview.draft.
     */
    private fun getSaveStorageFile(): File {
        val file = File(
            getExternalFilesDir(null),
            "ebook/${mStoryId}/" + "draft/" + draftFileName()
        )
        if (!file.parentFile.exists()) {
            file.parentFile.mkdirs()
        }
        return file
    }

    private fun draftFileName(): String {
        return "${chapterId}_preview.draft"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This has to run before setLayoutMode, because both the layout and the parser class
        // depend on it.
        isHorizontalDisplay = SharePrefNovelUtils.getReaderHorizontalMode(this)
        // The position saved before a recreate (the orientation toggle) is restored once the
        // chapter is ready.
        percentScroll = savedInstanceState?.getDouble("percentScroll") ?: 0.0
        // Inflates the layout, binds the views and starts the chapter load before the base class
        // onCreate runs.
        setLayoutMode()
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setHideOffset(0)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putDouble("percentScroll", percentScroll)
    }


    override fun getColorToolbar(toolbarColor: ToolbarColor) {

    }

    open fun onSelectTapReader(isSelectTabMode: Boolean) {

    }

    open fun openToc() {

    }

    /**
     * The final true flag passed to ReportBottomSheet.newInstance is forwarded without being used
     * here.
     */
    open fun openReportActivity() {
        val reportSheet = ReportBottomSheet.newInstance(mStoryId, chapterId, true)
        reportSheet.show(supportFragmentManager, "ReportBottomEbookSheet")
    }

    /**
     * The novelMode argument is never read, so any mode change clears the horizontal preference
     * and hands over to the tap reader. The cover URL and title are copied from this activity's
     * own intent extras, and then this activity finishes.
     */
    override fun onNovelModeChange(novelMode: NovelMode) {
        SharePrefNovelUtils.setReaderHorizontalMode(this, false)
        val intent = Intent(this, PreviewEbookNovelTapReaderActivity::class.java)
        intent.putExtra("storyId", mStoryId)
        intent.putExtra("ebook_chapter_id", chapterId)
        intent.putExtra("ebook_online_image_url", getIntent()?.getStringExtra("urlImage") ?: "")
        intent.putExtra("ebook_online_title_name", getIntent()?.getStringExtra("storyTitle"))
        startActivity(intent)
        finish()
    }

    private fun initComponent() {
        layoutRootView = findViewById(R.id.layoutRoot)
        layoutBGToolBar = findViewById(R.id.layoutBGToolBar)
        layoutComponentToolbar = findViewById(R.id.layoutComponentToolbar)
        layoutTitleBar = findViewById(R.id.layoutComponentToolbar)
        layoutDisplayPage = findViewById(R.id.layoutDisplayPage)
        imgReportChapter = findViewById(R.id.imageReport)
        imgSetting = findViewById(R.id.imageSetting)

        imgSetting?.setOnClickListener { openDialogSetting() }
        imgReportChapter?.setOnClickListener { openReportActivity() }

        imgBack = findViewById(R.id.imageBack)
        // Runs the normal back handling and then also calls finish().
        imgBack?.setOnClickListener {
            onBackPressed()
            finish()
        }

        imgBookmark = findViewById(R.id.imageBookmark)
        // Both the bookmark and the table-of-contents icons start out invisible on this screen.
        imgBookmark?.visibility = View.INVISIBLE

        txtNameNovel = findViewById<TextView>(R.id.txtChapterTitle)!!

        imgToc = findViewById(R.id.imageTOC)
        imgToc?.visibility = View.INVISIBLE
        imgToc?.setOnClickListener {
            openToc()
        }

        imageToggleOrientation = findViewById<ImageView>(R.id.imageToggleOrientation)!!
        // The flipped mode is written to preferences before recreate(), because the new instance
        // reads it again in onCreate. The scroll position is captured first and carried over in
        // the saved instance state.
        imageToggleOrientation.setOnClickListener {
            SharePrefNovelUtils.setReaderHorizontalMode(this, !isHorizontalDisplay)
            saveLastPosition()
            recreate()
        }

        progressPage = findViewById(R.id.progressPage)
        txtCurrentPage = findViewById(R.id.txtCurrentPage)

        // Scroll events refresh the page counter, and a single tap flips the toolbar and the
        // isFullScreen flag. Page-edge events go to nextChapter and previousChapter, which do
        // nothing unless a subclass overrides them.
        webView.setOnBehaviorListener(object : OnBehaviorListener {
            override fun onScrollChange(currentPage: Int, pageCount: Int) {
                refreshProgress()
            }

            override fun onSingleTap() {
                if (!isFullScreen) {
                    hideToolbar()
                    isFullScreen = true
                } else {
                    showToolbar()
                    isFullScreen = false
                }
            }

            override fun nextPage(currentPage: Int) {
                nextChapter(currentPage)
            }

            override fun backPage(currentPage: Int) {
                previousChapter(currentPage)
            }
        })
    }

    open fun nextChapter(currentPage: Int) {

    }

    open fun previousChapter(currentPage: Int) {

    }


    /**
     * imageToggleOrientation is lateinit and is first assigned by initComponent, which runs inside
     * set*Mode through initlize. That is why the icon is set only after the mode setup. The icon
     * shows the mode that the toggle will switch to.
     */
    private fun setLayoutMode() {
        if (!isHorizontalDisplay) {
            setVerticalMode()
            imageToggleOrientation.setImageResource(R.drawable.icon_horizontal_reader)
        } else {
            setHorizontalMode()
            imageToggleOrientation.setImageResource(R.drawable.icon_vertical_reader)
        }
    }


    @SuppressLint("SetTextI18n")
    fun refreshProgress() {
        // A zero extent is replaced by 1 so the divisions below cannot divide by zero. For
        // example, a range of 5000, an extent of 1000 and an offset of 2500 give pageCount 5 and
        // currentPage 2.
        val extend = if (webView.getScrollExtent() == 0) 1 else webView.getScrollExtent()
        val pageCount = webView.getScrollRange() / extend
        val currentPage = webView.getScrollOffset() / extend

        // The page shown is capped at pageCount, so the label never reads past the last page, for
        // example "5/5 หน้า".
        txtCurrentPage?.text =
            "${(if (currentPage > pageCount) pageCount else currentPage)}/$pageCount หน้า"
        // The progress bar works in raw scroll pixels, not pages, so it moves smoothly between
        // page boundaries.
        progressPage?.max = webView.getScrollRange()
        progressPage?.progress = webView.getScrollOffset()

        // The toolbar comes back when the reader reaches the last page, for example an offset of
        // 5000 with a range of 5000 and an extent of 1000.
        if (currentPage == pageCount) showToolbar()
    }

    fun hideToolbar() {
        layoutRootView?.let {
            // Animates the visibility change inside the root view. Nothing happens if the root
            // view has not been found.
            TransitionManager.beginDelayedTransition(it)
            layoutBGToolBar?.visibility = View.GONE
            layoutDisplayPage?.visibility = View.GONE
        }
    }

    fun showToolbar() {
        layoutRootView?.let {
            TransitionManager.beginDelayedTransition(it)
            layoutBGToolBar?.visibility = View.VISIBLE
            layoutDisplayPage?.visibility = View.VISIBLE
        }
    }

    /**
     * The position is captured before the views are rebuilt and the chapter is reloaded, so it can
     * be restored afterwards.
     */
    override fun refresh() {
        saveLastPosition()
        initlize()
        loadFromDatabase(true)
    }

    override fun saveLastPosition() {
        percentScroll = webView.getPercentScroll()
    }

    override fun restoreLastPosition() {
        // Converts the stored Double to a Float for scrollToPercent.
        webView.scrollToPercent(percentScroll.toFloat(), true)
    }

    /**
     * Each call binds the views again and resets their listeners after any new layout.
     */
    override fun initlize() {
        super.initlize()
        initComponent()
    }



    private fun setVerticalMode() {
        setContentView(R.layout.preview_activity_novel_pager)
        initlize()
        loadFromDatabase(true)
    }

    private fun setHorizontalMode() {
        setContentView(R.layout.preview_activity_novel_pager_horizontal)
        initlize()
        loadFromDatabase(true)
    }

    /**
     * Colour.parseColor throws IllegalArgumentException on a malformed colour string, so the theme
     * has to supply valid colour strings.
     */
    fun initlizeCurrentTheme() {
        val theme = ThemeEbook()
        theme.refresh(this)

        val bg = Color.parseColor(theme.bgColor)
        val text = Color.parseColor(theme.fontColor)
        // Reader mode 4 shows the ebook cover as the page background
        if (SharePrefNovelUtils.getReaderMode(this) == 4) {
            layoutBackground?.visibility = View.VISIBLE
            layoutRootView?.setBackgroundColor(Color.TRANSPARENT)
            layoutBGToolBar?.setBackgroundColor(Color.parseColor("#C1383838"))
            layoutDisplayPage?.setBackgroundColor(Color.parseColor("#C1383838"))
            Glide.with(this)
                .load(getEbookCover())
                .into(imageBackground)
        } else {
            layoutBackground?.visibility = View.GONE
            layoutRootView?.setBackgroundColor(bg)
            layoutBGToolBar?.setBackgroundColor(bg)
            layoutDisplayPage?.setBackgroundColor(bg)
        }
        // The text colour tints the title, every toolbar icon and the page counter in both
        // background modes.
        txtNameNovel.setTextColor(text)
        imgBack?.setColorFilter(text)
        imgToc?.setColorFilter(text)
        imgReportChapter?.setColorFilter(text)
        imageToggleOrientation.setColorFilter(text)
        imgSetting?.setColorFilter(text)

        txtCurrentPage?.setTextColor(text)
        // SRC_IN replaces the drawable's colour with the theme text colour and keeps its shape.
        progressPage?.indeterminateDrawable
            ?.setColorFilter(text, PorterDuff.Mode.SRC_IN)

    }

    override fun loadFromDatabase(isFromStart: Boolean) {
        // Touch stays locked while the chapter is built.
        webView.lockTouch = true

        mapImage = FileObjectParser
            .fileToObject(
                FileObjectParser.getCacheMatchFile(this),
                ImagePathMatcher::class.java)

        // The observer runs for every emission, and each one rebuilds the HTML and reloads the
        // WebView.
        mViewModel.getEbookChapterData("preview").observe(this) { bookData ->
                val segmentInfo = ListSegmentInfo()
                // Missing content becomes an empty list, so a chapter with no data still produces
                // a page with just the title.
                segmentInfo.addAll(bookData?.content ?: ArrayList())

                // Start Mapping Image
                for (segment in segmentInfo) {
                    if (segment is SegmentImage) {
                        val url = segment.imageUrl
                        if(url != null) {
                            // Image segments get their path replaced by the server URL that the
                            // matcher looks up for it.
                            segment.imageUrl = mapImage?.getServerUrlPath(url)?.url
                        }
                    } else if (segment is BaseSegmentSocial) {
                        // Social segments hold two images, the user's picture and the content
                        // image, and each one is remapped separately.
                        val contentSocial = segment.contentSocial
                        if (contentSocial != null) {
                            val userImageUrl = contentSocial.userImageUrl
                            if (userImageUrl != null) {
                                contentSocial.userImageUrl = mapImage?.getServerUrlPath(userImageUrl)?.url
                            }
                            val contentImageUrl = contentSocial.contentImageUrl
                            if (contentImageUrl != null) {
                                contentSocial.contentImageUrl = mapImage?.getServerUrlPath(contentImageUrl)?.url
                            }
                        }
                    }
                }
                // End Mapping Image

                val parser: HtmlParser = if (isHorizontalDisplay)
                    // The horizontal parser is used for paged display, and the base HtmlParser is
                    // used for vertical scrolling.
                    HorizontalHtmlParser(
                        segmentInfo, mapSocial, null
                    )
                else
                    HtmlParser(
                        segmentInfo, mapSocial, null
                    )

                parser.setChapterTitle(bookData?.title ?: "")
                // The writer name comes from the launching intent and is empty if it was not
                // passed.
                val writerName = this.intent?.extras?.getString("writerName") ?: ""
                parser.setWriterName(applicationContext, writerName)
                txtNameNovel.text = bookData?.title ?: ""

                // Swallowing long presses and turning off haptics stops text selection and its
                // feedback on the page.
                webView.setOnLongClickListener { true }
                webView.isLongClickable = false
                webView.isHapticFeedbackEnabled = false
                // If the window lacks the hardware-acceleration flag, the WebView gets its own
                // hardware layer; otherwise no separate layer is used.
                if (window?.attributes?.flags!! and WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED == 0) {
                    webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                } else {
                    webView.setLayerType(View.LAYER_TYPE_NONE, null)
                }

                webView.setBackgroundColor(Color.TRANSPARENT)

                WebView.setWebContentsDebuggingEnabled(false)
                // Exposes JsInterface to the page's scripts under the name JAVASCRIPT_OBJ.
                webView.addJavascriptInterface(JsInterface(), JAVASCRIPT_OBJ)

                // NORMAL leaves the horizontal HTML layout as it is, while SINGLE_COLUMN fits
                // content to the width for vertical reading.
                if(isHorizontalDisplay) {
                    webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
                }else{
                    webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                }

                UrlUtils.getDisplayableHtml(this@PreviewChapterEbookActivity, parser.buildToHtml(this)){ html ->
                    webView.loadDataWithBaseURL(
                        "http://localhost/",
                        html, "text/html", "utf-8", null)
                }
                webView.visibility = View.VISIBLE
                loading?.visibility = View.GONE
                // The theme is applied again after each load, so the background and tints follow
                // the current reader setting.
                initlizeCurrentTheme()
            }
    }

    override fun onReadyHtml() {
        super.onReadyHtml()
        // The 180 ms delay on the main thread comes before the WebView is told the page is ready
        // and the counter is recomputed.
        Handler(Looper.getMainLooper()).postDelayed({
            webView.onReadyHtml()
            refreshProgress()
        }, 180)
    }



    override fun onStart() {
        super.onStart()
        // Each time the screen starts, it is tagged in analytics and noted in the Crashlytics log.
        GATrackingController.getInstant().tagScreenAnalytic(this, getScreenName())
        FirebaseCrashlytics.getInstance().log("Screen : ${getScreenName()}")
    }

    override fun setTitleName() {
    }
}
