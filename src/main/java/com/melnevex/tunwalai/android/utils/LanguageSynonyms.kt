package com.melnevex.tunwalai.android.utils

import java.util.Locale

object LanguageSynonyms {

    val synonymsMap = mapOf(
        "en" to setOf("en", "eng", "english"),
        "fr" to setOf("fr", "fre", "fra", "french"),
        "th" to setOf("th", "tha", "thai"),
        "ja" to setOf("ja", "jpn", "japanese"),
        "ko" to setOf("ko", "kor", "korean"),
    )

    /**
     * Accepts any string, lowercases it, and tries to unify it to a single code.
     * If it is not found in the synonyms map, it simply returns the lowercased string.
     */
    fun unifyLangCode(rawCode: String?): String {
        // Null, empty and whitespace-only input all yield an empty string rather than null.
        if (rawCode.isNullOrBlank()) return ""

        // Lowercase
        val lc = rawCode.lowercase(Locale.ROOT)

        // Check if it's in a synonyms set
        for ((key, possibleVals) in synonymsMap) {
            // Each set holds its own key, so "EN" and "English" both unify to "en".
            if (lc in possibleVals) {
                return key // unified
            }
        }

        // If not found, return the same lowercased code
        return lc
    }
}
