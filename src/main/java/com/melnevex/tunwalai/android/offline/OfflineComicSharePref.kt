/*
 * Keeps one StoryDetailModel as JSON under key "comic" in the private "offline_comic_pref"
 * preferences, and can read it back or clear it. Each call opens the preferences by name and
 * builds a new Gson from StoryGsonBuilder, so INSTANCE holds no state.
 */
package com.melnevex.tunwalai.android.offline

import android.content.Context
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.tunwalai.android.utils.StoryGsonBuilder

class OfflineComicSharePref {
    companion object{
        val INSTANCE = OfflineComicSharePref()
    }
    fun saveCurrentStoryDownload(context: Context, storyInfo: StoryDetailModel) {
        val sharePref = context.getSharedPreferences("offline_comic_pref", Context.MODE_PRIVATE)
        val gson = StoryGsonBuilder().create()
            .toJson(storyInfo)
        // commit() writes synchronously and blocks the caller, and each save overwrites the
        // previous story.
        sharePref.edit().putString("comic", gson).commit()
    }

    fun loadCurrentStoryDownload(context: Context): StoryDetailModel? {
        val sharePref = context.getSharedPreferences("offline_comic_pref", Context.MODE_PRIVATE)
        // When nothing has been saved, this returns null without parsing.
        val gsonString = sharePref.getString("comic", null) ?: return null
        return StoryGsonBuilder().create().fromJson(
            gsonString,
            StoryDetailModel::class.java
        )
    }

    fun removeStoryDownload(context: Context) {
        val sharePref = context.getSharedPreferences("offline_comic_pref", Context.MODE_PRIVATE)
        // clear() removes every key in this preferences file.
        sharePref.edit().clear().commit()
    }

}
