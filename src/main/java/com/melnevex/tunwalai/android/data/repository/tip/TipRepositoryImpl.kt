/*
 * Maps the app's tip features onto three remote services and turns their network models into
 * domain models, replacing missing strings with empty text, missing numbers with zero and missing
 * flags with false. Catalog calls serve tip items and rankings, member calls serve the signed-in
 * user's tips and donations, and writer calls serve tip notes when a writer service is supplied.
 * The tip item list from getTipItems is kept in TipItemCache, and every list of tip summaries here
 * is ordered using coin amounts read from that cache. Until the cache holds items, summaries sort
 * only by quantity and id. Failed donations and replies throw HttpException, while the story and
 * profile tip-of-me lookups return null on 404.
 */
package com.melnevex.tunwalai.android.data.repository.tip

import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.api.apiretro.WriterService
import com.melnevex.tunwalai.android.api.data.tip.request.ReplyTipNoteRequest
import com.melnevex.tunwalai.android.api.data.tip.request.TipDonationRequest
import com.melnevex.tunwalai.android.api.data.tip.response.ChapterTipItemNetworkModel
import com.melnevex.tunwalai.android.api.data.tip.response.ChapterTipOfMeNetworkModel
import com.melnevex.tunwalai.android.api.data.tip.response.CheckCanTipChapterNetworkModel
import com.melnevex.tunwalai.android.api.data.tip.response.SentTipNetworkModel
import com.melnevex.tunwalai.android.api.data.tip.response.SentTipWriterReplyNetworkModel
import com.melnevex.tunwalai.android.api.data.tip.response.TipNoteNetworkModel
import com.melnevex.tunwalai.android.api.data.tip.response.TipNoteUserNetworkModel
import com.melnevex.tunwalai.android.api.data.tip.response.TipOfMeNetworkModel
import com.melnevex.tunwalai.android.api.data.tip.response.TipProfileAssetsNetworkModel
import com.melnevex.tunwalai.android.api.data.tip.response.TipStoryFlashSaleNetworkModel
import com.melnevex.tunwalai.android.api.data.tip.response.TipTopChapterNetworkModel
import com.melnevex.tunwalai.android.api.data.tip.response.TipTopStoryNetworkModel
import com.melnevex.tunwalai.android.api.data.tip.response.TipUserNetworkModel
import com.melnevex.tunwalai.android.usecase.tip.model.CanTipChapter
import com.melnevex.tunwalai.android.usecase.tip.model.ChapterTipOfMe
import com.melnevex.tunwalai.android.usecase.tip.model.DonateToChapterParams
import com.melnevex.tunwalai.android.usecase.tip.model.GetSentTipsParams
import com.melnevex.tunwalai.android.usecase.tip.model.GetTipNotesParams
import com.melnevex.tunwalai.android.usecase.tip.model.GetWriterTipItemsParams
import com.melnevex.tunwalai.android.usecase.tip.model.ReplyTipNoteParams
import com.melnevex.tunwalai.android.usecase.tip.model.SentTip
import com.melnevex.tunwalai.android.usecase.tip.model.SentTipPage
import com.melnevex.tunwalai.android.usecase.tip.model.SentTipWriterReply
import com.melnevex.tunwalai.android.usecase.tip.model.TipDonationReceipt
import com.melnevex.tunwalai.android.usecase.tip.model.TipItem
import com.melnevex.tunwalai.android.usecase.tip.model.TipItemSummary
import com.melnevex.tunwalai.android.usecase.tip.model.TipNote
import com.melnevex.tunwalai.android.usecase.tip.model.TipNoteUser
import com.melnevex.tunwalai.android.usecase.tip.model.TipOfMe
import com.melnevex.tunwalai.android.usecase.tip.model.TipPage
import com.melnevex.tunwalai.android.usecase.tip.model.TipProfileAssets
import com.melnevex.tunwalai.android.usecase.tip.model.TipStoryFlashSale
import com.melnevex.tunwalai.android.usecase.tip.model.TipTopChapter
import com.melnevex.tunwalai.android.usecase.tip.model.TipTopStory
import com.melnevex.tunwalai.android.usecase.tip.model.TipTopUser
import com.melnevex.tunwalai.android.usecase.tip.repository.TipRepository
import retrofit2.HttpException
import retrofit2.Response

/**
 * Catalog and member services are required, but the writer service may be null; only the writer
 * endpoints need it, and they fail through requireWriterApi when it is absent.
 */
class TipRepositoryImpl constructor(
    val catalogApi: CatalogV2ApiRetro,
    val memberApi: MemberApiService,
    val cache: TipItemCache,
    val writerApi: WriterService?,
) : TipRepository {

    override suspend fun getTipItems(
        forceRefresh: Boolean
    ): List<TipItem> {
        // The cache is read first so that a normal call makes no network request once items are
        // stored.
        val cached = cache.get()
        // The network is used only when a refresh is forced or the cache is empty, so an empty
        // cache is always refetched.
        if (!forceRefresh && cached.isNotEmpty()) {
            return cached
        }

        // Entries with a non-positive id or coin amount are dropped, and the rest are sorted
        // cheapest first. For example, amounts 50, 0 and 10 become the two items 10 and 50.
        val tipItems = catalogApi.getTipItems()
            .data
            .items
            .filter { it.id > 0 && it.coinAmount > 0 }
            .sortedBy { it.coinAmount }
            .map { item ->
                TipItem(
                    id = item.id,
                    title = item.title.orEmpty(),
                    imageUrl = item.imageUrl.orEmpty(),
                    coinAmount = item.coinAmount,
                )
            }

        // An empty result leaves the existing cache untouched, so a bad fetch does not wipe items
        // that were loaded earlier.
        if (tipItems.isNotEmpty()) {
            cache.replace(tipItems)
        }

        // The result is read back from the cache rather than from tipItems. When the fetch
        // produced nothing, the caller gets whatever the cache already held.
        return cache.get()
    }

    override suspend fun checkCanTipChapter(
        melnevexNumericId: String,
        chapterId: String,
    ): CanTipChapter {
        // The same fixed app code is sent on every call to this check, along with the user and
        // chapter ids.
        val response = memberApi.checkCanTipChapter(
            appCode = "TUNWALAI_202",
            melnevexNumericId = melnevexNumericId,
            chapterId = chapterId,
        )

        return response.data.toDomain()
    }

    override suspend fun getChapterTipOfMe(
        melnevexNumericId: String,
        chapterId: String,
    ): ChapterTipOfMe {
        val response = memberApi.getChapterTipOfMe(
            melnevexNumericId = melnevexNumericId,
            chapterId = chapterId,
        )

        // The chapter id in the result comes from the argument, not from the response.
        return response.data.toDomain(chapterId = chapterId)
    }

    override suspend fun getStoryTipOfMe(
        melnevexNumericId: String,
        storyId: String,
    ): TipOfMe? {
        val response = memberApi.getStoryTipOfMe(
            melnevexNumericId = melnevexNumericId,
            storyId = storyId,
        )

        // Returns null when the server answers 404 and throws on any other failure.
        return response.bodyOrNull()?.toDomain()
    }

    override suspend fun getProfileTipOfMe(
        melnevexNumericId: String,
        profileId: String,
    ): TipOfMe? {
        val response = memberApi.getProfileTipOfMe(
            melnevexNumericId = melnevexNumericId,
            profileId = profileId,
        )

        return response.bodyOrNull()?.toDomain()
    }

    override suspend fun getSentTips(
        params: GetSentTipsParams,
    ): SentTipPage {
        val data = memberApi.getSentTips(
            melnevexNumericId = params.melnevexNumericId,
            cursor = params.cursor,
            take = params.take,
        ).data
        // A next cursor is kept only if it is non-blank and the page is not marked as the end. A
        // null isEnd counts as not ended, so next "abc" with isEnd null yields "abc", while isEnd
        // true yields null and stops paging.
        val nextCursor = data.links.next
            ?.takeIf { nextCursor -> nextCursor.isNotBlank() && data.links.isEnd != true }

        return SentTipPage(
            items = data.items.map { item -> item.toDomain() },
            nextCursor = nextCursor,
        )
    }

    override suspend fun donateToChapter(
        params: DonateToChapterParams,
    ): TipDonationReceipt {
        // The request wraps the chosen tip item, quantity, message and anonymity flag, and the
        // chapter is addressed by path alongside the user id.
        val response = memberApi.donateToChapter(
            melnevexNumericId = params.melnevexNumericId,
            chapterId = params.chapterId,
            request = TipDonationRequest(
                tipItemId = params.tipItemId,
                quantity = params.quantity,
                message = params.message,
                isAnonymous = params.isAnonymous,
            ),
        )
        // Any non-success status becomes an HttpException, so a receipt is returned only after the
        // server accepted the donation.
        if (!response.isSuccessful) throw HttpException(response)

        // The receipt is built from the request parameters, not from the response body.
        return TipDonationReceipt(
            chapterId = params.chapterId,
            tipItemId = params.tipItemId,
            quantity = params.quantity,
        )
    }

    override suspend fun getChapterTipItems(
        chapterId: String,
    ): List<TipItemSummary> {
        // Chapter tip summaries are returned in the cache-based tip order, like story, profile and
        // writer summaries.
        return catalogApi.getChapterTipItems(chapterId)
            .data
            .items
            .toSortedTipItemSummaries()
    }

    override suspend fun getChapterTopUsers(
        chapterId: String,
        page: Int?,
        take: Int?,
    ): List<TipTopUser> {
        // Page and take are passed through as given, and only the items are kept, so any total
        // count in the response is dropped.
        return catalogApi.getChapterTopUsers(
            chapterId = chapterId,
            page = page,
            take = take,
        ).data.items.map { item -> item.toDomain() }
    }

    override suspend fun getStoryTipItems(
        storyId: String,
    ): List<TipItemSummary> {
        return catalogApi.getStoryTipItems(storyId)
            .data
            .items
            .toSortedTipItemSummaries()
    }

    override suspend fun getStoryTopUsers(
        storyId: String,
        page: Int?,
        take: Int?,
    ): TipPage<TipTopUser> {
        // Unlike the chapter and profile ranking calls, story rankings keep totalItems so callers
        // can page against a known total.
        val data = catalogApi.getStoryTopUsers(
            storyId = storyId,
            page = page,
            take = take,
        ).data

        return TipPage(
            items = data.items.map { item -> item.toDomain() },
            totalItems = data.totalItems,
        )
    }

    override suspend fun getStoryTopChapters(
        storyId: String,
        page: Int?,
        take: Int?,
    ): TipPage<TipTopChapter> {
        val data = catalogApi.getStoryTopChapters(
            storyId = storyId,
            page = page,
            take = take,
        ).data

        return TipPage(
            items = data.items.map { item -> item.toDomain() },
            totalItems = data.totalItems,
        )
    }

    override suspend fun getProfileTipItems(
        profileId: String,
    ): List<TipItemSummary> {
        return catalogApi.getProfileTipItems(profileId)
            .data
            .items
            .toSortedTipItemSummaries()
    }

    override suspend fun getProfileTopUsers(
        profileId: String,
        page: Int?,
        take: Int?,
    ): List<TipTopUser> {
        return catalogApi.getProfileTopUsers(
            profileId = profileId,
            page = page,
            take = take,
        ).data.items.map { item -> item.toDomain() }
    }

    override suspend fun getProfileTopStories(
        profileId: String,
        page: Int?,
        take: Int?,
    ): List<TipTopStory> {
        return catalogApi.getProfileTopStories(
            profileId = profileId,
            page = page,
            take = take,
        ).data.items.map { item -> item.toDomain() }
    }

    override suspend fun getProfileTopChapters(
        profileId: String,
        page: Int?,
        take: Int?,
    ): List<TipTopChapter> {
        return catalogApi.getProfileTopChapters(
            profileId = profileId,
            page = page,
            take = take,
        ).data.items.map { item -> item.toDomain() }
    }

    override suspend fun getTipNotes(
        params: GetTipNotesParams,
    ): List<TipNote> {
        // requireWriterApi runs before the request, so a missing writer service fails with
        // IllegalStateException without any network call.
        return requireWriterApi().getTipNotes(
            melnevexNumericId = params.melnevexNumericId,
            cursor = params.cursor,
            take = params.take,
            awaitingReply = params.awaitingReply,
            storyId = params.storyId,
            sortType = params.sortType,
            sortBy = params.sortBy,
        ).map { item -> item.toDomain() }
    }

    override suspend fun replyTipNote(
        params: ReplyTipNoteParams,
    ) {
        // The reply is sent as a tip id plus the note text for the given writer.
        val response = requireWriterApi().replyTipNote(
            melnevexNumericId = params.melnevexNumericId,
            request = ReplyTipNoteRequest(
                tipId = params.tipId,
                note = params.note,
            ),
        )
        // A non-success status is thrown as HttpException, and a success returns nothing, so
        // callers learn of failure only through the exception.
        if (!response.isSuccessful) throw HttpException(response)
    }

    override suspend fun getWriterTipItems(
        params: GetWriterTipItemsParams,
    ): List<TipItemSummary> {
        // The writer service returns the tip item list directly, without the data and items
        // wrapper the catalog uses, and it is sorted by the same tip rule.
        return requireWriterApi().getWriterTipItems(
            melnevexNumericId = params.melnevexNumericId,
            storyId = params.storyId,
        ).toSortedTipItemSummaries()
    }

    /**
     * Status and message are copied unchanged.
     */
    fun CheckCanTipChapterNetworkModel.toDomain(): CanTipChapter =
        CanTipChapter(
            status = status,
            message = message,
        )

    /**
     * error throws IllegalStateException with this message when no writer service was supplied.
     */
    fun requireWriterApi(): WriterService =
        writerApi ?: error("WriterService is required for writer tip endpoints.")

    fun ChapterTipOfMeNetworkModel.toDomain(
        chapterId: String,
    ): ChapterTipOfMe {
        // The single tip item is converted once, and its id and quantity fill both the top-level
        // fields and the nested tipItem, so the two always agree.
        val summary = tipItem.toDomain()

        return ChapterTipOfMe(
            chapterId = chapterId,
            tipItemId = summary.id,
            quantity = summary.quantity,
            userKeyId = userKeyId.orEmpty(),
            profileImageUrl = profileImageUrl.orEmpty(),
            displayName = displayName.orEmpty(),
            coinAmount = coinAmount ?: 0,
            profileAssets = profileAssets.toDomain(),
            tipItem = summary,
        )
    }

    /**
     * A missing tip item list becomes empty before sorting, so the domain model never holds null
     * items.
     */
    fun TipOfMeNetworkModel.toDomain(): TipOfMe =
        TipOfMe(
            userKeyId = userKeyId.orEmpty(),
            profileImageUrl = profileImageUrl.orEmpty(),
            displayName = displayName.orEmpty(),
            coinAmount = coinAmount ?: 0,
            profileAssets = profileAssets.toDomain(),
            tipItems = tipItems.orEmpty().toSortedTipItemSummaries(),
        )

    /**
     * A missing tip item is replaced by a default-constructed network model, so every sent tip
     * still carries a summary.
     */
    fun SentTipNetworkModel.toDomain(): SentTip =
        SentTip(
            writerReply = writerReply?.toDomain(),
            tipItem = (tipItem ?: ChapterTipItemNetworkModel()).toDomain(),
            storyId = storyId.orEmpty(),
            chapterId = chapterId.orEmpty(),
            senderNote = senderNote.orEmpty(),
            chapterTitle = chapterTitle.orEmpty(),
            storyTitle = storyTitle.orEmpty(),
            createdAt = createdAt.orEmpty(),
        )

    /**
     * Writer name and image come from the nested user, and a missing user gives empty strings for
     * both.
     */
    fun SentTipWriterReplyNetworkModel.toDomain(): SentTipWriterReply =
        SentTipWriterReply(
            writerDisplayName = user?.displayName.orEmpty(),
            writerProfileImageUrl = user?.profileImageUrl.orEmpty(),
            replyNote = replyNote.orEmpty(),
            repliedAt = repliedAt.orEmpty(),
        )

    /**
     * Tip items go through tipItemNetworks, so a user whose list is empty still shows the single
     * tip item when one is present.
     */
    fun TipUserNetworkModel.toDomain(): TipTopUser =
        TipTopUser(
            userKeyId = userKeyId.orEmpty(),
            profileImageUrl = profileImageUrl.orEmpty(),
            displayName = displayName.orEmpty(),
            coinAmount = coinAmount ?: 0,
            profileAssets = profileAssets.toDomain(),
            tipItems = tipItemNetworks().toSortedTipItemSummaries(),
        )

    // Falls back to the single tip item when the list is missing or empty.
    fun TipUserNetworkModel.tipItemNetworks(): List<ChapterTipItemNetworkModel> =
        tipItems.orEmpty().takeIf { items -> items.isNotEmpty() }
            ?: listOfNotNull(tipItem)

    /**
     * The explicit isComic flag wins when present. Otherwise contentType is compared to "comic"
     * ignoring case: null with "Comic" gives true, and null with a null content type gives false.
     */
    fun TipTopChapterNetworkModel.toDomain(): TipTopChapter =
        TipTopChapter(
            id = id.orEmpty(),
            title = title.orEmpty(),
            coinAmount = coinAmount ?: 0,
            contentType = contentType.orEmpty(),
            storyId = storyId.orEmpty(),
            storyTitle = storyTitle.orEmpty(),
            isComic = isComic ?: contentType.equals(other = "comic", ignoreCase = true),
            tipItems = tipItems.orEmpty().toSortedTipItemSummaries(),
        )

    /**
     * Each nullable flag counts as true only when it is exactly true, and a missing exclusive type
     * becomes 0.
     */
    fun TipTopStoryNetworkModel.toDomain(): TipTopStory =
        TipTopStory(
            id = id.orEmpty(),
            title = title.orEmpty(),
            coverImageUrl = coverImageUrl.orEmpty(),
            exclusiveType = exclusiveType ?: 0,
            isEnd = isEnd == true,
            isImageAiGenerated = isImageAiGenerated == true,
            isGoldenWriter = isGoldenWriter == true,
            isComic = isComic == true,
            flashSale = flashSale?.toDomain(),
            tipItems = tipItems.orEmpty().toSortedTipItemSummaries(),
        )

    /**
     * Missing dates become empty strings, and a missing type or chapter count becomes 0.
     */
    fun TipStoryFlashSaleNetworkModel.toDomain(): TipStoryFlashSale =
        TipStoryFlashSale(
            startedAt = startedAt.orEmpty(),
            endedAt = endedAt.orEmpty(),
            type = type ?: 0,
            chapterCount = chapterCount ?: 0,
        )

    /**
     * As with sent tips, a missing tip item falls back to a default model, and isReplied is false
     * unless the server sends true.
     */
    fun TipNoteNetworkModel.toDomain(): TipNote =
        TipNote(
            user = user.toDomain(),
            tipItem = (tipItem ?: ChapterTipItemNetworkModel()).toDomain(),
            tipId = tipId.orEmpty(),
            senderNote = senderNote.orEmpty(),
            replyNote = replyNote.orEmpty(),
            chapterTitle = chapterTitle.orEmpty(),
            storyTitle = storyTitle.orEmpty(),
            isReplied = isReplied == true,
            createdAt = createdAt.orEmpty(),
        )

    /**
     * The receiver may be null, and a null user yields empty name and image plus empty profile
     * assets.
     */
    fun TipNoteUserNetworkModel?.toDomain(): TipNoteUser =
        TipNoteUser(
            displayName = this?.displayName.orEmpty(),
            profileImageUrl = this?.profileImageUrl.orEmpty(),
            profileAssets = this?.profileAssets.toDomain(),
        )

    /**
     * A null receiver gives empty frame and badge URLs, so callers never need a null check on
     * profile assets.
     */
    fun TipProfileAssetsNetworkModel?.toDomain(): TipProfileAssets =
        TipProfileAssets(
            profileFrameUrl = this?.profileFrameUrl.orEmpty(),
            profileBadgeUrl = this?.profileBadgeUrl.orEmpty(),
        )

    /**
     * Each network item is converted first and then ordered, so sorting works on the domain
     * summaries.
     */
    fun List<ChapterTipItemNetworkModel>.toSortedTipItemSummaries(): List<TipItemSummary> =
        map { tipItem -> tipItem.toDomain() }.sortedByTipRule()

    /**
     * Id and quantity are copied as they are, while title and image fall back to empty strings.
     */
    fun ChapterTipItemNetworkModel.toDomain(): TipItemSummary =
        TipItemSummary(
            id = id,
            title = title.orEmpty(),
            imageUrl = imageUrl.orEmpty(),
            quantity = quantity,
        )

    // Orders by quantity, then by the cached coin amount of the item, then by id.
    fun List<TipItemSummary>.sortedByTipRule(): List<TipItemSummary> {
        // Coin amounts are looked up from the cache on every sort. If an id appears twice,
        // associate keeps the last entry.
        val amountById = cache.get().associate { item -> item.id to item.coinAmount }

        // Higher quantity comes first, then higher cached coin amount, then lower id. For example,
        // with A (id 7) and B (id 3) both at quantity 2, A costing 10 and B costing 50 puts B
        // first; if neither is cached, both count as 0 and B still comes first by its lower id.
        return sortedWith(
            compareByDescending<TipItemSummary> { tipItem ->
                tipItem.quantity
            }.thenByDescending { tipItem ->
                amountById[tipItem.id] ?: 0
            }.thenBy { tipItem ->
                tipItem.id
            }
        )
    }

    // A 404 means there is nothing to show; other failures are thrown.
    fun <T : Any?> Response<T>.bodyOrNull(): T? {
        // 404 is checked before isSuccessful; otherwise the next line would throw for it.
        if (code() == 404) return null
        if (!isSuccessful) throw HttpException(this)
        // A successful response whose body is null also comes back as null.
        return body()
    }

}
