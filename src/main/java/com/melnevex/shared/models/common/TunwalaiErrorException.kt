/*
 * Wraps an ErrorInfo in a Throwable whose message and localized message both return its
 * errorMessage. Instances are built only through create, because the constructor is private.
 */
package com.melnevex.shared.models.common

import com.melnevex.shared.models.ErrorInfo

class TunwalaiErrorException private constructor(val errorInfo: ErrorInfo) : Throwable() {
    override val message: String
        get() = errorInfo.errorMessage

    override fun getLocalizedMessage(): String = errorInfo.errorMessage

    companion object {
        @JvmStatic
        fun create(errorInfo: ErrorInfo): TunwalaiErrorException {
            return TunwalaiErrorException(errorInfo)
        }
    }
}
