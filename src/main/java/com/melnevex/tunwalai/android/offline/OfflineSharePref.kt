/*
 * Keeps a single downloaded story's details as JSON under the key "story" in the private
 * "offline_pref" file, shared through INSTANCE. Writes use commit, so they finish before the call
 * returns.
 */
package com.melnevex.tunwalai.android.offline

import android.content.Context
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.tunwalai.android.utils.StoryGsonBuilder

class OfflineSharePref {

    companion object {
        val INSTANCE = OfflineSharePref()
    }

    fun saveCurrentStoryDownload(context: Context, storyInfo: StoryDetailModel) {
        val mSharePref = context.getSharedPreferences("offline_pref", Context.MODE_PRIVATE)
        val gson = StoryGsonBuilder().create()
        mSharePref.edit().putString("story", gson.toJson(storyInfo)).commit()
    }

    fun loadCurrentStoryDownload(context: Context): StoryDetailModel? {
        val mSharePref = context.getSharedPreferences("offline_pref", Context.MODE_PRIVATE)
        // A missing key returns null without touching Gson.
        val data = mSharePref.getString("story", null) ?: return null
        val gson = StoryGsonBuilder().create()
        return gson.fromJson(data, StoryDetailModel::class.java)
    }

    fun removeStoryDownload(context: Context) {
        val mSharePref = context.getSharedPreferences("offline_pref", Context.MODE_PRIVATE)
        // Clears the whole file, not just the "story" key.
        mSharePref.edit().clear().commit()
    }
}
