/*
 * Opens the page given in the "link" extra in a WebView and hands navigations from it to an
 * external app. JavaScript is enabled, and " DEEPLINKKP" is appended to the WebView's user agent.
 * Both shouldOverrideUrlLoading overloads route to checkLinkKPlus, which starts an ACTION_VIEW
 * intent for the URL and closes this activity when that succeeds.
 */
package com.melnevex.tunwalai.android.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.annotation.RequiresApi
import com.melnevex.tunwalai.android.databinding.ActivityWebviewRedirectKplusBinding

class WebViewRedirectKPlusActivity : BaseActivity() {
    override fun getScreenName(): String = "Kplus Payment"

    private val link: String by lazy { intent?.getStringExtra("link") ?: "" }
    private val binding: ActivityWebviewRedirectKplusBinding by lazy {
        ActivityWebviewRedirectKplusBinding.inflate(
            layoutInflater
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        if (link.isBlank()) {
            // This is only a warning: initValue still runs and loads the blank link.
            Toast.makeText(this, "Now Allow Empty Url", Toast.LENGTH_LONG).show()
        }
        initValue()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initValue() {
        binding.webview.webViewClient = object : WebViewClient() {
            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Both overloads return checkLinkKPlus's answer, so behaviour is the same
                // whichever one the platform calls.
                return checkLinkKPlus(request?.url.toString())
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return checkLinkKPlus(url ?: "")
            }
        }
        binding.webview.settings.apply {
            javaScriptEnabled = true
            userAgentString = "$userAgentString DEEPLINKKP"
        }

        binding.webview.loadUrl(link)
    }

    private fun checkLinkKPlus(url: String): Boolean {
        return try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            startActivity(intent)
            finish()
            true
        } catch (exception: Exception) {
            // When starting the intent throws, only a URL starting with "kbank.kplus" is blocked;
            // any other URL is left for the WebView to load itself.
            url.startsWith("kbank.kplus")
        }
    }

    override fun initView() {}
}
