/*
 * Declares the callbacks that story detail list items use to report taps back to their host,
 * covering navigation, reviews, chapters, AI characters and purchases.
 * StoryDetailKeyWordItemAdapter keeps one as a nullable listener and reports only keyword taps
 * through onKeywordClick, so with a null listener those taps are dropped.
 */
package com.melnevex.tunwalai.android.flow.story_detail.adapter

import android.view.View
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.DisplayTypeFlashSale
import com.melnevex.shared.models.DisplayContent

interface OnStoryDetailAdapterListener {
    fun onOpenEbookClick(view: View, id:Int, title : String , coverImageUrl : String )
    fun scrollToIntro(position: Int)
    fun onSeeAllReviewClick()
    fun onStoryFilterClick()
    fun onKeywordClick(keyword: String)
    fun onChapterClick(
        chapterId: String,
        contentType: DisplayContent.ContentType,
        chapterInfo: ChapterModel?
    )

    fun onAiCharacterClick(characterId: String)
    fun onAiCharacterChatClick(characterId: String)
    fun onBuyAllClick(chapterCount: Int)
    fun onChapterPromotionClick(type: DisplayTypeFlashSale, chapterCount: Int)
    fun onWriteNewReviewClick()
    fun onPintoIconClick(v: View?)
}
