/*
 * Reinterprets a UTC wall-clock time as the local time of the same instant in the device's default
 * zone.
 */
package com.melnevex.shared.utils

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset

fun LocalDateTime.getUtcToZoneDefault(): LocalDateTime =
    this.atZone(ZoneOffset.UTC).withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
