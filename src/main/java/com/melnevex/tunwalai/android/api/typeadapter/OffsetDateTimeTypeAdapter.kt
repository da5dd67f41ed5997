/*
 * Gson adapter that writes OffsetDateTime as text with a fixed pattern and reads text back through
 * DateTimeUtils; JSON null maps to Kotlin null in both directions.
 */
package com.melnevex.tunwalai.android.api.typeadapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.melnevex.shared.utils.DateTimeUtils
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

class OffsetDateTimeTypeAdapter : TypeAdapter<OffsetDateTime>() {

    private val localDateTimeFormatter by lazy {
        // The quoted 'Z' is printed as a literal letter, and the value's own offset is not
        // formatted.
        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
    }

    override fun write(out: JsonWriter, value: OffsetDateTime?) {
        if (value == null) {
            out.nullValue()
            return
        }
        out.value(localDateTimeFormatter.format(value))
    }

    override fun read(reader: JsonReader): OffsetDateTime? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        // Any exception from parsing gives null instead of failing the whole document.
        return runCatching {
            DateTimeUtils.getDateTime(reader.nextString())
        }.getOrNull()
    }
}
