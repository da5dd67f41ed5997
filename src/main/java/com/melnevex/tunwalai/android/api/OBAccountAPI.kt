/*
 * Holds the account service for the configured environment in a lazily created singleton. The
 * first getInstance call constructs the object, and its init block runs initOrReInit to build
 * apiService from the default client and buildAuthority. Later initOrReInit calls replace the
 * service in place.
 */
package com.melnevex.tunwalai.android.api

import com.melnevex.tunwalai.android.api.apiretro.OBAccountApiRetro
import com.melnevex.tunwalai.android.api.engine.Environment
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import com.melnevex.tunwalai.android.api.engine.TunwalaiAPI
import com.melnevex.tunwalai.android.utils.AppConfig

class OBAccountAPI : TunwalaiAPI {

    lateinit var apiService: OBAccountApiRetro

    init {
        initOrReInit()
    }

    override fun initOrReInit() {
        apiService = HttpManager.createHttpService(
            OkHttpClientFactory.defaultOkHttpClient,
            buildAuthority(),
            OBAccountApiRetro::class.java
        )
    }

    fun buildAuthority(): String {
        return when (AppConfig.getInstance().environment) {
            // Production and staging share the HTTPS host; other environments use the development
            // host over plain HTTP.
            Environment.PRODUCTION, Environment.STAGING ->
                "https://accounts.service.example"
            else ->
                "http://accounts-dev.service.example"
        }
    }

    companion object {
        private var _instance: OBAccountAPI? = null

        fun getInstance(): OBAccountAPI {
            // Creates the instance only when none exists, so every later call returns the same
            // object.
            _instance = _instance ?: OBAccountAPI()
            return _instance!!
        }
    }
}
