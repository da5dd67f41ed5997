/*
 * Wraps an app code string in a class with no methods and an empty companion object.
 */
package com.melnevex.tunwalai.android.data.repository.house

class GuestFeedNetworkMapper(
    private val appCode: String
) {

    companion object
}
