package com.melnevex.library.ads

import android.os.Build

/**
 * Settings of the ads client, filled by the app before ObAdsSDK.init: who is asking (app code and
 * version, device, platform, account, language and region), which ad server (environment, and
 * whether production is reached over plain HTTP), the request timeout in seconds and the
 * placeholder drawable of an empty banner.
 */
class ObConfigAds {

    enum class Environment { DEV, STAGING, PRODUCTION }

    var OB_APP_CODE: String = ""
    var OB_APP_VERSION: String = ""
    var OB_DEVICE_ID: String = ""
    var OB_DEVICE_OS: String = "Android " + Build.VERSION.RELEASE
    var OB_PLATFORM: String = ""
    var OB_ACCOUNT_ID: String? = null
    var OB_PUBLISHER: String? = null
    var OB_LANG: String? = null
    var OB_REGION: String? = null
    var ISDEBUG: Boolean = false
    var ISEnableHTTP: Boolean = false
    var REQ_TIME_OUT: Long = 30L
    var RES_ID_BANNER_PLACE_HOLDER: Int? = null
    var environment: Environment = Environment.PRODUCTION
}
