/*
 * Writes the current environment and an HTTPS flag into the AppConfig singleton, then calls
 * initOrReInit on each API client in a fixed list. load sets the config before touching any
 * client, and the clients are processed one by one in list order on the calling thread.
 */
package com.melnevex.tunwalai.android.utils

import com.melnevex.tunwalai.android.api.AirPayApi
import com.melnevex.tunwalai.android.api.AnalyticApi
import com.melnevex.tunwalai.android.api.CounterServiceApi
import com.melnevex.tunwalai.android.api.CreditCardApi
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.GooglePlayStoreAPI
import com.melnevex.tunwalai.android.api.HuaweiStoreAPI
import com.melnevex.tunwalai.android.api.KPlusApi
import com.melnevex.tunwalai.android.api.OBAccountAPI
import com.melnevex.tunwalai.android.api.OverCounterApi
import com.melnevex.tunwalai.android.api.PDPAServiceAPI
import com.melnevex.tunwalai.android.api.QrPaymentApi
import com.melnevex.tunwalai.android.api.StoryWriterAPI
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.WriterAPI
import com.melnevex.tunwalai.android.api.engine.Environment
import com.melnevex.tunwalai.android.api.engine.TunwalaiAPI

object ServicePrefUtil {
    /**
     * Built once, when ServicePrefUtil is first accessed, from object singletons and getInstance()
     * results. The instances captured then are the ones reinitialized on every later load.
     */
    private val apiList = listOf<TunwalaiAPI>(
        UserAPI,
        OBAccountAPI.getInstance(),
        GooglePlayStoreAPI,
        HuaweiStoreAPI,
        EbookWriterAPI.getInstance(),
        StoryWriterAPI,
        AnalyticApi,
        AirPayApi,
        CreditCardApi,
        KPlusApi,
        OverCounterApi,
        CounterServiceApi,
        QrPaymentApi,
        WriterAPI,
        PDPAServiceAPI
    )

    fun load() {
        val environment = Environment.get()
        AppConfig.getInstance().environment = environment
        AppConfig.getInstance().isHttps = true
        apiList.forEach { api ->
            api.initOrReInit()
        }
    }
}
