/*
 * Extension that lets any ErrorInfo be thrown or emitted as TunwalaiErrorException.
 */
@file:JvmName("TunwalaiErrorExceptionKt")

package com.melnevex.shared.models.common

import com.melnevex.shared.models.ErrorInfo

val ErrorInfo.asThrowable: TunwalaiErrorException
    get() = TunwalaiErrorException.create(this)
