// Stand-in for the TikTok Business SDK entry point (not served): events are accepted and dropped;
// nothing is sent.
package com.tiktok

import com.tiktok.appevents.base.TTBaseEvent

object TikTokBusinessSdk {
    @JvmStatic
    fun trackTTEvent(event: TTBaseEvent) {}
}
