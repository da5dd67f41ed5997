/*
 * Shows a read-only preview of a social post. The ContentSocial from the info extra is turned into
 * HTML by a parser chosen by the type extra, and the toolbar is restyled to match that network.
 * Each show method sets the close icon, toolbar colour, banner image and tint, and the visibility
 * of the social icon. initView must run before initValue, because initValue uses the views that
 * initView finds.
 */
package com.melnevex.lib.chatnovel.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.parser.BaseSocialParser
import com.melnevex.lib.chatnovel.parser.FacebookHtmlParser
import com.melnevex.lib.chatnovel.parser.JoystagramHtmlParser
import com.melnevex.lib.chatnovel.parser.JwitterHtmlParser
import com.melnevex.shared.models.services.model.ContentSocial

class PreviewSocialActivity : BaseActivity() {
    var imgClose: ImageView? = null
    var imgSocialText: ImageView? = null
    var imgSocial: ImageView? = null
    var toolbar: LinearLayout? = null
    private var webView: WebView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.preview_social_activity)
        initView()
        initValue()
    }

    override fun initView() {
        webView = findViewById(R.id.webView)
        imgClose = findViewById(R.id.img_close)
        toolbar = findViewById(R.id.toolbar)
        imgSocialText = findViewById(R.id.img_social_text)
        imgSocial = findViewById(R.id.img_social)
    }

    override fun initValue() {
        imgClose?.setOnClickListener { finish() }
        val contentSocial = intent.getSerializableExtra("info") as ContentSocial
        // Defaults to 1, the Joystagram layout, when the extra is missing.
        val socialNetwork = intent.getIntExtra("type", 1)
        // These visibilities are set before the show method runs, and that method may override
        // imgSocial; only the Jwitter setup makes it visible.
        imgSocial?.visibility = View.INVISIBLE
        imgClose?.visibility = View.VISIBLE
        imgSocialText?.visibility = View.VISIBLE
        // Only an explicit app-wide night setting counts here, so following the system theme gives
        // false.
        val isDarkMode = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES
        var parser: BaseSocialParser? = null
        when (socialNetwork) {
            // Joystagram
            1 -> {
                showJoystagramToolbar()
                parser = JoystagramHtmlParser(isDarkMode)
            }
            // Facebook
            2 -> {
                showFacebookToolbar()
                parser = FacebookHtmlParser(isDarkMode)
            }
            // Jwitter
            3 -> {
                showJwitterToolbar()
                parser = JwitterHtmlParser(contentSocial.username ?: "", isDarkMode)
            }
        }
        // The type extra must be 1, 2 or 3, because any other value leaves parser null and the !!
        // throws here.
        val htmlData = parser!!.parse(this@PreviewSocialActivity, contentSocial)
        webView?.apply {
            // A colour of 0 is fully transparent, so the activity's own background shows behind
            // the HTML.
            setBackgroundColor(0)
            settings.defaultFontSize = 13
            settings.allowFileAccess = true
            settings.javaScriptEnabled = true
            // Scripts in file pages are barred from reading other file URLs or other origins, even
            // though JavaScript and file access are turned on.
            settings.allowFileAccessFromFileURLs = false
            settings.allowUniversalAccessFromFileURLs = false
            settings.allowContentAccess = true
            isHorizontalScrollBarEnabled = false
            // The assets base URL lets relative references in the generated HTML resolve against
            // the app's assets folder.
            loadDataWithBaseURL("file:///android_asset/", htmlData, "text/html", "utf-8", null)
        }
    }

    private fun showJwitterToolbar() {
        imgClose?.setImageResource(R.drawable.ic_close)
        toolbar?.setBackgroundColor(ContextCompat.getColor(this@PreviewSocialActivity, R.color.colorToolbar))
        // A colour of 0 means this banner gets no visible tint, unlike the Joystagram banner.
        imgSocialText?.setColorFilter(0)
        imgSocialText?.setImageResource(R.drawable.banner_tunwitter_2)
        // Jwitter is the only network whose setup shows the social icon.
        imgSocial?.visibility = View.VISIBLE
    }

    private fun showFacebookToolbar() {
        imgClose?.setImageResource(R.drawable.ic_close_white_chat)
        toolbar?.setBackgroundColor(ContextCompat.getColor(this@PreviewSocialActivity, R.color.com_facebook_blue))
        imgSocialText?.setColorFilter(0)
        imgSocialText?.setImageResource(R.drawable.banner_tunbook)
        imgSocial?.visibility = View.INVISIBLE
    }

    private fun showJoystagramToolbar() {
        imgClose?.setImageResource(R.drawable.ic_close)
        toolbar?.setBackgroundColor(ContextCompat.getColor(this@PreviewSocialActivity, R.color.colorToolbar))
        imgSocialText?.setImageResource(R.drawable.banner_tunstagram_2)
        // The banner is tinted with a text colour resource, and the tint is applied after the
        // image is set.
        imgSocialText?.setColorFilter(ContextCompat.getColor(this@PreviewSocialActivity, R.color.colorTextBlackDayNight))
        imgSocial?.visibility = View.INVISIBLE
    }

    companion object
}
