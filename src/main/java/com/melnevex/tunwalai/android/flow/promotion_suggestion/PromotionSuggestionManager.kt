/*
 * Decides when to ask for a promotion suggestion by scoring user activity and publishing the
 * request through a StateFlow. Ebook activity adds points to a counter kept in SharedPreferences.
 * Story reading is first tracked in memory as chapters per story, then turned into a persisted
 * count when the user leaves the story detail. Either path emits a request once its counter
 * reaches 3, and resetState clears the flow and the matching counter.
 */
package com.melnevex.tunwalai.android.flow.promotion_suggestion

import android.content.Context
import android.content.SharedPreferences
import com.melnevex.shared.models.home.StoryType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

class PromotionSuggestionManager(appContext: Context) {
    companion object {
        private const val PREF_NAME = "PROMOTION_SUGGESTION_PREF"
        private const val KEY_EBOOK_SUGGESTION_STACK_COUNT = "KEY_EBOOK_SUGGESTION_STACK_COUNT"
        private const val KEY_STORY_SUGGESTION_STACK_COUNT = "KEY_STORY_SUGGESTION_STACK_COUNT"
    }

    private val sharedPref = appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    /**
     * Holds the pending request, or null when none is pending; tryEmit on a MutableStateFlow
     * always succeeds.
     */
    private val _shouldShowPromotionSuggestion = MutableStateFlow<PromotionSuggestionRequestModel?>(null)
    val shouldShowPromotionSuggestion: StateFlow<PromotionSuggestionRequestModel?> = _shouldShowPromotionSuggestion

    /**
     * Both collections live only in memory, so chapters read and ebooks opened are lost with this
     * instance, while the counters in sharedPref persist.
     */
    private val readStoryMap: MutableMap<String, MutableSet<String>> = mutableMapOf()
    private val ebookDetailSet: MutableSet<String> = mutableSetOf()

    fun saveReadStory(storyId: String, chapterId: String) {
        readStoryMap.getOrPut(storyId) { mutableSetOf() }.add(chapterId)
        Timber.i("readStoryMap: $readStoryMap")
    }

    fun setBackFromStoryDetail(storyType: StoryType, storyId: String, categoryId: Int) {
        when (storyType) {
            StoryType.EBOOK -> {
                // Emptying the set means the next visit to the same ebook counts again. For
                // example, open ebook A (+1, total 1), add it to the wishlist (+2, total 3), then
                // go back: 3 >= 3, so a request is emitted.
                ebookDetailSet.removeAll { true }
                val stackCount = getEbookStackCount()
                Timber.i("backFromEbookDetail -> stackCount: $stackCount, ebookDetailSet: $ebookDetailSet")
                if (stackCount >= 3) {
                    _shouldShowPromotionSuggestion.tryEmit(PromotionSuggestionRequestModel(storyType, categoryId))
                }
            }
            else -> {
                // Reading 5 or more chapters of one story reaches the threshold at once
                readStoryMap[storyId]?.let {
                    // Five or more chapters sets the count to 3 directly, even if it was higher,
                    // for example 4 becomes 3. One to four chapters adds 1, so three such stories
                    // reach 3.
                    when {
                        (it.size >= 5) -> putStoryReadCount(3)
                        (it.size > 0) -> putStoryReadCount(getStoryReadCount() + 1)
                        else -> Unit
                    }
                }

                // The story's chapters are dropped so the same visit is never counted twice. A
                // story with no saved chapters leaves the count unchanged but still checks the
                // threshold.
                readStoryMap.remove(storyId)
                val readCount = getStoryReadCount()
                Timber.i("backFromStoryDetail -> readCount: $readCount,  readStoryMap: $readStoryMap")

                if (readCount >= 3) {
                    _shouldShowPromotionSuggestion.tryEmit(PromotionSuggestionRequestModel(storyType, categoryId))
                }

            }

        }
    }

    private fun putEbookStackCount(value: Int) {
        with(sharedPref.edit()) {
            putInt(KEY_EBOOK_SUGGESTION_STACK_COUNT, value)
            apply()
        }
    }

    private fun putStoryReadCount(value: Int) {
        with(sharedPref.edit()) {
            putInt(KEY_STORY_SUGGESTION_STACK_COUNT, value)
            apply()
        }
    }

    private fun getStoryReadCount(defValue: Int = 0): Int {
        return sharedPref.getInt(KEY_STORY_SUGGESTION_STACK_COUNT, defValue)
    }

    fun resetStoryReadCount() {
        putStoryReadCount(0)
    }

    fun resetState(storyType: StoryType) {
        // Setting null first lets collectors see a change even when the next request is equal to
        // the last one.
        _shouldShowPromotionSuggestion.tryEmit(null)

        if (storyType == StoryType.EBOOK) resetEbookStackCount()
        else resetStoryReadCount()
    }

    //#region Ebook suggestion logic
    fun addOpenEbookDetailStackCount(ebookId: String) {
        // Only the first open of a given ebook adds a point until the user leaves a detail screen
        // and the set is cleared.
        if (ebookDetailSet.add(ebookId)) saveEbookStackCount(1)
    }

    fun addEbookToWishlistStackCount() {
        saveEbookStackCount(2)
    }

    fun addReadEbookSampleStackCount() {
        saveEbookStackCount(2)
    }

    private fun saveEbookStackCount(count: Int) {
        // This is a read-then-write on the stored value, so each call adds count to whatever was
        // last applied.
        val stackCount = getEbookStackCount() + count
        putEbookStackCount(stackCount)
    }

    private fun getEbookStackCount(defValue: Int = 0): Int {
        return sharedPref.getInt(KEY_EBOOK_SUGGESTION_STACK_COUNT, defValue)
    }

    private fun resetEbookStackCount() {
        putEbookStackCount(0)
    }
    //#endregion
}
