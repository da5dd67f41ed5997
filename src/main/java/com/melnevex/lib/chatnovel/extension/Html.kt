/*
 * Converts an HTML string to styled text using the platform's legacy parsing mode.
 */
package com.melnevex.lib.chatnovel.extension

import android.text.Spanned

object Html {
    @JvmStatic
    fun fromHtml(html: String): Spanned {
        return android.text.Html.fromHtml(html, android.text.Html.FROM_HTML_MODE_LEGACY)
    }
}
