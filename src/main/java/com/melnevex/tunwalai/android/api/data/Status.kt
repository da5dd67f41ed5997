package com.melnevex.tunwalai.android.api.data

/**
 * The state of a network load: still running, done, or failed.
 */
enum class Status {
    RUNNING,
    SUCCESS,
    FAILED
}
