/*
 * Stores per-user and app-wide flags, counters, dates and small JSON records in Android
 * SharedPreferences, picking a preferences file on each call. The file is named by the user id, by
 * the user id plus a suffix or prefix, by the id from AppConfig or UserStorage, or by a fixed name
 * for app-wide values. Reading progress is saved as JSON per story and can be watched through a
 * change listener, which is held in a map keyed by the listener's class so that a newer
 * registration replaces the older one. Several modal and check-in checks compare a stored day
 * number or date with the current time. Every write uses apply(), so later reads in the same
 * process see the new value at once while the disk write happens in the background.
 */
package com.melnevex.tunwalai.android.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.melnevex.shared.models.ListReadedInfo
import com.melnevex.shared.models.SupportWriterStatusModel
import com.melnevex.shared.models.exception.SaveReadInformationException
import com.melnevex.tunwalai.android.kotlin.getUtcServerFormat
import com.melnevex.tunwalai.android.kotlin.getUtcToZoneDefault
import com.melnevex.tunwalai.android.kotlin.parseToUtcTimeZone
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.model.intro_features.DataNewFeatureModel
import java.io.IOException
import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import model.NovelMode
import org.json.JSONException
import org.json.JSONObject

/**
 * As a Kotlin object there is one instance per process, so the listener map below is shared by
 * every caller on every thread.
 */
object UserPref {
    private const val DISPLAY_AUTO_PURCHASE = "display_modal_autopurchase"
    private const val DISPLAY_DAILY_CHECKIN = "display_modal_daily_checkin"
    private const val DISPLAY_MODAL_ABOUTME = "display_modal_aboutme"
    private const val DISPLAY_MODAL_INTRO_FEATURES = "display_modal_intro_features"
    private const val DISPLAY_MODAL_MAINTENACE = "display_modal_maintenance"
    private const val DISPLAY_MODAL_VERSION_NUMBER = "display_intro_feature_version_number"
    private const val KEY_DAYLY_CHECKIN = "key_daily_checkin"
    private const val KEY_DISMISSED_CHAT_IDS = "key_dismissed_chat_ids"
    private const val KEY_EBOOK_PROMOTION = "ebook_promotion"
    private const val KEY_ENABLED_NOTIFY_EXPIRING_PROMOTION = "key_enabled_notify_expiring_promotoin"
    private const val KEY_FREE_READ_SHOWED = "free_read_showed"
    private const val KEY_HAS_IMPORTED_TRANSACTION = "has_imported_transaction"
    private const val KEY_HAS_SHOWED_TUTORIAL = "key_has_showed_tutorial"
    private const val KEY_INBOX_COUNT = "key_inbox_count"
    private const val KEY_IS_ALREADY_SHOW_COUNTDOWN_TOOLTIP = "key_is_already_show_countdown_tooltip"
    private const val KEY_IS_CURRENT_TIME_READ = "key_is_current_time_read"
    private const val KEY_IS_DISABLE_MATURE = "disable_mature"
    private const val KEY_IS_MODAL_ABOUTME = "key_is_modal_aboutme"
    private const val KEY_IS_MODAL_INTRO_FEATURES = "key_is_modal_intro_features"
    private const val KEY_IS_MODAL_MAINTENACE = "key_is_modal_maintenance"
    private const val KEY_IS_NOVEL_SHARE_QUOTE_TUTORIAL_SHOWED = "key_is_novel_share_quote_tutorial_showed"
    private const val KEY_IS_NOVEL_TAP_DIALOG_SHOWED = "key_is_novel_tap_dialog_showed"
    private const val KEY_IS_NOVEL_TAP_SHARE_QUOTE_TUTORIAL_SHOWED = "key_is_novel_tap_share_quote_tutorial_showed"
    private const val KEY_IS_VERSION_NUMBER = "key_is_modal_version_number"
    const val KEY_IS_WRITER_TUTORIAL_SHOWN = "is_writer_tutorial_shown"
    private const val KEY_LATEST_DAILY_CHECKIN = "key_latest_daily_checkin"
    private const val KEY_NOTIFY_NEW_STORY = "notify_update_new_story"
    private const val KEY_NOVEL_MODE = "key_novel_mode"
    private const val KEY_ORIGINAL_EMAIL = "key_original_email"
    /**
     * This is only a prefix, and the campaign id is appended with no separator, so campaign 7 uses
     * the key ending in "campaign_7".
     */
    private const val KEY_PRICE_LIST_POPUP_DATE = "key_price_list_popup_date_campaign_"
    /**
     * This is a prefix with the sku bundle appended directly, so bundle "abc" is stored under
     * "purchased_ebookabc" in the user's file.
     */
    private const val KEY_PURCHASED_EBOOK = "purchased_ebook"
    private const val KEY_REFRESH_EBOOK_PROMOTION = "refresh_ebook_promotion"
    private const val KEY_REFRESH_FAVORITE = "refresh_favorite"
    private const val KEY_STACK_KEY_COUNT_READ_CHAPTER = "key_stack_key_count_read_chapter"
    private const val KEY_STACK_KEY_COUNT_UNLOCK = "key_stack_key_count_unlock"
    private const val KEY_SUPPORT_WRITER_STATUS = "support_writer_status"

    const val KEY_TUTORIAL_UNLOCKER_SHOWED = "tutorial_unlocker_showed"
    private const val PREF_AI_COMMENT_SUGGESTION_DISMISSED = "pref_ai_comment_suggestion_dismissed"
    private const val PREF_IMPORTED_TRANSACTION = "pref_imported_transaction"
    /**
     * This suffix is appended to the user id to name the file, so user "42" gets the file
     * "42_last_read".
     */
    private const val PREF_NAME_LAST_READ = "_last_read"
    /**
     * Unlike the suffix above, this is a whole file name shared by all users, with each user id
     * used as a key inside it.
     */
    private const val PREF_NAME_NOTI_ACTIVE = "_notify"
    private const val PREF_NOVEL_MODE = "pref_novel_mode"
    private const val PREF_TUNTAP_COUNT = "pref_tuntap_count"
    /**
     * Held in memory only. No method here writes it to preferences, so it starts false again in
     * each new process.
     */
    var SETUP_NIGHT_MODE = false

    /**
     * Maps a listener's class, or null when no listener was given, to the preferences and change
     * listener registered for it, so a later registration can unregister the earlier one. The
     * strong reference kept here matters because SharedPreferences holds registered change
     * listeners only weakly.
     */
    private val readInfoChangeListeners =
        HashMap<Class<*>?, Pair<SharedPreferences, SharedPreferences.OnSharedPreferenceChangeListener>>()

    /**
     * Writes one story's progress as JSON under the story id, in the file named by the user id.
     * Each missing argument is logged to Crashlytics as a non-fatal exception and the method
     * returns without writing anything.
     */
    fun saveReadInformation(context: Context?, userId: String?, storyId: String?, readedInfo: ListReadedInfo?) {
        if (context == null) {
            FirebaseCrashlytics.getInstance().recordException(SaveReadInformationException("context == null"))
            return
        }
        if (userId == null) {
            FirebaseCrashlytics.getInstance().recordException(SaveReadInformationException("userId == null"))
            return
        }
        if (storyId == null) {
            FirebaseCrashlytics.getInstance().recordException(SaveReadInformationException("storyId == null"))
            return
        }

        // A null record becomes an empty one, so passing null overwrites and clears the story's
        // stored progress rather than leaving it untouched.
        val mReadedInfo = readedInfo ?: ListReadedInfo()
        context.getSharedPreferences(userId, Context.MODE_PRIVATE)
                .edit()
                .putString(storyId, mReadedInfo.parseToJson().toString())
                .apply()
    }

    /**
     * Only ever writes true. Nothing in this object sets it back to false, and getIsActive returns
     * false until this has run for that user id.
     */
    fun setIsActive(context: Context, userId: String) {
        context.getSharedPreferences(PREF_NAME_NOTI_ACTIVE, Context.MODE_PRIVATE)
                .edit().putBoolean(userId, true).apply()
    }

    fun getIsActive(context: Context, userId: String): Boolean {
        return context.getSharedPreferences(PREF_NAME_NOTI_ACTIVE, Context.MODE_PRIVATE)
                .getBoolean(userId, false)
    }

    /**
     * Delivers the stored progress at once, if any exists, and then keeps calling the listener
     * whenever the user's file changes. Because that file also holds flags such as the mature and
     * tutorial settings, changing one of them triggers a callback that re-sends the unchanged
     * story record.
     */
    fun getReadInformationListener(context: Context?, userId: String, storyId: String, listener: OnListReadListener?) {
        if (context == null) {
            FirebaseCrashlytics.getInstance().recordException(SaveReadInformationException("context == null"))
            return
        }

        val sharedPreferences = context.getSharedPreferences(userId, Context.MODE_PRIVATE)

        val mReadJsonString = sharedPreferences.getString(storyId, null)
        var readedInfo = ListReadedInfo()
        // When nothing is stored for the story, no initial callback is made, and the listener
        // hears nothing until a later change.
        if (mReadJsonString != null) {
            try {
                // If the stored JSON is malformed, the error is logged and the listener still
                // receives an empty ListReadedInfo.
                readedInfo = ListReadedInfo(JSONObject(mReadJsonString))
            } catch (e: JSONException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
            }

            listener?.onListReadInfo(readedInfo)
        }

        // Ignores which key changed and re-reads the watched story id on every change to the file.
        // A missing value causes no callback, and a malformed value yields an empty record that is
        // not logged to Crashlytics.
        val changeListener = SharedPreferences.OnSharedPreferenceChangeListener { pref, _ ->
            val readJsonString = pref.getString(storyId, null)
            var readedChapterInfo = ListReadedInfo()
            if (readJsonString != null) {
                try {
                    readedChapterInfo = ListReadedInfo(JSONObject(readJsonString))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                listener?.onListReadInfo(readedChapterInfo)
            }
        }
        // put returns the pair previously held for the same class, and that pair is unregistered,
        // so each listener class has at most one live registration, even when the earlier one
        // watched another user's file. Calls with a null listener all share the null key.
        synchronized(readInfoChangeListeners) {
            readInfoChangeListeners.put(listener?.javaClass, sharedPreferences to changeListener)?.let { (oldPref, oldListener) ->
                oldPref.unregisterOnSharedPreferenceChangeListener(oldListener)
            }
        }
        // Registration happens after the map is updated and outside the lock, so the first change
        // event can arrive only after the old listener of the same class is removed.
        sharedPreferences.registerOnSharedPreferenceChangeListener(changeListener)

    }

    /**
     * Runs the same lookup synchronously with no callback. It returns an empty record when the
     * context is null, when nothing is stored, or when the JSON fails to parse; the parse failure
     * is only printed.
     */
    fun getReadInformation(context: Context?, userId: String, storyId: String): ListReadedInfo {
        if (context == null) {
            FirebaseCrashlytics.getInstance().recordException(SaveReadInformationException("context == null"))
            return ListReadedInfo()
        }

        val readJsonString = context.getSharedPreferences(userId, Context.MODE_PRIVATE).getString(storyId, null)
        var listReadedInfo = ListReadedInfo()
        if (readJsonString != null) {
            try {
                listReadedInfo = ListReadedInfo(JSONObject(readJsonString))
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }

        return listReadedInfo
    }

    /**
     * An empty user id is skipped, since it would otherwise write to the shared file named
     * "_last_read". A null context returns silently, without the Crashlytics logging used by
     * saveReadInformation.
     */
    fun saveLastRead(context: Context?, userId: String, storyId: String, chapterId: String) {
        if (userId == "") return
        if (context == null) return

        context.getSharedPreferences(userId + PREF_NAME_LAST_READ, Context.MODE_PRIVATE)
                .edit().putString(storyId, chapterId).apply()
    }

    /**
     * Returns the chapter id last saved for the story, or null if none was saved.
     */
    fun getLastRead(context: Context, userId: String, storyId: String): String? {
        return context.getSharedPreferences(userId + PREF_NAME_LAST_READ, Context.MODE_PRIVATE)
                .getString(storyId, null)
    }

    /**
     * This flag lives in the same user-id file as the per-story JSON, so flag keys and story ids
     * share one key space there.
     */
    fun setDisableMature(context: Context, userId: String, isDisable: Boolean) {
        context.getSharedPreferences(userId, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(KEY_IS_DISABLE_MATURE, isDisable)
                .apply()
    }

    fun isDisableMature(context: Context, userId: String): Boolean {
        return context.getSharedPreferences(userId, Context.MODE_PRIVATE)
                .getBoolean(KEY_IS_DISABLE_MATURE, false)
    }

    @Deprecated("Not Use anymore")
    fun setNotifyUpdateNewStory(context: Context, userId: String, isEnable: Boolean) {
        context.getSharedPreferences(userId, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(KEY_NOTIFY_NEW_STORY, isEnable)
                .apply()
    }

    @Deprecated("Not Use anymore")
    fun isNotifyUpdateNewStory(context: Context, userId: String): Boolean {
        return context.getSharedPreferences(userId, Context.MODE_PRIVATE)
                .getBoolean(KEY_NOTIFY_NEW_STORY, false)
    }

    fun setFreeReadShowed(context: Context, userId: String, isShowed: Boolean) {
        context.getSharedPreferences(userId, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(KEY_FREE_READ_SHOWED, isShowed)
                .apply()
    }

    fun isFreeReadShowed(context: Context, userId: String): Boolean {
        return context.getSharedPreferences(userId, Context.MODE_PRIVATE)
                .getBoolean(KEY_FREE_READ_SHOWED, false)
    }

    fun setTutorialUnlockerShowed(context: Context, userId: String, isShowed: Boolean) {
        context.getSharedPreferences(userId, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(KEY_TUTORIAL_UNLOCKER_SHOWED, isShowed)
                .apply()
    }

    fun isTutorialUnlockerShowed(context: Context, userId: String): Boolean =
            context.getSharedPreferences(userId, Context.MODE_PRIVATE)
                    .getBoolean(KEY_TUTORIAL_UNLOCKER_SHOWED, false)

    /**
     * Stores the purchase JSON string unchanged. Each sku bundle gets its own key, so calling
     * again for the same bundle replaces the earlier value.
     */
    fun setPurchasedEbook(context: Context, userId: String, skuBundle: String, purchaseJson: String) {
        context.getSharedPreferences(userId, Context.MODE_PRIVATE)
                .edit()
                .putString(KEY_PURCHASED_EBOOK + skuBundle, purchaseJson)
                .apply()
    }

    fun removePurchasedEbook(context: Context, userId: String, skuBundle: String) {
        context.getSharedPreferences(userId, Context.MODE_PRIVATE)
                .edit()
                .remove(KEY_PURCHASED_EBOOK + skuBundle)
                .apply()
    }

    /**
     * An empty string means no purchase was stored, or it was removed with removePurchasedEbook.
     */
    fun getPurchasedEbook(context: Context, userId: String, skuBundle: String): String {
        return context.getSharedPreferences(userId, Context.MODE_PRIVATE)
                .getString(KEY_PURCHASED_EBOOK + skuBundle, "") ?: ""
    }


    fun setShouldRefreshFavorite(context: Context, userId: String, shouldRefresh: Boolean) {
        context.getSharedPreferences(userId, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(KEY_REFRESH_FAVORITE, shouldRefresh)
                .apply()
    }

    fun shouldRefreshFavorite(context: Context, userId: String): Boolean {
        return context.getSharedPreferences(userId, Context.MODE_PRIVATE)
                .getBoolean(KEY_REFRESH_FAVORITE, false)
    }


    /**
     * A null argument throws from the !! operator before anything is written.
     */
    fun setShouldRefreshEbookPromotion(context: Context, shouldRefresh: Boolean?) {
        // This file is named by a fixed key and not by a user id, so the flag is shared by all
        // users on the device.
        context.getSharedPreferences(KEY_EBOOK_PROMOTION, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(KEY_REFRESH_EBOOK_PROMOTION, shouldRefresh!!)
                .apply()
    }

    fun shouldRefreshEbookPromotion(context: Context): Boolean {
        return context.getSharedPreferences(KEY_EBOOK_PROMOTION, Context.MODE_PRIVATE)
                .getBoolean(KEY_REFRESH_EBOOK_PROMOTION, false)
    }

    fun setSupportWriterStatus(context: Context, userId: String, data: SupportWriterStatusModel) {
        context.getSharedPreferences(userId, Context.MODE_PRIVATE)
                .edit()
                .putString(KEY_SUPPORT_WRITER_STATUS, Gson().toJson(data))
                .apply()
    }

    /**
     * When nothing is stored, the empty-string default is passed to Gson, which returns null for
     * empty input, so callers get null instead of an exception.
     */
    fun getSupportWriterStatus(context: Context, userId: String): SupportWriterStatusModel? {
        return Gson().fromJson(context.getSharedPreferences(userId, Context.MODE_PRIVATE)
                .getString(KEY_SUPPORT_WRITER_STATUS, ""), SupportWriterStatusModel::class.java)
    }

    /**
     * Each user has a dedicated file named "pref_tuntap_count_" plus the user id, holding only
     * chapter-id keys with int counts, which is why getAll can return the whole file.
     */
    private fun getPrefTuntapCount(context: Context, userId: String): SharedPreferences {
        return context.getSharedPreferences("${PREF_TUNTAP_COUNT}_$userId", Context.MODE_PRIVATE)
    }

    /**
     * A count of zero removes the key instead of storing 0. Either way getTuntapCount then returns
     * 0, and getAllTuntapCount no longer lists the chapter.
     */
    fun saveTuntapCount(context: Context, userId: String, chapterId: String, tuntapCount: Int) {
        if (tuntapCount == 0) removeTuntapCount(context, userId, chapterId)
        else {
            getPrefTuntapCount(context, userId).edit()
                .putInt(chapterId, tuntapCount).apply()
        }
    }

    fun getTuntapCount(context: Context, userId: String, chapterId: String): Int {
        return getPrefTuntapCount(context, userId).getInt(chapterId, 0)
    }

    private fun removeTuntapCount(context: Context, userId: String, chapterId: String) {
        getPrefTuntapCount(context, userId).edit().remove(chapterId).apply()
    }

    /**
     * Returns every entry in the user's count file. Since saveTuntapCount writes only ints keyed
     * by chapter id, the values are those counts, and a user with no counts gets an empty map.
     */
    fun getAllTuntapCount(context: Context, userId: String): MutableMap<String, Int>? {
        return getPrefTuntapCount(context, userId).all as MutableMap<String, Int>?
    }

    /**
     * Each user has a dedicated file for this flag, so it is not affected by edits to the user-id
     * file.
     */
    fun hasImportedTransaction(context: Context, userId: String): Boolean {
        return context.getSharedPreferences("${PREF_IMPORTED_TRANSACTION}_$userId", Context.MODE_PRIVATE)
            .getBoolean(KEY_HAS_IMPORTED_TRANSACTION, false)
    }

    fun setHasImportedTransaction(
        context: Context, userId: String,
        hasImportedTransaction: Boolean
    ) {
        context.getSharedPreferences("${PREF_IMPORTED_TRANSACTION}_$userId", Context.MODE_PRIVATE).edit()
            .putBoolean(KEY_HAS_IMPORTED_TRANSACTION, hasImportedTransaction).apply()
    }

    /**
     * Stores the mode's position number, not its name. getNovelMode maps the number back through
     * NovelMode.getNovelMode and uses 0 when nothing has been saved.
     */
    fun setNovelMode(context: Context, userId: String, novelMode: NovelMode) {
        context.getSharedPreferences("${PREF_NOVEL_MODE}_$userId", Context.MODE_PRIVATE).edit()
            .putInt(KEY_NOVEL_MODE, novelMode.position).apply()
    }

    fun getNovelMode(context: Context, userId: String): NovelMode {
        val prefNovelMode = context.getSharedPreferences("${PREF_NOVEL_MODE}_$userId", Context.MODE_PRIVATE)
        return NovelMode.getNovelMode(
            prefNovelMode.getInt(KEY_NOVEL_MODE, 0)
        )
    }

    fun isNovelTapDialogShowed(context: Context, userId: String): Boolean {
        return context.getSharedPreferences(userId, Context.MODE_PRIVATE)
            .getBoolean(KEY_IS_NOVEL_TAP_DIALOG_SHOWED, false)
    }

    /**
     * Reports whether the key was ever written, whatever its value. The only setter here writes
     * true, so this agrees with isNovelTapDialogShowed.
     */
    fun hasNovelTapDialogShowed(context: Context, userId: String): Boolean {
        return context.getSharedPreferences(userId, Context.MODE_PRIVATE)
            .contains(KEY_IS_NOVEL_TAP_DIALOG_SHOWED)
    }

    fun setNovelTapDialogShowed(context: Context, userId: String) {
        context.getSharedPreferences(userId, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(KEY_IS_NOVEL_TAP_DIALOG_SHOWED, true)
            .apply()
    }

    /**
     * Uses KEY_HAS_SHOWED_TUTORIAL, and unlike the neighbouring setters it can store false as well
     * as true.
     */
    fun setNovelTapTutorialShowed(context: Context, userId: String, isShowed: Boolean) {
        context.getSharedPreferences(userId, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(KEY_HAS_SHOWED_TUTORIAL, isShowed)
            .apply()
    }

    fun isNovelTapTutorialShowed(context: Context, userId: String): Boolean {
        return context.getSharedPreferences(userId, Context.MODE_PRIVATE)
            .getBoolean(KEY_HAS_SHOWED_TUTORIAL, false)
    }

    fun setNovelTapShareQuoteTutorialShowed(context: Context, userId: String) {
        context.getSharedPreferences(userId, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(KEY_IS_NOVEL_TAP_SHARE_QUOTE_TUTORIAL_SHOWED, true)
            .apply()
    }

    fun isNovelTapShareQuoteTutorialShowed(context: Context, userId: String): Boolean {
        return context.getSharedPreferences(userId, Context.MODE_PRIVATE)
            .getBoolean(KEY_IS_NOVEL_TAP_SHARE_QUOTE_TUTORIAL_SHOWED, false)
    }

    fun setNovelShareQuoteTutorialShowed(context: Context, userId: String) {
        context.getSharedPreferences(userId, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(KEY_IS_NOVEL_SHARE_QUOTE_TUTORIAL_SHOWED, true)
            .apply()
    }

    fun isNovelShareQuoteTutorialShowed(context: Context, userId: String): Boolean {
        return context.getSharedPreferences(userId, Context.MODE_PRIVATE)
            .getBoolean(KEY_IS_NOVEL_SHARE_QUOTE_TUTORIAL_SHOWED, false)
    }

    fun isAlreadyShowCountdownTooltip(context: Context, userId: String): Boolean {
        return context.getSharedPreferences(userId, Context.MODE_PRIVATE)
            .getBoolean(KEY_IS_ALREADY_SHOW_COUNTDOWN_TOOLTIP, false)
    }

    fun setAlreadyShowCountdownTooltip(context: Context, userId: String) {
        context.getSharedPreferences(userId, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(KEY_IS_ALREADY_SHOW_COUNTDOWN_TOOLTIP, true)
            .apply()
    }

    /**
     * The caller supplies the key, and the file is the one named by the AppConfig id, so any flag
     * written by setIsAlreadyShown is scoped to that id.
     */
    fun isAlreadyShown(context: Context, forKey: String): Boolean {
        val melnevexId = AppConfig.getInstance().getMelnevexId()
        return context.getSharedPreferences(melnevexId, Context.MODE_PRIVATE)
            .getBoolean(forKey, false)
    }

    fun setIsAlreadyShown(context: Context, forKey: String) {
        val melnevexId = AppConfig.getInstance().getMelnevexId()
        context.getSharedPreferences(melnevexId, Context.MODE_PRIVATE)
            .edit().putBoolean(forKey, true).apply()
    }

    /**
     * Marks the key true and records today's day of month as a two-digit string, e.g. "05" on the
     * fifth. The date key is shared by all modal keys, so marking any one modal refreshes the date
     * that isModalAlreadyShown checks for all of them.
     */
    fun setModalIsAlreadyShown(context: Context, forKey: String) {
        val currentDate = DateTimeFormatter.ofPattern("dd").format(OffsetDateTime.now())
        val melnevexId = AppConfig.getInstance().getMelnevexId()
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(melnevexId, Context.MODE_PRIVATE) ?: return
        with(sharedPreferences.edit()) {
            putBoolean(forKey, true)
            putString(KEY_IS_CURRENT_TIME_READ, currentDate)
            apply()
        }
    }

    fun isModalAlreadyShown(context: Context, forKey: String): Boolean {
        val melnevexId = AppConfig.getInstance().getMelnevexId()
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(melnevexId, Context.MODE_PRIVATE)
        // With no date stored, "" fails toIntOrNull and the method returns false; a stored "05"
        // parses to 5.
        val timeRead: Int = sharedPreferences.getString(KEY_IS_CURRENT_TIME_READ, "")?.toIntOrNull() ?: return false
        // Day numbers alone are compared. Stored 5 and today 6 gives false, while the same day
        // falls back to the per-key flag.
        return if (getCurrentDate() != timeRead) false
        else sharedPreferences.getBoolean(forKey, false)
    }

    /**
     * Returns only the day of month, 1 to 31, of the converted current time, so callers comparing
     * with it cannot tell apart the same day in different months.
     */
    fun getCurrentDate(): Int {
        val currentDate = OffsetDateTime.now().getUtcToZoneDefault()
        return currentDate.dayOfMonth
    }

    /**
     * The flag is stored under KEY_ORIGINAL_EMAIL in the file named by the AppConfig id.
     */
    fun setIsEditEmail(context: Context, isEdit: Boolean) {
        val melnevexId = AppConfig.getInstance().getMelnevexId()
        context.getSharedPreferences(melnevexId, Context.MODE_PRIVATE)
            .edit().putBoolean(KEY_ORIGINAL_EMAIL, isEdit).apply()
    }

    fun isEditEmail(context: Context): Boolean {
        val melnevexId = AppConfig.getInstance().getMelnevexId()
        return context.getSharedPreferences(melnevexId, Context.MODE_PRIVATE)
            .getBoolean(KEY_ORIGINAL_EMAIL, false)
    }

    /**
     * The file name is the fixed KEY_IS_MODAL_MAINTENACE and not a user id, so the flag is kept
     * when the signed-in user changes.
     */
    fun isMaintainAlreadyShown(context: Context): Boolean {
        val melnevexId = KEY_IS_MODAL_MAINTENACE
        return context.getSharedPreferences(melnevexId, Context.MODE_PRIVATE)
            .getBoolean(DISPLAY_MODAL_MAINTENACE, false)
    }

    fun setIsMaintainAlreadyShown(context: Context, show: Boolean = true) {
        val melnevexId = KEY_IS_MODAL_MAINTENACE
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(melnevexId, Context.MODE_PRIVATE) ?: return
        with(sharedPreferences.edit()) {
            putBoolean(DISPLAY_MODAL_MAINTENACE, show)
            apply()
        }
    }

    /**
     * Records today's day of month as a two-digit string, e.g. "09", which
     * isDailyCheckinAlreadyShown compares with getCurrentDate.
     */
    fun setDailyCheckinIsAlreadyShown(context: Context) {
        val currentDate = DateTimeFormatter.ofPattern("dd").format(OffsetDateTime.now())
        val melnevexId = AppConfig.getInstance().getMelnevexId()
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(melnevexId, Context.MODE_PRIVATE) ?: return
        with(sharedPreferences.edit()) {
            putString(KEY_DAYLY_CHECKIN, currentDate)
            apply()
        }
    }

    /**
     * Returns false when the stored day equals today's day number. On any other day it returns the
     * result of delayCheckIn, i.e. true only once the per-user delay after midnight has passed.
     */
    fun isDailyCheckinAlreadyShown(context: Context): Boolean {
        val melnevexId = AppConfig.getInstance().getMelnevexId()
        val sharedPreferences = context.getSharedPreferences(melnevexId, Context.MODE_PRIVATE)
        // The "0" default never equals a real day number, so with nothing stored the check goes
        // straight to delayCheckIn.
        val dateCheckin: Int = sharedPreferences.getString(KEY_DAYLY_CHECKIN, "0")?.toIntOrNull() ?: return false
        return when {
            getCurrentDate() != dateCheckin -> delayCheckIn()
            else -> false
        }
    }

    // Spreads check-in time after midnight by a per-user delay derived from the user id.
    private fun delayCheckIn(): Boolean {

        // A missing or non-numeric id becomes 0, which gives no extra delay.
        val userID = AppConfig.getInstance().getMelnevexId()?.toIntOrNull() ?: 0
        // Example: id 1234 gives 1234 % 300 = 34 minutes, so with the extra hour below the cutoff
        // is 01:34.
        val delay = userID % 300

        // Builds today's midnight at the current offset and adds the delay plus 60 minutes, so the
        // earliest cutoff is 01:00.
        val timeCheckIn = OffsetDateTime.of(
            LocalDate.now(), LocalTime.of(0, 0, 0),
            OffsetDateTime.now().offset
        ).plusMinutes(delay + 60L)
        // The comparison is strict, so exactly at the cutoff the result is still false.
        return OffsetDateTime.now().isAfter(timeCheckIn)
    }

    fun isAboutMeAlertAlreadyShown(context: Context): Boolean {
        val melnevexId = AppConfig.getInstance().getMelnevexId()
        return context.getSharedPreferences(melnevexId, Context.MODE_PRIVATE)
            .getBoolean(DISPLAY_MODAL_ABOUTME, false)
    }

    fun setIsAboutMeAlertAlreadyShown(context: Context, show: Boolean = true) {
        val melnevexId = AppConfig.getInstance().getMelnevexId()
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(melnevexId, Context.MODE_PRIVATE) ?: return
        with(sharedPreferences.edit()) {
            putBoolean(DISPLAY_MODAL_ABOUTME, show)
            apply()
        }
    }

    /**
     * Stores the current time in server UTC format in the file named by the UserStorage id.
     * Without an id it returns without writing.
     */
    fun setCheckedIn(context: Context) {
        val melneVexID = UserStorage.getMelnevexIdOrNull() ?: return
        val sharedPreference = context.getSharedPreferences(melneVexID, Context.MODE_PRIVATE) ?: return

        with(sharedPreference.edit()) {
            putString(KEY_LATEST_DAILY_CHECKIN, OffsetDateTime.now().getUtcServerFormat())
            apply()
        }
    }

    fun isCheckedInToday(context: Context): Boolean {
        val melneVexID = UserStorage.getMelnevexIdOrNull() ?: return false
        val sharedPreference =
            context.getSharedPreferences(melneVexID, Context.MODE_PRIVATE) ?: return false

        val latestCheckedInDateString = sharedPreference.getString(KEY_LATEST_DAILY_CHECKIN, "")
        // Nothing stored, or an empty value, means not checked in.
        if (latestCheckedInDateString.isNullOrEmpty()) return false

        // The stored time is converted back through the UTC parser before its date is taken, while
        // "now" uses the system offset.
        val latestCheckedInDate = latestCheckedInDateString.parseToUtcTimeZone().toLocalDate()
        val nowDate = OffsetDateTime.now().toLocalDate()

        // True when today is the same date as the stored one or earlier than it. Example: stored
        // day 2 and today day 3 gives false.
        return !nowDate.isAfter(latestCheckedInDate)
    }

    /**
     * Stores the count as given, with no check on its value.
     */
    fun saveItemInboxCount(context: Context, inboxCount: Int) {
        val melneVexId = UserStorage.getMelnevexIdOrNull() ?: return
        val sharedPreference =
            context.getSharedPreferences(melneVexId, Context.MODE_PRIVATE) ?: return

        with(sharedPreference.edit()) {
            putInt(KEY_INBOX_COUNT, inboxCount)
            apply()
        }
    }

    fun hasItemInbox(context: Context): Boolean {
        val melneVexId = UserStorage.getMelnevexIdOrNull() ?: return false
        val sharedPreference =
            context.getSharedPreferences(melneVexId, Context.MODE_PRIVATE) ?: return false

        val hasUnreadCount = sharedPreference.getInt(KEY_INBOX_COUNT, 0)
        // Only a positive count counts as having items, so a missing key, 0 or a negative value
        // all return false.
        return hasUnreadCount > 0
    }

    fun isAutoPurchaseAlreadyShown(context: Context): Boolean {
        val melnevexId = AppConfig.getInstance().getMelnevexId()
        return context.getSharedPreferences(melnevexId, Context.MODE_PRIVATE)
            .getBoolean(DISPLAY_AUTO_PURCHASE, false)
    }

    fun setIsAutoPurchaseShown(context: Context, show: Boolean = true) {
        val melnevexId = AppConfig.getInstance().getMelnevexId()
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(melnevexId, Context.MODE_PRIVATE) ?: return
        with(sharedPreferences.edit()) {
            putBoolean(DISPLAY_AUTO_PURCHASE, show)
            apply()
        }
    }

    /**
     * The asset's version takes precedence over the stored flag. Example: the asset says 27 and
     * nothing is stored, so the default 25 applies and the result is false; after
     * setIsIntroFeaturesAlreadyShow stores 27, the stored flag is returned until a higher version
     * appears.
     */
    fun isIntroFeaturesAlreadyShow(context: Context): Boolean {
        val sharedPreferences = context.getSharedPreferences(KEY_IS_MODAL_INTRO_FEATURES, Context.MODE_PRIVATE)
        val isAlreadyShown = sharedPreferences.getBoolean(DISPLAY_MODAL_INTRO_FEATURES, false)
        // Both this method and the setter read .version straight from the parsed asset, so they
        // need newfeature.json to be present and to parse into DataNewFeatureModel.
        val jsonData = getJsonDataFromAsset(context, "newfeature.json")
        val getVersionNumber =
            Gson().fromJson(jsonData, DataNewFeatureModel::class.java).version
        val storedVersionNumber =
            sharedPreferences.getInt(DISPLAY_MODAL_VERSION_NUMBER, 25)

        return when {
            getVersionNumber > storedVersionNumber -> false
            else -> isAlreadyShown
        }
    }

    /**
     * Reads the whole asset as text, and use closes the reader even on failure. An IOException is
     * printed and null is returned.
     */
    private fun getJsonDataFromAsset(context: Context, fileName: String): String? {
        val jsonString: String
        try {
            jsonString = context.assets.open(fileName).bufferedReader().use { it.readText() }
        } catch (ioException: IOException) {
            ioException.printStackTrace()
            return null
        }
        return jsonString
    }

    /**
     * Saves the flag and the asset's current version in one edit, so isIntroFeaturesAlreadyShow
     * sees both together.
     */
    fun setIsIntroFeaturesAlreadyShow(context: Context, show: Boolean = true) {
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(KEY_IS_MODAL_INTRO_FEATURES, Context.MODE_PRIVATE) ?: return
        val jsonData = getJsonDataFromAsset(context, "newfeature.json")
        val getVersionNumber =
            Gson().fromJson(jsonData, DataNewFeatureModel::class.java).version
        with(sharedPreferences.edit()) {
            putBoolean(DISPLAY_MODAL_INTRO_FEATURES, show)
            putInt(DISPLAY_MODAL_VERSION_NUMBER, getVersionNumber)
            apply()
        }
    }

    /**
     * Sets the chosen counter to 0 and leaves the other stack type's counter unchanged. Without a
     * UserStorage id it does nothing.
     */
    fun resetStackKeyUsageCount(context: Context, stackType: AdsStackType = AdsStackType.UNLOCK_CHAPTER) {
        val melneVexId = UserStorage.getMelnevexIdOrNull() ?: return
        val sharedPreference =
            context.getSharedPreferences(melneVexId, Context.MODE_PRIVATE) ?: return

        val stackCountKey = getStackCountKey(stackType)
        with(sharedPreference.edit()) {
            putInt(stackCountKey, 0)
            apply()
        }
    }

    /**
     * Returns the stored count plus one whether or not it persists anything; increased decides
     * whether that value is saved. Example: stored 2 returns 3, and with increased it also stores
     * 3. defaultValue is used only when the key is missing, and with no user id the result is 0.
     */
    fun getStackKeyUsageCount(
        context: Context,
        defaultValue: Int = 0,
        increased: Boolean = false,
        stackType: AdsStackType = AdsStackType.UNLOCK_CHAPTER
    ): Int {
        val melneVexId = UserStorage.getMelnevexIdOrNull() ?: return 0
        val sharedPreference =
            context.getSharedPreferences(melneVexId, Context.MODE_PRIVATE) ?: return 0
        val stackCountKey = getStackCountKey(stackType)
        val current = sharedPreference.getInt(stackCountKey, defaultValue)
        val next = current + 1
        if (increased) {
            with(sharedPreference.edit()) {
                putInt(stackCountKey, next)
                apply()
            }
        }
        return next
    }

    /**
     * The when is exhaustive over the enum, so adding a stack type requires a new key and branch
     * here.
     */
    private fun getStackCountKey(stackType: AdsStackType) = when (stackType) {
        AdsStackType.READ_CHAPTER -> KEY_STACK_KEY_COUNT_READ_CHAPTER
        AdsStackType.UNLOCK_CHAPTER -> KEY_STACK_KEY_COUNT_UNLOCK
    }

    fun setEnabledNotifyExpiringPromotion(context: Context, isEnabled: Boolean) {
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
        val sharedPreferences = context.getSharedPreferences(melnevexId, Context.MODE_PRIVATE)

        with(sharedPreferences.edit()) {
            putBoolean(KEY_ENABLED_NOTIFY_EXPIRING_PROMOTION, isEnabled)
            apply()
        }
    }

    fun isEnabledNotifyExpiringPromotion(context: Context): Boolean {
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return false
        val sharedPreferences = context.getSharedPreferences(melnevexId, Context.MODE_PRIVATE)

        // Defaults to true, so the notification is on until explicitly disabled; only a missing
        // user id yields false.
        return sharedPreferences.getBoolean(KEY_ENABLED_NOTIFY_EXPIRING_PROMOTION, true)
    }

    /**
     * Saves today's date in ISO form under a key for each campaign. A null campaign id or a
     * missing user id skips the write.
     */
    fun setPriceListPopupDontShowToday(context: Context, campaignId: Int?) {
        if (campaignId == null) return
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
        val sharedPreferences = context.getSharedPreferences(melnevexId, Context.MODE_PRIVATE)
        with(sharedPreferences.edit()) {
            putString(KEY_PRICE_LIST_POPUP_DATE + campaignId, LocalDate.now().toString())
            apply()
        }
    }

    /**
     * Returns true for any missing input, missing date or unparsable date, and returns false only
     * when the stored date equals today.
     */
    fun shouldShowPriceListPopup(context: Context, campaignId: Int?): Boolean {
        if (campaignId == null) return true
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return true
        val sharedPreferences = context.getSharedPreferences(melnevexId, Context.MODE_PRIVATE)
        val dateString = sharedPreferences.getString(KEY_PRICE_LIST_POPUP_DATE + campaignId, null)
            ?: return true
        val currentDate = LocalDate.now()
        val lastShownDate = try {
            LocalDate.parse(dateString)
        } catch (e: Exception) {
            return true
        }
        return currentDate != lastShownDate
    }

    /** Remembers chat ids whose AI comment suggestion was dismissed. */
    fun addChatIdToCommentSuggestionDismissed(context : Context, chatId: String) {
        // Blank ids are ignored, so they are never stored and never reported as dismissed.
        if (chatId.isBlank()) return
        val prefs = context.getSharedPreferences(PREF_AI_COMMENT_SUGGESTION_DISMISSED, Context.MODE_PRIVATE)
        // The set returned by getStringSet must not be modified, so "existing + chatId" builds a
        // new set and adding an id twice stores nothing new.
        val existing = prefs.getStringSet(KEY_DISMISSED_CHAT_IDS, emptySet()) ?: emptySet()
        prefs.edit().putStringSet(KEY_DISMISSED_CHAT_IDS, existing + chatId).apply()
    }

    fun isChatIdCommentSuggestionDismissed(context : Context, chatId: String): Boolean {
        // A blank id is never reported as dismissed, which matches the add method skipping blank
        // ids.
        if (chatId.isBlank()) return false
        val prefs = context.getSharedPreferences(PREF_AI_COMMENT_SUGGESTION_DISMISSED, Context.MODE_PRIVATE)
        val existing = prefs.getStringSet(KEY_DISMISSED_CHAT_IDS, emptySet()) ?: emptySet()
        return chatId in existing
    }

    /**
     * Selects which usage counter the stack-key methods read and write; each value maps to its own
     * key in getStackCountKey.
     */
    enum class AdsStackType {
        READ_CHAPTER,
        UNLOCK_CHAPTER
    }

    /**
     * Receives a parsed or empty record from getReadInformationListener. Its implementing class is
     * the map key, so each class keeps only its latest registration.
     */
    interface OnListReadListener {
        fun onListReadInfo(info: ListReadedInfo)
    }
}
