/*
 * Builds one ObConfigAds from fixed app values, the stored device and account ids and the current
 * Environment, then passes it to ObAdsSDK.init. The object keeps no state, so each call builds a
 * new config.
 */
package com.melnevex.tunwalai.android.manager

import android.content.Context
import com.melnevex.library.ads.ObConfigAds
import com.melnevex.library.ads.com.melnevex.library.ads.ObAdsSDK
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.api.engine.Environment
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserStorage

object AdsCenterManager {
    /**
     * Needs a Context that can resolve R.string.android. The device and account ids are read when
     * this runs, so the SDK gets whatever values they hold at that moment.
     */
    fun initMelnevexAdsCenter(context: Context) {
        val config = ObConfigAds()
        config.OB_APP_CODE = "YOUR_OB_APP_CODE"
        config.OB_APP_VERSION = "6.001.06"
        config.OB_DEVICE_ID = AppConfig.getInstance().deviceID
        config.OB_ACCOUNT_ID = UserStorage.getMelnevexId()
        config.OB_PLATFORM = context.getString(R.string.android)
        config.ISDEBUG = false
        config.ISEnableHTTP = false
        config.OB_PUBLISHER = "tunwalai"
        config.OB_LANG = "th-TH"
        config.OB_REGION = "th"
        config.RES_ID_BANNER_PLACE_HOLDER = R.drawable.ob_banner_place_holder
        // DEVELOP maps to DEV and STAGING maps to STAGING. Every other Environment value falls to
        // PRODUCTION.
        config.environment = when (Environment.get()) {
            Environment.DEVELOP -> ObConfigAds.Environment.DEV
            Environment.STAGING -> ObConfigAds.Environment.STAGING
            else -> ObConfigAds.Environment.PRODUCTION
        }
        // All fields are set before this call, so the SDK receives the finished config.
        ObAdsSDK.init(context, config)
    }
}
