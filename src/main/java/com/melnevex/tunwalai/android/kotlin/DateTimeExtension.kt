/*
 * Date and time helpers that move values between UTC and the device's offset, turn them into epoch
 * millis, format them with a Thai locale, and convert to and from the server's UTC text form.
 */
package com.melnevex.tunwalai.android.kotlin

import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

val LocalDateTime.utcToZoneDefault: LocalDateTime
    get() {
        return atZone(ZoneOffset.UTC).withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
    }

val LocalDateTime.timeInMillis: Long
    get() {
        // This applies the device's current offset: at +07:00, a value of 10:00 is read as 03:00
        // UTC before it is turned into millis.
        return this.toInstant(OffsetDateTime.now().offset).toEpochMilli()
    }

val OffsetDateTime.utcToZoneDefault: OffsetDateTime
    get() {
        return this.withOffsetSameInstant(OffsetDateTime.now().offset)
    }

val OffsetDateTime?.time: Long
    get() {
        // A null receiver gives 0L, not an exception.
        return this?.toInstant()?.toEpochMilli() ?: 0L
    }

fun OffsetDateTime.format(pattern: String): String? {
    // The Thai locale makes month and day names come out in Thai.
    return this.format(DateTimeFormatter.ofPattern(pattern, Locale("th", "TH")))
}

fun OffsetDateTime.getUtcOffset(): OffsetDateTime {
    return this.withOffsetSameInstant(ZoneOffset.UTC)
}

fun OffsetDateTime.getUtcServerFormat(): String {
    val dateTime = this.getUtcOffset()
        .format(DateTimeFormatter.ofPattern("yyyy'-'MM'-'dd'T'HH':'mm':'ss'Z'"))
    return dateTime.toString()
}

/**
 * Input that is null or doesn't match the pattern throws inside the try, and the catch returns the
 * current time instead.
 */
fun String?.parseToUtcTimeZone(): OffsetDateTime {
    return try {
        LocalDateTime.parse(this,
            DateTimeFormatter.ofPattern("yyyy'-'MM'-'dd'T'HH':'mm':'ss'Z'"))
            ?.atOffset(ZoneOffset.UTC) ?: OffsetDateTime.now()
    } catch (err: Exception) {
        OffsetDateTime.now()
    }
}
