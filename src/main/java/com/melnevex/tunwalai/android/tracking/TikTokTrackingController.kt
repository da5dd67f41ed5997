/*
 * Sends app events to the TikTok Business SDK. Each public method picks a fixed event name and
 * fills a TTProps builder. `track` wraps the resulting JSONObject in a TikTokTrackingEvent and
 * passes it to TikTokBusinessSdk.trackTTEvent. SubmitApplication and CompleteRegistration pass no
 * block, so they send null properties.
 */
package com.melnevex.tunwalai.android.tracking

import android.text.TextUtils
import com.tiktok.TikTokBusinessSdk
import org.json.JSONObject

object TikTokTrackingController {

    /**
     * Collects event properties into one JSONObject. putString drops null and empty strings, so a
     * missing value leaves the key out instead of sending it empty. putDouble drops only null, so
     * 0.0 is still sent.
     */
    class TTProps {
        val json = JSONObject()

        fun putString(key: String, value: String?) {
            if (!value.isNullOrEmpty()) json.put(key, value)
        }

        fun putDouble(key: String, value: Double?) {
            if (value != null) json.put(key, value)
        }

    }

    fun submitApplication() {
        track("SubmitApplication")
    }

    fun completeRegistration() {
        track("CompleteRegistration")
    }

    fun viewContent(
        contentId: String,
        contentType: String,
        contentCategory: List<String>?,
        contentName: String?
    ) {
        track("ViewContent") { track ->
            track.putString("content_id", contentId)
            track.putString("content_type", contentType)
            // If every tag is blank, tagsToComma yields "" and putString omits the key. For
            // example, [" a ", "", "b"] becomes "a,b".
            track.putString("content_category", tagsToComma(contentCategory))
            // ViewContent is the only event here that HTML-escapes content_name, so "A & B" is
            // sent as "A &amp; B". The other events send names unchanged.
            track.putString("content_name", contentName?.let { TextUtils.htmlEncode(it) })
        }
    }

    fun startTrial(
        contentId: String,
        contentType: String,
        contentName: String?
    ) {
        track("StartTrial") { track ->
            track.putString("content_id", contentId)
            track.putString("content_type", contentType)
            track.putString("content_name", contentName)
        }
    }

    fun subscribeChatCutCoin(
        valueTHB: Double,
        currency: String,
        contentId: String,
        contentType: String,
        contentCategory: List<String>?,
        contentName: String?
    ) {
        track("Subscribe") { track ->
            track.putString("currency", currency)
            track.putDouble("value", valueTHB)
            track.putString("content_id", contentId)
            track.putString("content_type", contentType)
            track.putString("content_category", tagsToComma(contentCategory))
            track.putString("content_name", contentName)
        }
    }

    fun addPaymentInfo(valueTHB: Double, paymentChannel: String, currency: String) {
        track("AddPaymentInfo") { track ->
            track.putString("currency", currency)
            track.putDouble("value", valueTHB)
            // The payment channel is reported under the content_type key.
            track.putString("content_type", paymentChannel)
        }
    }

    fun initiateCheckoutEbook(
        valueTHB: Double,
        categoryId: Int,
        ebookId: String,
        ebookName: String? = null,
        currency: String = "THB"
    ) {
        track("InitiateCheckout") { track ->
            track.putString("currency", currency)
            track.putDouble("value", valueTHB)
            track.putString("content_type", "ebook")
            // The numeric category is converted to text, so it is never empty and is always sent.
            track.putString("content_category", categoryId.toString())
            track.putString("content_id", ebookId)
            track.putString("content_name", ebookName)
        }
    }

    /**
     * Reports a chapter purchase with content_type "chapter", but content_id and content_name
     * carry the story's id and name. A null or empty currency leaves the currency key out.
     */
    fun purchaseChapterButSendStoryDetail(
        valueTHB: Double,
        categoryId: Int,
        storyId: String,
        storyName: String?,
        currency: String?
    ) {
        track("Purchase") { track ->
            track.putString("currency", currency)
            track.putDouble("value", valueTHB)
            track.putString("content_type", "chapter")
            track.putString("content_category", categoryId.toString())
            track.putString("content_id", storyId)
            track.putString("content_name", storyName)
        }
    }

    // Joins up to `limit` trimmed, non-blank tags with commas; null when there are no tags.
    fun tagsToComma(tags: List<String>?, limit: Int = 6): String? {
        if (tags.isNullOrEmpty()) return null
        return tags
            .asSequence()
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .take(limit)
            .joinToString(",")
    }

    /**
     * The default eventId "" is passed to the event unchanged. The block runs once on a new
     * TTProps. With no block, props is null rather than an empty JSON object.
     */
    fun track(eventName: String, eventId: String = "", block: ((TTProps) -> Unit)? = null) {
        val props = block?.let { TTProps().also(it) }?.json
        TikTokBusinessSdk.trackTTEvent(TikTokTrackingEvent(eventName, props, eventId))
    }
}
