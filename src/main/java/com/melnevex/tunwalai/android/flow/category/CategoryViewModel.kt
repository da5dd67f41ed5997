/*
 * Keeps the optional tracking bundle for the category screen and derives the event source from it.
 */
package com.melnevex.tunwalai.android.flow.category

import androidx.lifecycle.ViewModel

import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle

class CategoryViewModel : ViewModel() {
    var amplitudeBundle: AmplitudeBundle? = null
    /**
     * Falls back to CATEGORY_LIST when the bundle or its source is null.
     */
    val source: AmplitudeTrackingController.EventSource
        get() = amplitudeBundle?.source ?: AmplitudeTrackingController.EventSource.CATEGORY_LIST
}
