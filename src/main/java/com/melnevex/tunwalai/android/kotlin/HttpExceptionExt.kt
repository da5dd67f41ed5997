/*
 * Turns a Retrofit HttpException's error body into an HttpErrorResponse and a message for display.
 * getHttpErrorResponse reads the body as text once, tries Gson's BaseErrorResponse mapping first,
 * and otherwise scans the raw JSON object for a message and integer code fields.
 * getHttpErrorMessage prefers that parsed message, then the exception's own status message, then a
 * fixed fallback string. Every candidate message passes through sanitizeHttpErrorMessage, which
 * drops bare HTTP status phrases so that only specific text survives.
 */
package com.melnevex.tunwalai.android.kotlin

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import retrofit2.HttpException

fun HttpException.getHttpErrorResponse(): HttpErrorResponse? {
    // A null response, error body or stream at any step collapses to an empty string instead of
    // failing.
    val rawError = this.response()
        ?.errorBody()
        ?.charStream()
        ?.readText()
        ?.trim()
        .orEmpty()

    // A blank body means there is nothing to parse, so no parsing is attempted.
    if (rawError.isBlank()) return null

    // Malformed JSON, or JSON that is an array or primitive, yields null here rather than
    // throwing.
    val rawJsonObject = runCatching { JsonParser.parseString(rawError) }
        .getOrNull()
        ?.takeIf { it.isJsonObject }
        ?.asJsonObject
    val baseErrorResponse = runCatching {
        Gson().fromJson(rawError, BaseErrorResponse::class.java)
    }.getOrNull()
    // The Gson mapping wins whenever its error field is non-null; the raw-object scan is only the
    // fallback.
    return baseErrorResponse?.error
        ?: rawJsonObject?.toHttpErrorResponse()
}

fun Throwable.getHttpErrorMessage(): String {
    return if (this is HttpException) {
        // A parsed message that sanitizes to null, such as "404 Not Found: ", falls through to the
        // status message and then to the fixed text.
        this.getHttpErrorResponse()?.message
            ?.sanitizeHttpErrorMessage()
            ?: this.message()?.sanitizeHttpErrorMessage()
            ?: "ไม่สามารถใช้งานระบบได้ในขณะนี้ กรุณาลองใหม่อีกครั้ง"
    } else {
        // Non-HTTP throwables use their own message as is, without sanitizing.
        this.message ?: "ไม่สามารถใช้งานระบบได้ในขณะนี้ กรุณาลองใหม่อีกครั้ง"
    }
}

private fun JsonObject.toHttpErrorResponse(): HttpErrorResponse? {
    val message = findDisplayableMessage(this)
    val code = getAsIntOrNull("code")
    val errorNumber = getAsIntOrNull("errorNumber")

    // Null only when no message, code or errorNumber could be found.
    return if (message.isNullOrBlank() && code == null && errorNumber == null) {
        null
    } else {
        HttpErrorResponse(
            code = code,
            message = message,
            errorNumber = errorNumber
        )
    }
}

// Searches the JSON tree depth-first for the first non-generic message text.
private fun findDisplayableMessage(element: JsonElement?): String? {
    if (element == null || element.isJsonNull) return null

    return when {
        // Numbers and booleans become text here too.
        element.isJsonPrimitive -> element.asString.trim().takeIf { it.isNotBlank() }
        element.isJsonArray -> element.asJsonArray.asSequence()
            .mapNotNull(::findDisplayableMessage)
            .firstOrNull()
        element.isJsonObject -> {
            val jsonObject = element.asJsonObject
            // Preferred keys are tried in this order before any other field. Generic texts
            // sanitize to null and are skipped. For example, in {"message":"Bad
            // Request","detail":"Email taken"} the result is "Email taken".
            listOf("message", "detail", "error_description", "title", "error")
                .asSequence()
                .mapNotNull { key -> findDisplayableMessage(jsonObject.get(key)) }
                .firstOrNull()
                ?: jsonObject.entrySet().asSequence()
                    .mapNotNull { entry -> findDisplayableMessage(entry.value) }
                    .firstOrNull()
        }
        else -> null
    }?.sanitizeHttpErrorMessage()
}

private fun JsonObject.getAsIntOrNull(key: String): Int? {
    // A missing, JSON-null or non-numeric value gives null instead of an exception.
    return runCatching { get(key)?.takeIf { !it.isJsonNull }?.asInt }.getOrNull()
}

/**
 * The three-digit code is optional and the separator may be a colon or hyphen. For example, "400
 * Bad Request: Email taken" becomes "Email taken".
 */
private val GENERIC_HTTP_ERROR_PREFIX_REGEX = Regex(
    pattern = "^(?:\\d{3}\\s+)?(?:Bad Request|Unauthorized|Forbidden|Not Found|Method Not Allowed|Not Acceptable|Conflict|Unprocessable Entity|Too Many Requests|Internal Server Error|Bad Gateway|Service Unavailable|Gateway Timeout)\\s*[:\\-]\\s*",
    option = RegexOption.IGNORE_CASE
)

private val GENERIC_HTTP_ERROR_MESSAGES = setOf(
    "Bad Request",
    "Unauthorized",
    "Forbidden",
    "Not Found",
    "Method Not Allowed",
    "Not Acceptable",
    "Conflict",
    "Unprocessable Entity",
    "Too Many Requests",
    "Internal Server Error",
    "Bad Gateway",
    "Service Unavailable",
    "Gateway Timeout",
    "Response.error()"
)

// Strips a generic HTTP status prefix; returns null when nothing specific remains.
private fun String.sanitizeHttpErrorMessage(): String? {
    val sanitized = replace(GENERIC_HTTP_ERROR_PREFIX_REGEX, "").trim()
    if (sanitized.isBlank()) return null
    // Matches whole generic phrases only, ignoring case.
    if (GENERIC_HTTP_ERROR_MESSAGES.any { it.equals(sanitized, ignoreCase = true) }) return null
    return sanitized
}
