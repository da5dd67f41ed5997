package com.melnevex.tunwalai.android.api.engine

/**
 * A service client bound to a host of the current [Environment]. initOrReInit builds (or
 * rebuilds, after the environment changed) its Retrofit service.
 */
interface TunwalaiAPI {
    fun initOrReInit()
}
