/*
 * Declares the suspending operations for tips: tip items, story, chapter and profile rankings and
 * summaries, the caller's own tip record, sent tips and notes, plus two writes, a note reply and a
 * chapter donation. Callers use only this interface, so the implementation decides where the data
 * comes from. Every call suspends and must run inside a coroutine.
 */
package com.melnevex.tunwalai.android.usecase.tip.repository

import com.melnevex.tunwalai.android.usecase.tip.model.CanTipChapter
import com.melnevex.tunwalai.android.usecase.tip.model.ChapterTipOfMe
import com.melnevex.tunwalai.android.usecase.tip.model.DonateToChapterParams
import com.melnevex.tunwalai.android.usecase.tip.model.GetSentTipsParams
import com.melnevex.tunwalai.android.usecase.tip.model.GetTipNotesParams
import com.melnevex.tunwalai.android.usecase.tip.model.GetWriterTipItemsParams
import com.melnevex.tunwalai.android.usecase.tip.model.ReplyTipNoteParams
import com.melnevex.tunwalai.android.usecase.tip.model.SentTipPage
import com.melnevex.tunwalai.android.usecase.tip.model.TipDonationReceipt
import com.melnevex.tunwalai.android.usecase.tip.model.TipItem
import com.melnevex.tunwalai.android.usecase.tip.model.TipItemSummary
import com.melnevex.tunwalai.android.usecase.tip.model.TipNote
import com.melnevex.tunwalai.android.usecase.tip.model.TipOfMe
import com.melnevex.tunwalai.android.usecase.tip.model.TipPage
import com.melnevex.tunwalai.android.usecase.tip.model.TipTopChapter
import com.melnevex.tunwalai.android.usecase.tip.model.TipTopStory
import com.melnevex.tunwalai.android.usecase.tip.model.TipTopUser

interface TipRepository {
    /**
     * The only input is the flag; the implementation decides what a true value changes.
     */
    suspend fun getTipItems(forceRefresh: Boolean): List<TipItem>
    /**
     * page and take are nullable, so a caller may omit either and leave the choice to the
     * implementation. Story rankings come wrapped in TipPage, while the chapter and profile
     * rankings below return plain lists.
     */
    suspend fun getStoryTopUsers(storyId: String, page: Int?, take: Int?): TipPage<TipTopUser>
    suspend fun getStoryTopChapters(storyId: String, page: Int?, take: Int?): TipPage<TipTopChapter>
    suspend fun getStoryTipItems(storyId: String): List<TipItemSummary>
    suspend fun getChapterTopUsers(chapterId: String, page: Int?, take: Int?): List<TipTopUser>
    suspend fun getChapterTipItems(chapterId: String): List<TipItemSummary>
    /**
     * Takes the caller's numeric id with the chapter id, as the three TipOfMe lookups below also
     * do.
     */
    suspend fun checkCanTipChapter(melnevexNumericId: String, chapterId: String): CanTipChapter
    suspend fun getProfileTopStories(profileId: String, page: Int?, take: Int?): List<TipTopStory>
    suspend fun getProfileTopChapters(profileId: String, page: Int?, take: Int?): List<TipTopChapter>
    suspend fun getProfileTopUsers(profileId: String, page: Int?, take: Int?): List<TipTopUser>
    suspend fun getProfileTipItems(profileId: String): List<TipItemSummary>
    /**
     * The result is nullable, so callers must handle a user with no record for this story. The
     * profile and chapter variants below work the same way.
     */
    suspend fun getStoryTipOfMe(melnevexNumericId: String, storyId: String): TipOfMe?
    suspend fun getProfileTipOfMe(melnevexNumericId: String, profileId: String): TipOfMe?
    suspend fun getChapterTipOfMe(melnevexNumericId: String, chapterId: String): ChapterTipOfMe?
    suspend fun getSentTips(params: GetSentTipsParams): SentTipPage
    /**
     * From here on, query arguments come grouped in params types rather than one by one.
     */
    suspend fun getTipNotes(params: GetTipNotesParams): List<TipNote>
    suspend fun getWriterTipItems(params: GetWriterTipItemsParams): List<TipItemSummary>
    /**
     * Returns nothing, so a caller has no result value to check after the reply.
     */
    suspend fun replyTipNote(params: ReplyTipNoteParams)
    /**
     * Unlike the reply, this write returns a TipDonationReceipt for the donation.
     */
    suspend fun donateToChapter(params: DonateToChapterParams): TipDonationReceipt
}
