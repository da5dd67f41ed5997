/*
 * Sends exceptions that reach it in a coroutine context to Firebase Crashlytics, registered under
 * the key it is given; it records them and takes no other action.
 */
package com.melnevex.tunwalai.android.flow.pdpa

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class PrivacyPolicyPDPAViewModelExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(exception)
    }

}
