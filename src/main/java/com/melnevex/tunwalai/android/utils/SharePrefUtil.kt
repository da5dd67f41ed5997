/*
 * Stores app settings, one-time flags, push tokens and cached JSON responses in Android
 * SharedPreferences, through a singleton of getter and setter pairs that each take a Context. Each
 * call looks up its preferences file by name again, so the object itself keeps no state. Most keys
 * live in one main file, while the consent version and the UUID display flag each have their own
 * file. Structured values are turned into JSON strings with Gson and parsed back on read. A few
 * flags are keyed per user or per modal by adding an id to a fixed prefix, so each id gets its own
 * entry.
 */
package com.melnevex.tunwalai.android.utils

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.edit

import com.google.gson.Gson
import com.melnevex.shared.models.ObsoleteAppVersionModel
import com.melnevex.shared.models.category.CoreCategoryMain
import com.melnevex.shared.models.category.ListCategoryMain
import com.melnevex.tunwalai.android.usecase.house.model.HouseCategoriesResponse
import com.melnevex.tunwalai.android.usecase.house.model.HouseFeedsResponse
import com.melnevex.tunwalai.android.view.SlidingPageLayout

import java.time.LocalDate

@StabilityInferred(parameters = 1)
object SharePrefUtil {

    /**
     * Name of the main preferences file. Every key below except the consent version and the UUID
     * flag is read and written here.
     */
    private const val SHARE_PREF_NAME = "TUNWALAI_SHARE_PREF"
    private const val KEY_CURRENT_TOKEN = "key_current_token"
    private const val KEY_HUAWEI_TOKEN = "key_huawei_token"
    private const val KEY_CATEGORY = "category"
    private const val KEY_LAST_SELECTED_HOUSE_SLUG = "key_last_selected_house_slug"
    private const val KEY_HOUSE_CATEGORIES = "house_categories"
    private const val KEY_HOUSE_FEEDS = "house_feeds"

    private const val KEY_UPDATE_INFO = "key_update_info"

    private const val KEY_READER_ORIENTATION = "key_reader_orientation"
    private const val KEY_READER_HORIZONTAL_ORIENTATION = "key_reader_horizontal_orientation"

    private const val KEY_IS_NOTIFICATION_ENABLED = "key_is_notification_enabled"
    private const val KEY_HAVE_SET_THE_NOTIFICATION_BEFORE = "key_have_set_the_notification_before"
    private const val KEY_USE_INBOX_FOR_THE_FIRST_TIME = "key_use_inbox_for_the_first_time"
    private const val KEY_USE_NEW_NOTIFICATION_FLAG = "key_use_new_notification_flag"
    private const val KEY_AI_CHAT_BACKGROUND_BLUR = "key_ai_chat_background_blur"

    private const val KEY_SHOW_AI_GENERATED_COVER = "key_show_ai_generated_cover"
    private const val KEY_AI_CHARACTER_ALLOWED = "key_ai_character_allowed"
    private const val KEY_AI_COVER_VISIBILITY_SETTING_ENTERED = "key_ai_cover_visibility_setting_entered"
    /**
     * The three *_PREFIX constants are never used as keys on their own. The build*Key helpers at
     * the bottom add an underscore and an id to them.
     */
    private const val KEY_AI_CREATOR_PROGRAM_UNLOCK_DIALOG_SHOWN_PREFIX = "key_ai_creator_program_unlock_dialog_shown"
    private const val KEY_AI_CHARACTER_STARTUP_MODAL_SHOWN_PREFIX = "key_ai_character_startup_modal_shown"
    private const val KEY_AI_CHARACTER_FIRST_CREATE_CREATOR_PROGRAM_SHEET_SHOWN_PREFIX =
        "key_ai_character_first_create_creator_program_sheet_shown"

    /**
     * Read and written only in the PREF_PDPA file, so it does not share a namespace with the main
     * file's keys.
     */
    private const val KEY_CONSENT_VERSION = "key_consent_version"
    /**
     * Holds the day of month as a String, not an Int; see isAlreadyGetExpiringPromotion.
     */
    private const val KEY_EXPIRING_PROMOTION = "KEY_EXPIRING_PROMOTION"
    private const val PREF_PDPA = "pref_pdpa"

    /**
     * Name of a separate preferences file that holds only KEY_SHOW_UUID.
     */
    private const val SHARED_PREFERENCES_SHOW_UUID = "perf_show_uuid"
    private const val KEY_SHOW_UUID = "key_show_uuid"

    /**
     * Writes an Int under any key the caller chooses in the main file, so a key equal to one of
     * the constants above overwrites that entry. The KTX edit block ends with apply(): reads in
     * this process see the value at once, and the disk write happens in the background.
     */
    fun saveIntPreference(context: Context, key: String, value: Int){
        val sharePrefs = context.getSharedPreferences(
            SHARE_PREF_NAME,
            Context.MODE_PRIVATE
        )

        sharePrefs.edit {
            putInt(key, value)
        }
    }

    /**
     * String counterpart of saveIntPreference, read back with getStringPreference. Writing a
     * String to a key that already holds an Int replaces it, and a later getInt on that key then
     * throws ClassCastException.
     */
    fun saveStringPreference(context: Context, key: String, value: String){
        val sharePrefs = context.getSharedPreferences(
            SHARE_PREF_NAME,
            Context.MODE_PRIVATE
        )

        sharePrefs.edit {
            putString(key, value)
        }
    }

    /**
     * Marks the unlock dialog as shown for one user only. For example, userId 42 writes
     * key_ai_creator_program_unlock_dialog_shown_42, so another account on the same device still
     * reads false.
     */
    fun setHasShownAiCreatorProgramUnlockDialog(context: Context, userId: Int, shown: Boolean = true) {
        val sharePrefs = context.getSharedPreferences(
            SHARE_PREF_NAME,
            Context.MODE_PRIVATE
        )

        sharePrefs.edit {
            putBoolean(buildAiCreatorProgramUnlockDialogShownKey(userId), shown)
        }
    }

    /**
     * Uses the same per-user key scheme as the unlock dialog flag, under its own prefix. Pass
     * shown = false to let the sheet appear again for that user.
     */
    fun setHasShownAiCharacterFirstCreateCreatorProgramSheet(context: Context, userId: Int, shown: Boolean = true) {
        val sharePrefs = context.getSharedPreferences(
            SHARE_PREF_NAME,
            Context.MODE_PRIVATE
        )

        sharePrefs.edit {
            putBoolean(buildAiCharacterFirstCreateCreatorProgramSheetShownKey(userId), shown)
        }
    }

    /**
     * Keyed by a modalKey from the caller instead of a user id, so each distinct modal string
     * tracks its own shown state. An empty modalKey gives the prefix followed by a lone
     * underscore.
     */
    fun setHasShownAiCharacterStartupModal(context: Context, modalKey: String, shown: Boolean = true) {
        val sharePrefs = context.getSharedPreferences(
            SHARE_PREF_NAME,
            Context.MODE_PRIVATE
        )

        sharePrefs.edit {
            putBoolean(buildAiCharacterStartupModalShownKey(modalKey), shown)
        }
    }

    /**
     * Only ever writes true. The flag returns to its unset state, which reads as false, through
     * removeSetTheNotificationBefore.
     */
    fun setHaveSetTheNotificationBefore(context: Context){
        val sharePrefs = context.getSharedPreferences(
            SHARE_PREF_NAME,
            Context.MODE_PRIVATE
        )

        sharePrefs.edit {
            putBoolean(KEY_HAVE_SET_THE_NOTIFICATION_BEFORE, true)
        }
    }

    /**
     * isNotificationEnabled reads this key with a default of false, so notifications count as off
     * until this is called.
     */
    fun setNotificationEnabled(context: Context, isNotificationEnabled: Boolean) {
        val sharePrefs = context.getSharedPreferences(
            SHARE_PREF_NAME,
            Context.MODE_PRIVATE
        )
        sharePrefs.edit {
            putBoolean(KEY_IS_NOTIFICATION_ENABLED, isNotificationEnabled)
        }
    }

    /**
     * Writes to the SHARED_PREFERENCES_SHOW_UUID file rather than the main file, which is the same
     * file shouldShowUUID reads.
     */
    fun setShowUUID(context: Context, isShow: Boolean) {
        val sharePrefs = context.getSharedPreferences(
            SHARED_PREFERENCES_SHOW_UUID,
            Context.MODE_PRIVATE
        )
        sharePrefs.edit {
            putBoolean(KEY_SHOW_UUID, isShow)
        }
    }

    /**
     * useNewNotificationFlag reads this key with a default of false.
     */
    fun setUseNewNotificationFlag(context: Context, useNewFlag: Boolean){
        val sharePrefs = context.getSharedPreferences(
            SHARE_PREF_NAME,
            Context.MODE_PRIVATE
        )
        sharePrefs.edit {
            putBoolean(KEY_USE_NEW_NOTIFICATION_FLAG, useNewFlag)
        }
    }

    /**
     * Stores false, not true. useInboxForTheFirstTime defaults to true, so the first-time state
     * lasts until this runs, and removeUseInboxForTheFirstTime restores it by deleting the entry.
     */
    fun setUsedInboxForTheFirstTime(context: Context){
        val sharePrefs = context.getSharedPreferences(
            SHARE_PREF_NAME,
            Context.MODE_PRIVATE
        )
        sharePrefs.edit {
            putBoolean(KEY_USE_INBOX_FOR_THE_FIRST_TIME, false)
        }
    }

    /**
     * Blur is on by default: this returns true until setAiChatBackgroundBlur stores false.
     */
    fun getAiChatBackgroundBlur(context: Context): Boolean {
        val sharedPreferences = context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
        return sharedPreferences.getBoolean(KEY_AI_CHAT_BACKGROUND_BLUR, true)
    }

    fun setAiChatBackgroundBlur(context: Context, isBackgroundChatBlur: Boolean) {
        val sharePrefs = context.getSharedPreferences(
            SHARE_PREF_NAME,
            Context.MODE_PRIVATE
        )
        sharePrefs.edit {
            putBoolean(KEY_AI_CHAT_BACKGROUND_BLUR, isBackgroundChatBlur)
        }
    }

    /**
     * Off by default: this returns false until setShowAiGeneratedCover stores true.
     */
    fun isShowAiGeneratedCover(context: Context): Boolean {
        val sharedPreferences = context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
        return sharedPreferences.getBoolean(KEY_SHOW_AI_GENERATED_COVER, false)
    }

    fun setShowAiGeneratedCover(context: Context, isEnabled: Boolean) {
        val sharePrefs = context.getSharedPreferences(
            SHARE_PREF_NAME,
            Context.MODE_PRIVATE
        )
        sharePrefs.edit {
            putBoolean(KEY_SHOW_AI_GENERATED_COVER, isEnabled)
        }
    }

    /**
     * Defaults to true, so AI characters count as allowed until setAiCharacterAllowed(false) is
     * called.
     */
    fun isAiCharacterAllowed(context: Context): Boolean {
        val sharedPreferences = context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
        return sharedPreferences.getBoolean(KEY_AI_CHARACTER_ALLOWED, true)
    }

    fun setAiCharacterAllowed(context: Context, isAllowed: Boolean) {
        val sharePrefs = context.getSharedPreferences(
            SHARE_PREF_NAME,
            Context.MODE_PRIVATE
        )
        sharePrefs.edit {
            putBoolean(KEY_AI_CHARACTER_ALLOWED, isAllowed)
        }
    }

    /**
     * Returns false until setHasEnteredAiCoverVisibilitySetting runs; that setter's hasEntered
     * argument defaults to true.
     */
    fun hasEnteredAiCoverVisibilitySetting(context: Context): Boolean {
        val sharedPreferences = context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
        return sharedPreferences.getBoolean(KEY_AI_COVER_VISIBILITY_SETTING_ENTERED, false)
    }

    fun setHasEnteredAiCoverVisibilitySetting(context: Context, hasEntered: Boolean = true) {
        val sharePrefs = context.getSharedPreferences(
            SHARE_PREF_NAME,
            Context.MODE_PRIVATE
        )
        sharePrefs.edit {
            putBoolean(KEY_AI_COVER_VISIBILITY_SETTING_ENTERED, hasEntered)
        }
    }

    /**
     * Parses the cached category JSON. When nothing is stored, the read yields an empty string,
     * Gson returns null for it, and the !! throws. The catch turns that case, like any parse
     * error, into an empty CoreCategoryMain with a blank first field and an empty
     * ListCategoryMain.
     */
    fun getCategoryList(context: Context): CoreCategoryMain {
        val gson = Gson()

        return try {
            val jsonString = context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
                .getString(KEY_CATEGORY, "")
            gson.fromJson(jsonString, CoreCategoryMain::class.java)!!
        } catch (e: Exception) {
            CoreCategoryMain("", ListCategoryMain())
        }
    }

    /**
     * Serializes the whole response with Gson and replaces the stored string, which
     * getCategoryList reads back.
     */
    fun setCategoryList(context: Context, response: CoreCategoryMain) {
        val gson = Gson()
        gson.toJson(response)
        context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE).edit()
            .putString(KEY_CATEGORY, gson.toJson(response))
            .apply()
    }

    /**
     * Two fallbacks both return an empty HouseCategoriesResponse. The elvis covers the null Gson
     * returns for an empty string, and the catch covers malformed JSON or JSON whose shape does
     * not fit the class.
     */
    fun getHouseCategories(context: Context): HouseCategoriesResponse {
        val gson = Gson()

        return try {
            val jsonString = context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
                .getString(KEY_HOUSE_CATEGORIES, "")
            gson.fromJson(jsonString, HouseCategoriesResponse::class.java) ?: HouseCategoriesResponse()
        } catch (e: Exception) {
            HouseCategoriesResponse()
        }
    }

    /**
     * Overwrites the cached categories as one JSON string; nothing is merged with the earlier
     * value.
     */
    fun setHouseCategories(context: Context, response: HouseCategoriesResponse) {
        val gson = Gson()
        context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE).edit()
            .putString(KEY_HOUSE_CATEGORIES, gson.toJson(response))
            .apply()
    }

    /**
     * Uses the same fallbacks as getHouseCategories. A missing entry reaches the elvis, a parse
     * failure reaches the catch, and both return an empty HouseFeedsResponse.
     */
    fun getHouseFeeds(context: Context): HouseFeedsResponse {
        val gson = Gson()

        return try {
            val jsonString = context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
                .getString(KEY_HOUSE_FEEDS, "")
            gson.fromJson(jsonString, HouseFeedsResponse::class.java) ?: HouseFeedsResponse()
        } catch (e: Exception) {
            HouseFeedsResponse()
        }
    }

    /**
     * Counterpart of getHouseFeeds. Because it uses apply(), the disk write is asynchronous, but
     * getHouseFeeds sees the new value at once.
     */
    fun setHouseFeeds(context: Context, response: HouseFeedsResponse) {
        val gson = Gson()
        context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE).edit()
            .putString(KEY_HOUSE_FEEDS, gson.toJson(response))
            .apply()
    }

    /**
     * An empty slug is stored as it is. It cannot be told apart from having no selection, because
     * getLastSelectedHouseSlug also returns an empty string when the key is missing.
     */
    fun setLastSelectedHouseSlug(context: Context, slug: String) {
        context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(KEY_LAST_SELECTED_HOUSE_SLUG, slug)
            .apply()
    }

    /**
     * getString is declared nullable, so orEmpty turns its result into a non-null String.
     */
    fun getLastSelectedHouseSlug(context: Context): String {
        return context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
            .getString(KEY_LAST_SELECTED_HOUSE_SLUG, "")
            .orEmpty()
    }

    /**
     * A null token returns early, which keeps any token stored earlier instead of clearing it.
     */
    fun saveCurrentFirebaseToken(context: Context, token: String?) {
        if (token == null) return
        context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(KEY_CURRENT_TOKEN, token)
            .apply()
    }

    /**
     * Returns an empty string when no token has been saved yet.
     */
    fun getCurrentFirebaseToken(context: Context): String {
        return context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
            .getString(KEY_CURRENT_TOKEN, "")
            .orEmpty()
    }

    /**
     * The result is nullable because Gson returns null for the empty string read when no update
     * info is stored, for example after removeUpdateInfo.
     */
    fun getUpdateInfo(context: Context): ObsoleteAppVersionModel? {
        val gson = Gson()
        return gson.fromJson(
            context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
                .getString(KEY_UPDATE_INFO, ""),
            ObsoleteAppVersionModel::class.java
        )
    }

    /**
     * Stores the model as JSON under KEY_UPDATE_INFO until removeUpdateInfo deletes it.
     */
    fun setUpdateInfo(context: Context, appVersionInfo: ObsoleteAppVersionModel) {
        val gson = Gson()
        context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(KEY_UPDATE_INFO, gson.toJson(appVersionInfo))
            .apply()
    }

    fun removeUpdateInfo(context: Context) {
        context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
            .edit()
            .remove(KEY_UPDATE_INFO)
            .apply()
    }

    /**
     * Saves the enum by its int value, not its name, so getReaderOrientation relies on
     * getOrientation mapping that same int back.
     */
    fun setReaderOrientation(context: Context, orientation: SlidingPageLayout.ORIENTATION) {
        context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
            .edit()
            .putInt(KEY_READER_ORIENTATION, orientation.value)
            .apply()
    }

    /**
     * Before any orientation has been written, the lookup receives 0.
     */
    fun getReaderOrientation(context: Context): SlidingPageLayout.ORIENTATION {
        val sharePrefs = context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
        val orientationInt = sharePrefs.getInt(KEY_READER_ORIENTATION, 0)
        return SlidingPageLayout.ORIENTATION.getOrientation(orientationInt)
    }

    /**
     * Uses the same int-based storage as setReaderOrientation, under a separate key so the two
     * orientation settings stay apart.
     */
    fun setReaderHorizontalOrientation(
        context: Context,
        orientation: SlidingPageLayout.HORIZONTAL_ORIENTATION
    ) {
        context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
            .edit()
            .putInt(KEY_READER_HORIZONTAL_ORIENTATION, orientation.value)
            .apply()
    }

    /**
     * Reads the int with a default of 0 and maps it back through
     * HORIZONTAL_ORIENTATION.getOrientation.
     */
    fun getReaderHorizontalOrientation(context: Context): SlidingPageLayout.HORIZONTAL_ORIENTATION {
        val sharePrefs = context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
        val orientationInt = sharePrefs.getInt(KEY_READER_HORIZONTAL_ORIENTATION, 0)
        return SlidingPageLayout.HORIZONTAL_ORIENTATION.getOrientation(orientationInt)
    }

    fun isNotificationEnabled(context: Context): Boolean {
        val sharePrefs = context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
        return sharePrefs.getBoolean(KEY_IS_NOTIFICATION_ENABLED, false)
    }

    /**
     * True only after setHaveSetTheNotificationBefore has run; removeSetTheNotificationBefore
     * makes it false again.
     */
    fun haveSetTheNotificationBefore(context: Context): Boolean {
        val sharePrefs = context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
        return sharePrefs.getBoolean(KEY_HAVE_SET_THE_NOTIFICATION_BEFORE, false)
    }

    /**
     * Deletes the key rather than storing false; the reader's default of false gives the same
     * result.
     */
    fun removeSetTheNotificationBefore(context: Context){
        context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
            .edit()
            .remove(KEY_HAVE_SET_THE_NOTIFICATION_BEFORE)
            .apply()
    }

    /**
     * True while the entry is missing, and false once setUsedInboxForTheFirstTime has written
     * false.
     */
    fun useInboxForTheFirstTime(context: Context): Boolean {
        val sharePrefs = context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
        return sharePrefs.getBoolean(KEY_USE_INBOX_FOR_THE_FIRST_TIME, true)
    }

    fun removeUseInboxForTheFirstTime(context: Context){
        context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
            .edit()
            .remove(KEY_USE_INBOX_FOR_THE_FIRST_TIME)
            .apply()
    }

    fun useNewNotificationFlag(context: Context): Boolean{
        val sharePrefs = context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
        return sharePrefs.getBoolean(KEY_USE_NEW_NOTIFICATION_FLAG, false)
    }

    /**
     * Mirrors saveCurrentFirebaseToken under a separate key, including the early return on null.
     */
    fun saveCurrentHuaweiToken(context: Context, token: String?) {
        if (token == null) return
        context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(KEY_HUAWEI_TOKEN, token)
            .apply()
    }

    fun getCurrentHuaweiToken(context: Context): String {
        return context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
            .getString(KEY_HUAWEI_TOKEN, "")
            .orEmpty()
    }

    /**
     * Writes to the PREF_PDPA file. getConsentVersion returns 0 until this has run once.
     */
    fun setConsentVersion(context: Context, consentVersion: Int) {
        context.getSharedPreferences(PREF_PDPA, Context.MODE_PRIVATE)
            .edit()
            .putInt(KEY_CONSENT_VERSION, consentVersion)
            .apply()
    }

    fun getConsentVersion(context: Context): Int {
        return context.getSharedPreferences(PREF_PDPA, Context.MODE_PRIVATE)
            .getInt(KEY_CONSENT_VERSION, 0)
    }

    /**
     * Reads from the separate UUID file and returns false when the flag is unset.
     */
    fun shouldShowUUID(context: Context): Boolean {
        return context.getSharedPreferences(SHARED_PREFERENCES_SHOW_UUID, Context.MODE_PRIVATE)
            .getBoolean(KEY_SHOW_UUID, false)
    }

    /**
     * Reads any key from the main file and returns an empty string when the key is missing.
     */
    fun getStringPreference(context: Context, key: String): String{
        val sharePrefs = context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
        return sharePrefs.getString(key, "").orEmpty()
    }

    /**
     * defValue is returned only when the key is missing from the main file.
     */
    fun getIntPreference(context: Context, key: String, defValue: Int = 0): Int{
        val sharePrefs = context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
        return sharePrefs.getInt(key, defValue)
    }

    /**
     * Compares the stored day of month with today's. For example, a stored "14" gives true on the
     * 14th and false on the 15th. The default "0" never matches, because dayOfMonth runs from 1 to
     * 31, so a missing entry reads as not yet received.
     */
    fun isAlreadyGetExpiringPromotion(context: Context): Boolean {
        val sharePrefs = context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
        val dayOfMonth = LocalDate.now().dayOfMonth
        return (sharePrefs.getString(KEY_EXPIRING_PROMOTION, "0")?.toInt() ?: 0) == dayOfMonth
    }

    /**
     * Records only today's day of month, as a string, such as "7" on the 7th.
     * removeGetExpiringPromotion deletes it, so the check reads false again.
     */
    fun setGetExpiringPromotion(context: Context) {
        val dayOfMonth = LocalDate.now().dayOfMonth
        context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(KEY_EXPIRING_PROMOTION, dayOfMonth.toString())
            .apply()
    }

    fun removeGetExpiringPromotion(context: Context) {
        context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
            .edit()
            .remove(KEY_EXPIRING_PROMOTION)
            .apply()
    }

    /**
     * Reads the same per-user key that setHasShownAiCreatorProgramUnlockDialog writes, and returns
     * false for a user id that was never marked.
     */
    fun hasShownAiCreatorProgramUnlockDialog(context: Context, userId: Int): Boolean {
        return context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
            .getBoolean(buildAiCreatorProgramUnlockDialogShownKey(userId), false)
    }

    fun hasShownAiCharacterFirstCreateCreatorProgramSheet(context: Context, userId: Int): Boolean {
        return context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
            .getBoolean(buildAiCharacterFirstCreateCreatorProgramSheetShownKey(userId), false)
    }

    fun hasShownAiCharacterStartupModal(context: Context, modalKey: String): Boolean {
        return context.getSharedPreferences(SHARE_PREF_NAME, Context.MODE_PRIVATE)
            .getBoolean(buildAiCharacterStartupModalShownKey(modalKey), false)
    }

    /**
     * Joins the prefix and the id with an underscore. The setter and the reader must both go
     * through this helper so their keys match.
     */
    private fun buildAiCreatorProgramUnlockDialogShownKey(userId: Int): String {
        return "${KEY_AI_CREATOR_PROGRAM_UNLOCK_DIALOG_SHOWN_PREFIX}_$userId"
    }

    private fun buildAiCharacterFirstCreateCreatorProgramSheetShownKey(userId: Int): String {
        return "${KEY_AI_CHARACTER_FIRST_CREATE_CREATOR_PROGRAM_SHEET_SHOWN_PREFIX}_$userId"
    }

    private fun buildAiCharacterStartupModalShownKey(modalKey: String): String {
        return "${KEY_AI_CHARACTER_STARTUP_MODAL_SHOWN_PREFIX}_$modalKey"
    }
}
