/*
 * Carries one navigation argument, a flag read from a Bundle that falls back to false when its key
 * is absent, so a screen opened without the argument behaves as if the flag were unset.
 */
package com.melnevex.tunwalai.android.flow.setting

import android.os.Bundle
import androidx.navigation.NavArgs

data class NotificationSettingFragmentArgs(val fromNotificationSettingWarning: Boolean = false) :
    NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NotificationSettingFragmentArgs {
            // Points the bundle at this class's class loader before any value is read from it.
            bundle.classLoader = NotificationSettingFragmentArgs::class.java.classLoader
            val __fromNotificationSettingWarning: Boolean
            if (bundle.containsKey("fromNotificationSettingWarning")) {
                __fromNotificationSettingWarning =
                    bundle.getBoolean("fromNotificationSettingWarning")
            } else {
                __fromNotificationSettingWarning = false
            }
            return NotificationSettingFragmentArgs(__fromNotificationSettingWarning)
        }
    }
}
