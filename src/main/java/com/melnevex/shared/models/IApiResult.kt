package com.melnevex.shared.models

/**
 * The envelope every catalog API response comes in: the API version and the payload.
 */
interface IApiResult<T> {
    val apiVersion: String
    val data: T
}
