/*
 * Supplies the default FirebaseMessaging instance through one helper, for callers that need the
 * messaging client.
 */
package com.melnevex.tunwalai.android.module

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging

object NotificationInsUtil {

    fun getMessagingIns(context: Context): FirebaseMessaging {
        return FirebaseMessaging.getInstance()
    }
}
