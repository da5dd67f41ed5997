/*
 * Keeps a short per-user list of read story ids as a JSON string array in SharedPreferences.
 * addHistoryStory reads the list through getHistoryStory, trims it, appends, and writes it back.
 * Both go through getSharePref, so with no user id, reads give an empty list and writes are
 * dropped.
 */
package com.melnevex.tunwalai.android.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ReadHistoryStoryList {

    fun getHistoryStory(context: Context): List<String> {
        val sharePref = getSharePref(context)
        val historyListString = sharePref?.getString(KEY_STORY_ID_LIST, "")
        return try {
            // A missing key yields an empty string, for which Gson returns null, so the elvis
            // gives an empty list; malformed JSON ends in the catch with the same result.
            Gson().fromJson<List<String>>(historyListString, object : TypeToken<List<String>>() {}.type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    fun addHistoryStory(context: Context, storyId: String) {
        val sharePref = getSharePref(context)
        // Keeps the last two stored ids and appends the new one, so at most three are saved.
        val historyList = getHistoryStory(context).takeLast(2).toMutableList().apply {
            add(storyId)
        }
        val historyListString = Gson().toJson(historyList)
        sharePref?.edit()?.putString(KEY_STORY_ID_LIST, historyListString)?.apply()
    }

    private fun getSharePref(context: Context): SharedPreferences? {
        val userId = UserStorage.getMelnevexIdOrNull() ?: return null
        // Each user id gets its own preferences file, so switching users never mixes histories.
        return context.getSharedPreferences("read_story_list_${userId}", Context.MODE_PRIVATE)
    }

    companion object {
        private const val KEY_STORY_ID_LIST = "key_story_id_list"
    }
}
