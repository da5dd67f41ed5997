/*
 * Describes a request's state as a status plus an optional message, with shared message-less
 * presets for loaded and loading.
 */
package com.melnevex.tunwalai.android.api.data

data class NetworkState(
        val status: Status,
        val message: String? = null
) {

    companion object {
        val LOADED = NetworkState(Status.SUCCESS)
        val LOADING = NetworkState(Status.RUNNING)
    }
}
