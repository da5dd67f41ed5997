/*
 * Shows a mission event page in a web view whose address depends on the signed-in user's access
 * token and country. onCreate sets up the view binding and then calls initView. initView runs a
 * country lookup on the io scheduler and handles its result on the main scheduler. Only a
 * successful lookup builds and loads the page. The subscription is added to compositeDisposable,
 * and back presses step through the web view's own history before leaving the activity.
 */
package com.melnevex.tunwalai.android.flow.mission.event

import android.os.Bundle
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.activity.CustomWebViewClient
import com.melnevex.tunwalai.android.api.GeoIpAPI
import com.melnevex.tunwalai.android.api.VerfifyEmailAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.databinding.ActivityMissionEventWebViewBinding
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.AppConfig

class MissionEventWebViewActivity : BaseActivity() {

    private lateinit var binding: ActivityMissionEventWebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to be assigned before initView runs, because initView reads
        // binding.webviewMissionEvent.
        binding = ActivityMissionEventWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    override fun getScreenName(): String =
        GATrackingController.SCREEN_NAME.MISSON_EVENT_VIEW.getScreenName()

    override fun initView() {
        // If there is no user info or no access token, no lookup is made and the web view stays
        // empty.
        AppConfig.getInstance().getUserInfoModel()?.let {
            it.authorizeModel?.accessToken?.let { token ->
                binding.webviewMissionEvent.webViewClient = CustomWebViewClient()

                // Look up the user's country first; the verify page URL depends on it
                GeoIpAPI.apiService
                    .geoIp
                    .subscribeOn(TunwalaiScheduler.ioScheduler())
                    .observeOn(TunwalaiScheduler.mainScheduler())
                    .doOnSubscribe { compositeDisposable.add(it) }
                    .subscribe(ResultSingleObserver(completion = {
                        if (it.isSuccess) {
                            // This line is reached only when isSuccess is true, so getOrThrow
                            // returns the location instead of throwing. A failed lookup leaves the
                            // page unloaded.
                            val currentLocationModel = it.getOrThrow()
                            val webUrl =
                                VerfifyEmailAPI.verifyEmail(token, currentLocationModel.countryCode)
                            binding.webviewMissionEvent.loadUrl(webUrl)
                            binding.webviewMissionEvent.settings.javaScriptEnabled = true
                            binding.webviewMissionEvent.settings.setSupportZoom(true);
                        }
                    }))
            }
        }
    }

    override fun onBackPressed() {
        if (binding.webviewMissionEvent.canGoBack()) {
            binding.webviewMissionEvent.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun initValue() {

    }
}
