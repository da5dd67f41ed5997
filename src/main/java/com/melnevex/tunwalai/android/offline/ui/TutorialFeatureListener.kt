package com.melnevex.tunwalai.android.offline.ui

import com.melnevex.tunwalai.android.bottomsheet.TutorialFeatureBottomSheet
import java.lang.ref.WeakReference

/**
 * Listener of the auto-purchase tutorial sheet in the offline comic reader: when the reader taps
 * next on the last page, the auto-purchase dialog opens. The activity is held only through a
 * WeakReference, so a sheet that outlives it does not keep it alive.
 */
class TutorialFeatureListener(
    private val activityRef: WeakReference<OfflineComicReaderActivity>
) : TutorialFeatureBottomSheet.Listener {

    override fun onNext() {
        activityRef.get()?.showAutoPurchaseDialog()
    }
}
