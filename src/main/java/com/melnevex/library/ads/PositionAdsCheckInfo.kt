/*
 * Maps remote ad placement configs onto locally stored settings and reads them back by placement.
 * setUpObCenterConfigs sends each ObCenterConfig to the ObAdSharePref setter that matches its
 * placement string. The getters then read those values through ObAdSharePref's Context extension
 * functions, so they only reflect what an earlier setup call stored. Every getter accepts a null
 * Context and returns 0 or false without reading preferences. The mutable flags are process-wide
 * state shared by every caller.
 */
package com.melnevex.library.ads

import android.content.Context
import com.melnevex.library.ads.com.melnevex.library.ads.ObAdSharePref
import com.melnevex.library.ads.service.ObCenterConfig

class PositionAdsCheckInfo {
    companion object {

        val NAME_BOTTOM_CHAT = "BOTTOM_CHAT"
        val NAME_BOTTOM_NOVEL = "BOTTOM_NOVEL"
        val NAME_CHAPTER_LIST = "CHAPTER_LIST"
        val NAME_RECOMMEND = "RECOMMEND"
        val NAME_RECOMMEND_INTERSTITIAL = "RECOMMEND_INTERSTITIAL"
        /**
         * Theme-ads configs are matched against the placement string "TAB_CHAT", so a server
         * config with that placement goes to setUpThemeAdsConfigs.
         */
        val NAME_THEME_ADS = "TAB_CHAT"

        val NAME_TOP_CHAT = "TOP_CHAT"

        val NAME_HOME = "HOME"
        val NAME_VIDEO_REWARDED = "REWARDVIDEO"
        val NAME_VIDEO_REWARDED_HOME = "REWARDVIDEO_HOME"
        val NAME_VIDEO_REWARDED_AFTERWHEEL = "REWARDVIDEO_AFTERWHEEL"
        val NAME_UNLOCK_CHAPTER_KEY = "UNLOCK_CHAPTER_KEY"
        val NAME_UNLOCK_CHAPTER_INTERSTITIAL = "UNLOCK_CHAPTER_INTERSTITIAL"

        /**
         * These flags live in the companion object, so a write from anywhere is seen by every
         * reader in the process.
         */
        var INTERSITITAL = false
        var REWARDED_VIDEO = false
        var THEME_ADS = false

        /**
         * Clears the two in-memory flags and then the stored ad preferences. Until
         * setUpObCenterConfigs runs again, the getters return whatever ObAdSharePref.reset leaves
         * behind.
         */
        fun reset(context: Context) {
            INTERSITITAL = false
            REWARDED_VIDEO = false
            ObAdSharePref.reset(context)
        }

        /**
         * A null list does nothing. Matching is exact and case-sensitive, and a placement that
         * matches no branch, such as "FOO", is skipped silently. If two configs share a placement,
         * both setters run in list order, so the later config's call runs last.
         */
        fun setUpObCenterConfigs(context: Context, items: List<ObCenterConfig>?) {
            items?.forEach { config ->
                val name = config.placement
                if (name == NAME_BOTTOM_CHAT)
                    ObAdSharePref.setUpBottomChatConfigs(context, config)
                else if (name == NAME_BOTTOM_NOVEL)
                    ObAdSharePref.setUpBottomNovelConfigs(context, config)
                else if (name == "BOTTOM_COMIC")
                    ObAdSharePref.setupBottomComicConfigs(context, config)
                else if (name == NAME_CHAPTER_LIST)
                    ObAdSharePref.setUpChapterListConfigs(context, config)
                else if (name == NAME_RECOMMEND_INTERSTITIAL)
                    ObAdSharePref.setUpRecommendInterstitialConfig(context, config)
                else if (name == NAME_RECOMMEND)
                    ObAdSharePref.setUpRecommendConfigs(context, config)
                else if (name == NAME_THEME_ADS)
                    ObAdSharePref.setUpThemeAdsConfigs(context, config)
                else if (name == NAME_TOP_CHAT)
                    ObAdSharePref.setUpTopChatConfigs(context, config)
                else if (name == NAME_HOME)
                    ObAdSharePref.setUpInterstitialHomeConfigs(context, config)
                else if (name == NAME_VIDEO_REWARDED)
                    ObAdSharePref.setUpVideoRewardedConfigs(context, config)
                else if (name == NAME_VIDEO_REWARDED_HOME)
                    ObAdSharePref.setUpVideoRewardedHomeConfigs(context, config)
                else if (name == NAME_VIDEO_REWARDED_AFTERWHEEL)
                    ObAdSharePref.setUpVideoRewardedAfterWheelConfigs(context, config)
                else if (name == NAME_UNLOCK_CHAPTER_KEY)
                    ObAdSharePref.setUpVideoUnlockChapterKeyConfigs(context, config)
            }
        }

        /**
         * Each getter uses with(ObAdSharePref) to bring its Context extension functions into
         * scope. A null context yields 0 without reading preferences.
         */
        fun getObAdsBottomChatId(context: Context?) =
            if (context != null) with(ObAdSharePref) { context.getObAdsBottomChatId() } else 0

        fun getObAdsTopChatId(context: Context?) =
            if (context != null) with(ObAdSharePref) { context.getObAdsTopChatId() } else 0

        fun getObAdsBottomNovelId(context: Context?) =
            if (context != null) with(ObAdSharePref) { context.getObAdsBottomNovelId() } else 0

        fun getObAdsChapterListId(context: Context?) =
            if (context != null) with(ObAdSharePref) { context.getObAdsChapterListId() } else 0

        fun getObAdsMRecRecommendId(context: Context?) =
            if (context != null) with(ObAdSharePref) { context.getObAdsMRecRecommendId() } else 0

        fun getObAdsThemeAdsId(context: Context?) =
            if (context != null) with(ObAdSharePref) { context.getObAdsThemeAdsId() } else 0

        fun getObAdsVideoRewardedId(context: Context?) =
            if (context != null) with(ObAdSharePref) { context.getObAdsVideoRewardedId() } else 0

        fun getObAdsVideoChapterUnlockId(context: Context?) =
            if (context != null) with(ObAdSharePref) { context.getObAdsVideoUnlockChapterId() } else 0

        /**
         * Enable checks follow the same pattern but return false for a null context, so a missing
         * Context reads as a disabled position.
         */
        fun isEnableObAdsVideoRewardedPosition(context: Context?): Boolean {
            return if (context != null) with(ObAdSharePref) { context.isEnableObAdsVideoRewardedPosition() } else false
        }

        fun isEnableObAdsBottomChatPosition(context: Context?): Boolean {
            return if (context != null) with(ObAdSharePref) { context.isEnableObAdsBottomChatPosition() } else false
        }

        fun isEnableObAdsTopChatPosition(context: Context?): Boolean {
            return if (context != null) with(ObAdSharePref) { context.isEnableObAdsTopChatPosition() } else false
        }

        fun isEnableObAdsBottomNovelPosition(context: Context?): Boolean {
            return if (context != null) with(ObAdSharePref) { context.isEnableObAdsBottomNovelPosition() } else false
        }

        fun isEnableObAdsChapterListPosition(context: Context?): Boolean {
            return if (context != null) with(ObAdSharePref) { context.isEnableObAdsChapterListPosition() } else false
        }
    }


}
