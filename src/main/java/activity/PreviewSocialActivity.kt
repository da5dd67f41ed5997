/*
 * Shows a social post as rendered HTML inside a WebView. onCreate binds the views, and initValue
 * reads a ContentSocial and a type code from the intent extras. It styles the toolbar for that
 * type and picks the matching parser. It also passes the parser an optional file path and prefix,
 * then loads the parser's HTML into the WebView. Type codes 1, 2 and 3 are the same values that
 * the Joystagram, Facebook and Twitter edit activities return from getTypeSocial.
 */
package activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import com.melnevex.ebook.R
import com.melnevex.ebook.parser.FacebookHtmlParser
import com.melnevex.ebook.parser.JoystagramHtmlParser
import com.melnevex.ebook.parser.JwitterHtmlParser
import com.melnevex.shared.models.services.model.ContentSocial
import parser.BaseSocialParser

class PreviewSocialActivity : AppCompatActivity() {


    private var webView: WebView? = null
    private var imgClose: ImageView? = null
    private var toolbar: LinearLayout? = null
    private var imgSocialText: ImageView? = null
    private var imgSocial: ImageView? = null
    /**
     * Lazy, so the intent is read on first use, which happens during onCreate through initValue.
     */
    val mFilePath: String? by lazy {
        intent.getStringExtra(EXTRA_FILE_PATH)
    }
    val mPrefix: String? by lazy {
        intent?.getStringExtra(EXTRA_PREFIX)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.preview_social_activity)

        initView()
        initValue()
    }

    fun initView() {
        webView = findViewById(R.id.webView)
        imgClose = findViewById(R.id.img_close)
        toolbar = findViewById(R.id.toolbar)
        imgSocialText = findViewById(R.id.img_social_text)
        imgSocial = findViewById(R.id.img_social)
    }

    fun initValue() {
        imgClose?.setOnClickListener { finish() }

        // If the extra is missing, contentSocial is null and is passed to the parser as it is.
        val contentSocial = intent.getSerializableExtra(EXTRA_INFO) as ContentSocial?
        val typeSocial = intent.getIntExtra(EXTRA_TYPE, TYPE_JOYSTAGRAM)

        // These are defaults set before the per-type toolbar method runs, and that method sets
        // imgSocial's visibility again; only the Jwitter toolbar shows it.
        imgSocial?.visibility = View.INVISIBLE
        imgClose?.visibility = View.VISIBLE
        imgSocialText?.visibility = View.VISIBLE

        // Compares only the app-wide default night mode, so a mode that follows the system counts
        // as not dark.
        val isDarkMode = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES


        // Stays null for any type other than 1, 2 or 3, and then the non-null assertion on parse
        // throws.
        var htmlParser: BaseSocialParser? = null
        when (typeSocial) {
            TYPE_JOYSTAGRAM -> {
                showJoystagramToolbar()
                htmlParser = JoystagramHtmlParser(isDarkMode, mPrefix)
            }
            TYPE_FACEBOOK -> {
                showFacebookToolbar()
                htmlParser = FacebookHtmlParser(isDarkMode, mPrefix)
            }
            TYPE_TWITTER -> {
                showJwitterToolbar()
                // Only the Jwitter parser receives a username; it gets an empty string when the
                // content or its username is null.
                htmlParser = JwitterHtmlParser(contentSocial?.username ?: "", isDarkMode, mPrefix)
            }
        }

        // Without the extra, the parser keeps whatever filePath it already holds.
        if (mFilePath != null) {
            htmlParser?.filePath = mFilePath
        }
        val html = htmlParser!!.parse(this, contentSocial)

        if (webView != null) {
            // The settings are applied before loadDataWithBaseURL so the first render already uses
            // them.
            webView!!.setBackgroundColor(Color.TRANSPARENT)
            webView!!.settings.defaultFontSize = 13
            webView!!.settings.allowFileAccess = true
            webView!!.settings.javaScriptEnabled = true
            webView!!.settings.allowFileAccessFromFileURLs = false
            webView!!.settings.allowUniversalAccessFromFileURLs = false
            webView!!.settings.allowContentAccess = true
            webView!!.isHorizontalScrollBarEnabled = false

            // With the asset base URL, relative references in the generated HTML resolve against
            // the app's bundled assets.
            webView!!.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null)
        }
    }

    fun showJwitterToolbar() {
        imgClose?.setImageResource(R.drawable.ic_close_grey_chat)
        toolbar?.setBackgroundColor(ContextCompat.getColor(this, R.color.colorToolbar))
        // Setting the filter to transparent leaves the banner drawn in its own colors.
        imgSocialText?.setColorFilter(Color.TRANSPARENT)
        imgSocialText?.setImageResource(R.drawable.banner_tunwitter_2)
        imgSocial?.visibility = View.VISIBLE
    }

    fun showFacebookToolbar() {
        imgClose?.setImageResource(R.drawable.ic_close_white_chat)
        toolbar?.setBackgroundColor(ContextCompat.getColor(this, R.color.com_facebook_blue))
        imgSocialText?.setColorFilter(Color.TRANSPARENT)
        imgSocialText?.setImageResource(R.drawable.banner_tunbook)
        imgSocial?.visibility = View.INVISIBLE
    }

    fun showJoystagramToolbar() {
        imgClose?.setImageResource(R.drawable.ic_close_grey_chat)
        toolbar?.setBackgroundColor(ContextCompat.getColor(this, R.color.colorToolbar))
        imgSocialText?.setImageResource(R.drawable.banner_tunstagram_2)
        // Unlike the other two banners, this one is tinted with a color resource.
        imgSocialText?.setColorFilter(ContextCompat.getColor(this, R.color.colorBlackDayNight))
        imgSocial?.visibility = View.INVISIBLE
    }

    /**
     * The keys and type codes are private, so only this class can read them by name.
     */
    companion object {
        private const val EXTRA_INFO = "extra_info"
        private const val EXTRA_TYPE = "extra_type"
        private const val EXTRA_FILE_PATH = "extra_file_path"
        private const val EXTRA_PREFIX = "extra_prefix"

        private const val TYPE_JOYSTAGRAM = 1
        private const val TYPE_FACEBOOK = 2
        private const val TYPE_TWITTER = 3
    }
}
