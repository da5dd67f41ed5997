/*
 * Tutorial sheet listener whose next action opens the activity's auto-purchase dialog.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.bottomsheet.TutorialFeatureBottomSheet

class ComicReaderTutorialListener(
    private val activity: ComicReaderActivity
) : TutorialFeatureBottomSheet.Listener {
    override fun onNext() {
        activity.showAutoPurchaseDialog()
    }
}
