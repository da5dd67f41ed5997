/*
 * Stores offline comic and novel data in encrypted SecurePreferences files that are named per
 * user. Story details go in one file per user, keyed by story id. Chapter content and character
 * lists each get one file per user and story, with chapter content keyed by chapter id. Every
 * method rebuilds the file name from the current user's numeric id, so data saved under one
 * account cannot be seen after switching accounts. If there is no user info, the id becomes the
 * text "null" in the name. All writes use apply, so they finish in the background.
 */
package com.melnevex.tunwalai.android.offline

import android.content.Context
import com.google.gson.Gson
import com.melnevex.shared.models.ChapterDetailModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.StoryGsonBuilder
import com.securepreferences.SecurePreferences

class PrefsComicOfflineContent {

    /**
     * Used with "_" and the user id, e.g. user 42 gives "pref_comic_offline.xml_42".
     */
    private val PREF_NAME = "pref_comic_offline.xml"
    private val PREF_NAME_CHAPTER = "pref_comic_offline_chapter.xml"
    /**
     * Used with the user id and story id and no separator, e.g. user 42 and story "s1" give
     * "pref_comic_offline_content.xml42s1".
     */
    private val PREF_NAME_CONTENT_OFFLINE = "pref_comic_offline_content.xml"
    /**
     * Named like the content file: prefix, then the user id, then the story id.
     */
    private val PREF_NAME_CHARACTOR = "pref_comic_charactor"

    fun saveStoryDetail(context: Context, storyInfo: StoryDetailModel) {
        val mSharePref =
            SecurePreferences(
                context,
                "SECURE_PREFS_PASSWORD",
                PREF_NAME + "_" + AppConfig.getInstance().getUserInfoModel()?.authorizeModel?.melnevexNumericId
            )
        val gson = StoryGsonBuilder().create()
        // The story id is the key, so saving the same story again overwrites the earlier entry.
        mSharePref.edit().putString(storyInfo.id, gson.toJson(storyInfo)).apply()
    }

    fun loadStoryDetail(context: Context, storyId: String): StoryDetailModel? {
        val mSharePref =
            SecurePreferences(
                context,
                "SECURE_PREFS_PASSWORD",
                PREF_NAME + "_" + AppConfig.getInstance().getUserInfoModel()?.authorizeModel?.melnevexNumericId
            )
        val data = mSharePref.getString(storyId, null)
        val gson = StoryGsonBuilder().create()
        // If nothing is stored, data is null and Gson's fromJson returns null for a null string.
        return gson.fromJson(data, StoryDetailModel::class.java)
    }

    fun loadNovelContent(
        context: Context,
        storyId: String,
        chapterId: String
    ): ChapterDetailModel? {
        val mSharePref = SecurePreferences(
            context,
            "SECURE_PREFS_PASSWORD",
            PREF_NAME_CONTENT_OFFLINE + AppConfig.getInstance()
                .getUserInfoModel()?.authorizeModel?.melnevexNumericId + storyId
        )
        // Uses a plain Gson rather than StoryGsonBuilder, matching saveNovelContent; a stored
        // entry must be read with the same serializer that wrote it.
        return Gson().fromJson(
            mSharePref.getString(chapterId, null),
            ChapterDetailModel::class.java
        )
    }


    fun saveNovelContent(
        context: Context,
        storyId: String,
        chapterId: String,
        novelInfo: ChapterDetailModel
    ) {
        val mSharePref = SecurePreferences(
            context,
            "SECURE_PREFS_PASSWORD",
            PREF_NAME_CONTENT_OFFLINE + AppConfig.getInstance()
                .getUserInfoModel()?.authorizeModel?.melnevexNumericId + storyId
        )
        mSharePref.edit().putString(chapterId, Gson().toJson(novelInfo)).apply()
    }


    fun saveCharactor(context: Context, storyId: String, list: ListCharactorChat) {
        val mSharePref =
            SecurePreferences(
                context,
                "SECURE_PREFS_PASSWORD",
                PREF_NAME_CHARACTOR + AppConfig.getInstance()
                    .getUserInfoModel()?.authorizeModel?.melnevexNumericId + storyId
            )
        // The file is already per story, and the story id is also used as the single key inside
        // it.
        mSharePref.edit().putString(
            storyId,
            Gson().toJson(list)
        ).apply()
    }

    fun deleteCharactor(context: Context, storyId: String) {
        val mSharePref =
            SecurePreferences(
                context,
                "SECURE_PREFS_PASSWORD",
                PREF_NAME_CHARACTOR + AppConfig.getInstance()
                    .getUserInfoModel()?.authorizeModel?.melnevexNumericId + storyId
            )
        // Clearing works here because the file holds only this story's characters.
        mSharePref.edit().clear().apply()
    }

    fun deleteContent(context: Context, storyId: String, chapterId: String) {
        val mSharePref =
            SecurePreferences(
                context,
                "SECURE_PREFS_PASSWORD",
                PREF_NAME_CONTENT_OFFLINE + AppConfig.getInstance()
                    .getUserInfoModel()?.authorizeModel?.melnevexNumericId + storyId
            )
        // Only an existing chapter entry is removed; other chapters of the story stay.
        if (mSharePref.contains(chapterId)) {
            mSharePref.edit().remove(chapterId).apply()
        }
    }

    fun deleteStory(context: Context, storyId: String) {
        val mSharePref =
            SecurePreferences(
                context,
                "SECURE_PREFS_PASSWORD",
                PREF_NAME + "_" + AppConfig.getInstance().getUserInfoModel()?.authorizeModel?.melnevexNumericId
            )
        // Removes only the story-details entry; its chapter content and characters have their own
        // files and need deleteStoryAllContent and deleteCharactor.
        mSharePref.edit().remove(storyId).apply()
    }

    fun deleteStoryAllContent(context: Context, storyId: String) {
        val mSharePref =
            SecurePreferences(
                context,
                "SECURE_PREFS_PASSWORD",
                PREF_NAME_CONTENT_OFFLINE + AppConfig.getInstance()
                    .getUserInfoModel()?.authorizeModel?.melnevexNumericId + storyId
            )
        // Clears the per-story content file, dropping every downloaded chapter of the story at
        // once.
        mSharePref.edit().clear().apply()
    }

    fun deleteAllChapterList(context: Context, storyId: String) {
        // This file name uses the chapter-list prefix with "_" and the user id, like the
        // story-details file, and the entry is keyed by story id.
        val mSharePref = SecurePreferences(
            context,
            "SECURE_PREFS_PASSWORD",
            PREF_NAME_CHAPTER + "_" + AppConfig.getInstance()
                .getUserInfoModel()?.authorizeModel?.melnevexNumericId
        )
        mSharePref.edit().remove(storyId).apply()
    }
}
