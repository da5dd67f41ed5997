/*
 * Fetches the remote app settings, keeps the result in memory on the shared instance, and copies
 * selected fields into a private preference file so screens can read them later without a network
 * call. callAppSettingConfigRequest writes the fetched values through the public setters. Each
 * setter goes through one of the two saveSharedPreferences overloads, which write to the same
 * file. Each getter reads that file with its own default: true for the editor flags and 0 for the
 * counts and key costs. Until a fetch has succeeded and been saved, the getters return those
 * defaults.
 */
package com.melnevex.tunwalai.android.controller

import android.content.Context
import android.widget.Toast
import com.melnevex.shared.models.AppSettingInfo
import com.melnevex.shared.models.writer.BaseAppSettingInfo
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.shared.models.DisplayContent
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult

class AppSetting {
    /**
     * Holds the last successfully fetched settings. It stays null until a fetch succeeds, and a
     * failed fetch does not clear it.
     */
    var appSetting: AppSettingInfo? = null
        private set

    /**
     * On success this stores the response data, then calls onSuccess before onShutdown, so when
     * the shutdown flag is true the listener receives both callbacks in that order. On failure
     * nothing is stored and neither callback runs. The cast assumes the result is a
     * BaseAppSettingInfo; any other type throws inside the callback.
     */
    fun callAppSettingConfigRequest(context: Context, onAppShutdown: OnAppShutdownListener) {
        CatalogV2API.getApiService().getAppSetting().subscribeWithResult { result ->
            if (result.isSuccess) {
                appSetting = (result.getOrThrow() as BaseAppSettingInfo).data

                onAppShutdown.onSuccess()

                if (appSetting?.isAppShutdown == true && appSetting != null) {
                    onAppShutdown.onShutdown()
                }

                // A missing field is saved as the getter's own default (true or 0), so it
                // overwrites any value stored by an earlier fetch instead of keeping it.
                setIsEditorEnable(context, appSetting?.isEditorEnable ?: true)
                setIsEbookEditorEnable(context, appSetting?.isEbookEditorEnable ?: true)
                setMinNovelKey(context, appSetting?.minimumNovelKeyCost ?: 0)
                setMinChatKey(context, appSetting?.minimumChatKeyCost ?: 0)
                setUnlockChapterAdsStackCount(context, appSetting?.unlockChapterAdsStack ?: 0)
                setReadChapterAdsStackCount(context, appSetting?.readChapterAdsStack ?: 0)
            }
        }
    }

    fun setMinNovelKey(context: Context, minNovelKey: Int) {
        saveSharedPreferences(context, APP_SETTING_MIN_NOVEL_KEY, minNovelKey)
    }

    fun setMinChatKey(context: Context, minChatKey: Int) {
        saveSharedPreferences(context, APP_SETTING_MIN_CHAT_KEY, minChatKey)
    }

    /**
     * CHAT reads the chat key cost, and every other type reads the novel key cost. Both return 0
     * when nothing has been saved.
     */
    fun getMinimumKey(context: Context, type: DisplayContent.ContentType): Int {
        return if (type == DisplayContent.ContentType.CHAT) {
            context.getSharedPreferences(APP_SETTING_FILE_NAME, Context.MODE_PRIVATE)
                .getInt(APP_SETTING_MIN_CHAT_KEY, 0)
        } else {
            context.getSharedPreferences(APP_SETTING_FILE_NAME, Context.MODE_PRIVATE)
                .getInt(APP_SETTING_MIN_NOVEL_KEY, 0)
        }
    }

    /**
     * These are fixed amounts unrelated to the fetched settings: CHAT gives 100, and any other
     * type, including null, gives 300.
     */
    fun getMinimumCoin(type: DisplayContent.ContentType?): Int {
        return if (type == DisplayContent.ContentType.CHAT) {
            100
        } else {
            300
        }
    }

    fun setIsEditorEnable(ctx: Context, isEnable: Boolean) {
        saveSharedPreferences(ctx, APP_SETTING_EDITOR_ENABLE, isEnable)
    }

    fun setIsEbookEditorEnable(ctx: Context, isEnable: Boolean) {
        saveSharedPreferences(ctx, APP_SETTING_EBOOK_EDITOR_ENABLE, isEnable)
    }

    /**
     * Reads through the application context, so the same file is used whatever context the caller
     * passes.
     */
    fun isEditorEnable(context: Context): Boolean {
        return context.applicationContext.getSharedPreferences(
            APP_SETTING_FILE_NAME,
            Context.MODE_PRIVATE
        )
            .getBoolean(APP_SETTING_EDITOR_ENABLE, true)
    }

    fun isEbookEditorEnable(context: Context): Boolean {
        return context.applicationContext.getSharedPreferences(
            APP_SETTING_FILE_NAME,
            Context.MODE_PRIVATE
        )
            .getBoolean(APP_SETTING_EBOOK_EDITOR_ENABLE, true)
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background. A
     * later getter in the same process therefore sees the new value, but a disk write failure is
     * not reported here. The catch only covers exceptions thrown while opening or editing.
     */
    fun saveSharedPreferences(c: Context, key: String, isEnable: Boolean) {
        val context = c.applicationContext
        try {
            context.getSharedPreferences(APP_SETTING_FILE_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(key, isEnable).apply()
        } catch (e: Exception) {
            Toast.makeText(context, "fail", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }

    /**
     * Int counterpart of the Boolean overload above, using the same file and the same failure
     * handling.
     */
    fun saveSharedPreferences(c: Context, key: String, value: Int) {
        val context = c.applicationContext
        try {
            context.getSharedPreferences(APP_SETTING_FILE_NAME, Context.MODE_PRIVATE).edit()
                .putInt(key, value).apply()
        } catch (e: Exception) {
            Toast.makeText(context, "fail", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }

    fun setUnlockChapterAdsStackCount(context: Context, stackCount: Int) {
        saveSharedPreferences(
            context,
            APP_SETTING_UNLOCK_CHAPTER_ADS_STACK_COUNT,
            stackCount
        )
    }

    fun getUnlockChapterAdsStackCount(context: Context): Int {
        return context.getSharedPreferences(APP_SETTING_FILE_NAME, Context.MODE_PRIVATE)
            .getInt(APP_SETTING_UNLOCK_CHAPTER_ADS_STACK_COUNT, 0)
    }

    fun setReadChapterAdsStackCount(context: Context, stackCount: Int) {
        saveSharedPreferences(context, APP_SETTING_READ_CHAPTER_ADS_STACK_COUNT, stackCount)
    }

    fun getReadChapterAdsStackCount(context: Context): Int {
        return context.getSharedPreferences(APP_SETTING_FILE_NAME, Context.MODE_PRIVATE)
            .getInt(APP_SETTING_READ_CHAPTER_ADS_STACK_COUNT, 0)
    }

    /**
     * Callbacks for callAppSettingConfigRequest; neither is called when the request fails.
     */
    interface OnAppShutdownListener {
        fun onSuccess()

        fun onShutdown()
    }

    companion object {
        private const val APP_SETTING_FILE_NAME = "app_setting_config"
        private const val APP_SETTING_MIN_NOVEL_KEY = "app_setting_minimum_novel_key"
        private const val APP_SETTING_MIN_CHAT_KEY = "app_setting_minimum_chat_key"
        private const val APP_SETTING_EDITOR_ENABLE = "app_setting_editor_enable"
        private const val APP_SETTING_EBOOK_EDITOR_ENABLE = "app_setting_ebook_editor_enable"
        private const val APP_SETTING_UNLOCK_CHAPTER_ADS_STACK_COUNT =
            "app_setting_unlock_chapter_ads_stack_count"
        private const val APP_SETTING_READ_CHAPTER_ADS_STACK_COUNT =
            "app_setting_read_chapter_ads_stack_count"

        /**
         * Shared instance. appSetting lives only in memory here, while the values saved to the
         * preference file remain after the process ends.
         */
        val instant: AppSetting = AppSetting()
    }
}
