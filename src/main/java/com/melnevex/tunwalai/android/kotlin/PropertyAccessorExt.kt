package com.melnevex.tunwalai.android.kotlin

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import java.time.LocalDateTime
import java.time.OffsetDateTime
import retrofit2.HttpException

/*
 * Call forms of the extension properties of this package (context.getInflater() for
 * context.inflater, and so on), for the callers that use them that way.
 */

fun Context.getInflater(): LayoutInflater = inflater

fun RecyclerView.ViewHolder.getContext(): Context = context

fun OffsetDateTime.getUtcToZoneDefault(): OffsetDateTime = utcToZoneDefault

fun LocalDateTime.getUtcToZoneDefault(): LocalDateTime = utcToZoneDefault

fun OffsetDateTime?.getTime(): Long = time

fun LocalDateTime.getTimeInMillis(): Long = timeInMillis

val Throwable.httpErrorMessage: String
    get() = getHttpErrorMessage()

val HttpException.httpErrorResponse: HttpErrorResponse?
    get() = getHttpErrorResponse()
