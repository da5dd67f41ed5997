/*
 * Shortcuts that run a throwable through ErrorInfoMapper, returning either the whole ErrorInfo or
 * just its message. Each property read maps the throwable again.
 */
package com.melnevex.tunwalai.android.kotlin

import com.melnevex.shared.models.ErrorInfo
import com.melnevex.tunwalai.android.utils.mapper.ErrorInfoMapper

val Throwable.errorMessage: String
    get() = ErrorInfoMapper.map(this).errorMessage

val Throwable.asErrorInfo: ErrorInfo
    get() = ErrorInfoMapper.map(this)
