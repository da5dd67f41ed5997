/*
 * Stores one reader's saved scroll state for a story chapter and derives a max and progress pair
 * from it. When markScroll is set, the pair is in pixels; when it is zero, progress is a 0 to 100
 * percentage of max 100. The state round-trips through JSONObject via the JSON constructor and
 * parseToJson, which must share the companion's keys.
 */
package com.melnevex.shared.models

import android.util.Log
import com.melnevex.tunwalai.android.common.getDouble
import com.melnevex.tunwalai.android.common.getInt
import com.melnevex.tunwalai.android.common.getString
import com.melnevex.tunwalai.android.kotlin.isNullOrZero
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.roundToInt

class ReadedInfo : Serializable {

    var storyId = ""
    var chapterId = ""
    var maxHeightScroll: Int? = null
    var markScroll: Int? = null
    var markScrollPlusHeight: Int? = null
    var scrollPercent = 0.0
    var scrollPercentPlusView = 0.0
    var bubblePosition: Int = 0

    /**
     * Joins the two ids with "|", so story "s1" and chapter "c7" give "s1|c7".
     */
    val key: String
        get() = "$storyId|$chapterId"

    // Max
    val max: Int
        get() {
            // Only an exact 0 forces 100. A null markScroll falls through to maxHeightScroll, and
            // to 100 if that is also null.
            return if (markScroll == 0) 100
            else maxHeightScroll ?: 100
        }

    // progress
    val progress: Int
        get() {
            // Null or zero markScroll selects percentage progress. The branch is gated on
            // scrollPercent but reports scrollPercentPlusView, so 0.456 gives 46.
            return if (markScroll.isNullOrZero()) {
                if (scrollPercent == 0.0) 0
                else {
                    // roundToInt throws IllegalArgumentException for NaN, which is reported as 0
                    // progress.
                    try {
                        (scrollPercentPlusView * 100).roundToInt()
                    } catch (e: IllegalArgumentException) {
                        0
                    }
                }
            } else {
                // Pixel progress is markScrollPlusHeight, read against max, which is
                // maxHeightScroll here; a null value gives 0.
                if (markScroll == 0) 0 else markScrollPlusHeight ?: 0
            }
        }

    constructor(storyId: String, chapterId: String) {
        this.storyId = storyId
        this.chapterId = chapterId
    }

    /**
     * Each read passes a default for a missing key. If a JSONException escapes, fields read before
     * it keep their parsed values and the rest keep their initializers.
     */
    constructor(json: JSONObject) {
        try {
            storyId = json.getString(KEY_STORY_ID, "")
            chapterId = json.getString(KEY_CHAPTER_ID, "")
            maxHeightScroll = json.getInt(KEY_MAX_HEIGHT_SCROLL, 0)
            markScroll = json.getInt(KEY_MARK_SCROLL, 0)
            markScrollPlusHeight = json.getInt(KEY_MARK_SCROLL_WITH_CONTENT_HEIGHT, 0)
            scrollPercent = json.getDouble(KEY_SCROLL_PERCENT, 0.0)
            scrollPercentPlusView = json.getDouble(KEY_SCROLL_PERCENT_PLUS_VIEW_SIZE, 0.0)
            bubblePosition = json.getInt(KEY_BUBBLE_POSITION, 0)
        } catch (jsonE: JSONException) {
            Log.e("ReadedInfo", "Failed to initialize ReadedInfo, initialize from default constructor instead.")
        }
    }

    override fun toString(): String {
        return "ReadedInfo[" +
                "storyId=$storyId, " +
                "chapterId=$chapterId, " +
                "maxHeightScroll=$maxHeightScroll, " +
                "markScroll=$markScroll, " +
                "markScrollPlusHeight=$markScrollPlusHeight, " +
                "scrollPercent=$scrollPercent, " +
                "scrollPercentPlusView=$scrollPercentPlusView, " +
                "bubblePosition=$bubblePosition]"
    }

    /**
     * org.json's put with a null value removes the key, so null Int? fields are left out of the
     * output.
     */
    fun parseToJson(): JSONObject {
        val jsonObj = JSONObject()
        try {
            jsonObj.put(KEY_STORY_ID, storyId)
            jsonObj.put(KEY_CHAPTER_ID, chapterId)
            jsonObj.put(KEY_MAX_HEIGHT_SCROLL, maxHeightScroll)
            jsonObj.put(KEY_MARK_SCROLL, markScroll)
            jsonObj.put(KEY_MARK_SCROLL_WITH_CONTENT_HEIGHT, markScrollPlusHeight)
            jsonObj.put(KEY_SCROLL_PERCENT, scrollPercent)
            jsonObj.put(KEY_SCROLL_PERCENT_PLUS_VIEW_SIZE, scrollPercentPlusView)
            jsonObj.put(KEY_BUBBLE_POSITION, bubblePosition)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return jsonObj
    }

    /**
     * These strings are the stored format; renaming any, even to fix spelling, stops earlier saved
     * data from loading.
     */
    companion object {
        private const val KEY_STORY_ID = "storyId"
        private const val KEY_CHAPTER_ID = "chapterId"
        private const val KEY_MAX_HEIGHT_SCROLL = "maxheightScroll"
        private const val KEY_MARK_SCROLL = "marlScrol"
        private const val KEY_MARK_SCROLL_WITH_CONTENT_HEIGHT = "markScrollPlusHight"
        private const val KEY_SCROLL_PERCENT = "scrollPercent"
        private const val KEY_SCROLL_PERCENT_PLUS_VIEW_SIZE = "scrollPercentPlusSize"
        private const val KEY_BUBBLE_POSITION = "bubblePosition"
    }
}
