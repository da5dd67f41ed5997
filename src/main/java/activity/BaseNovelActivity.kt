/*
 * Base activity for a chapter reader that shows its content in a WebView and leaves data loading,
 * titles, ads and reading position to subclasses. onCreate runs initlize, which builds the
 * settings dialog and then calls initView, initValue and bindAds in that order; onStart then loads
 * the chapter once. Page scripts call back through JsInterface to report readiness, page counts
 * and clicks. Every link tapped in the page goes to checkLink, which probes it off the UI thread
 * and opens it externally only when neither the link nor its redirect target matches a blocked
 * fragment. Settings dialog callbacks trigger refresh, which reloads the chapter and recolors the
 * toolbar from the stored reader mode.
 */
package activity

import android.animation.Animator
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import androidx.core.widget.NestedScrollView

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.melnevex.ebook.R
import com.melnevex.library.writer.novel.dialog.SettingDialog
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.library.writer.novel.webview.BaseReaderWebview
import com.wang.avi.AVLoadingIndicatorView

import misatra.fadeIn

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.net.HttpURLConnection
import java.net.URL

import javax.net.ssl.HttpsURLConnection

import com.melnevex.shared.models.services.model.ContentSocial

import org.apache.commons.io.IOUtils

import utils.PreviewContentUtils

/**
 * Implements the settings dialog listener so that font, mode, line height and font family changes
 * all lead to refresh, and brightness changes go to the window.
 */
abstract class BaseNovelActivity : AppCompatActivity(), SettingDialog.ReaderActionSettingListener {
    companion object {
        const val KEY_STORY_ID = "storyId"
        const val KEY_CHAPTER_LOCAL_ID = "chapterLocalId"
        const val KEY_URL_IMAGE = "urlImage"
        const val KEY_STORY_TITLE = "storyTitle"
        const val KEY_WRITER_NAME = "writerName"
    }

    abstract fun getColorToolbar(toolbarColor: ToolbarColor)
    /**
     * Reloads from the start with loadFromDatabase(true), then reapplies the toolbar palette,
     * because a mode change alters the palette chosen in setColorToolBar.
     */
    open fun refresh() {
        loadFromDatabase(true)
        val context: Context = this
        setColorToolBar(context)
    }

    abstract fun setTitleName()
    abstract fun saveLastPosition()
    abstract fun bindAds()
    abstract fun restoreLastPosition()
    abstract fun loadFromDatabase(isFromStart: Boolean)
    abstract fun getToolbar(): Toolbar

    open fun getScreenName(): String {
        return ""
    }

    open fun getEbookCover(): String {
        return ""
    }

    open fun getUserId_2(): String {
        return ""
    }

    /**
     * Read from the launching intent on first access only; a missing extra or a missing intent
     * yields an empty string rather than an exception.
     */
    val mStoryId: String by lazy {
        intent?.getStringExtra(KEY_STORY_ID) ?: ""
    }

    private var scrollView: NestedScrollView? = null
    /**
     * Inner rather than nested because the default backColor needs this activity as the Context
     * for resolving the color resource; the other defaults are black text on a white bar.
     */
    inner class ToolbarColor(
            var titleColor: Int = Color.parseColor("#000000"),
            var settingColor: Int = Color.parseColor("#000000"),
            var chapterColor: Int = Color.parseColor("#000000"),
            var toolbarColor: Int = Color.parseColor("#FFFFFF"),

            var backColor: Int = ContextCompat.getColor(this@BaseNovelActivity, R.color.transparent_black_percent_70)
    )

    open fun openDialogSetting() {
        settingDialog?.show(supportFragmentManager, "settingDialog")
    }

    open fun onReadyHtml() {
        restoreLastPosition()
    }

    /**
     * Unlike mStoryId, this requires the intent to carry KEY_CHAPTER_LOCAL_ID; if it is absent,
     * the !! throws on first access.
     */
    val chapterId: String by lazy {
        intent.getStringExtra(KEY_CHAPTER_LOCAL_ID)!!
    }

    var isLoaded: Boolean = false
    var settingDialog: SettingDialog? = null
    var gesture: GestureDetectorCompat? = null
    private var txtTitleAds: TextView? = null
    var loading: AVLoadingIndicatorView? = null
    lateinit var webView: BaseReaderWebview

    /**
     * Keyed by the id query parameter of links; checkLink looks entries up here to decide whether
     * a social preview can be shown.
     */
    var mapSocial: HashMap<String, ContentSocial> = hashMapOf()

    var unzipFolder: File? = null
    /**
     * The name under which JsInterface is exposed to page scripts, so the scripts must call
     * methods on an object with this exact name; onDestroy removes it by the same name.
     */
    val JAVASCRIPT_OBJ = "javascript_obj"
    var prefix: String? = null
    /**
     * Case-insensitive fragments matched anywhere in a URL, including its path and query, by
     * isHasBlockLink.
     */
    private val blockStrings = arrayOf("se-ed", "mebmarket", "naiin", "hytexts", "ebooks.in.th", "readawrite")

    override fun onDismissWithFontChanged() {
        refresh()
    }

    override fun onDismissWithModeChanged() {
        refresh()
    }

    override fun onLineHeightChange() {
        refresh()
    }

    override fun onFontFamilyChange() {
        refresh()
    }

    override fun onBrightnessChange(progress: Int) {
        changeBrightnessLevel(progress)
    }

    /**
     * Writes the system-wide brightness setting as well as this window's brightness; the system
     * write needs the platform's write-settings permission to succeed.
     */
    private fun changeBrightnessLevel(brightnessLevel: Int) {
        Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, brightnessLevel)
        val layoutParams = window.attributes
        // Scales a 0..255 level to the window's 0..1 range, for example 128 / 255 gives about
        // 0.502.
        layoutParams.screenBrightness = brightnessLevel / 255.toFloat()
        window.attributes = layoutParams
    }


    open fun onDismissWithShare() {}

    open fun onStartPopup() {}
    open fun onDismissPopup() {}

    /***
     * Initialize AVLoadingIndicatorView to start render loading on origin Activity
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enable hardware acceleration for the window
        window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)

        // The null-safe call tolerates findViewById returning null here; initView looks this view
        // up again later.
        loading = findViewById<AVLoadingIndicatorView>(R.id.loading_webview_content).apply {
            this?.visibility = View.VISIBLE
        }
        // Runs inside onCreate, so every view lookup done by initlize and initView depends on the
        // layout already being attached when super.onCreate returns.
        initlize()
    }

    /***
     * Initialize methods in child class include methods below
     *1. initView
     *2. initValue
     *3. bindAds
     */
    open fun initlize() {

        scrollView = findViewById(R.id.scroll_view_content_webview)

        txtTitleAds = findViewById(R.id.text_title_ads)

        // The dialog is built before initView, so getUserId_2 and getEbookCover must not depend on
        // state that initView sets up.
        settingDialog = SettingDialog.newInstance(this@BaseNovelActivity, getUserId_2(), getEbookCover())
        settingDialog?.setListener(this@BaseNovelActivity)
        settingDialog?.setTitleRequirePermissionDialog("ธัญวลัย ต้องการเข้าถึงการตั้งค่าของคุณ")

        // The order matters: webView is lateinit and is only assigned in initView, so initValue,
        // bindAds and any later use of webView rely on initView having run first.
        initView()
        initValue()
        bindAds()
    }

    private fun setToolBar() {
        // Toggles the bar: a GONE toolbar is slid in, and anything else is passed to hideToolbar,
        // which acts only when the bar is VISIBLE.
        if (this.getToolbar().visibility == View.GONE)
            showToolbar()
        else
            hideToolbar()
    }

    /**
     * Slides the bar back to y 0 and makes it VISIBLE as the animation starts, so it is seen while
     * moving down.
     */
    private fun showToolbar() {
        if (getToolbar().visibility == View.GONE) {
            getToolbar().let { toolbar ->
                toolbar.animate().y(0f).setListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                        getToolbar().visibility = View.VISIBLE
                    }
                }).start()
            }
        }
    }

    /**
     * Slides the bar up by its own height, for example to y -56 for a 56-pixel bar, and sets it to
     * GONE only when the animation ends, so it stays visible while leaving.
     */
    private fun hideToolbar() {
        if (this.getToolbar().visibility == View.VISIBLE) {
            this.getToolbar().let { toolbar ->

                toolbar.animate().y(-toolbar.height.toFloat()).setListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {

                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        getToolbar().visibility = View.GONE
                    }

                    override fun onAnimationStart(animation: Animator) {

                    }
                }).start()
            }
        }
    }

    /**
     * Sets color tool bar.
     */
    fun setColorToolBar(context: Context) {
        // Reader modes 1, 2 and 3 each select a fixed palette for the title, setting, chapter, bar
        // and back colors; any other stored value uses the ToolbarColor defaults.
        when (SharePrefNovelUtils.getReaderMode(context)) {
            1 -> {
                txtTitleAds?.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
                this.getColorToolbar(ToolbarColor(Color.parseColor("#b7b7b7"), Color.parseColor("#b7b7b7"), Color.parseColor("#b7b7b7"),
                        Color.parseColor("#272727"), ContextCompat.getColor(context, R.color.colorWhite)))
            }
            2 -> {
                txtTitleAds?.setTextColor(ContextCompat.getColor(context, R.color.transparent_black_percent_70))
                this.getColorToolbar(ToolbarColor(Color.parseColor("#0c0702"), Color.parseColor("#0c0702"), Color.parseColor("#0c0702"),
                        Color.parseColor("#f8e9d9"), ContextCompat.getColor(context, R.color.transparent_black_percent_70)))
            }
            3 -> {
                txtTitleAds?.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
                this.getColorToolbar(ToolbarColor(Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF"),
                        Color.parseColor("#7D7D7D"), ContextCompat.getColor(context, R.color.colorWhite)))
            }
            else -> {
                txtTitleAds?.setTextColor(ContextCompat.getColor(context, R.color.transparent_black_percent_70))
                this.getColorToolbar(ToolbarColor())
            }

        }
    }

    /**
     * - Initialize the loading view and the reader web view
     */
    fun initView() {
        loading = findViewById(R.id.loading_webview_content)
        webView = findViewById<BaseReaderWebview>(R.id.webview)!!.apply {
            val webSettings = this.settings
            // JavaScript must be on for the page to reach JsInterface; file access lets the page
            // load local content, while script access from file URLs to other files or origins
            // stays off.
            webSettings.javaScriptEnabled = true
            webSettings.allowFileAccess = true
            webSettings.allowFileAccessFromFileURLs = false
            webSettings.allowUniversalAccessFromFileURLs = false
            this.addJavascriptInterface(JsInterface(), JAVASCRIPT_OBJ)
            this.webChromeClient = WebChromeClient()
            this.webViewClient = object : WebViewClient() {
                // Fades the web view in and hides the loading indicator only after the page has
                // finished loading.
                override fun onPageFinished(view: WebView, url: String) {
                    this@BaseNovelActivity.webView?.fadeIn()
                    super.onPageFinished(view, url)
                    this@BaseNovelActivity.loading?.visibility = View.GONE
                    this@apply.visibility = View.VISIBLE
                }


                // Returns true for every URL, so the WebView itself never navigates; each link
                // goes through checkLink with the unzip folder as a file URI (or null) and the
                // current prefix.
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    this@BaseNovelActivity.checkLink(url
                            ?: "", if (this@BaseNovelActivity.unzipFolder != null) Uri.fromFile(this@BaseNovelActivity.unzipFolder).toString() else null, this@BaseNovelActivity.prefix)
                    return true
                }

                // The request-based overload used from API 24, which routes links the same way as
                // the string-based one above.
                @TargetApi(Build.VERSION_CODES.N)
                override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?): Boolean {
                    this@BaseNovelActivity.checkLink(request?.url.toString(), if (this@BaseNovelActivity.unzipFolder != null) Uri.fromFile(this@BaseNovelActivity.unzipFolder).toString() else null, this@BaseNovelActivity.prefix)
                    return true
                }

            }


        }
    }

    /**
     * Check link.
     *
     * @param url the url
     */
    @SuppressLint("CheckResult")
    fun checkLink(url: String, filePath: String? = null, prefix: String?) {
        // The type and id query parameters drive the social preview below; the probe and the
        // preview run independently, and neither waits for the other.
        val uri = Uri.parse(url)
        val type = uri.getQueryParameter("type")
        val id = uri.getQueryParameter("id")
        // A link with no host skips the block check; a hosted link is checked against blockStrings
        // before any network access happens.
        if (uri.host == null || !this@BaseNovelActivity.isHasBlockLink(url)) {
            // Runs the probe on a new thread; any exception is passed to the empty error handler,
            // in which case nothing is opened.
            Observable.fromCallable {
                var conn: HttpsURLConnection? = null
                try {
                    val u = URL(url)
                    HttpURLConnection.setFollowRedirects(true)
                    // The cast yields null for non-HTTPS connections, so no request is sent and
                    // the redirect check falls back to the original url.
                    conn = FirebasePerfUrlConnection.instrument(u.openConnection()) as? HttpsURLConnection
                    conn?.doInput = true
                    conn?.requestMethod = "GET"
                    conn?.connect()
                    conn?.inputStream
                    // The check is repeated on the URL reached after redirects (the link itself when
                    // nothing was probed), so a link that redirects to a blocked site is not opened
                    // externally.
                    return@fromCallable !isHasBlockLink(conn?.url?.toString() ?: url)
                } finally {
                    // Closes the stream and disconnects whether the probe returned or threw.
                    IOUtils.closeQuietly(conn?.inputStream)
                    conn?.disconnect()
                }
            }.subscribeOn(Schedulers.newThread())
                    .subscribe({
                        this.runOnUiThread {
                            try {
                                // Opens the original url with ACTION_VIEW only when the probe
                                // found no blocked fragment; a failure to start an activity is
                                // caught and ignored.
                                if (it) {
                                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                    startActivity(intent)
                                }
                            } catch (e: Exception) {

                            }
                        }
                    }, {

                    })
            val social = mapSocial[id]
            // A preview is shown only when type is non-blank, an entry exists for id in mapSocial,
            // and type is one of the three social values below; any other type does nothing.
            if (!uri.getQueryParameter("type").isNullOrBlank() && social != null && type != null) {
                when (type) {
                    "social/twitter" -> {
                        PreviewContentUtils.showTwitter(this, social, filePath, prefix)
                    }
                    "social/instagram" -> {
                        PreviewContentUtils.showInstagram(this, social, filePath, prefix)
                    }
                    "social/facebook" -> {
                        PreviewContentUtils.showFacebook(this, social, filePath, prefix)
                    }
                }
            }
        }

    }

    override fun onStart() {
        super.onStart()
        // isLoaded limits the initial load and title setup to the first onStart of this instance,
        // so returning from the background does not reload; refresh reloads explicitly.
        if (!isLoaded) {
            loadFromDatabase(true)
            setTitleName()
            isLoaded = true
        }
    }

    /**
     * Example: a URL containing any blockStrings fragment in any letter case gives true, while a
     * URL containing none gives false.
     */
    private fun isHasBlockLink(url: String): Boolean {
        var check = false
        blockStrings.forEach { str ->
            if (url.contains(str, ignoreCase = true)) check = true
        }
        // An empty URL counts as blocked, so checkLink's fallback of "" for a null link never
        // passes the block check.
        return if (url == "") true
        else check
    }

    /**
     * Holds the last message reported by onCickElement.
     */
    var textBookmark = "sample"

    /**
     * Its methods are called by page scripts on a WebView background thread rather than the UI
     * thread, which is why the methods that touch views post their work with runOnUiThread.
     */
    inner class JsInterface {

        @JavascriptInterface
        fun onFinishLoadWebView() {
            // Restores the saved position before unlocking touch, so the reader cannot scroll
            // before the position has been applied.
            this@BaseNovelActivity.runOnUiThread {
                onReadyHtml()
                webView?.lockTouch = false
            }
        }

        @JavascriptInterface
        fun onCickElement(msg: String) {
            textBookmark = msg
            this@BaseNovelActivity.runOnUiThread {
                Toast.makeText(this@BaseNovelActivity, msg, Toast.LENGTH_LONG).show()
            }
        }

        @JavascriptInterface
        fun onPageCountChange(pages: Int) {
            // Kept in pageCount and copied to the web view; this assignment is not posted to the
            // UI thread.
            pageCount = pages
            webView?.pageCount = pageCount
        }

        /**
         * Lets the page set the web view's current page directly, for example after its own layout
         * changes.
         */
        @JavascriptInterface
        fun forceCurrentPage(page: Int) {
            webView?.currentPage = page
        }

    }

    fun initValue() {

    }

    /**
     * Updated only by onPageCountChange from page scripts; it starts at 0 until the page reports a
     * count.
     */
    var pageCount: Int = 0

    override fun onDestroy() {
        // Unregisters the script bridge before the activity is torn down, using the same name that
        // initView registered.
        webView?.removeJavascriptInterface(JAVASCRIPT_OBJ)
        super.onDestroy()
    }
}
