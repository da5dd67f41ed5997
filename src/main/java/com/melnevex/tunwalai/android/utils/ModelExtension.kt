/*
 * Builds JSONObject payloads. A JSONModel is serialized with Gson and then reparsed. Section
 * sequence and numbered section_name keys are then added in place, and each helper returns the
 * same object so calls can be chained.
 */
package com.melnevex.tunwalai.android.utils

import com.google.gson.Gson
import com.melnevex.tunwalai.android.kotlin.isNullOrZero
import org.json.JSONException
import org.json.JSONObject

fun JSONModel.toJSONObject(): JSONObject {
    val json = Gson().toJson(this)
    return JSONObject(json)
}

fun JSONObject.setSectionSequence(sequence: Int?): JSONObject = apply {
    // The key is skipped when isNullOrZero reports true for the sequence.
    if (!sequence.isNullOrZero()) put("section_seq", sequence)
}

fun JSONObject.addSectionName(nameList: List<String>?): JSONObject = apply {
    // Blank names are dropped before numbering, so the keys stay contiguous: ["A", " ", "B"]
    // yields section_name1=A and section_name2=B.
    nameList?.filter { !it.isBlank() }?.forEachIndexed { index, s ->
        put("section_name${index + 1}", s)
    }
}

// Appends the name under the first "section_nameN" key that is not set yet
@Throws(JSONException::class)
fun JSONObject.addSectionName(name: String): JSONObject = apply {
    var index = 1
    try {
        // getString throws JSONException for a missing key, so the loop ends only through the
        // catch; with section_name1 and section_name2 set, index reaches 3 and the name is stored
        // there.
        while (getString("section_name$index") != null) {
            index++
        }
    } catch (ex: Exception) {
        put("section_name$index", name)
    }
}
