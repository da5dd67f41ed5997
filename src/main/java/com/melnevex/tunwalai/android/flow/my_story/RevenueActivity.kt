/*
 * Shows the writer's earnings report in a web view. On creation it inflates the layout and builds
 * a cross-app entry URL. That URL carries the stored refresh token plus a redirect to the report
 * page, and the view loads it.
 */
package com.melnevex.tunwalai.android.flow.my_story

import android.net.Uri
import android.os.Bundle
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.activity.CustomWebViewClient
import com.melnevex.tunwalai.android.databinding.ActivityRevenueBinding
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserStorage

class RevenueActivity : BaseActivity() {
    private lateinit var binding: ActivityRevenueBinding

    override fun getScreenName(): String = GATrackingController.SCREEN_NAME.REVENUE.screenName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRevenueBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    override fun initView() {
        val userInfo = AppConfig.getInstance().userInfoModel
        // Without a signed-in user holding an access token, nothing is set up and the web view
        // stays blank.
        if (userInfo == null || userInfo.authorizeModel?.accessToken == null) {
            return
        }

        binding.webView.webViewClient = CustomWebViewClient()
        // Signs in on the web through the cross-app entry, then redirects to the earnings report
        val url =
            Uri.parse("https://www.writer-hub.example/crossapp").buildUpon()
        // The refresh token goes into the URL, not the access token checked above.
        url.appendQueryParameter("refreshToken", UserStorage.getRefreshToken())
        url.appendQueryParameter("redirectUrl", "https://www.writer-hub.example/dashboard/earningreport")
        val start = url.build()
        binding.webView.loadUrl(start.toString())

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.setSupportZoom(true)
    }

    /**
     * This is left empty because onCreate does all of its setup through initView.
     */
    override fun initValue() {

    }

    override fun onBackPressed() {
        // Back moves through the page history first, and the activity closes only when no history
        // is left.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
