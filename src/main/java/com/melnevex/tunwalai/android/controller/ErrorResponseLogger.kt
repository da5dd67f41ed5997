/*
 * Reports network failures and analytics events to Firebase from a stateless singleton. HTTP
 * status failures enter through logHttpError, which skips some routes, writes request and response
 * details as Crashlytics log lines, and then records a non-fatal exception whose type follows the
 * status code. Transport failures enter through log, which picks the exception type from the
 * thrown error. Each record method builds a new exception that carries the route in its message
 * and passes it to recordException, so the log lines written beforehand travel with that report.
 */
package com.melnevex.tunwalai.android.controller

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.shared.models.exception.AnotherErrorException
import com.melnevex.shared.models.exception.BadGatewayException
import com.melnevex.shared.models.exception.BadRequestException
import com.melnevex.shared.models.exception.ForbiddenException
import com.melnevex.shared.models.exception.GatewayTimeoutException
import com.melnevex.shared.models.exception.InternalServerErrorException
import com.melnevex.shared.models.exception.MethodNotAllowedException
import com.melnevex.shared.models.exception.NotAcceptableException
import com.melnevex.shared.models.exception.NotFoundException
import com.melnevex.shared.models.exception.NotImplementedException
import com.melnevex.shared.models.exception.PaymentRequiredException
import com.melnevex.shared.models.exception.SSLErrorException
import com.melnevex.shared.models.exception.ServiceUnavailableException
import com.melnevex.shared.models.exception.SocketTimeOutException
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.exception.UnauthorizedException
import com.melnevex.shared.models.exception.UnsupportedMediaTypeException
import com.melnevex.tunwalai.android.manager.Contextor
import okhttp3.RequestBody
import okio.Buffer
import java.io.IOException
import java.net.SocketTimeoutException
import javax.net.ssl.SSLException

object ErrorResponseLogger {
    /**
     * Gets the Analytics instance from the context held by Contextor on every call, and stores
     * data under key, cut to at most 100 characters. A 250-character string sends its first 100
     * characters, while shorter or empty strings pass whole, because coerceAtMost keeps the end
     * index within the length.
     */
    fun logCustomEvent(eventName: String, key: String, data: String) {
        val mFirebaseAnalytics =
            FirebaseAnalytics.getInstance(Contextor.getInstance().context)
        val bundle = Bundle()
        val firebaseMessage = data.substring(0, data.length.coerceAtMost(100))
        bundle.putString(key, firebaseMessage)
        mFirebaseAnalytics.logEvent(eventName, bundle)
    }


    fun log(e: Throwable, httpPath: String?) {
        // Without a path, nothing is recorded, whatever the error.
        if (httpPath == null) {
            return
        }
        // The branch decides the wrapper. A java.net.SocketTimeoutException becomes
        // SocketTimeOutException; a platform SSLException or an existing SSLErrorException becomes
        // SSLErrorException; any other throwable becomes AnotherErrorException. Each wrapper is
        // built with e passed in alongside the route.
        when (e) {
            is SocketTimeoutException -> logSocketTimeoutException(httpPath, e)
            is SSLException, is SSLErrorException -> logSSLErrorException(httpPath, e)
            else -> logAnotherErrorException(httpPath, e)
        }
    }

    fun logHttpError(
        statusCode: Int,
        originalUrl: String?,
        requestUrl: String,
        requestBody: String?,
        responseBody: String?
    ) {
        // These are route templates, not resolved URLs, so the match is on the unfilled path. A
        // null route and the auth route are never reported. The paywall route is skipped only for
        // 404 and the chapter detail route only for 403, so other codes on those two routes are
        // still reported.
        if (
            originalUrl == null ||
            originalUrl == "auth" ||
            (originalUrl == "app/{appCode}/user/{userId}/story/{storyId}/package/paywall" && statusCode == 404) ||
            (originalUrl == "app/{appCode}/user/{melnevexNumericId}/chapter/{chapterId}/detail" && statusCode == 403)
        ) {
            return
        }
        // The log lines come first because Crashlytics attaches logged messages to the next
        // recorded report, which here is the exception recorded by the when below.
        FirebaseCrashlytics.getInstance().log("request url : $requestUrl")
        // Null or blank bodies add no line, so a report may carry only the URL line.
        if (!requestBody.isNullOrBlank()) {
            FirebaseCrashlytics.getInstance().log("request body content : $requestBody")
        }

        if (!responseBody.isNullOrBlank()) {
            FirebaseCrashlytics.getInstance().log("response content : $responseBody")
        }

        // Each listed status maps to its own exception type, and any other code, such as 409 or
        // 429, falls to TunwalaiErrorException. The message joins the code and the route; for
        // example, 404 with route story/list gives "404 original url : story/list".
        when (statusCode) {
            400 -> logBadRequestException("$statusCode original url : $originalUrl")
            401 -> logUnauthorizedException("$statusCode original url : $originalUrl")
            402 -> logPaymentRequiredException("$statusCode original url : $originalUrl")
            403 -> logForbiddenException("$statusCode original url : $originalUrl")
            404 -> logNotFoundException("$statusCode original url : $originalUrl")
            405 -> logMethodNotAllowedException("$statusCode original url : $originalUrl")
            406 -> logNotAcceptableException("$statusCode original url : $originalUrl")
            415 -> logUnsupportedMediaTypeException("$statusCode original url : $originalUrl")
            500 -> logInternalServerErrorException("$statusCode original url : $originalUrl")
            501 -> logNotImplementedException("$statusCode original url : $originalUrl")
            502 -> logBadGatewayException("$statusCode original url : $originalUrl")
            503 -> logServiceUnavailableException("$statusCode original url : $originalUrl")
            504 -> logGatewayTimeoutException("$statusCode original url : $originalUrl")
            else -> logTunwalaiErrorException("$statusCode original url : $originalUrl")
        }
    }


    /**
     * Writes the body into an in-memory okio Buffer and reads it back as UTF-8. A null body writes
     * nothing, so the result is an empty string rather than null. Null is returned only when
     * writing throws an IOException.
     */
    fun bodyAsString(body: RequestBody?): String? {
        return try {
            val buffer = Buffer()
            body?.writeTo(buffer)
            buffer.readUtf8()
        } catch (e: IOException) {
            null
        }
    }


    /**
     * Every status-specific method from here to logTunwalaiErrorException has this shape: a new
     * exception of the named type, with the code-and-route text as its message and a plain
     * Throwable carrying the same text as its second argument, recorded as a non-fatal report.
     */
    fun logBadRequestException(originalUrlWithCode: String) {
        FirebaseCrashlytics.getInstance()
            .recordException(
                BadRequestException(
                    originalUrlWithCode,
                    Throwable(message = originalUrlWithCode)
                )
            )
    }

    fun logUnauthorizedException(originalUrlWithCode: String) {
        FirebaseCrashlytics.getInstance()
            .recordException(
                UnauthorizedException(
                    originalUrlWithCode,
                    Throwable(message = originalUrlWithCode)
                )
            )
    }

    fun logPaymentRequiredException(originalUrlWithCode: String) {
        FirebaseCrashlytics.getInstance()
            .recordException(
                PaymentRequiredException(
                    originalUrlWithCode,
                    Throwable(message = originalUrlWithCode)
                )
            )
    }

    fun logForbiddenException(originalUrlWithCode: String) {
        FirebaseCrashlytics.getInstance()
            .recordException(
                ForbiddenException(
                    originalUrlWithCode,
                    Throwable(message = originalUrlWithCode)
                )
            )
    }

    fun logNotFoundException(originalUrlWithCode: String) {
        FirebaseCrashlytics.getInstance()
            .recordException(
                NotFoundException(
                    originalUrlWithCode,
                    Throwable(message = originalUrlWithCode)
                )
            )
    }

    fun logMethodNotAllowedException(originalUrlWithCode: String) {
        FirebaseCrashlytics.getInstance()
            .recordException(
                MethodNotAllowedException(
                    originalUrlWithCode,
                    Throwable(message = originalUrlWithCode)
                )
            )
    }

    fun logNotAcceptableException(originalUrlWithCode: String) {
        FirebaseCrashlytics.getInstance()
            .recordException(
                NotAcceptableException(
                    originalUrlWithCode,
                    Throwable(message = originalUrlWithCode)
                )
            )
    }

    fun logUnsupportedMediaTypeException(originalUrlWithCode: String) {
        FirebaseCrashlytics.getInstance()
            .recordException(
                UnsupportedMediaTypeException(
                    originalUrlWithCode,
                    Throwable(message = originalUrlWithCode)
                )
            )
    }

    fun logInternalServerErrorException(originalUrlWithCode: String) {
        FirebaseCrashlytics.getInstance()
            .recordException(
                InternalServerErrorException(
                    originalUrlWithCode,
                    Throwable(message = originalUrlWithCode)
                )
            )
    }

    fun logNotImplementedException(originalUrlWithCode: String) {
        FirebaseCrashlytics.getInstance()
            .recordException(
                NotImplementedException(
                    originalUrlWithCode,
                    Throwable(message = originalUrlWithCode)
                )
            )
    }

    fun logBadGatewayException(originalUrlWithCode: String) {
        FirebaseCrashlytics.getInstance()
            .recordException(
                BadGatewayException(
                    originalUrlWithCode,
                    Throwable(message = originalUrlWithCode)
                )
            )
    }

    fun logServiceUnavailableException(originalUrlWithCode: String) {
        FirebaseCrashlytics.getInstance()
            .recordException(
                ServiceUnavailableException(
                    originalUrlWithCode,
                    Throwable(message = originalUrlWithCode)
                )
            )
    }

    fun logGatewayTimeoutException(originalUrlWithCode: String) {
        FirebaseCrashlytics.getInstance()
            .recordException(
                GatewayTimeoutException(
                    originalUrlWithCode,
                    Throwable(message = originalUrlWithCode)
                )
            )
    }

    /**
     * Catch-all for statuses without their own type. The type then says nothing about the code, so
     * only the message text, such as "429 original url : …", tells which status occurred.
     */
    fun logTunwalaiErrorException(originalUrlWithCode: String) {
        FirebaseCrashlytics.getInstance()
            .recordException(
                TunwalaiErrorException(
                    originalUrlWithCode,
                    Throwable(message = originalUrlWithCode)
                )
            )
    }

    /**
     * Unlike the status methods, the transport methods add the "original url : " prefix themselves
     * and pass in the caught throwable rather than a synthetic one.
     */
    fun logSocketTimeoutException(originalUrl: String, e: Throwable) {
        FirebaseCrashlytics.getInstance()
            .recordException(
                SocketTimeOutException(
                    "original url : $originalUrl",
                    e
                )
            )
    }

    /**
     * Reached both for javax.net.ssl.SSLException and for an SSLErrorException that already
     * exists; the latter is wrapped again in a new SSLErrorException.
     */
    fun logSSLErrorException(originalUrl: String, e: Throwable) {
        FirebaseCrashlytics.getInstance()
            .recordException(
                SSLErrorException(
                    "original url : $originalUrl",
                    e
                )
            )
    }

    /**
     * Catch-all for log. Any throwable that is neither a socket timeout nor an SSL error,
     * including other IOExceptions and non-network errors, lands here.
     */
    fun logAnotherErrorException(originalUrl: String, e: Throwable) {
        FirebaseCrashlytics.getInstance()
            .recordException(
                AnotherErrorException(
                    "original url : $originalUrl",
                    e
                )
            )
    }
}
