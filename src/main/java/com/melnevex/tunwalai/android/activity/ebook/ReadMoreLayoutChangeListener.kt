/*
 * Decides, after the intro text has been laid out, whether to clip it to three lines behind a
 * read-more label. It acts only while the activity's firstSetLayoutReadMore flag is still set.
 */
package com.melnevex.tunwalai.android.activity.ebook

import android.view.View

class ReadMoreLayoutChangeListener(
    private val view: View,
    private val activity: EbookDetailActivityV2,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Detaching first makes the listener fire at most once per registration. lineCount is only
        // meaningful after layout. For example, a five-line intro is cut to three lines with the
        // label shown, while a three-line intro hides the label.
        view.removeOnLayoutChangeListener(this)

        if (activity.firstSetLayoutReadMore) {
            activity.firstSetLayoutReadMore = false
            if (activity.binding.txtIntro.lineCount > 3) {
                activity.binding.layoutReadMore.visibility = View.VISIBLE
                activity.binding.txtIntro.maxLines = 3
                activity.binding.layoutReadMore.text = "อ่านต่อ"
            } else {
                activity.binding.layoutReadMore.visibility = View.GONE
            }
        }
    }
}
