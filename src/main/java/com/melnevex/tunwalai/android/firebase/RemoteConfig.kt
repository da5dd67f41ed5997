/*
 * Fetches Firebase Remote Config values and caches them as typed models in this singleton's fields
 * for the rest of the app to read. initValue sets a 12-hour minimum fetch interval and then calls
 * fetchAndActivate. Its completion listener reads each key and passes the JSON strings to the
 * parse helpers. The helpers turn blank or malformed input into null or an empty list instead of
 * throwing. Until that listener runs, every field keeps its initial value, so earlier reads see no
 * announcement, false and empty lists.
 */
package com.melnevex.tunwalai.android.firebase

import android.util.Log
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.melnevex.tunwalai.android.firebase.model.AnnouncementModel
import com.melnevex.tunwalai.android.firebase.model.CharacterAiConditionsModel
import com.melnevex.tunwalai.android.firebase.model.ChatAiCommentSuggestionModel
import com.melnevex.tunwalai.android.firebase.model.DreamChatFeedSmartBannerModel

object RemoteConfig {
    var announcementModel: AnnouncementModel? = null
    var isOpenRegenerateAI = false
    var characterAiConditions: List<String> = emptyList()
    private var versionsReview: List<String> = emptyList()
    var chatAiCommentSuggestion: ChatAiCommentSuggestionModel? = null
    var dreamChatFeedSmartBanners: List<DreamChatFeedSmartBannerModel> = emptyList()

    fun initValue() {
        FirebaseRemoteConfig.getInstance().apply {
            // 43200 seconds is 12 hours; a fetch within that window of the last one is answered
            // from the cached values instead of the server.
            setConfigSettingsAsync(
                FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(43200)
                    .build(),
            )
            fetchAndActivate()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val updated = task.result
                        Log.d("Remote Config", "Config params updated: $updated")
                    }
                    // The complete listener fires on success and on failure, so the keys are read
                    // in both cases; after a failed fetch getString yields the last activated or
                    // default values.
                    val json = getString("announcement_writer_dashboard")
                    announcementModel =
                        try {
                            // A malformed announcement string lands in the catch and overwrites
                            // any earlier model with null instead of keeping it.
                            Gson().fromJson(json, AnnouncementModel::class.java)
                        } catch (e: Exception) {
                            null
                        }
                    isOpenRegenerateAI = getBoolean("open_regenerate_ai")
                    val jsonCharacterAiConditions = getString("character_ai_conditions")
                    characterAiConditions = parseCharacterAiConditions(jsonCharacterAiConditions)
                    val jsonVersionsReview = getString("versions_review")
                    versionsReview = parseVersionsReview(jsonVersionsReview)
                    val jsonChatAiCommentSuggestion = getString("chat_ai_comment_suggestion")
                    chatAiCommentSuggestion = parseChatAiCommentSuggestion(jsonChatAiCommentSuggestion)
                    val jsonDreamChatFeedSmartBanners = getString("dream_chat_feed_smart_banners")
                    dreamChatFeedSmartBanners = parseDreamChatFeedSmartBanners(jsonDreamChatFeedSmartBanners)
                }.addOnCanceledListener {
                    Log.d("Remote Config", "cancel")
                }.addOnFailureListener { Log.d("Remote Config", "failed") }
        }
    }

    /**
     * Returns the model only when its isEnable flag is true, so both a null model and a false flag
     * give null.
     */
    fun getAnnouncement(): AnnouncementModel? = if (announcementModel?.isEnable == true) announcementModel else null

    /**
     * Exact string match against the parsed versions_review list, so an empty or unparseable list
     * always gives false.
     */
    fun isCurrentVersionInReview(): Boolean = versionsReview.contains("6.000.07")

    fun parseChatAiCommentSuggestion(json: String): ChatAiCommentSuggestionModel? {
        if (json.isBlank()) return null
        return try {
            Gson().fromJson(json, ChatAiCommentSuggestionModel::class.java)
        } catch (_: Exception) {
            null
        }
    }

    fun parseVersionsReview(json: String): List<String> {
        if (json.isBlank()) return emptyList()
        return try {
            // The anonymous TypeToken keeps the List<String> element type at runtime; a null
            // result from Gson, as for the JSON literal null, falls back to an empty list.
            Gson().fromJson(json, object : com.google.gson.reflect.TypeToken<List<String>>() {}.type)
                ?: emptyList()
        } catch (_: Exception) {
            emptyList()
        }
    }

    fun parseCharacterAiConditions(json: String): List<String> {
        if (json.isBlank()) return emptyList()
        return try {
            val model = Gson().fromJson(json, CharacterAiConditionsModel::class.java)
            // Keeps sections in order 1 to 4 and drops null or blank ones, e.g.
            // {"section_1":"a","section_2":" ","section_4":"d"} gives ["a","d"].
            listOfNotNull(
                model.section1?.takeIf { it.isNotBlank() },
                model.section2?.takeIf { it.isNotBlank() },
                model.section3?.takeIf { it.isNotBlank() },
                model.section4?.takeIf { it.isNotBlank() },
            )
        } catch (_: Exception) {
            emptyList()
        }
    }

    fun parseDreamChatFeedSmartBanners(json: String): List<DreamChatFeedSmartBannerModel> {
        if (json.isBlank()) return emptyList()
        return try {
            val parsed: List<DreamChatFeedSmartBannerModel> =
                Gson().fromJson(
                    json,
                    object : com.google.gson.reflect.TypeToken<List<DreamChatFeedSmartBannerModel>>() {}.type,
                ) ?: emptyList()
            // Entries missing inject_index keep the default -1 and are dropped, e.g.
            // {"inject_index":2,"action_url":"x","layout":{"title":"T"}} survives, but the same
            // entry without a title does not.
            parsed.filter {
                it.injectIndex >= 0 &&
                    it.actionUrl.isNotBlank() &&
                    it.layout.title.isNotBlank()
            }
        } catch (_: Exception) {
            emptyList()
        }
    }
}
