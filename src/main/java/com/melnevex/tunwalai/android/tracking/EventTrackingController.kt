/*
 * Logs Firebase Analytics events through static companion methods. A null context skips logging
 * entirely, and a null event name is logged as "empty".
 */
package com.melnevex.tunwalai.android.tracking

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class EventTrackingController {
    companion object {
        fun trackEventToFirebase(context: Context?, eventName: String?, type: String?, link: String?, id: String?){
            if(context == null) return

            val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
            // Null type, link or id values still go in as null entries under their keys.
            val bundle = Bundle().apply {
                putString("type", type)
                putString("link", link)
                putString("id", id)
            }
            mFirebaseAnalytics.logEvent(eventName ?: "empty", bundle)
        }

        fun trackOpenScreenToFirebase(context: Context?, eventName: String?){
            if(context == null) return

            val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
            // Screen-open events carry only the name, with an empty parameter bundle.
            val bundle = Bundle()
            mFirebaseAnalytics.logEvent(eventName ?: "empty", bundle)
        }
    }
}
