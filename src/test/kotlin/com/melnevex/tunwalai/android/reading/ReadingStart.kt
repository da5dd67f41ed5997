package com.melnevex.tunwalai.android.reading

import androidx.work.Configuration
import androidx.work.WorkManager
import com.melnevex.tunwalai.android.start.StartHarness

/**
 * On a device the manifest's androidx.startup provider starts WorkManager before the first screen;
 * Robolectric runs no content provider, so the reading tests start it the same way first.
 */
fun startWorkManager() {
    if (!WorkManager.isInitialized()) {
        WorkManager.initialize(StartHarness.context, Configuration.Builder().build())
    }
}
