/*
 * Holds a profile's about text as HTML and as plain text, tied to a melnevexId. The secondary
 * constructor builds the plain text from the HTML with Jsoup. Equality, hashing and toString cover
 * all three fields, so two summaries match only when the id, plain text and HTML all agree.
 */
package com.melnevex.tunwalai.android.flow.profile.data

import org.jsoup.Jsoup

class ProfileAboutSummary(
        private val melnevexId: String,
        private val aboutText: String,
        private val aboutHtmlText: String
) {
    // Plain-text summary built by joining the text of every non-empty top-level body element
    constructor(melnevexId: String, aboutHtmlText: String)
            : this(
            melnevexId = melnevexId,
            aboutText = kotlin.run {
                val ele = Jsoup.parse(aboutHtmlText)
                val body = ele.body().children()
                // Texts are joined with no separator, so "<p>Hi</p><p>there</p>" gives "Hithere".
                // Only element children of body are visited, so bare text directly inside body is
                // dropped. The count check returns "" instead of letting reduce throw on an empty
                // sequence.
                body.asSequence().filter { it.text().isNotEmpty() }.map { it.text() }.let {
                    if (it.count() > 0) it.reduce { acc, s -> acc + s }
                    else ""
                }
            },
            aboutHtmlText = aboutHtmlText
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileAboutSummary) return false

        if (melnevexId != other.melnevexId) return false
        if (aboutText != other.aboutText) return false
        if (aboutHtmlText != other.aboutHtmlText) return false

        return true
    }

    override fun hashCode(): Int {
        var result = melnevexId.hashCode()
        result = 31 * result + aboutText.hashCode()
        result = 31 * result + aboutHtmlText.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProfileAboutSummary(melnevexId=$melnevexId, aboutText=$aboutText, aboutHtmlText=$aboutHtmlText)"
    }


}
