/*
 * When next is pressed on the tutorial sheet, the reader activity shows its auto-purchase dialog.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.bottomsheet.TutorialFeatureBottomSheet

class ReaderTutorialListener(
    private val readerActivity: ReaderActivity
) : TutorialFeatureBottomSheet.Listener {
    override fun onNext() {
        readerActivity.showAutoPurchaseDialog()
    }
}
