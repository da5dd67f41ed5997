/*
 * Shows one blog post: the blog ID and title come from the launching intent, BlogDetailViewModel
 * fetches the post, and BlogDetailStateCollector turns each UI state into calls on this activity's
 * public setters. observe() starts collecting in lifecycleScope before initValue() asks for the
 * post. The post body is drawn as HTML in a WebView, and http and https links open in a Chrome
 * Custom Tab instead. mBlogDetailModel is state shared with the collector, which must assign it
 * before calling setCommentCount, because the comment row reads it.
 */
package com.melnevex.tunwalai.android.flow.blog

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.lifecycleScope
import com.melnevex.shared.models.BlogDetailModel
import com.melnevex.shared.models.kotlin.getColorCode
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.contract.CommentContract
import com.melnevex.tunwalai.android.contract.CommentType
import com.melnevex.tunwalai.android.contract.contract
import com.melnevex.tunwalai.android.databinding.ActivityBlogDetailBinding
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.HtmlRenderer
import com.melnevex.tunwalai.android.utils.Util
import java.text.NumberFormat
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

@StabilityInferred(parameters = 0)
class BlogDetailActivity : BaseActivity() {
    /**
     * Assigned first thing in onCreate; every other method assumes it is already inflated.
     */
    private lateinit var binding: ActivityBlogDetailBinding
    private val viewModel: BlogDetailViewModel by viewModel()
    var mBlogDetailModel: BlogDetailModel? = null
    private var mToolbarTitle: String? = null
    private var data: Intent? = null
    /**
     * Lazy, so the value is read from data the first time it is used and then cached; reading it
     * before onCreate assigns data would cache null for good.
     */
    private val mBlogID by lazy { data?.getStringExtra("BLOG_DETAIL_ID_KEY") }

    /**
     * Registered when the activity is constructed, because AndroidX requires launchers to be
     * registered before the activity starts; the comment screen's result is ignored.
     */
    private val commentLauncher =
        registerForActivityResult(CommentContract()) {}

    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.BLOG.getScreenName()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBlogDetailBinding.inflate(layoutInflater)
        data = intent
        // The comparison is false only when extras exist without the key; a null intent or null
        // extras gives null, so no exception is thrown and initValue takes the empty-ID path
        // instead.
        if (data?.extras?.containsKey("BLOG_DETAIL_ID_KEY") == false) {
            throw IllegalArgumentException("KEY_REQUIRE_BLOG_DETAIL_ID_KEY require please insert this")
        }
        setContentView(binding.root)
        binding.toolbar.setNavigationIcon(R.drawable.ic_navigate_back)
        observe()
        initView()
        initValue()
    }

    private fun observe() {
        lifecycleScope.launch {
            viewModel.blogDetailUIState.collect(BlogDetailStateCollector(this@BlogDetailActivity))
        }
    }

    override fun initValue() {
        mToolbarTitle = data?.getStringExtra("BLOG_DETAIL_TITLE_KEY") ?: ""
        // TextUtils.isEmpty treats both null and "" as empty, and showError then ends the
        // activity.
        if (TextUtils.isEmpty(mBlogID)) {
            showError()
        }

        mBlogID?.let { viewModel.getBlogDetail(it) }
    }

    override fun initView() {
        binding.toolbar.setNavigationOnClickListener { finish() }
    }

    fun setToolbarTitle(title: String?) {
        title?.let {
            binding.toolbar.title = it
        }
    }

    /**
     * Called by the collector once a post has loaded. The count is formatted with the
     * default-locale NumberFormat, so 12345 shows as "12,345" in a US locale.
     */
    fun setCommentCount(commentCount: Number) {
        // Comments are hidden for this blog
        if (mBlogID == "171") {
            binding.layoutComment.gone()
            return
        } else {
            binding.layoutComment.visible()
        }
        // The click listener is set only when a model is loaded, and it captures that model's id
        // for the comment screen.
        mBlogDetailModel?.let { model ->
            val formatComment = NumberFormat.getInstance().format(commentCount)
            binding.textViewCommentsCount.text = getString(R.string.message_comment, formatComment)

            binding.layoutComment.setOnClickListener {
                commentLauncher.launch(
                    contract(
                        CommentType.Blog(
                            model.id.toString()
                        )
                    )
                )
            }
        }
    }

    /**
     * finish() does not return from the caller, so callers that must stop afterwards return by
     * themselves.
     */
    fun showError() {
        Toast.makeText(this, getString(R.string.common_error_default_message), Toast.LENGTH_SHORT)
            .show()
        finish()
    }

    internal fun showLoading(isShow: Boolean) {
        binding.progressbarLoading.apply {
            if (isShow) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     * A null or empty description leaves the WebView untouched. Otherwise HtmlRenderer wraps the
     * text using the app's black text colour, and the page is loaded into a WebView configured
     * here.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun setWebViewDesc(desc: String?) {
        desc?.let { description ->
            if (TextUtils.isEmpty(description)) return
            showLoading(false)
            val settings = binding.webViewBlogDetail.settings
            val theme = HtmlRenderer.render(
                description,
                textColorCode = getColorCode(com.melnevex.shared.models.R.color.colorTextBlack)
            )
            settings.defaultTextEncodingName = "utf-8"
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            binding.webViewBlogDetail.webChromeClient = WebChromeClient()
            binding.webViewBlogDetail.webViewClient = object : WebViewClient() {
                // Runs after the page loads and injects a 4% body margin through a javascript:
                // URL, which only works because JavaScript is enabled above.
                override fun onPageFinished(view: WebView, url: String) {
                    binding.webViewBlogDetail.loadUrl("javascript:document.body.style.margin=\"4%\"; void 0")
                }

                // Both overrides route to handleUrlLoading: newer Android versions pass a
                // WebResourceRequest, older ones pass the URL string.
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    return handleUrlLoading(request?.url?.toString())
                }

                @Deprecated("Deprecated in Java")
                override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                    return handleUrlLoading(url)
                }

                // Returning true cancels navigation inside the WebView, so web links open in a
                // Custom Tab; any other scheme, or a null URL, returns false and the WebView
                // handles it.
                fun handleUrlLoading(url: String?): Boolean {
                    if (url?.startsWith("http://") == true || url?.startsWith("https://") == true) {
                        Util.launchChromeCustomTabIfSupported(this@BlogDetailActivity, url)
                        return true
                    }
                    return false
                }
            }
            // Text is shown at 60% of the WebView's default size.
            binding.webViewBlogDetail.settings.textZoom = 60
            // The base URL gives the inline HTML an http origin, and relative links in the post
            // resolve against it.
            binding.webViewBlogDetail.loadDataWithBaseURL(
                "http://localhost/",
                theme,
                "text/html",
                "utf-8",
                null
            )
            binding.webViewBlogDetail.onStartTemporaryDetach()
        }
    }

    override fun onResume() {
        super.onResume()
        // Resumes and pauses the WebView together with the activity, so the page's work stops
        // while the screen is not in the foreground.
        binding.webViewBlogDetail.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.webViewBlogDetail.onPause()
    }

    companion object
}
