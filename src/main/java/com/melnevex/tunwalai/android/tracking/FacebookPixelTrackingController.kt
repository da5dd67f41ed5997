package com.melnevex.tunwalai.android.tracking

import android.os.Bundle
import com.facebook.appevents.AppEventsLogger
import com.google.gson.Gson
import com.melnevex.tunwalai.android.manager.Contextor
import org.json.JSONObject
import timber.log.Timber

object FacebookPixelTrackingController {

    /**
     * The getter builds a new logger from Contextor's context on every access.
     */
    private val logger: AppEventsLogger
        get() = AppEventsLogger.newLogger(Contextor.getInstance().context)

    private val gson by lazy { Gson() }

    private fun trackEvent(eventName: String, eventValue: JSONObject) {
        // The payload is logged through Timber before it is sent, for debugging.
        Timber.i("FacebookPixel: eventName = $eventName, eventValue = $eventValue")
        logger.logEvent(eventName, eventValue.toBundle())
    }

    private fun trackEvent(eventName: String) {
        Timber.i("FacebookPixel: eventName = $eventName")
        logger.logEvent(eventName)
    }

    /**
     * Keeps JSON value types in the bundle; e.g. {"value": 9.5} is stored with putDouble.
     */
    private fun JSONObject.toBundle(): Bundle {
        val bundle = Bundle()
        val iterator = keys()
        while (iterator.hasNext()) {
            val key = iterator.next()
            // get cannot fail here, because every key comes from keys().
            val value = get(key)
            when (value) {
                is String -> bundle.putString(key, value)
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Double -> bundle.putDouble(key, value)
                is Boolean -> bundle.putBoolean(key, value)
                else -> bundle.putString(key, value.toString())
            }
        }
        return bundle
    }

    /**
     * ### After a person submits a survey, an application or registration form.
     */
    fun trackSubmitApplication() {
        val eventName = "SubmitApplication"
        // No parameters are sent, so the name-only overload is used.
        trackEvent(eventName)
    }

    /**
     * ### After a person submits their information in hopes of a future purchase.
     *
     * e.g.
     * - When someone signs up for a free trial
     * - When someone submits their registration for a consultation in order to receive more information prior to making a purchase.
     * - When someone books a demo of your product.
     */
    fun trackLead() {
        val eventName = "Lead"
        trackEvent(eventName)
    }

    /**
     * ### Event that tracks the view of a character profile.
     */
    fun trackViewContentCharacterDetail(characterId: String, characterName: String, tags: List<String?>?) {
        val eventName = "ViewContent"
        val jsonObject = JSONObject().apply {
            put("content_ids", characterId)
            put("content_type", "ChatBot")
            // With null tags, put removes content_category entirely; null entries are joined as
            // "null", e.g. ["a", null] becomes "a,null".
            put("content_category", tags?.joinToString(","))
            put("content_name", characterName)
        }
        trackEvent(eventName, jsonObject)
    }

    /**
     * ### When user start trial chat.
     */
    fun trackStartTrial(characterId: String, characterName: String, category: List<String?>?) {
        val eventName = "StartTrial"
        val jsonObject = JSONObject().apply {
            put("content_ids", characterId)
            put("content_type", "ChatBot")
            put("content_category", category?.joinToString(","))
            put("content_name", characterName)
        }
        trackEvent(eventName, jsonObject)
    }

    /**
     * ### After someone donates their assets to create a Dream Chat.
     */
    fun trackDonateChat(value: Double, characterId: String, characterName: String, category: List<String?>?) {
        val eventName = "Donate"
        val jsonObject = JSONObject().apply {
            put("currency", "THB")
            // The amount is kept as a Double, so it reaches the bundle through putDouble.
            put("value", value)
            put("content_ids", characterId)
            put("content_type", "ChatBot")
            put("content_category", category?.joinToString(","))
            put("content_name", characterName)
        }
        trackEvent(eventName, jsonObject)
    }

    /**
     * ### When the payment info is successfully added.
     */
    fun trackAddPaymentInfo(currency: String, amount: Double, paymentChannel: String) {
        val eventName = "AddPaymentInfo"
        val jsonObject = JSONObject().apply {
            put("currency", currency)
            put("value", amount)
            put("content_type", paymentChannel)
        }
        trackEvent(eventName, jsonObject)
    }

    /**
     * ### Eventon FB Pixel when user click to buy the Package.
     */
    fun trackInitiateCheckoutEbook(
        amount: Double,
        categoryId: Int,
        ebookId: String,
        ebookName: String
    ) {
        val eventName = "InitiateCheckout"
        val jsonObject = JSONObject().apply {
            put("currency", "THB")
            put("value", amount)
            put("content_type", "ebook")
            // categoryId is an Int, so it is stored with putInt, not as a string.
            put("content_category", categoryId)
            put("content_ids", ebookId)
            put("content_name", ebookName)
        }
        trackEvent(eventName, jsonObject)
    }

    /**
     * ### When user successfully puchages a Package Chapter, event occurs.
     * @param amount - price.
     * @param categoryId - category ID of ebook.
     * @param storyId - ebook ID of purchaged chapter.
     * @param storyName - ebook name of purchaged chapter.
     */
    fun trackPurchaseChapterWithStoryDetail(
        amount: Double,
        categoryId: Int,
        storyId: String,
        storyName: String,
        currency: String?
    ) {
        val eventName = "Purchase"
        val jsonObject = JSONObject().apply {
            // A null currency removes the currency key rather than sending it.
            put("currency", currency)
            put("value", amount)
            put("content_type", "chapter")
            put("content_category", categoryId)
            put("content_ids", storyId)
            put("content_name", storyName)
        }
        trackEvent(eventName, jsonObject)
    }

    /**
     * ### Event when user creates Dream Chat
     */
    fun trackCreateDreamChat(
        characterId: String,
        category: List<String>,
        characterName: String,
    ) {
        val eventName = "Schedule"
        val jsonObject = JSONObject().apply {
            put("content_ids", characterId)
            // An empty list still sends content_category as an empty string.
            put("content_category", category.joinToString(","))
            put("content_name", characterName)
        }
        trackEvent(eventName, jsonObject)
    }

}
