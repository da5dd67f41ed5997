/*
 * Plain holder of app-wide switches and limits: feature and payment-channel availability flags,
 * character and page minimums, minimum key costs, a keyword blacklist and ad-stack counts.
 */
package com.melnevex.shared.models

/**
 * Not a data class, so equality is by reference, and the last three nullable counts default to 0
 * when a Kotlin caller omits them.
 */
class AppSettingInfo(
    val isAppShutdown: Boolean,
    val isEditorEnable: Boolean,
    val isEbookEditorEnable: Boolean,
    val isWriterRegisterEnable: Boolean,
    val chapterMinimumCharacter: Int,
    val minimumPageRequire: Int,
    val pageCharacter: Int,
    val isAisSmsAvailable: Boolean,
    val isTrueSmsAvailable: Boolean,
    val isDtacSmsAvailable: Boolean,
    val isTrueMoneyAvailable: Boolean,
    val storyPromotePeriod: Int,
    val keywordBlacklist: List<String>,
    val isAirPayAvailable: Boolean,
    val isPayPlusAvailable: Boolean,
    val is2C2PAvailable: Boolean,
    val isOverCounterAvailable: Boolean,
    val isCounterServiceAvailable: Boolean,
    val isQrPaymentAvailable: Boolean,
    val minimumNovelKeyCost: Int,
    val minimumChatKeyCost: Int,
    val unlockChapterAdsStack: Int? = 0,
    val readChapterAdsStack: Int? = 0,
    val promotionNotificationHourOfday: Int? = 0
)
