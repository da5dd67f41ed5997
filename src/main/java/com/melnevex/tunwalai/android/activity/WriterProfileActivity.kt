/*
 * Shows a writer's profile through ProfileInAppBarActivity, supplying the id from the
 * WRITER_ID_KEY extra (null if it is absent) and the writer-profile screen name.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.tracking.GATrackingController

class WriterProfileActivity : ProfileInAppBarActivity() {
    override fun getProfileMelnevexId(): String? {
        return intent?.getStringExtra(WRITER_ID_KEY)
    }

    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.WRITER_PROFILE.screenName
    }

    companion object {
        const val WRITER_ID_KEY: String = "WRITER_ID_KEY"
    }
}
