/*
 * Turns an RxJava Single's outcome into a Kotlin Result that is handed to one completion callback.
 * A success wraps the value. An HTTP error has its request and error body logged, and the body is
 * then parsed into an ErrorInfo. Any other throwable is logged and mapped to the default error.
 * Both failure paths deliver a failed Result holding a TunwalaiErrorException.
 */
package com.melnevex.tunwalai.android.common.observer

import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.common.TunwalaiErrorException
import com.melnevex.tunwalai.android.controller.ErrorResponseLogger
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

class ResultSingleObserver<T>(private val path: String? = null, private val completion: ((Result<T>) -> Unit)) : SingleObserver<T> {

    override fun onSubscribe(d: Disposable) {}

    override fun onSuccess(t: T & Any) {
        completion.invoke(Result.success(t))
    }

    override fun onError(e: Throwable) {
        val exception: TunwalaiErrorException = if (e is HttpException) {
            val request: Request? = e.response()?.raw()?.request
            // Without a loggable request body an empty one is logged
            val payload: String? = ErrorResponseLogger.bodyAsString(request?.body) ?: ""
            // string() reads the error body in full, so it is read once here and the same text is
            // used for logging and for parsing.
            val data: String? = e.response()?.errorBody()?.string()
            ErrorResponseLogger.logHttpError(statusCode = e.code(), originalUrl = path, requestUrl = request?.url.toString(), requestBody = payload, responseBody = data ?: "")
            // Only the first 100 characters are logged
            ErrorResponseLogger.logCustomEvent("TokenResponse", "Data", data?.substring(0, 100.coerceAtMost(data.length)) ?: "")
            // A body that is not a JSON object, such as an HTML error page, falls back to an
            // unknown server error that carries the same status code.
            val error: ErrorInfo = try {
                ErrorInfo.create(e.code(), JSONObject(data))
            } catch (je: JSONException) {
                ErrorInfo.createUnknownServerError(e.code())
            }
            TunwalaiErrorException.create(error)
        } else {
            val message: String = e.toString()
            ErrorResponseLogger.log(e, path)
            ErrorResponseLogger.logCustomEvent("Data Parse Error", "RequestFail", message.substring(0, 100.coerceAtMost(message.length)))
            TunwalaiErrorException.create(ErrorInfo.createDefaultError())
        }

        completion.invoke(Result.failure(exception))
    }
}
