/*
 * Gson adapter that stores TopupType by its type string and reads it back by matching that string.
 */
package com.melnevex.tunwalai.android.api.typeadapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.melnevex.shared.models.enums.TopupType

class TopupTypeEnumAdapter : TypeAdapter<TopupType?>() {
    override fun write(out: JsonWriter, value: TopupType?) {
        if (value != null) out.value(value.type) else {
            out.apply {
                // Forces a JSON null to be emitted, then turns null serialization off.
                setSerializeNulls(true)
                nullValue()
                setSerializeNulls(false)
            }
        }
    }

    override fun read(inJson: JsonReader): TopupType? {
        return if (inJson.peek() != JsonToken.NULL) {
            val value = inJson.nextString()
            // find returns null for an unknown string, so unrecognised types read as null instead
            // of throwing.
            TopupType.values().find { it.type == value }
        } else {
            inJson.nextNull()
            null
        }
    }
}
