/*
 * Adapts an RxJava Single to an IRequestListener: successful values go to onComplete, and failures
 * go to onError as an ErrorInfo. For an HTTP error, the request, status and response body are
 * logged, and the body is parsed as JSON. Any other throwable is logged with a truncated message
 * and reported as the default error.
 */
package com.melnevex.tunwalai.android.common.observer

import com.melnevex.shared.models.ErrorInfo
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.controller.ErrorResponseLogger
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import okhttp3.Request
import org.json.JSONObject
import retrofit2.HttpException

class TunwalaiSingleObserver<T> (
    private val basePath: String? = null,
    private val completion: IRequestListener<T>
) : SingleObserver<T> {

    override fun onSubscribe(d: Disposable) {
    }

    override fun onSuccess(t: T & Any) {
        completion.onComplete(t)
    }

    override fun onError(e: Throwable) {
        if (e is HttpException) {
            val code = e.code()
            e.response()
            // Any exception in this block, whether from reading the body, logging or JSON parsing,
            // is reported as an unknown server error with the HTTP status code.
            try {
                val request: Request? = e.response()?.raw()?.request
                // The request body may be absent, in which case it is logged as null
                val payload: String? = ErrorResponseLogger.bodyAsString(request?.body)
                val data: String? = e.response()?.errorBody()?.string()
                ErrorResponseLogger.logHttpError(statusCode = e.code(), originalUrl = basePath, requestUrl = request?.url.toString(), requestBody = payload, responseBody = data)
                if (data != null) {
                    // Only the first 100 characters are logged
                    ErrorResponseLogger.logCustomEvent("TokenResponse", "Data", data.substring(0, 100.coerceAtMost(data.length)))
                    // The status code is passed to ErrorInfo.create along with the parsed body.
                    val error = ErrorInfo.create(code, JSONObject(data))
                    completion.onError(error)
                }
            } catch (ex: Exception) {
                completion.onError(ErrorInfo.createUnknownServerError(code))
            }
        } else {
            val message = e.toString()
            ErrorResponseLogger.log(e, basePath)
            // For a 250-character message only substring(0, 100) is logged, while a 40-character
            // message is logged whole.
            ErrorResponseLogger.logCustomEvent("Data Parse Error", "RequestFail", message.substring(0, 100.coerceAtMost(message.length)))
            completion.onError(ErrorInfo.createDefaultError())
        }
    }
}
