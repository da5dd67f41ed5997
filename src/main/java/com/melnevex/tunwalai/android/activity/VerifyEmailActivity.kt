/*
 * Shows the email verification web page for the signed-in user. initView needs an access token
 * first, then looks up the user's country by IP on the io scheduler. Back on the main scheduler,
 * it loads the verification URL built from the token and the country code. The back button steps
 * through WebView history before leaving the screen.
 */
package com.melnevex.tunwalai.android.activity

import android.os.Bundle
import com.melnevex.tunwalai.android.api.GeoIpAPI
import com.melnevex.tunwalai.android.api.VerfifyEmailAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.databinding.ActivityVerifyEmailBinding
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.AppConfig

class VerifyEmailActivity : BaseActivity() {
    private val binding: ActivityVerifyEmailBinding by lazy { ActivityVerifyEmailBinding.inflate(layoutInflater) }

    override fun getScreenName(): String = GATrackingController.SCREEN_NAME.VERIFY_EMAIL.screenName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
    }

    override fun initView() {
        val authorizeModel = AppConfig.getInstance().userInfoModel?.authorizeModel
        // Without a logged-in user or access token, initView returns early, so the WebView stays
        // blank and no lookup is made.
        val accessToken = authorizeModel?.accessToken ?: return

        binding.webviewVerifyEmail.webViewClient = CustomWebViewClient()
        GeoIpAPI.apiService
            .getGeoIp()
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribe(
                ResultSingleObserver { result ->
                    result.onSuccess { currentLocation ->
                        binding.webviewVerifyEmail.loadUrl(VerfifyEmailAPI.verifyEmail(accessToken, currentLocation.countryCode))
                        // JavaScript and zoom are turned on only inside the success branch; if the
                        // geo-IP lookup fails, no page is loaded.
                        binding.webviewVerifyEmail.settings.javaScriptEnabled = true
                        binding.webviewVerifyEmail.settings.setSupportZoom(true)
                    }
                },
            )
    }

    override fun onBackPressed() {
        // Back goes to the previous page while the WebView has history, and closes the activity
        // only on the first page.
        if (binding.webviewVerifyEmail.canGoBack()) {
            binding.webviewVerifyEmail.goBack()
            return
        }
        super.onBackPressed()
    }

    /**
     * initValue is empty and onCreate never calls it.
     */
    override fun initValue() {
    }
}
