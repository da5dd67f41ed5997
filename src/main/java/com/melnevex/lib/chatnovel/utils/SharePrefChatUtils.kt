package com.melnevex.lib.chatnovel.utils

import android.content.Context
import com.google.gson.Gson
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.enum_class.Theme

/**
 * The chat reader's settings shared by every story, kept as JSON in one preferences file.
 */
object SharePrefChatUtils {
    private const val PREF_NAME = "chat_reader_config_pref"
    private const val KEY_READER_CONFIG = "reader_config"

    /**
     * Without a saved config this gives a new one: LIGHT theme and auto-scroll duration 1800.
     * Each call reads a new object, so a change counts only once it is saved.
     */
    fun getReaderConfig(context: Context): ReaderConfigV2 {
        val json = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            .getString(KEY_READER_CONFIG, null)
        if (!json.isNullOrEmpty()) {
            Gson().fromJson(json, ReaderConfigV2::class.java)?.let { return it }
        }
        return ReaderConfigV2().apply {
            setTheme(Theme.LIGHT)
            autoScrollDuration = 1800L
        }
    }

    fun saveReaderConfig(context: Context, readerConfig: ReaderConfigV2) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
            .putString(KEY_READER_CONFIG, Gson().toJson(readerConfig))
            .apply()
    }
}
