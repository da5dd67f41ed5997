/*
 * Gson adapter that stores PublishStatus by its value and reads it back as an integer through
 * getStatus.
 */
package com.melnevex.tunwalai.android.api.typeadapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.melnevex.shared.models.PublishStatus

class PublishStatusEnumAdapter : TypeAdapter<PublishStatus?>() {
    override fun write(out: JsonWriter, value: PublishStatus?) {
        // A null is written as JSON null even when the writer would otherwise skip nulls, and
        // serializeNulls is left false afterwards.
        if (value != null) out.value(value.value) else {
            out.apply {
                setSerializeNulls(true)
                nullValue()
                setSerializeNulls(false)
            }
        }
    }

    override fun read(inJson: JsonReader): PublishStatus? {
        return if (inJson.peek() != JsonToken.NULL) {
            // toInt throws on non-numeric text such as "draft", and that failure reaches Gson.
            PublishStatus.getStatus(inJson.nextString().toInt())
        } else {
            inJson.nextNull()
            null
        }
    }
}
