/*
 * Shows a consent web page in a WebView and hands control to the view model once the page
 * redirects to the consent success result. onCreate registers observers for close-button
 * visibility, the loading overlay, error toasts, the page URL and finish events, and only then
 * reads the intent extras. Those extras are copied into the view model before it is asked to open
 * the site, so the URL it emits reaches an observer already in place. The close button, the back
 * button and a successful consent all go through the view model, and the activity closes only when
 * its finishActivity event fires.
 */
package com.melnevex.tunwalai.android.flow.pdpa

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.data.repository.UserRepository
import com.melnevex.tunwalai.android.databinding.ActivityPrivacyPolicyPdpaBinding
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.utils.orFalse
import com.melnevex.tunwalai.android.utils.orZero
import com.melnevex.tunwalai.android.utils.showLongToast
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PrivacyPolicyPDPAActivity : BaseActivity(), View.OnClickListener {

    /**
     * Resolved through Koin; all screen state reaches the activity as LiveData from this view
     * model.
     */
    private val privacyPolicyPDPAViewModel by viewModel<PrivacyPolicyPDPAViewModel>()
    private val userRepository: UserRepository by inject()

    val binding: ActivityPrivacyPolicyPdpaBinding by lazy {
        ActivityPrivacyPolicyPdpaBinding.inflate(layoutInflater)
    }

    override fun getScreenName(): String {
        return "PrivacyPolicyPDPA"
    }

    companion object {
        const val EXTRA_CLOSEABLE = "com.melnevex.tunwalai.android.EXTRA_CLOSEABLE"
        const val EXTRA_CONSENT_VERSION = "com.melnevex.tunwalai.android.EXTRA_CONSENT_VERSION"
        private const val PDPA_CONSENT_SUCCESS_REDIRECTED_URL = "TUNWALAI_202/consent/result?success=true"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the observers registered in initView touch binding views.
        setContentView(binding.root)

        if (!userRepository.isAuthorized()) {
            finish()
        }

        // initView runs before initValue so every observer exists before the view model starts
        // emitting.
        initView()
        initValue()
    }

    override fun initView() {
        setupCloseButton()
        setupLoading()
        setupErrorMessage()
        setupWebView()
        setupFinishActivity()
        // A click only asks the view model to finish; the activity closes when the finishActivity
        // event arrives.
        binding.imvClose.setOnClickListener(this@PrivacyPolicyPDPAActivity)
    }

    override fun initValue() {
        getDataFromIntentExtra()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.imvClose -> {
                privacyPolicyPDPAViewModel.finishActivity()
            }
        }
    }

    /**
     * super is not called, so back press closes the screen only if the view model emits
     * finishActivity.
     */
    override fun onBackPressed() {
        privacyPolicyPDPAViewModel.onBackPressed()
    }

    private fun setupCloseButton() {
        privacyPolicyPDPAViewModel.shouldShowCloseButton.observe(this, {
            binding.imvClose.visibility = if (it) View.VISIBLE else View.GONE
        })
    }

    private fun setupLoading() {
        privacyPolicyPDPAViewModel.isLoading.observe(this, {
            binding.layoutLoading.root.visibility = if (it) View.VISIBLE else View.GONE
        })
    }

    private fun setupErrorMessage() {
        privacyPolicyPDPAViewModel.errorMessage.observe(this, EventObserver {
            showLongToast(it)
        })
    }

    private val webViewClient: WebViewClient = object : WebViewClient() {
        // The request-based overload exists from API 24; older devices call the String overload
        // below.
        @RequiresApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest?,
        ): Boolean {
            return checkWhenAcceptPrivacyPolicyAboutPDPASuccess(request?.url?.toString())
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            return checkWhenAcceptPrivacyPolicyAboutPDPASuccess(url)
        }
    }

    // Intercepts the consent result redirect and reports a successful acceptance
    private fun checkWhenAcceptPrivacyPolicyAboutPDPASuccess(url: String?): Boolean {
        // The match ignores case and may appear anywhere in the URL. Returning true stops the
        // WebView from loading the redirect itself.
        return if (url?.contains(PDPA_CONSENT_SUCCESS_REDIRECTED_URL, true).orFalse()) {
            privacyPolicyPDPAViewModel.handleWhenAcceptPrivacyPolicyAboutPDPASuccess()
            true
        } else {
            false
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.webViewPDPA.apply {
            webViewClient = this@PrivacyPolicyPDPAActivity.webViewClient
            webChromeClient = WebChromeClient()
            settings.javaScriptEnabled = true
        }
        // Each new URL value loads a fresh page into the WebView.
        privacyPolicyPDPAViewModel.privacyPolicyAboutPDPAWebSiteUrl.observe(this, {
            binding.webViewPDPA.loadUrl(it)
        })
    }

    private fun setupFinishActivity() {
        privacyPolicyPDPAViewModel.finishActivity.observe(this, EventObserver {
            finish()
        })
    }

    private fun getDataFromIntentExtra() {
        intent?.apply {
            val shouldShowCloseButton =
                getBooleanExtra(
                    EXTRA_CLOSEABLE,
                    false
                ).orFalse()
            // An absent extra gives version 0.
            val word = getIntExtra(EXTRA_CONSENT_VERSION, 0).orZero()
            privacyPolicyPDPAViewModel.closeable = shouldShowCloseButton
            privacyPolicyPDPAViewModel.consentVersion = word
        }
        // Called last, so the view model already holds the closeable flag and the consent version
        // when it builds the page request.
        privacyPolicyPDPAViewModel.openPrivacyPolicyAboutPDPAWebSite()
    }
}
