package com.melnevex.tunwalai.android.flow.setting

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.melnevex.tunwalai.android.R

/**
 * The navigation actions that leave the notification settings screen in notification_setting_graph.
 */
class NotificationSettingFragmentDirections private constructor() {
    companion object {
        /** Opens the allow-notification warning, a destination of the same graph. */
        fun actionNotificationSettingFragmentToNavigationAllowNotificationWarning(): NavDirections =
            ActionOnlyNavDirections(R.id.navigation_allow_notification_warning)
    }
}
