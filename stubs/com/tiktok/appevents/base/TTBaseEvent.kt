// Stand-in for the TikTok Business SDK's TTBaseEvent (not served): the event base class.
package com.tiktok.appevents.base

import org.json.JSONObject

open class TTBaseEvent(eventName: String?, properties: JSONObject?, eventId: String?)
