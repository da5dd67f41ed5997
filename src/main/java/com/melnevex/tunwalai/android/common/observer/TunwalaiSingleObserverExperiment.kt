/*
 * Base class that is both the Single observer and the request listener, so a subclass receives
 * outcomes through its own IRequestListener methods. A success is forwarded to onComplete. An HTTP
 * error is logged and its body parsed into an ErrorInfo. Any other throwable is logged and
 * reported as the default error.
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

abstract class TunwalaiSingleObserverExperiment<T>(private val basePath: String? = null) : SingleObserver<T>, IRequestListener<T> {

    override fun onSubscribe(d: Disposable) {}

    override fun onSuccess(t: T & Any) {
        onComplete(t)
    }

    override fun onError(e: Throwable) {
        if (e is HttpException) {
            val code = e.code()
            try {
                val request: Request? = e.response()?.raw()?.request
                // Without a loggable request body the error is still reported, with no body logged
                val payload: String? = ErrorResponseLogger.bodyAsString(request?.body)
                // A missing error body becomes an empty string, which JSONObject rejects, so that
                // case ends in the catch below as an unknown server error.
                val data: String? = e.response()?.errorBody()?.string() ?: ""

                ErrorResponseLogger.logHttpError(statusCode = e.code(), originalUrl = basePath, requestUrl = request?.url.toString(), requestBody = payload, responseBody = data)
                val error = ErrorInfo.create(code, JSONObject(data))
                // Passing an ErrorInfo selects the listener's onError overload rather than this
                // Throwable one.
                this.onError(error)
            } catch (ex: Exception) {
                this.onError(ErrorInfo.createUnknownServerError(code))
            }
        } else {
            val message = e.toString()
            ErrorResponseLogger.log(e, basePath)
            ErrorResponseLogger.logCustomEvent("Data Parse Error", "RequestFail", message.substring(0, 100.coerceAtMost(message.length)))
            onError(ErrorInfo.createDefaultError())
        }
    }
}
