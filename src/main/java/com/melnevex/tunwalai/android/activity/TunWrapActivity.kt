package com.melnevex.tunwalai.android.activity

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.compose.runtime.internal.StabilityInferred

import com.melnevex.shared.utils.ShareUtils
import com.melnevex.shared.utils.dpi
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.login.LoginActivity
import com.melnevex.tunwalai.android.databinding.ActivityTunWrapBinding
import com.melnevex.tunwalai.android.dialog.TranslucentLoadingDialog
import com.melnevex.tunwalai.android.dialog.translucentLoadingDialog
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.ClipboardUtils
import com.melnevex.tunwalai.android.utils.SnackbarUtils
import com.melnevex.tunwalai.android.utils.Util

@StabilityInferred(parameters = 0)
class TunWrapActivity : BaseActivity() {
    private val binding: ActivityTunWrapBinding by lazy { ActivityTunWrapBinding.inflate(layoutInflater) }
    /**
     * Falls back to an empty string when the intent lacks the URL_PATH extra.
     */
    private val urlPath: String by lazy { intent?.getStringExtra(URL_PATH) ?: "" }
    private val translucentLoadingDialog: TranslucentLoadingDialog by translucentLoadingDialog()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initView()
    }

    override fun getScreenName(): String = GATrackingController.SCREEN_NAME.TUN_WRAPPED.getScreenName()

    override fun initView() {
        // onPageStarted dismisses this dialog, so it stays up only until the first page begins
        // loading.
        translucentLoadingDialog.show()
        // Logged-in users get the URL rebuilt by Util.getCrossAuthenUriWithoutDlParameter, and
        // everyone else loads urlPath unchanged.
        val usl =
            if (AppConfig.getInstance().userInfoModel != null) {
                Util.getCrossAuthenUriWithoutDlParameter(urlPath).toString()
            } else {
                urlPath
            }
        binding.apply {
            imageViewClose.setOnClickListener {
                // The WebView is destroyed before finish so it stops its work before the activity
                // closes.
                webview.destroy()
                finish()
            }
            webview.apply {
                // JavaScript must be on for the page and for the bridge added below, and DOM
                // storage lets the page use localStorage.
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                webChromeClient = WebChromeClient()
                webViewClient =
                    object : WebViewClient() {
                        override fun shouldOverrideUrlLoading(
                            view: WebView?,
                            url: String?,
                        ): Boolean {
                            val target = Uri.parse(url.orEmpty())
                            if (target.host != null && target.host != Uri.parse(urlPath).host) {
                                // runCatching swallows the failure when no app can open the URI,
                                // and the link is still reported as handled.
                                runCatching { startActivity(Intent(Intent.ACTION_VIEW, target)) }
                                return true
                            }
                            // Returning true after loading the URL by hand means same-host
                            // navigation is always done by this call.
                            view?.loadUrl(url.orEmpty())
                            return true
                        }

                        override fun onPageStarted(
                            view: WebView?,
                            url: String?,
                            favicon: Bitmap?,
                        ) {
                            super.onPageStarted(view, url, favicon)
                            translucentLoadingDialog.dismiss()
                        }

                        override fun onPageFinished(
                            view: WebView?,
                            url: String?,
                        ) {
                            super.onPageFinished(view, url)
                        }

                        override fun onReceivedHttpError(
                            view: WebView?,
                            request: WebResourceRequest?,
                            errorResponse: WebResourceResponse?,
                        ) {
                            super.onReceivedHttpError(view, request, errorResponse)
                        }
                    }
                // Exposes TunWrapJSInterface to page scripts under the name Android. The login
                // callback opens LoginActivity with the deep link in EXTRA_LINK_URL, finishes, and
                // then destroys the WebView on the UI thread. The share callback shares the bitmap
                // with urlPath, copies urlPath to the clipboard and shows a snackbar.
                addJavascriptInterface(
                    TunWrapJSInterface(
                        this@TunWrapActivity,
                        webView = this,
                        loginCallback = {
                            val uri = generateFullScreenWebDeepLink()
                            val intent = Intent(this@TunWrapActivity, LoginActivity::class.java)
                            intent.putExtra("EXTRA_LINK_URL", uri.toString())
                            startActivity(intent)
                            finish()
                            runOnUiThread { webview.destroy() }
                        },
                        shareCallback = { bitmap ->
                            ShareUtils.shareImageWithText(context, bitmap, urlPath)
                            ClipboardUtils.copyToClipboard(this@TunWrapActivity, urlPath)
                            showCustomSnackbarCopySuccess()
                        },
                    ),
                    "Android",
                )
            }

            // usl may differ from urlPath, but the host check above always compares against
            // urlPath.
            binding.webview.loadUrl(usl)
        }
    }

    /**
     * Replaces the snackbar's layout params with full-width, wrap-height ones and a 48 dp top
     * margin.
     */
    private fun showCustomSnackbarCopySuccess() {
        SnackbarUtils.showSnackBarWithIcon(
            rootView = this.binding.root,
            message = this.getString(R.string.social_msg_contract_another_user_copy_link_success),
            block = { snackbar ->
                val params =
                    ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    )
                val margin = 48.dpi()
                params.setMargins(0, margin, 0, 0)
                snackbar.view.layoutParams = params
            },
        )
    }

    override fun initValue() {
    }

    private fun generateFullScreenWebDeepLink(): Uri {
        val uriBuilder =
            Uri
                .Builder()
                .scheme("tunwalai")
                .authority("fullscreenweb")
                .appendQueryParameter("url", urlPath)
        return uriBuilder.build()
    }

    /**
     * Back steps through WebView history first and leaves the screen only when there is none.
     */
    override fun onBackPressed() {
        if (binding.webview.canGoBack()) {
            binding.webview.goBack()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        /**
         * Intent extra key whose value urlPath reads.
         */
        const val URL_PATH = "url_path"
    }
}
