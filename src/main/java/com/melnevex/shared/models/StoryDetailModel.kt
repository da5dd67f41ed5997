/*
 * Holds one story's detail data as mutable properties, most marked with Gson Expose, and can be
 * Java-serialized and copied. setStoryInformation fills the bulk of it from a StoryInfo, while
 * setStatisics and setRating attach statistics and ratings separately, so a caller can build the
 * model in several steps. Chapter data arrives later through listChaptersModel, whose setter
 * completes a CompletableDeferred that other code can await. readObject rebuilds that deferred
 * after deserialization, and clone copies fields one by one into a new instance.
 */
package com.melnevex.shared.models

import com.google.gson.annotations.Expose
import com.melnevex.shared.models.comic.ComicContent
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.novel.GodSegmentInfo
import com.melnevex.shared.models.story_detail.StoryFlashSaleModel
import com.melnevex.shared.models.v2.story.StoryInfo
import com.melnevex.shared.models.writer.WriterStoryDetailCategoryInfo
import com.melnevex.shared.models.writer.WriterStoryDetailHouseInfo
import java.io.ObjectInputStream
import java.io.Serializable
import kotlinx.coroutines.CompletableDeferred

class StoryDetailModel : Serializable, Cloneable {
    @Expose
    var id: String = ""
        private set
    @Expose
    var imageUrl: String? = null
        private set
    @Expose
    var isImageAiGenerated: Boolean = false
        private set
    @Expose
    var localCoverPath: String? = null

    @Expose
    var subject: String? = null // Title
        get() {
            // Reading a null subject stores and returns "-", so once read the getter never gives
            // null; assigning null stores null until the next read replaces it.
            if(field == null) {
                field = "-"
            }
            return field
        }
        set


    @Expose
    var detail: String? = null
    @Expose
    var tags: String? = null
    @Expose
    var tagList: List<String>? = null
    @Expose
    var status: Int = 0

    @Expose
    var numChapter: Int = 0
    @Expose
    var totalFav: Int = 0
    @Expose
    var firstPublishedAt: String? = null
        private set
    @Expose
    var update: String? = null
        private set

    @Expose
    var groupId: String? = null
        private set
    @Expose
    var groupSubject: String? = null
        private set
    @Expose
    var categories: List<WriterStoryDetailCategoryInfo>? = null
        private set
    var reviewCount: Int = 0

    @Expose
    var house: WriterStoryDetailHouseInfo? = null
        private set
    @Expose
    var likeCount: Int = 0
        private set
    @Expose
    private var allowComment: Int = 0

    @Expose
    var supportMessage: String? = null
        private set

    @Expose
    var writer: WriterModel? = null

    @Expose
    var illustratorName: String? = null

    @Expose
    var statistics: StatisticsModel? = null
        private set

    @Expose
    var isFavorite: Boolean = false

    @Expose
    var shareUrl: String? = null
        get() {
            // A null or empty share URL is replaced on read by a fixed address ending in the
            // current id, and that value is kept, so a later change of id does not update it;
            // clone reads through this getter and so fills the source's field too.
            if(field.isNullOrEmpty()) {
                field = "http://www.story-share.example/story/$id"
            }
            return field
        }

    @Expose
    var isMatureContent: Boolean = false
        private set

    @Expose
    var isClosingPurchase: Boolean = false
        private set

    @Expose
    var isEnd: Boolean = false
        private set

    @Expose
    var isCoin: Boolean = false

    @Expose
    var segments: List<GodSegmentInfo>? = null

    @Expose
    var isNewKeySystem = false
        private set

    var isChat: Boolean = false
        private set

    var isNovel: Boolean = false
        private set

    var isComic: Boolean = false
        private set

    @Expose
    var displayContent: DisplayContent? = null

    @Expose
    var characterUrl: String? = null

    @Expose
    var hasPaidChapter: Boolean = false

    @Expose
    var allowTip: Boolean = false

    @Expose
    var flashSale: StoryFlashSaleModel? = null

    @Expose
    var storyType: String? = null

    @Expose
    var synopsis: String? = null

    @Expose
    var contentWarning: List<String>? = null

    @Expose
    var ratingModel: RatingStatsModel? = null

    /**
     * Comic content
     */
    @Expose
    var comicReaderType: Int = 0

    @Expose
    var comicContent: List<ComicContent>? = null

    @Expose
    var exclusiveType: ExclusiveType = ExclusiveType.NoneExclusive

    /**
     * Creates a WriterModel only if none exists; otherwise the current writer object is updated in
     * place, and because clone shares that object, a copy and its source both see the change.
     */
    fun setStoryInformation(info: StoryInfo) {
        this.id = info.id.toString()

        if (this.writer == null) {
            this.writer = WriterModel()
        }
        this.writer?.id = info.writerId.toString()
        this.writer?.melnevexNumericId = info.writerMelnevexNumericId.toString()
        this.writer?.displayName = info.writerName
        this.illustratorName = info.illustratorName
        this.firstPublishedAt = info.firstPublishedAt
        this.update = info.updatedAt
        this.imageUrl = info.coverImageUrl
        this.isImageAiGenerated = info.isImageAiGenerated


        this.subject = info.title
        this.tags = info.getTagsString()
        this.tagList = info.tags
        this.shareUrl = info.shareUrl
        this.isEnd = info.isEnd
        this.isMatureContent = info.isMatureContent
        this.isClosingPurchase = info.isClosingPurchase

        this.supportMessage = info.supportMessage


        this.groupSubject = info.groupName
        this.groupId = info.groupId.toString()

        this.categories = info.categories

        this.house = info.house

        // Picks Segment only when segments was already set before this call, since StoryInfo is
        // not consulted; with segments null the result is Html.
        this.displayContent = if (segments != null) {
            DisplayContent.Segment
        } else {
            DisplayContent.Html
        }

        // status and isNewKeySystem get the same fixed values on every call, whatever StoryInfo
        // holds.
        this.status = 1

        this.isNewKeySystem = true

        this.storyType = info.storyType

        this.hasPaidChapter = info.hasPaidChapter

        this.allowTip = info.allowTip

        this.synopsis = info.synopsis

        this.contentWarning = info.contentWarning

        this.comicReaderType = info.comicReaderType

        this.exclusiveType = info.exclusiveType

        this.flashSale = info.flashSale
    }

    fun setStatisics(info: StatisticsModel?) {
        statistics = info
    }

    fun setRating(info: RatingStatsModel) {
        ratingModel = info
        // reviewCount is the sum of every rating's value, so values 3, 5 and 2 give 10; assigning
        // ratingModel directly later does not update it.
        reviewCount = info.ratings.sumOf { it.value }
    }

    @Expose
    var listChaptersModel: ListChaptersModel? = null
        set(value) {
            // complete only takes effect on the first call, so coroutines awaiting the deferred
            // receive the first assigned value, null included, while later assignments only change
            // the field.
            listChaptersModelDeferred.complete(value)
            field = value
        }

    /**
     * Excluded from Gson by Expose and from Java serialization by Transient, so it is never
     * restored from stored data and readObject has to recreate it.
     */
    @Expose(serialize = false, deserialize = false)
    @Transient
    var listChaptersModelDeferred = CompletableDeferred<ListChaptersModel?>()

    /**
     * Java deserialization skips property initializers, leaving the transient deferred unset, so a
     * fresh one is made after defaultReadObject and completed at once if chapters were stored;
     * otherwise it stays open until the setter runs.
     */
    private fun readObject(input: ObjectInputStream) {
        input.defaultReadObject()
        listChaptersModelDeferred = CompletableDeferred()
        listChaptersModel?.let { listChaptersModelDeferred.complete(it) }
    }

    /**
     * Builds a new instance instead of calling super.clone and copies each field by reference, so
     * lists, writer, statistics and other objects are shared with the source; isChat, isNovel and
     * isComic are not copied and stay false in the copy.
     */
    public override fun clone(): StoryDetailModel {
        val newModel = StoryDetailModel()
        newModel.id = this.id
        newModel.imageUrl = this.imageUrl
        newModel.isImageAiGenerated = this.isImageAiGenerated
        newModel.localCoverPath = this.localCoverPath
        // Reading subject through its getter turns a null source subject into "-" in both the
        // source and the copy.
        newModel.subject = this.subject
        newModel.detail = this.detail
        newModel.tags = this.tags
        newModel.tagList = this.tagList
        newModel.status = this.status
        newModel.numChapter = this.numChapter
        newModel.firstPublishedAt = this.firstPublishedAt
        newModel.update = this.update
        newModel.groupId = this.groupId
        newModel.groupSubject = this.groupSubject
        newModel.categories = this.categories
        newModel.house = this.house
        newModel.likeCount = this.likeCount
        newModel.allowComment = this.allowComment
        newModel.supportMessage = this.supportMessage
        newModel.writer = this.writer
        newModel.illustratorName = this.illustratorName
        newModel.statistics = this.statistics
        newModel.isFavorite = this.isFavorite
        newModel.shareUrl = this.shareUrl
        newModel.isMatureContent = this.isMatureContent

        // Goes through the setter only when chapters are loaded, so otherwise the copy's deferred
        // stays open until chapters are assigned.
        this.listChaptersModel?.let { newModel.listChaptersModel = it }

        newModel.isClosingPurchase = this.isClosingPurchase
        newModel.isEnd = this.isEnd
        newModel.isCoin = this.isCoin
        newModel.segments = this.segments
        newModel.displayContent = this.displayContent
        newModel.characterUrl = this.characterUrl
        newModel.isNewKeySystem = this.isNewKeySystem

        newModel.hasPaidChapter = this.hasPaidChapter

        newModel.allowTip = this.allowTip

        newModel.storyType = this.storyType

        newModel.synopsis = this.synopsis

        newModel.contentWarning = this.contentWarning

        newModel.ratingModel = this.ratingModel
        // Copied next to ratingModel so the copy keeps the same total without recomputing it.
        newModel.reviewCount = this.reviewCount

        newModel.totalFav = this.totalFav

        newModel.comicReaderType = this.comicReaderType

        newModel.comicContent = this.comicContent

        newModel.exclusiveType = this.exclusiveType

        newModel.flashSale = this.flashSale


        return newModel
    }

}
