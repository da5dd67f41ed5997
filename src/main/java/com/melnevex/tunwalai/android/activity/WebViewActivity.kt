/*
 * Shows a web page in a WebView under a toolbar, taking the URL and an optional title from the
 * launching Intent's extras under LINK_URL_KEY and TITLE_KEY. onCreate reads the extras. Then
 * initView binds the views and installs the toolbar as the action bar, and initValue sets the
 * title and loads the page. initView must run first because setWebViewDesc dereferences the
 * WebView with !!. Once a page is loaded, link taps are handed to other apps through ACTION_VIEW
 * intents rather than followed inside the WebView, and onPause and onResume forward the lifecycle
 * to the WebView.
 */
package com.melnevex.tunwalai.android.activity

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.ActivityWebviewBinding

class WebViewActivity : BaseActivity() {
    private var mContentWebView: WebView? = null
    private var mProgressBar: ProgressBar? = null
    private var mToolbar: Toolbar? = null
    private lateinit var binding: ActivityWebviewBinding

    private var mLinkURL: String = ""
    private var mToolbarTitle: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        intent.run {
            // A missing extra becomes the empty string, which the check below treats as an error.
            mLinkURL = if (getStringExtra(LINK_URL_KEY) == null) "" else getStringExtra(LINK_URL_KEY)!!
            mToolbarTitle = getStringExtra(TITLE_KEY)
        }
        // finish() does not return from onCreate, so initView and initValue still run; initValue
        // then skips loading because the URL is empty.
        if (TextUtils.isEmpty(mLinkURL)) {
            showError()
        }
        initView()
        initValue()
    }

    override fun getScreenName(): String {
        return "WebViewActivity"
    }

    override fun initValue() {
        if (!TextUtils.isEmpty(mToolbarTitle)) {
            supportActionBar?.title = mToolbarTitle
        }

        if (!TextUtils.isEmpty(mLinkURL)) {
            setWebViewDesc(mLinkURL)
        }
    }

    override fun initView() {
        mContentWebView = binding.webView
        mProgressBar = binding.progressbarLoading
        mToolbar = binding.toolbar

        setSupportActionBar(mToolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }


    private fun showError() {
        Toast.makeText(this, getString(R.string.error_system), Toast.LENGTH_SHORT).show()
        finish()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setWebViewDesc(linkURL: String) {
        if (!TextUtils.isEmpty(linkURL)) {
            val webSettings = mContentWebView!!.settings
            webSettings.defaultTextEncodingName = "utf-8"
            webSettings.javaScriptEnabled = true
            webSettings.domStorageEnabled = true
            mContentWebView?.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    // Non-web schemes go to whichever app handles them; if no app does, the
                    // ActivityNotFoundException is caught and the tap does nothing.
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(url)
                        )
                        try {
                            startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                        }
                    } else {
                        // Web links are opened outside as well, through the WebView's context.
                        view.context
                            .startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(url)
                                )
                            )
                    }
                    // Returning true in both branches keeps the WebView on its current page.
                    return true
                }

                override fun onPageFinished(view: WebView, url: String) {
                    // Runs a script after each load that sets a 4% margin on the page body; the
                    // trailing void 0 keeps the script's result from replacing the page.
                    mContentWebView?.loadUrl("javascript:document.body.style.margin=\"4%\"; void 0")
                }
            }
            
            mContentWebView?.webChromeClient = WebChromeClient()
            // Page text is drawn at 60 percent of its normal size.
            mContentWebView?.settings?.textZoom = 60
            mContentWebView?.loadUrl(linkURL)
            mContentWebView?.onStartTemporaryDetach()

            // For a URL containing "youtu", the activity closes right after the load has been
            // started.
            if(linkURL.contains("youtu"))
                finish()
        }
    }

    override fun onPause() {
        super.onPause()
        mContentWebView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mContentWebView?.onResume()
    }

    companion object {

        const val LINK_URL_KEY = "LINK_URL_KEY"
        const val TITLE_KEY = "TITLE_KEY"
    }
}
