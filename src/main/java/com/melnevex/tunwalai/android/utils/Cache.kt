/*
 * Persists short-video player settings, the paragraph reaction display mode, and per-chat flags
 * for the AI chat credit-depleted dialog in one private SharedPreferences file. The file and a
 * single shared Editor are opened when the object is first used, through the Contextor singleton's
 * Context. Getters fall back to fixed defaults, and setters write at once with commit.
 */
package com.melnevex.tunwalai.android.utils

import android.content.Context
import android.content.SharedPreferences

import com.melnevex.tunwalai.android.flow.reader.emoji.ParagraphReactionDisplayMode
import com.melnevex.tunwalai.android.manager.Contextor

object Cache {

    private var preferences: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null

    /**
     * If opening the preferences throws, both fields stay null; every getter then returns its
     * default, and every setter is skipped without error.
     */
    init {
        try {
            preferences = Contextor.getInstance().context
                .getSharedPreferences("tunwalai_short_video", Context.MODE_PRIVATE)
            editor = preferences?.edit()
            editor?.apply()
        } catch (_: Exception) {
        }
    }

    /**
     * All setters reuse the single editor and call commit, which writes to disk on the calling
     * thread before returning.
     */
    var videoResolution: String
        get() {
            return try {
                preferences?.getString("video_resolution", "Auto") ?: "Auto"
            } catch (_: Exception) { "Auto" }
        }
        set(value) { editor?.putString("video_resolution", value)?.commit() }

    var videoSubtitle: String
        get() {
            return try {
                // The stored key differs from the property name, so renaming it would lose
                // subtitle choices that are already saved.
                preferences?.getString("video_subtitle2", "tha") ?: "tha"
            } catch (_: Exception) { "tha" }
        }
        set(value) { editor?.putString("video_subtitle2", value)?.commit() }

    var videoSubtitleTextSize: Float
        get() {
            return try {
                preferences?.getFloat("video_subtitle_text_size", 32f) ?: 32f
            } catch (_: Exception) { 32f }
        }
        set(value) { editor?.putFloat("video_subtitle_text_size", value)?.commit() }

    var videoSubtitleTextSizeSlider: Float
        get() {
            return try {
                preferences?.getFloat("video_subtitle_text_size_slider", 2f) ?: 2f
            } catch (_: Exception) { 2f }
        }
        set(value) { editor?.putFloat("video_subtitle_text_size_slider", value)?.commit() }

    var paragraphReactionDisplayMode: ParagraphReactionDisplayMode
        get() {
            return try {
                val savedMode = preferences?.getString(
                    "paragraph_reaction_display_mode",
                    ParagraphReactionDisplayMode.SHOW_EMOJI_AND_ADD.name
                )
                // The mode is stored by enum name. A saved name that matches no current entry, for
                // example after a constant is renamed, falls back to SHOW_EMOJI_AND_ADD instead of
                // throwing.
                ParagraphReactionDisplayMode.entries.firstOrNull { it.name == savedMode }
                    ?: ParagraphReactionDisplayMode.SHOW_EMOJI_AND_ADD
            } catch (_: Exception) {
                ParagraphReactionDisplayMode.SHOW_EMOJI_AND_ADD
            }
        }
        set(value) {
            editor?.putString("paragraph_reaction_display_mode", value.name)?.commit()
        }

    /**
     * Builds one Boolean key per chat id, so chat 42 uses the suffix _42 and each chat records its
     * own dialog state.
     */
    private fun buildAiChatDepletedKey(chatId: String): String =
        "ai_chat_credit_depleted_shown_$chatId"

    fun hasShownAiChatCreditDepletedDialog(chatId: String): Boolean {
        return try {
            preferences?.getBoolean(buildAiChatDepletedKey(chatId), false) ?: false
        } catch (_: Exception) {
            false
        }
    }

    fun markAiChatCreditDepletedDialogShown(chatId: String) {
        try {
            editor?.putBoolean(buildAiChatDepletedKey(chatId), true)?.commit()
        } catch (_: Exception) {
        }
    }
}
