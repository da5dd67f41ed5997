package com.melnevex.tunwalai.android.flow.comment.presentation.mapper

import org.jsoup.Jsoup

object HtmlTextToPlainTextMapper {

    fun map(value: String): String {
        var current = value

        // Parse repeatedly to unwrap text that was HTML-escaped more than once.
        repeat(3) {
            val next = Jsoup.parseBodyFragment(current).text()
            // An unchanged pass means the text is fully decoded. After three passes, any escaping
            // that remains is left as it is.
            if (next == current) return next.trim()
            current = next
        }

        return current.trim()
    }
}
