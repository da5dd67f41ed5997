/*
 * Handles the two actions of the intro-features bottom sheet. Each action dismisses the sheet and
 * records in UserPref that the intro was shown before going on.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.bottomsheet.IntroFeatureBottomSheet
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.widget.TunwalaiNavigationView

class IntroNewFeatureListener(private val sheet: IntroFeatureBottomSheet, private val activity: MainActivity) : IntroFeatureBottomSheet.IntroFeatureListener {
    override fun onNext() {
        sheet.dismiss()
        UserPref.setIsIntroFeaturesAlreadyShow(activity)

        // Continues to the PDPA privacy policy only for an authorized user who has set
        // notifications before.
        if (AppConfig.getInstance().userInfoModel?.authorizeModel != null && activity.mainActivityViewModel.notificationRepository.haveSetTheNotificationBefore()){
            activity.setupNavigateToPrivacyPolicyPDPA()
            activity.mainActivityViewModel.onNotiDismiss(true)
        }
    }

    override fun onSettingClick() {
        sheet.dismiss()
        UserPref.setIsIntroFeaturesAlreadyShow(activity)
        // Switches to the HOME tab before asking for the house selector there.
        activity.mainActivityViewModel.bottomNavigationSubject.onNext(TunwalaiNavigationView.Tab.HOME)
        activity.mainActivityViewModel.requestHomeHouseSelector()
    }
}
