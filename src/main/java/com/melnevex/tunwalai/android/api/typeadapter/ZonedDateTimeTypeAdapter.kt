/*
 * Gson adapter between ZonedDateTime and JSON text: values are written in ISO offset form and read
 * back with ZonedDateTime.parse.
 */
package com.melnevex.tunwalai.android.api.typeadapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class ZonedDateTimeTypeAdapter : TypeAdapter<ZonedDateTime>() {

    override fun write(out: JsonWriter, value: ZonedDateTime?) {
        if (value == null) {
            out.nullValue()
            return
        }
        // ISO_OFFSET_DATE_TIME prints the offset but not the zone id, so a value in a named zone
        // is read back with only its offset (for example +07:00) as its zone.
        out.value(DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(value))
    }

    /**
     * A JSON null, or text that is no ISO date-time, gives null.
     */
    override fun read(reader: JsonReader): ZonedDateTime? {
        if (reader.peek() == JsonToken.NULL) {
            // nextNull consumes the null token; returning without it would leave the reader on
            // that token when the next value is read.
            reader.nextNull()
            return null
        }
        return runCatching { ZonedDateTime.parse(reader.nextString()) }.getOrNull()
    }
}
