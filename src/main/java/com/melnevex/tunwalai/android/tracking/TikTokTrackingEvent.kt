/*
 * Thin TTBaseEvent subclass that passes name, properties and id straight through.
 */
package com.melnevex.tunwalai.android.tracking

import com.tiktok.appevents.base.TTBaseEvent
import org.json.JSONObject

class TikTokTrackingEvent(
    eventName: String?,
    json: JSONObject?,
    eventId: String?
) : TTBaseEvent(
    eventName, json, eventId
)
