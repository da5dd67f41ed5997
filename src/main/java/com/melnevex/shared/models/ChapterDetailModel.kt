/*
 * Holds one chapter as Gson fills it from the JSON key named on each property. Private setters
 * leave other code read-only access. Chapter content may come as HTML, comic content or segments.
 */
package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.comic.ComicContent
import com.melnevex.shared.models.novel.GodSegmentInfo
import java.io.Serializable

class ChapterDetailModel : Serializable {

    @SerializedName("id")
    var id: String? = null
        private set

    @SerializedName("name")
    var name: String? = null
        private set

    @SerializedName("htmlContent")
    var htmlContent: String? = null
        private set

    @SerializedName("writerNote")
    var writerNote: String? = null
        private set

    @SerializedName("chatModel")
    var chatModel: ChatModel? = null
        private set

    @SerializedName("isPreventAds")
    var isPreventAds: Boolean = false
        private set

    @SerializedName("comicContent")
    var comicContent: List<ComicContent>? = null
        private set

    @SerializedName("segments")
    var segments: List<GodSegmentInfo>? = null
        private set

    /**
     * Stays Unknown when the JSON has no displayContent key; Gson still assigns it by reflection
     * even though it is a val.
     */
    @SerializedName("displayContent")
    val displayContent: DisplayContent = DisplayContent.Unknown
}
