/*
 * Sets up the ad client at startup: init stores the config, starts the client service,
 * asynchronously loads the publisher's placement settings, and sends a device and region report
 * once per account id, recorded in preferences. initAppodeal configures Appodeal separately, and
 * reads currentConfig for debug mode, so init should run before it.
 */
package com.melnevex.library.ads.com.melnevex.library.ads

import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.telephony.TelephonyManager

import com.appodeal.ads.Appodeal
import com.appodeal.ads.initializing.ApdInitializationCallback
import com.appodeal.ads.initializing.ApdInitializationError
import com.appodeal.ads.utils.Log
import com.melnevex.library.ads.ObAdsClientService
import com.melnevex.library.ads.ObConfigAds
import com.melnevex.library.ads.PositionAdsCheckInfo
import com.melnevex.library.ads.com.melnevex.library.ads.pref.AdsPref
import com.melnevex.library.ads.com.melnevex.library.ads.service.model.AgentInfo
import com.melnevex.library.ads.service.AgentUserAPI

object ObAdsSDK {
    /**
     * Written only by init. While it is null, initAppodeal treats debug mode as off.
     */
    var currentConfig: ObConfigAds? = null
        private set
    fun init(context: Context, config: ObConfigAds) {
        currentConfig = config
        // The service is started before its api is read below. If api is null, the placement
        // config fetch is silently skipped.
        ObAdsClientService.INSTANCE.init(config)
        // The ad group of each placement comes from the ad server's configuration of the publisher.
        config.OB_PUBLISHER?.let { publisher ->
            ObAdsClientService.INSTANCE.api?.getConfig(publisher)?.subscribe(
                { PositionAdsCheckInfo.setUpObCenterConfigs(context, it.data?.items) },
                { }
            )
        }
        // A missing account id falls back to "0", the same key used when stamping, so the check
        // and the stamp always match.
        val isUserAgentTracked =
            AdsPref.isTrackedAgent(context, accid = config.OB_ACCOUNT_ID ?: "0")
        if (isUserAgentTracked.not()) {
            // A null agent makes prepareAgentUserAgent collect the details from the device.
            prepareAgentUserAgent(context, config, null)
        }
    }

    private fun prepareAgentUserAgent(context: Context, config: ObConfigAds, agent: AgentInfo?) {
        // A supplied agent is sent as it is, with no geo lookup.
        if (agent != null) {
            val agentUserAPI = AgentUserAPI(config)
            trackUserAgent(context, config.OB_ACCOUNT_ID ?: "0", agentUserAPI, agent)
            AdsPref.stampIsTrackedAgent(context, accid = agentUserAPI.config.OB_ACCOUNT_ID ?: "0")
        }
        else {
            // The cast assumes the telephony service is available.
            val operator = (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkOperatorName
            val userAgent = AgentInfo().also {
                it.setMobileNetwork(operator)
                it.setMobileBrand(Build.BRAND)
            }
            val agentUserAPI = AgentUserAPI(config)
            // Region is added only when the geo lookup succeeds. On error the report is still
            // sent, without a region.
            agentUserAPI.getGeoIP().subscribe(
                {geoIPInfo ->
                    userAgent.setRegion(geoIPInfo.region_name ?: "")
                    trackUserAgent(context, config.OB_ACCOUNT_ID ?: "0", agentUserAPI, userAgent)

                },
                { error ->
                    trackUserAgent(context, config.OB_ACCOUNT_ID ?: "0", agentUserAPI, userAgent)
                }
            )
            // The stamp is written right after subscribing, before the lookup or report finishes,
            // so a failed report is not retried on a later init.
            AdsPref.stampIsTrackedAgent(context, accid = agentUserAPI.config.OB_ACCOUNT_ID ?: "0")
        }
    }

    /**
     * The subscription is not kept, so the request cannot be cancelled.
     */
    private fun trackUserAgent(context: Context, accid : String, agentUserAPI: AgentUserAPI, agentinfo: AgentInfo) {
        // The tracking result is ignored
        agentUserAPI
            .trackAgent(accid, agentinfo)
            .subscribe({
            },{error ->
            } )
    }

    fun initAppodeal(activity: Activity, appodealAppKey: String, adType: Int) {
        // Both networks are disabled before initialize runs.
        Appodeal.disableNetwork("unity_ads");
        Appodeal.disableNetwork("vungle");
        // Both a debuggable build and ISDEBUG are required. For example, a release build with
        // ISDEBUG true gets no logging and testing off.
        val isDebug =
            activity.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0 && (currentConfig?.ISDEBUG ?: false)
        Appodeal.setLogLevel(if (isDebug) Log.LogLevel.verbose else Log.LogLevel.none)
        Appodeal.setTesting(isDebug)
        // With auto-caching off for these four types, their ads are only loaded when caching is
        // requested explicitly.
        Appodeal.setAutoCache(Appodeal.REWARDED_VIDEO, false)
        Appodeal.setAutoCache(Appodeal.INTERSTITIAL, false)
        Appodeal.setAutoCache(Appodeal.NATIVE, false)
        Appodeal.setAutoCache(Appodeal.MREC, false)
        Appodeal.muteVideosIfCallsMuted(true)
        Appodeal.setSharedAdsInstanceAcrossActivities(true)
        // Initialization errors passed to the callback are ignored.
        Appodeal.initialize(activity, appodealAppKey, adType, object : ApdInitializationCallback {
            override fun onInitializationFinished(errors: List<ApdInitializationError>?) {
            }
        })

    }
}
