/*
 * Holds a reader's place in a story (chapter, scroll position and element) plus story and author
 * display data, and converts it to and from an org.json JSONObject. The JSON constructor and
 * parseToJson share the private key constants in the companion object, so changing a key changes
 * both directions at once. Both catch JSONException, so bad input gives a partly filled object
 * rather than an exception.
 */
package com.melnevex.shared.models.novel

import java.io.Serializable

import org.json.JSONException
import org.json.JSONObject

class EbookBookMarkInfo : Serializable {


    var chapterIndex: Int? = 0
    var exclusiveType: Int? = 0
    var storyId: String? = null
    var chapterId: String? = null
    var percentScroll: Double = 0.0
    var elementId: String? = null
    var elementType: String? = null
    var elementText: String? = null
    var chapterTitle: String? = null
    var storyTitle: String? = null
    var coverUrl: String? = null
    var startDate: String? = null
    var updateDate: String? = null
    var timeDurationSec: Long = 0
    var authorName: String? = null
    var lastAccessTime: String? = null
    var authorId: String? = null
    var categoryId: Int? = null
    var isImageAiGenerated: Boolean = false


    constructor()

    /**
     * Reads the keys one by one with the throwing getters. The first missing or mistyped key stops
     * the rest, so fields read before it keep their parsed values and fields after it keep their
     * defaults. For example, without chapterIndex, the fields authorId, categoryId and
     * exclusiveType stay null, null and 0.
     */
    constructor(json: JSONObject) : this() {
        try {
            storyId = json.getString(KEY_STORYID)
            chapterId = json.getString(KEY_CHAPTERID)
            percentScroll = json.getDouble(KEY_PERCENT_SCROLL)
            elementId = json.getString(KEY_ELEMENT_ID)
            elementType = json.getString(KEY_ELEMENT_TYPE)
            elementText = json.getString(KEY_ELEMENT_Text)
            chapterTitle = json.getString(KEY_CHAPTER_TITLE)
            storyTitle = json.getString(KEY_STORY_TITLE)
            coverUrl = json.getString(KEY_STORY_IMAGE_URL)
            startDate = json.getString(KEY_START_DATE)
            updateDate = json.getString(KEY_UPDATE_DATE)
            timeDurationSec = json.getLong(KEY_DURATION_SEC)
            authorName = json.getString(KEY_AUTHOR_NAME)
            lastAccessTime = json.getString(KEY_LAST_ACCESS_TIME)
            chapterIndex = json.getInt(KEY_CHAPTER_INDEX)
            authorId = json.getString(KEY_AUTHOR_ID)
            categoryId = json.getInt(KEY_CATEGORY_ID)
            exclusiveType = json.getInt(KEY_EXCLUSIVE_TYPE)
            // optBoolean cannot throw, so a missing key here just leaves false.
            isImageAiGenerated = json.optBoolean(KEY_IS_IMAGE_AI_GENERATED, false)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Writes every field under the same keys the constructor reads. A null value removes the key
     * instead of storing JSON null, so reading the result back stops at the first field that was
     * null.
     */
    fun parseToJson(): JSONObject {
        val jsonObject = JSONObject()
        try {
            jsonObject.put(KEY_STORYID, storyId)
            jsonObject.put(KEY_CHAPTERID, chapterId)
            // put with a double throws JSONException for NaN or infinity. The catch below then
            // returns an object missing this key and every later one.
            jsonObject.put(KEY_PERCENT_SCROLL, percentScroll)
            jsonObject.put(KEY_ELEMENT_ID, elementId)
            jsonObject.put(KEY_ELEMENT_Text, elementText)
            jsonObject.put(KEY_ELEMENT_TYPE, elementType)
            jsonObject.put(KEY_CHAPTER_TITLE, chapterTitle)
            jsonObject.put(KEY_STORY_TITLE, storyTitle)
            jsonObject.put(KEY_STORY_IMAGE_URL, coverUrl)
            jsonObject.put(KEY_START_DATE, startDate)
            jsonObject.put(KEY_UPDATE_DATE, updateDate)
            jsonObject.put(KEY_DURATION_SEC, timeDurationSec)
            jsonObject.put(KEY_AUTHOR_NAME, authorName)
            jsonObject.put(KEY_LAST_ACCESS_TIME, lastAccessTime)
            jsonObject.put(KEY_CHAPTER_INDEX, chapterIndex)
            jsonObject.put(KEY_AUTHOR_ID, authorId)
            jsonObject.put(KEY_CATEGORY_ID, categoryId)
            jsonObject.put(KEY_EXCLUSIVE_TYPE, exclusiveType)
            jsonObject.put(KEY_IS_IMAGE_AI_GENERATED, isImageAiGenerated)

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return jsonObject
    }

    companion object {

        private const val KEY_STORYID = "storyId"
        private const val KEY_CHAPTERID = "chapterId"
        private const val KEY_PERCENT_SCROLL = "percentScroll"
        private const val KEY_ELEMENT_ID = "elementId"
        private const val KEY_ELEMENT_TYPE = "elementType"
        private const val KEY_ELEMENT_Text = "elementText"
        private const val KEY_CHAPTER_TITLE = "chapterTitle"
        private const val KEY_STORY_TITLE = "storyTitle"
        /**
         * coverUrl and durationSec are the JSON names for coverUrl and timeDurationSec. JSON
         * written under an older string would no longer parse past that key.
         */
        private const val KEY_STORY_IMAGE_URL = "coverUrl"
        private const val KEY_START_DATE = "startDate"
        private const val KEY_UPDATE_DATE = "updateDate"
        private const val KEY_DURATION_SEC = "durationSec"
        private const val KEY_AUTHOR_NAME = "authorName"
        private const val KEY_LAST_ACCESS_TIME = "lastAccessTime"
        private const val KEY_CHAPTER_INDEX = "chapterIndex"
        private const val KEY_AUTHOR_ID = "authorId"
        private const val KEY_CATEGORY_ID = "categoryId"
        private const val KEY_EXCLUSIVE_TYPE = "exclusiveType"
        private const val KEY_IS_IMAGE_AI_GENERATED = "isImageAiGenerated"
    }


}
