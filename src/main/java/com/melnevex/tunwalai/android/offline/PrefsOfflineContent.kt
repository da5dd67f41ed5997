/*
 * Keeps offline story data for the signed-in user in encrypted preference files, with each object
 * stored as a JSON string. Every method opens its own SecurePreferences on a file name built from
 * a base name, the user's numeric id from AppConfig and, for chapter and character data, the story
 * id. Different users and stories therefore sit in separate files. A save and its matching load or
 * delete must build the same file name and use the same key. If the user info is null, the id part
 * becomes the text "null", so that data lands in a shared "null" file.
 */
package com.melnevex.tunwalai.android.offline

import android.content.Context
import com.google.gson.Gson
import com.melnevex.shared.models.ChapterDetailModel
import com.melnevex.shared.models.ListBubbleOfflineInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.StoryGsonBuilder
import com.securepreferences.SecurePreferences

class PrefsOfflineContent {

    @JvmField
    val PREF_NAME = "pref_offline.xml"

    /**
     * Only deleteAllChapterList in this class uses this file.
     */
    @JvmField
    val PREF_NAME_CHAPTER = "pref_offline_chapter.xml"

    @JvmField
    val PREF_NAME_CONTENT_OFFLINE = "pref_offline_content.xml"

    /**
     * Unlike the other bases, this one has no ".xml" suffix, and the user id is appended to it
     * directly.
     */
    @JvmField
    val PREF_NAME_CHARACTOR = "pref_charactor"

    fun saveStoryDetail(context: Context, storyInfo: StoryDetailModel) {
        // The file name joins the base and the user id with an underscore, for example
        // "pref_offline.xml_42" for user 42, and each story is keyed by its id.
        val sharedPreferences = SecurePreferences(
            context,
            DEFAULT_KEY,
            PREF_NAME + "_${AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId}"
        )
        // StoryGsonBuilder is used on both save and load so the JSON shape matches; the other
        // methods use a plain Gson.
        val gson = StoryGsonBuilder().create()
        // apply() writes asynchronously, and saving the same story id again replaces the earlier
        // entry.
        sharedPreferences.edit().putString(storyInfo.id, gson.toJson(storyInfo)).apply()
    }

    fun loadStoryDetail(context: Context, storyId: String): StoryDetailModel? {
        val sharedPreferences = SecurePreferences(
            context,
            DEFAULT_KEY,
            PREF_NAME + "_${AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId}"
        )
        val gson = StoryGsonBuilder().create()
        // A missing key gives a null string, which Gson turns into a null result instead of an
        // exception.
        return gson.fromJson(
            sharedPreferences.getString(storyId, null),
            StoryDetailModel::class.java
        )
    }

    fun loadNovelContent(
        context: Context,
        storyId: String,
        chapterId: String
    ): ChapterDetailModel? {
        val gson = Gson()
        // For user 42 and story "s1", the file is "pref_offline_content.xml42s1", with no
        // separator, and each chapter id is a key in it.
        val sharedPreferences = SecurePreferences(
            context, DEFAULT_KEY,
            PREF_NAME_CONTENT_OFFLINE + AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId + "$storyId"
        )
        return gson.fromJson(
            sharedPreferences.getString(chapterId, null),
            ChapterDetailModel::class.java
        )
    }

    fun saveNovelContent(
        context: Context,
        storyId: String,
        chapterId: String,
        novelInfo: ChapterDetailModel
    ) {
        val gson = Gson()
        val sharedPreferences = SecurePreferences(
            context,
            DEFAULT_KEY,
            PREF_NAME_CONTENT_OFFLINE + AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId + "$storyId"
        )
        // Novel content and chat content share this file and the chapter id key, so saving one
        // kind for a chapter overwrites the other.
        sharedPreferences.edit().putString(chapterId, gson.toJson(novelInfo)).apply()
    }

    fun loadChatContent(
        context: Context,
        storyId: String,
        chapterId: String
    ): ListBubbleOfflineInfo? {
        val gson = Gson()
        val sharedPreferences = SecurePreferences(
            context, DEFAULT_KEY,
            PREF_NAME_CONTENT_OFFLINE + AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId + "$storyId"
        )
        return gson.fromJson(
            sharedPreferences.getString(chapterId, null),
            ListBubbleOfflineInfo::class.java
        )
    }

    fun saveChatContent(
        context: Context,
        storyId: String,
        chapterId: String,
        listBubble: ListBubbleOfflineInfo
    ) {
        val gson = Gson()
        val sharedPreferences = SecurePreferences(
            context,
            DEFAULT_KEY,
            PREF_NAME_CONTENT_OFFLINE + AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId + "$storyId"
        )
        sharedPreferences.edit().putString(chapterId, gson.toJson(listBubble)).apply()
    }

    fun loadCharactor(
        context: Context,
        storyId: String
    ): ListCharactorChat? {
        val gson = Gson()
        // Within this per-story file, the list is keyed by the story id itself, so the file holds
        // one entry.
        val sharedPreferences = SecurePreferences(
            context, DEFAULT_KEY,
            PREF_NAME_CHARACTOR + AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId + "$storyId"
        )
        return gson.fromJson(
            sharedPreferences.getString(storyId, null),
            ListCharactorChat::class.java
        )
    }

    fun saveCharactor(
        context: Context,
        storyId: String,
        list: ListCharactorChat
    ) {
        val gson = Gson()
        val sharedPreferences = SecurePreferences(
            context,
            DEFAULT_KEY,
            PREF_NAME_CHARACTOR + AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId + "$storyId"
        )
        sharedPreferences.edit().putString(storyId, gson.toJson(list)).apply()
    }

    fun deleteCharactor(
        context: Context,
        storyId: String
    ) {
        val sharedPreferences = SecurePreferences(
            context,
            DEFAULT_KEY,
            PREF_NAME_CHARACTOR + AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId + "$storyId"
        )
        // Clearing removes every key in this story's character file.
        sharedPreferences.edit().clear().apply()
    }

    fun deleteContent(context: Context, storyId: String, chapterId: String) {
        val sharedPreferences = SecurePreferences(
            context,
            DEFAULT_KEY,
            PREF_NAME_CONTENT_OFFLINE + AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId + "$storyId"
        )

        // The entry is removed only if the chapter is present, so an absent chapter id leaves the
        // file unchanged.
        if (sharedPreferences.contains(chapterId)) {
            sharedPreferences.edit().remove(chapterId).apply()
        }
    }

    fun deleteStory(context: Context, storyId: String) {
        val sharedPreferences = SecurePreferences(
            context,
            DEFAULT_KEY,
            PREF_NAME + "_${AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId}"
        )
        // This removes only the story detail; chapter content stays in its per-story file until
        // deleteStoryAllContent runs.
        sharedPreferences.edit().remove(storyId).apply()
    }

    fun deleteStoryAllContent(context: Context, storyId: String) {
        val sharedPreferences = SecurePreferences(
            context,
            DEFAULT_KEY,
            PREF_NAME_CONTENT_OFFLINE + AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId + "$storyId"
        )
        // Clearing wipes every chapter entry of this story, both novel and chat content.
        sharedPreferences.edit().clear().apply()
    }

    fun deleteAllChapterList(context: Context, storyId: String) {
        val sharedPreferences = SecurePreferences(
            context,
            DEFAULT_KEY,
            PREF_NAME_CHAPTER + "_${AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId}"
        )
        // This targets the chapter file, keyed by story id, not the content or detail files.
        sharedPreferences.edit().remove(storyId).apply()
    }

    companion object {
        // Password used by SecurePreferences to encrypt the stored values
        private const val DEFAULT_KEY = "<secure-prefs-password>"
    }
}
