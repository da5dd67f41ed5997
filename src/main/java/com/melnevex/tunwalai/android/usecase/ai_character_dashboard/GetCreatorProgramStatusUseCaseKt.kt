@file:JvmName("GetCreatorProgramStatusUseCaseKt")

package com.melnevex.tunwalai.android.usecase.ai_character_dashboard

// Falls back to the current time when the value is missing or not an ISO-8601 instant.
fun String?.parseDateTime(): java.time.LocalDateTime =
    runCatching { java.time.LocalDateTime.ofInstant(java.time.Instant.parse(this), java.time.ZoneId.systemDefault()) }.getOrElse { java.time.LocalDateTime.now() }

/**
 * Uses the parseDateTime fallback, so a missing date becomes today in the system default zone.
 */
fun String?.parseDate(): java.time.LocalDate =
    parseDateTime().toLocalDate()
