/*
 * Stores the recent AI character search keywords in a private SharedPreferences file as one JSON
 * array string. getHistory parses it, while saveKeyword and removeKeyword read the current list,
 * change it and write it back through persist.
 */
package com.melnevex.tunwalai.android.flow.ai_character_search.data

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONArray

class AiCharacterSearchHistoryLocalDataSource(
    context: Context,
) {
    private val preferences: SharedPreferences = context.getSharedPreferences(
        KEY_PREFERENCES,
        Context.MODE_PRIVATE,
    )

    fun getHistory(): List<String> {
        // A missing key becomes an empty string, which returns an empty list just like a blank
        // stored value.
        val rawHistory = preferences.getString(KEY_HISTORY, null).orEmpty()
        if (rawHistory.isBlank()) return emptyList()

        // Malformed JSON is not thrown to the caller; the whole history then reads as empty.
        return runCatching {
            val jsonArray = JSONArray(rawHistory)
            buildList {
                for (index in 0 until jsonArray.length()) {
                    val item = jsonArray.optString(index).trim()
                    if (item.isNotBlank()) {
                        add(item)
                    }
                }
            }
        }.getOrElse { emptyList() }
    }

    fun saveKeyword(keyword: String) {
        val normalizedKeyword = keyword.trim()
        if (normalizedKeyword.isBlank()) return

        // The new keyword goes first and any copy differing only in case is dropped. For example,
        // saving " dog " over ["cat","Dog"] gives ["dog","cat"], cut to ten entries.
        val updated = buildList {
            add(normalizedKeyword)
            addAll(
                getHistory().filterNot { existing ->
                    existing.equals(normalizedKeyword, ignoreCase = true)
                },
            )
        }.take(MAX_HISTORY_SIZE)

        persist(updated)
    }

    /**
     * Removal matches ignoring case, so "Cat" removes a stored "cat".
     */
    fun removeKeyword(keyword: String) {
        if (keyword.isBlank()) return
        persist(
            getHistory().filterNot { existing ->
                existing.equals(keyword, ignoreCase = true)
            },
        )
    }

    fun clear() {
        preferences.edit().remove(KEY_HISTORY).apply()
    }

    private fun persist(keywords: List<String>) {
        val jsonArray = JSONArray()
        keywords.forEach(jsonArray::put)
        // apply writes asynchronously, so the call does not wait for the write to reach disk.
        preferences.edit().putString(KEY_HISTORY, jsonArray.toString()).apply()
    }

    private companion object {
        const val KEY_PREFERENCES = "ai_character_search_pref"
        const val KEY_HISTORY = "ai_character_search_history"
        const val MAX_HISTORY_SIZE = 10
    }
}
