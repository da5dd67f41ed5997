package com.melnevex.library.ads

import com.melnevex.library.ads.service.ObAdsAPI

/**
 * The one ads API client of the process; api stays null until init has been given a config.
 */
enum class ObAdsClientService {
    INSTANCE;

    var api: ObAdsAPI? = null
        private set

    fun init(config: ObConfigAds) {
        api = ObAdsAPI(config, config.ISEnableHTTP)
    }
}
