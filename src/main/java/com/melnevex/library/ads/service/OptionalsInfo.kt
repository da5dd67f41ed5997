package com.melnevex.library.ads.service

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * How a full-screen ad is laid out: its texts and button with their colours, the media kind
 * ("image" or "video"), the template number, which part opens the link ("parent" or "button")
 * and the seconds before it can be closed (-1 for no wait).
 */
@Keep
class OptionalsInfo {
    @SerializedName("title")
    var title: TextInfo? = null
    @SerializedName("brand")
    var brand: TextInfo? = null
    @SerializedName("description")
    var description: TextInfo? = null
    @SerializedName("button")
    var button: ButtonInfo? = null
    @SerializedName("media")
    var media: String = ""
    @SerializedName("template")
    var template: Int? = null
    @SerializedName("linkAction")
    var linkAction: String? = null
    @SerializedName("minimumDisplay")
    var minimumDisplay: Int? = null

    /** A text of the ad and its colour (for example "#FFFFFF"). */
    @Keep
    class TextInfo {
        @SerializedName("text")
        var text: String? = null
        @SerializedName("color")
        var color: String? = null
    }

    /** The action button: its label, label colour and background colour. */
    @Keep
    class ButtonInfo {
        @SerializedName("text")
        var text: String? = null
        @SerializedName("color")
        var color: String? = null
        @SerializedName("backgroundColor")
        var backgroundColor: String? = null
    }
}
