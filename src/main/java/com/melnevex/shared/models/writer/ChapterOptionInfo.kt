/*
 * Holds one chapter's coin and free state, the counts of free and coin chapters around it, which
 * writer actions are allowed, the price lists, a message and an optional early access setting.
 */
package com.melnevex.shared.models.writer

/**
 * Every property is a val, so changing a value means calling copy; earlyAccessOption may be null.
 */
data class ChapterOptionInfo(
    val chapterId: Long,
    val isStoryOfRegisterWriter: Boolean,
    val isCoin: Boolean,
    val isOnlyCoin: Boolean,
    val isPurchasedChapter: Boolean,
    val isGoldMedalStory: Boolean,
    val freeChapterCount: Int,
    val coinChapterCount: Int,
    val onlyCoinChapterCount: Int,
    val firstCoinChapter: Int,
    val isChapterInFirstFree: Boolean,
    val freeBeforeFirstCoinChapter: Int,
    val freeBeforeThisChapter: Int,
    val canDeleteChapter: Boolean,
    val canHideChapter: Boolean,
    val canEnableCoin: Boolean,
    val canEnableCoinOnly: Boolean,
    val canFreeChapter: Boolean,
    val userMessage: String,
    val coinPriceList: List<Int>,
    val chatCoinPriceList: List<Int>,
    val coinChapters: List<Int>,
    val earlyAccessOption: EarlyAccessOptionModel?,
)
