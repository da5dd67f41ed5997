// Stand-in for the Appodeal SDK's initialisation callback and error types (not served).
package com.appodeal.ads.initializing

interface ApdInitializationCallback {
    fun onInitializationFinished(errors: List<ApdInitializationError>?)
}

class ApdInitializationError(message: String) : Exception(message)
