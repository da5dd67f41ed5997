/*
 * Scrolls the detail page to a named section, but only after the app bar has fully collapsed, so
 * the section's top position is measured against the collapsed layout.
 */
package com.melnevex.tunwalai.android.activity.ebook

import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.abs

class ScrollToSectionOffsetListener(
    private val targetSection: String,
    private val activity: EbookDetailActivityV2,
) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // AppBarLayout reports negative offsets while collapsing. With a totalScrollRange of 300,
        // an offset of -300 means fully collapsed. The listener then removes itself so the scroll
        // happens once.
        if (abs(verticalOffset) == appBarLayout.totalScrollRange) {
            appBarLayout.removeOnOffsetChangedListener(this)

            // Matching ignores case and is checked in order, so a target containing both "review"
            // and "pinto" scrolls to the review section.
            if (targetSection.contains("review", ignoreCase = true)) {
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    activity.binding.nestedScrollView.scrollTo(
                        0,
                        activity.binding.layoutReview.root.top
                    )
                }
            } else if (targetSection.contains("pinto", ignoreCase = true)) {
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    activity.binding.nestedScrollView.scrollTo(
                        0,
                        activity.binding.layoutPintoSection.top
                    )
                }
            } else if (targetSection.contains("detail", ignoreCase = true)) {
            }
        }
    }
}
