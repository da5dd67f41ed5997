// Stand-in for com.google.android.gms:play-services-oss-licenses OssLicensesMenuActivity (not
// served): an Activity that shows the title set through setActivityTitle. No licence list is
// generated in this build, so the screen has no entries.
package com.google.android.gms.oss.licenses

import android.app.Activity
import android.os.Bundle

open class OssLicensesMenuActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityTitle?.let { title = it }
    }

    companion object {
        private var activityTitle: String? = null

        @JvmStatic
        fun setActivityTitle(title: String) {
            activityTitle = title
        }
    }
}
