/*
 * Receives a broadcast and reads the integer notificationId extra from its intent, defaulting to
 * 0.
 */
package com.melnevex.tunwalai.android.manager.filedownloader

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class NotificationDismissedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent skips the lookup entirely.
        intent?.let {
            it.getIntExtra("notificationId", 0)
        }
    }
}
