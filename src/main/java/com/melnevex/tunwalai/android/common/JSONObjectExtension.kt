/*
 * JSONObject getters that return defaultValue instead of throwing on a missing or mistyped key.
 */
package com.melnevex.tunwalai.android.common

import org.json.JSONObject

fun JSONObject.getString(key: String, defaultValue : String) : String {
    return try {
        // This calls the one-argument member, which Kotlin prefers over this extension, so there
        // is no recursion.
        this.getString(key)
    }catch (ex:Exception) {
        defaultValue
    }
}


fun JSONObject.getInt(key: String, defaultValue: Int): Int {
    return try{
        this.getInt(key)
    }catch (ex:Exception) {
        defaultValue
    }
}

fun JSONObject.getDouble(key: String, defaultValue: Double) : Double {
    return try{
        this.getDouble(key)
    }catch (ex:Exception) {
        defaultValue
    }
}
