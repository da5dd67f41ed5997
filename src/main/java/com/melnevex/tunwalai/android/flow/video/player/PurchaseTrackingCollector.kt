/*
 * Sends each received JSONObject to AmplitudeTrackingController.trackEvent under the event name
 * purchase_video. Objects arriving after the given scope has been cancelled or has completed are
 * dropped without being tracked.
 */
package com.melnevex.tunwalai.android.flow.video.player

import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import org.json.JSONObject

class PurchaseTrackingCollector<T>(private val scope: CoroutineScope) : FlowCollector<JSONObject> {

    override suspend fun emit(value: JSONObject) {
        if (scope.isActive) {
            AmplitudeTrackingController.trackEvent(
                "purchase_video",
                value
            )
        }
    }
}
