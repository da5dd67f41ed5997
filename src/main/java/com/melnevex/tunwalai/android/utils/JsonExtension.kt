package com.melnevex.tunwalai.android.utils

import com.google.gson.Gson
import org.json.JSONObject

/**
 * This object as a JSONObject, by its Gson form (so @SerializedName names the keys and null
 * properties are left out).
 */
fun Any.toJSONObject(): JSONObject = JSONObject(Gson().toJson(this))
