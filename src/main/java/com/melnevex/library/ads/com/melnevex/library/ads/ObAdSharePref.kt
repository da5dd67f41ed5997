/*
 * Keeps ad placement configs in the private preferences file pref_ob_ads_config, one JSON string
 * per placement key. Each setUp method serializes an ObCenterConfig with toJsonString and
 * overwrites its key through apply. apply updates the in-memory preferences at once and writes to
 * disk in the background. getObCenterConfigFromSharePref reads a key back and parses it with
 * toObCenterConfig. The Context extensions build on it to return a placement's id or enabled flag,
 * giving 0 or false when nothing usable is stored. reset empties the whole file, so every getter
 * falls back to those defaults until configs are set again.
 */
package com.melnevex.library.ads.com.melnevex.library.ads

import android.content.Context

import com.google.gson.Gson
import com.melnevex.library.ads.service.ObCenterConfig

import java.util.Locale

object ObAdSharePref {

    private val gson by lazy {
        Gson()
    }

    /**
     * Key names inside pref_ob_ads_config; renaming one leaves any value already stored under the
     * old name unread.
     */
    private const val chapterList = "key_ob_ads_config_info_chapter_list"
    private const val topChat = "key_ob_ads_config_info_top_chat"
    private const val bottomChat = "key_ob_ads_config_info_bottom_chat"
    private const val bottomNovel = "key_ob_ads_config_info_bottom_novel"
    private const val videoRewarded = "key_ob_ads_config_info_video_rewarded"
    private const val videoRewardedHome = "key_ob_ads_config_info_video_rewarded_home"
    private const val videoRewardedAfterWheel = "key_ob_ads_config_info_video_rewarded_afterwheel"
    private const val videoUnlockChapter = "key_ob_ads_config_info_unlock_chapter_key"

    /**
     * videoRewardedHome, videoRewardedAfterWheel, home, recommendInterstitial and bottomComic are
     * written by this object but have no typed getter below.
     */
    private const val home = "key_ob_ads_config_info_home"
    private const val themeAds = "key_ob_ads_config_info_theme_ads"
    private const val mRecRecommend = "key_ob_ads_config_info_mrec_recommend"
    private const val recommendInterstitial = "key_ob_ads_config_info_interstitial_recommend"
    private const val bottomComic = "key_ob_ads_config_info_bottom_comic"

    /**
     * Each setter replaces whatever was stored under its key and does not merge with the previous
     * config.
     */
    fun setUpVideoUnlockChapterKeyConfigs(context: Context, videoRewardedConfig: ObCenterConfig) {
        with(context.getSharedPreferences("pref_ob_ads_config", Context.MODE_PRIVATE)) {
            edit().putString(videoUnlockChapter, videoRewardedConfig.toJsonString()).apply()
        }
    }

    /**
     * Shares its key with getObAdsVideoRewardedId and isEnableObAdsVideoRewardedPosition, so both
     * read what this writes.
     */
    fun setUpVideoRewardedConfigs(context: Context, videoRewardedConfig: ObCenterConfig) {
        with(context.getSharedPreferences("pref_ob_ads_config", Context.MODE_PRIVATE)) {
            edit().putString(videoRewarded, videoRewardedConfig.toJsonString()).apply()
        }
    }

    fun setUpVideoRewardedHomeConfigs(context: Context, config: ObCenterConfig) {
        with(context.getSharedPreferences("pref_ob_ads_config", Context.MODE_PRIVATE)) {
            edit().putString(videoRewardedHome, config.toJsonString()).apply()
        }
    }

    fun setUpVideoRewardedAfterWheelConfigs(context: Context, config: ObCenterConfig) {
        with(context.getSharedPreferences("pref_ob_ads_config", Context.MODE_PRIVATE)) {
            edit().putString(videoRewardedAfterWheel, config.toJsonString()).apply()
        }
    }

    /**
     * A null type also fails the check, because null never equals the string.
     */
    fun setUpInterstitialHomeConfigs(context: Context, homeConfig: ObCenterConfig) {
        // A home config of any other type is dropped and the stored home config stays. The check
        // lowercases with the root locale, so "Interstitial" also passes.
        if (homeConfig.type?.lowercase(Locale.ROOT) != "interstitial") return
        with(context.getSharedPreferences("pref_ob_ads_config", Context.MODE_PRIVATE)) {
            edit().putString(home, homeConfig.toJsonString()).apply()
        }
    }

    fun setUpBottomChatConfigs(context: Context, bottomChatConfig: ObCenterConfig) {
        with(context.getSharedPreferences("pref_ob_ads_config", Context.MODE_PRIVATE)) {
            edit().putString(bottomChat, bottomChatConfig.toJsonString()).apply()
        }
    }

    fun setUpBottomNovelConfigs(context: Context, bottomNovelConfig: ObCenterConfig) {
        with(context.getSharedPreferences("pref_ob_ads_config", Context.MODE_PRIVATE)) {
            edit().putString(bottomNovel, bottomNovelConfig.toJsonString()).apply()
        }
    }

    fun setupBottomComicConfigs(context: Context, bottomComicConfig: ObCenterConfig) {
        with(context.getSharedPreferences("pref_ob_ads_config", Context.MODE_PRIVATE)) {
            edit().putString(bottomComic, bottomComicConfig.toJsonString()).apply()
        }
    }

    fun setUpChapterListConfigs(context: Context, chapterListConfig: ObCenterConfig) {
        with(context.getSharedPreferences("pref_ob_ads_config", Context.MODE_PRIVATE)) {
            edit().putString(chapterList, chapterListConfig.toJsonString()).apply()
        }
    }

    fun setUpRecommendInterstitialConfig(context: Context, recommendInterstitialConfig: ObCenterConfig) {
        with(context.getSharedPreferences("pref_ob_ads_config", Context.MODE_PRIVATE)) {
            edit().putString(recommendInterstitial, recommendInterstitialConfig.toJsonString())
                .apply()
        }
    }

    fun setUpRecommendConfigs(context: Context, recommendConfig: ObCenterConfig) {
        with(context.getSharedPreferences("pref_ob_ads_config", Context.MODE_PRIVATE)) {
            edit().putString(mRecRecommend, recommendConfig.toJsonString()).apply()
        }
    }

    fun setUpThemeAdsConfigs(context: Context, themeAdsConfig: ObCenterConfig) {
        with(context.getSharedPreferences("pref_ob_ads_config", Context.MODE_PRIVATE)) {
            edit().putString(themeAds, themeAdsConfig.toJsonString()).apply()
        }
    }

    fun setUpTopChatConfigs(context: Context, topChatConfig: ObCenterConfig) {
        with(context.getSharedPreferences("pref_ob_ads_config", Context.MODE_PRIVATE)) {
            edit().putString(topChat, topChatConfig.toJsonString()).apply()
        }
    }

    /**
     * Clears every key in the file, not only the placement keys above, and commits through apply
     * like the setters.
     */
    fun reset(context: Context) {
        with(context.getSharedPreferences("pref_ob_ads_config", Context.MODE_PRIVATE)) {
            edit().clear().apply()
        }
    }

    /**
     * A missing key is read as an empty string before parsing, and text that fails to parse gives
     * null rather than an exception. keyName is used as given, so callers outside this object must
     * pass the literal key string.
     */
    fun getObCenterConfigFromSharePref(context: Context, keyName: String): ObCenterConfig? {
        return with(context.getSharedPreferences("pref_ob_ads_config", Context.MODE_PRIVATE)) {
            return@with getString(keyName, "").toObCenterConfig()
        }
    }

    /**
     * The id getters below all work this way. A missing key, an unparsable config or a null id
     * gives 0, so a result of 0 cannot be told apart from a stored id of 0.
     */
    fun Context.getObAdsVideoUnlockChapterId(): Int {
        return getObCenterConfigFromSharePref(this, videoUnlockChapter)?.id ?: 0
    }

    fun Context.getObAdsVideoRewardedId(): Int {
        return getObCenterConfigFromSharePref(this, videoRewarded)?.id ?: 0
    }

    fun Context.getObAdsBottomChatId(): Int {
        return getObCenterConfigFromSharePref(this, bottomChat)?.id ?: 0
    }

    fun Context.getObAdsTopChatId(): Int {
        return getObCenterConfigFromSharePref(this, topChat)?.id ?: 0
    }

    fun Context.getObAdsBottomNovelId(): Int {
        return getObCenterConfigFromSharePref(this, bottomNovel)?.id ?: 0
    }

    fun Context.getObAdsChapterListId(): Int {
        return getObCenterConfigFromSharePref(this, chapterList)?.id ?: 0
    }

    fun Context.getObAdsMRecRecommendId(): Int {
        return getObCenterConfigFromSharePref(this, mRecRecommend)?.id ?: 0
    }

    fun Context.getObAdsThemeAdsId(): Int {
        return getObCenterConfigFromSharePref(this, themeAds)?.id ?: 0
    }

    /**
     * The enabled getters below treat a missing key, an unparsable config or a null flag as
     * disabled. A placement counts as on only when its stored config has enabled set to true.
     */
    fun Context.isEnableObAdsBottomChatPosition(): Boolean {
        return getObCenterConfigFromSharePref(this, bottomChat)?.enabled ?: false
    }

    fun Context.isEnableObAdsTopChatPosition(): Boolean {
        return getObCenterConfigFromSharePref(this, topChat)?.enabled ?: false
    }

    fun Context.isEnableObAdsBottomNovelPosition(): Boolean {
        return getObCenterConfigFromSharePref(this, bottomNovel)?.enabled ?: false
    }

    fun Context.isEnableObAdsChapterListPosition(): Boolean {
        return getObCenterConfigFromSharePref(this, chapterList)?.enabled ?: false
    }

    /**
     * Reads the same videoRewarded config as getObAdsVideoRewardedId, so one
     * setUpVideoRewardedConfigs call drives both.
     */
    fun Context.isEnableObAdsVideoRewardedPosition(): Boolean {
        return getObCenterConfigFromSharePref(this, videoRewarded)?.enabled ?: false
    }
}
