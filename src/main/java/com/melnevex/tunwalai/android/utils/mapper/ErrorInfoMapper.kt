/*
 * Converts a Throwable into an ErrorInfo. An HTTP error uses its status code and its error body
 * parsed as JSON; if building that fails, the exception is logged and the default error is
 * returned. A host lookup failure gets code -1 and a fixed message. Any other throwable gives only
 * its localized message.
 */
package com.melnevex.tunwalai.android.utils.mapper

import android.util.Log
import com.melnevex.shared.models.ErrorInfo
import java.net.UnknownHostException
import org.json.JSONObject
import retrofit2.HttpException

object ErrorInfoMapper : Mapper<Throwable, ErrorInfo> {
    override fun map(data: Throwable): ErrorInfo {
        return when (data) {
            is HttpException -> {
                try {
                    ErrorInfo.create(
                        data.code(),
                        JSONObject(data.response()?.errorBody()?.string())
                    )
                } catch (e: Exception) {
                    Log.e("ErrorInfoMapper", e.localizedMessage, e)
                    ErrorInfo.createDefaultError()
                }
            }
            is UnknownHostException -> {
                ErrorInfo.create(
                    -1,
                    "ไม่สามารถเชื่อมต่อไปยังเซิฟเวอร์ได้ กรุณาตรวจสอบอินเตอร์เน็ตแล้วลองใหม่อีกครั้ง"
                )
            }
            else -> {
                ErrorInfo.create(data.localizedMessage)
            }
        }
    }
}
