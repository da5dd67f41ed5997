/*
 * Decides what follows the notification-setting warning: the intro features on first run,
 * otherwise the PDPA privacy policy step for authorized users.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.dialog.notificationsetting.NotificationSettingWarningDialog
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserPref

class NotificationSettingWarningListener(private val activity: MainActivity) : NotificationSettingWarningDialog.Listener {
    override fun onNext() {
        if (!UserPref.isIntroFeaturesAlreadyShow(activity)){
            // Set before opening the intro, so a later call takes the else branch.
            UserPref.setIsIntroFeaturesAlreadyShow(activity)
            activity.introNewFeature()
        } else {
            if (AppConfig.getInstance().userInfoModel?.authorizeModel != null){
                activity.setupNavigateToPrivacyPolicyPDPA()
                activity.mainActivityViewModel.onNotiDismiss(true)
            }
        }
    }
}
