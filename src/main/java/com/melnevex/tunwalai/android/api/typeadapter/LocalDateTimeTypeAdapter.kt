package com.melnevex.tunwalai.android.api.typeadapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

class LocalDateTimeTypeAdapter : TypeAdapter<LocalDateTime>() {

    /**
     * Written like OffsetDateTimeTypeAdapter writes: the local fields with a literal 'Z'.
     */
    private val localDateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
    }

    override fun write(out: JsonWriter, value: LocalDateTime?) {
        if (value == null) {
            out.nullValue()
            return
        }
        out.value(localDateTimeFormatter.format(value))
    }

    /**
     * Reads an ISO date-time with or without an offset; one with an offset is taken in UTC. Text
     * that is neither gives null, so one bad date does not fail the whole response.
     */
    override fun read(reader: JsonReader): LocalDateTime? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        val text = reader.nextString()
        return runCatching {
            OffsetDateTime.parse(text).withOffsetSameInstant(ZoneOffset.UTC).toLocalDateTime()
        }.recoverCatching {
            LocalDateTime.parse(text)
        }.getOrNull()
    }
}
