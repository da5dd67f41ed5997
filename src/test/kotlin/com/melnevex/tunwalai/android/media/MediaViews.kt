package com.melnevex.tunwalai.android.media

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** The texts of the views under [view] that are shown, in layout order. */
internal fun texts(view: View): List<String> = buildList {
    fun walk(v: View) {
        if (!v.isShown) return
        if (v is TextView) add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(view)
}

/**
 * What the providers of the merged manifest do on a device before the first screen (Robolectric starts none):
 * androidx.startup's WorkManager and the Facebook SDK's FacebookInitProvider.
 */
internal fun startManifestProviders() {
    val context = com.melnevex.tunwalai.android.start.StartHarness.context
    context.applicationInfo.processName = context.packageName
    androidx.work.impl.WorkManagerImpl.setDelegate(null)
    androidx.work.WorkManager.initialize(context, androidx.work.Configuration.Builder().build())
    com.facebook.FacebookSdk.setApplicationId("100000000000001")
    com.facebook.FacebookSdk.setClientToken("client-token")
    @Suppress("DEPRECATION") com.facebook.FacebookSdk.sdkInitialize(context)
}
