/*
 * Shows the profile screen from ProfileInAppBarActivity for the id stored in AppConfig, under its
 * own tracking screen name.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.AppConfig

class MyProfileActivity : ProfileInAppBarActivity() {

    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.PROFILE_ACTIVITY.getScreenName()
    }

    /**
     * Nullable, matching the overridden method's type.
     */
    override fun getProfileMelnevexId(): String? {
        return AppConfig.getInstance().getMelnevexId()
    }
}
