/*
 * Shares one lazily created Gson for writing a config as JSON and reading it back. When parsing
 * throws an exception, the result is null instead.
 */
package com.melnevex.library.ads.com.melnevex.library.ads

import com.google.gson.Gson
import com.melnevex.library.ads.service.ObCenterConfig

val gson by lazy { Gson() }

internal fun ObCenterConfig.toJsonString(): String {
    return gson.toJson(this)
}

fun String?.toObCenterConfig(): ObCenterConfig? {
    return try {
        gson.fromJson(this, ObCenterConfig::class.java)
    } catch (ex: Exception) {
        null
    }
}
