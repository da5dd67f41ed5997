package com.melnevex.lib.chatnovel.datacenter

import com.google.gson.annotations.SerializedName
import com.melnevex.lib.chatnovel.enum_class.Theme

/**
 * The chat reader's settings, stored as JSON by SharePrefChatUtils and ReaderPrefs: the colour
 * theme (a Theme code) and the auto-scroll delay between bubbles in milliseconds.
 */
class ReaderConfigV2 {
    @SerializedName("theme")
    var theme: Int = Theme.LIGHT.code

    @SerializedName("autoScrollDuration")
    var autoScrollDuration: Long = 1800L

    fun setTheme(theme: Theme) {
        this.theme = theme.code
    }
}
