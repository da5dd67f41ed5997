/*
 * Defines the closed set of rows that an edit-comic-detail list can hold, each a data class with
 * its own viewType that can be passed through an Android Parcel. Every concrete subclass writes
 * its fields in a fixed order in writeToParcel and reads them back in the same order in its Parcel
 * constructor, which its CREATOR calls. The viewType always goes last, as an enum name. Nullable
 * values use a 0/1 presence int or the Parcel's own null handling, and booleans are written as 1
 * or 0. The two chapter rows share their fields and a copyInfo contract through ChapterInfo.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import android.os.Parcel
import android.os.Parcelable

import com.melnevex.shared.models.PublishStatus
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.novel.GodSegmentInfo
import com.melnevex.shared.models.pintoebooks.PintoNodeEbookDetail
import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.shared.models.writer.WriterPromotionResponseModel
import com.melnevex.tunwalai.android.flow.edit_story_detail.EditChapterPromotionBundle
import com.melnevex.tunwalai.android.flow.writer.ITEM_TYPE

/**
 * Because the class is sealed, all subtypes live here and a when over an item can be exhaustive.
 * Each concrete subtype implements Parcelable by hand, so a new field must be added to the
 * constructor, writeToParcel and the read order together, or every later field is read from the
 * wrong position.
 */
sealed class EditComicDetailItem : Parcelable {
    /**
     * Every concrete subtype here overrides this with its own constructor parameter, which
     * defaults to its row kind. Because that value is also parcelled, a non-default viewType
     * passed at construction survives a round trip.
     */
    open val viewType: ITEM_TYPE = ITEM_TYPE.STORY_CHAPTER_ONLINE

    /**
     * Top row with the story's cover, credits and flags. Its parcel layout is seven strings, the
     * keyword list, the comic flag, the exclusive-type block, two more flags and the viewType
     * name.
     */
    data class Header(
        val storyId: String,
        val imageUrl: String,
        val title: String,
        val writerName: String,
        val illustratorName: String,
        val categoryLabel: String,
        val lastUpdateDate: String,
        val keywords: List<String>,
        val isComic: Boolean,
        val exclusiveType: ExclusiveType? = ExclusiveType.NoneExclusive,
        val isImageAiGenerated: Boolean = false,
        val isEnd: Boolean = false,
        override val viewType: ITEM_TYPE = ITEM_TYPE.STORY_HEAD,
    ) : EditComicDetailItem() {
        /**
         * Reads in exactly the order writeToParcel writes. The exclusive type is a presence int
         * followed, only when that int is 1, by an enum name parsed with valueOf, so a name
         * unknown to ExclusiveType throws IllegalArgumentException. The !! on each string relies
         * on these fields being non-null when written.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.createStringArrayList()!!,
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else ExclusiveType.valueOf(parcel.readString()!!),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            ITEM_TYPE.valueOf(parcel.readString()!!),
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(storyId)
            parcel.writeString(imageUrl)
            parcel.writeString(title)
            parcel.writeString(writerName)
            parcel.writeString(illustratorName)
            parcel.writeString(categoryLabel)
            parcel.writeString(lastUpdateDate)
            parcel.writeStringList(keywords)
            parcel.writeInt(if (isComic) 1 else 0)
            // Example: NoneExclusive writes 1 and then its name, while null writes only 0. This
            // keeps null distinct from the default value after a round trip.
            if (exclusiveType == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(exclusiveType.name)
            }
            parcel.writeInt(if (isImageAiGenerated) 1 else 0)
            parcel.writeInt(if (isEnd) 1 else 0)
            parcel.writeString(viewType.name)
        }

        /**
         * Returns 0 because no field holds a file descriptor; every subtype here does the same.
         */
        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Header> = object : Parcelable.Creator<Header> {
                override fun createFromParcel(parcel: Parcel): Header = Header(parcel)

                // Lets Parcel build typed arrays of Header; the slots start null and are filled by
                // the caller.
                override fun newArray(size: Int): Array<Header?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Row holding only whether the story is marked ended, parcelled as one int flag and the
     * viewType name.
     */
    data class EndStatus(
        val isEnd: Boolean,
        override val viewType: ITEM_TYPE = ITEM_TYPE.STORY_END_STATUS,
    ) : EditComicDetailItem() {
        constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            ITEM_TYPE.valueOf(parcel.readString()!!)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (isEnd) 1 else 0)
            parcel.writeString(viewType.name)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EndStatus> = object : Parcelable.Creator<EndStatus> {
                override fun createFromParcel(parcel: Parcel): EndStatus = EndStatus(parcel)

                override fun newArray(size: Int): Array<EndStatus?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Holds the publish status as a raw int that is written and read unchanged, so any value,
     * including one outside the known statuses, round-trips as is.
     */
    data class Status(
        val status: Int,
        override val viewType: ITEM_TYPE = ITEM_TYPE.STORY_STATUS,
    ) : EditComicDetailItem() {
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            ITEM_TYPE.valueOf(parcel.readString()!!)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(status)
            parcel.writeString(viewType.name)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Status> = object : Parcelable.Creator<Status> {
                override fun createFromParcel(parcel: Parcel): Status = Status(parcel)

                override fun newArray(size: Int): Array<Status?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * The synopsis is one string, read back with !! to match its non-null type.
     */
    data class Synopsis(
        val synopsis: String,
        override val viewType: ITEM_TYPE = ITEM_TYPE.STORY_SYNOPSIS,
    ) : EditComicDetailItem() {
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            ITEM_TYPE.valueOf(parcel.readString()!!)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(synopsis)
            parcel.writeString(viewType.name)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Synopsis> = object : Parcelable.Creator<Synopsis> {
                override fun createFromParcel(parcel: Parcel): Synopsis = Synopsis(parcel)

                override fun newArray(size: Int): Array<Synopsis?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * The warning words go through writeStringList and createStringArrayList, which keep order and
     * length; an empty list comes back as an empty list.
     */
    data class ContentWarning(
        val warningWords: List<String>,
        override val viewType: ITEM_TYPE = ITEM_TYPE.STORY_CONTENT_WARNING,
    ) : EditComicDetailItem() {
        constructor(parcel: Parcel) : this(
            parcel.createStringArrayList()!!,
            ITEM_TYPE.valueOf(parcel.readString()!!)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeStringList(warningWords)
            parcel.writeString(viewType.name)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ContentWarning> =
                object : Parcelable.Creator<ContentWarning> {
                    override fun createFromParcel(parcel: Parcel): ContentWarning = ContentWarning(parcel)

                    override fun newArray(size: Int): Array<ContentWarning?> = arrayOfNulls(size)
                }
        }
    }

    data class Introduction(
        val segments: List<GodSegmentInfo>?,
        override val viewType: ITEM_TYPE = ITEM_TYPE.STORY_INTRODUCTION,
    ) : EditComicDetailItem() {
        /**
         * Mirrors writeToParcel. A 0 flag yields a null list; otherwise a count follows, then that
         * many serialized segments. An empty list writes 1 and then 0, so it comes back empty, not
         * null.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // The list is built from Serializable? values and cast without a check, so a
                // segment that deserializes to another type fails only when an element is later
                // used as GodSegmentInfo.
                @Suppress("UNCHECKED_CAST")
                val segments = List(size) { parcel.readSerializable() } as List<GodSegmentInfo>
                segments
            },
            ITEM_TYPE.valueOf(parcel.readString()!!)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (segments == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(segments.size)
                // Each segment goes through Java serialization, so GodSegmentInfo's serialized
                // form decides what is stored. Example: two segments write 1, then 2, then the two
                // serialized objects.
                segments.forEach { parcel.writeSerializable(it) }
            }
            parcel.writeString(viewType.name)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Introduction> = object : Parcelable.Creator<Introduction> {
                override fun createFromParcel(parcel: Parcel): Introduction = Introduction(parcel)

                override fun newArray(size: Int): Array<Introduction?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Carries a story id, a discount percent and an optional flash-sale promotion.
     */
    data class Discount(
        val storyId: String,
        val discountPercent: Int,
        val flashSale: WriterPromotionResponseModel?,
        override val viewType: ITEM_TYPE = ITEM_TYPE.STORY_DISCOUNT,
    ) : EditComicDetailItem() {
        /**
         * The promotion is read with Discount's class loader so that its class can be resolved
         * from the name writeParcelable stored.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readParcelable(Discount::class.java.classLoader),
            ITEM_TYPE.valueOf(parcel.readString()!!)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(storyId)
            parcel.writeInt(discountPercent)
            // A null flashSale makes writeParcelable write a null marker, and readParcelable turns
            // that back into null, so no presence flag is needed.
            parcel.writeParcelable(flashSale, flags)
            parcel.writeString(viewType.name)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Discount> = object : Parcelable.Creator<Discount> {
                override fun createFromParcel(parcel: Parcel): Discount = Discount(parcel)

                override fun newArray(size: Int): Array<Discount?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Story id plus an ordered list of ebook nodes.
     */
    data class Pinto(
        val storyId: String,
        val pintoNodeList: List<PintoNodeEbookDetail>,
        override val viewType: ITEM_TYPE = ITEM_TYPE.STORY_PINTO,
    ) : EditComicDetailItem() {
        /**
         * Reads a count, then that many Parcelables into a nullable-typed list, which is cast to
         * the non-null element type. Example: three nodes arrive as 3 followed by three parcelled
         * nodes; a count of 0 gives an empty list.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt().let { size ->
                @Suppress("UNCHECKED_CAST")
                val nodes = buildList<PintoNodeEbookDetail?>(size) {
                    repeat(size) {
                        add(parcel.readParcelable(Pinto::class.java.classLoader))
                    }
                } as List<PintoNodeEbookDetail>
                nodes
            },
            ITEM_TYPE.valueOf(parcel.readString()!!)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(storyId)
            parcel.writeInt(pintoNodeList.size)
            // writeParcelable also records each node's class name, so the reader finds the creator
            // through the class loader and needs no per-element creator here.
            pintoNodeList.forEach { parcel.writeParcelable(it, flags) }
            parcel.writeString(viewType.name)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Pinto> = object : Parcelable.Creator<Pinto> {
                override fun createFromParcel(parcel: Parcel): Pinto = Pinto(parcel)

                override fun newArray(size: Int): Array<Pinto?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * The latest promote time may be null; writeString and readString carry null directly, which
     * is why this string is read without !!.
     */
    data class Promote(
        val latestPromoteDateTime: String?,
        override val viewType: ITEM_TYPE = ITEM_TYPE.STORY_PROMOTE,
    ) : EditComicDetailItem() {
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            ITEM_TYPE.valueOf(parcel.readString()!!)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(latestPromoteDateTime)
            parcel.writeString(viewType.name)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Promote> = object : Parcelable.Creator<Promote> {
                override fun createFromParcel(parcel: Parcel): Promote = Promote(parcel)

                override fun newArray(size: Int): Array<Promote?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Heading for the online chapter section, carrying the story id, the chapter count and the
     * isReverse flag as 1 or 0.
     */
    data class ChapterHeaderOnline(
        val storyId: String,
        val chapterCount: Int,
        val isReverse: Boolean,
        override val viewType: ITEM_TYPE = ITEM_TYPE.STORY_HEAD_ONLINE_CHAPTER,
    ) : EditComicDetailItem() {
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt() != 0,
            ITEM_TYPE.valueOf(parcel.readString()!!)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(storyId)
            parcel.writeInt(chapterCount)
            parcel.writeInt(if (isReverse) 1 else 0)
            parcel.writeString(viewType.name)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ChapterHeaderOnline> =
                object : Parcelable.Creator<ChapterHeaderOnline> {
                    override fun createFromParcel(parcel: Parcel): ChapterHeaderOnline =
                        ChapterHeaderOnline(parcel)

                    override fun newArray(size: Int): Array<ChapterHeaderOnline?> =
                        arrayOfNulls(size)
                }
        }
    }

    /**
     * A published chapter row. It overrides every ChapterInfo property except isOnline, which it
     * always passes up as true. status, seq and chapterSchedulePostModel are var, so a row can
     * change in place; writeToParcel writes the current values, and the data-class equality
     * compares them too.
     */
    data class ChapterOnline(
        override val displayIndex: Int,
        override val chapterId: String,
        override val subject: String,
        override val isCoinOnly: Boolean,
        override val coinCost: Int,
        override val updateDate: String,
        override val isEnableCoin: Boolean,
        override var status: Int,
        override val earlyAccessEndDateUtc: String?,
        override val earlyAccessPeriod: Int,
        override var chapterSchedulePostModel: ChapterSchedulePostModel?,
        override val hasDraft: Boolean = false,
        override var seq: Int? = null,
        override val chapterPromotion: EditChapterPromotionBundle?,
        override val viewType: ITEM_TYPE = ITEM_TYPE.STORY_CHAPTER_ONLINE,
    ) : ChapterInfo(
        displayIndex = displayIndex,
        chapterId = chapterId,
        subject = subject,
        isCoinOnly = isCoinOnly,
        coinCost = coinCost,
        updateDate = updateDate,
        seq = seq,
        isEnableCoin = isEnableCoin,
        status = status,
        earlyAccessEndDateUtc = earlyAccessEndDateUtc,
        earlyAccessPeriod = earlyAccessPeriod,
        chapterSchedulePostModel = chapterSchedulePostModel,
        isOnline = true,
        hasDraft = hasDraft,
        chapterPromotion = chapterPromotion,
    ) {

        /**
         * The 15 positional arguments follow the primary constructor's order. Reordering either
         * list can silently mis-assign values of the same type, such as coinCost and status. For
         * seq, a 0 flag gives null and a 1 flag is followed by the value.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readParcelable(ChapterOnline::class.java.classLoader),
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readParcelable(ChapterOnline::class.java.classLoader),
            ITEM_TYPE.valueOf(parcel.readString()!!),
        )

        /**
         * Returns a copy with the given values, turning a null displayIndex into 0 and a null
         * updateDate into an empty string, because this row's fields are non-null. The isOnline
         * argument is not used: the copy is still a ChapterOnline and reports true.
         */
        override fun copyInfo(
            displayIndex: Int?,
            chapterId: String,
            subject: String,
            isCoinOnly: Boolean,
            coinCost: Int,
            updateDate: String?,
            seq: Int?,
            isEnableCoin: Boolean,
            status: Int,
            earlyAccessEndDateUtc: String?,
            earlyAccessPeriod: Int,
            chapterSchedulePostModel: ChapterSchedulePostModel?,
            isOnline: Boolean,
            hasDraft: Boolean,
            chapterPromotion: EditChapterPromotionBundle?
        ): ChapterInfo {
            // Example: copyInfo(displayIndex = null) on a row at index 4 yields index 0, not 4,
            // because the explicit null replaces the default taken from this.displayIndex.
            return copy(
                displayIndex = displayIndex ?: 0,
                chapterId = chapterId,
                subject = subject,
                isCoinOnly = isCoinOnly,
                coinCost = coinCost,
                updateDate = updateDate ?: "",
                isEnableCoin = isEnableCoin,
                status = status,
                earlyAccessEndDateUtc = earlyAccessEndDateUtc,
                earlyAccessPeriod = earlyAccessPeriod,
                chapterSchedulePostModel = chapterSchedulePostModel,
                hasDraft = hasDraft,
                seq = seq,
                chapterPromotion = chapterPromotion,
            )
        }

        /**
         * Writes in the order the Parcel constructor reads. Nullable strings rely on writeString's
         * null support, and the nullable Parcelables on writeParcelable's null marker.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(displayIndex)
            parcel.writeString(chapterId)
            parcel.writeString(subject)
            parcel.writeInt(if (isCoinOnly) 1 else 0)
            parcel.writeInt(coinCost)
            parcel.writeString(updateDate)
            parcel.writeInt(if (isEnableCoin) 1 else 0)
            parcel.writeInt(status)
            parcel.writeString(earlyAccessEndDateUtc)
            parcel.writeInt(earlyAccessPeriod)
            parcel.writeParcelable(chapterSchedulePostModel, flags)
            parcel.writeInt(if (hasDraft) 1 else 0)
            // seq is written as a presence flag followed by its value
            val currentSeq = seq
            if (currentSeq == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(currentSeq)
            }
            parcel.writeParcelable(chapterPromotion, flags)
            parcel.writeString(viewType.name)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ChapterOnline> = object : Parcelable.Creator<ChapterOnline> {
                override fun createFromParcel(parcel: Parcel): ChapterOnline = ChapterOnline(parcel)

                override fun newArray(size: Int): Array<ChapterOnline?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Heading for the draft chapter section; only the count and the viewType are parcelled.
     */
    data class ChapterHeaderDraft(
        val chapterCount: Int,
        override val viewType: ITEM_TYPE = ITEM_TYPE.STORY_HEAD_DRAFT_CHAPTER,
    ) : EditComicDetailItem() {
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            ITEM_TYPE.valueOf(parcel.readString()!!)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(chapterCount)
            parcel.writeString(viewType.name)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ChapterHeaderDraft> =
                object : Parcelable.Creator<ChapterHeaderDraft> {
                    override fun createFromParcel(parcel: Parcel): ChapterHeaderDraft =
                        ChapterHeaderDraft(parcel)

                    override fun newArray(size: Int): Array<ChapterHeaderDraft?> =
                        arrayOfNulls(size)
                }
        }
    }

    /**
     * A draft chapter row. It overrides eight ChapterInfo properties and passes hasDraft as true.
     * displayIndex, seq, status, chapterSchedulePostModel, isOnline and chapterPromotion come from
     * ChapterInfo's defaults, so a draft reports a null displayIndex, PublishStatus.HIDE.value as
     * its status and false for isOnline.
     */
    data class ChapterDraft(
        override val chapterId: String,
        override val subject: String,
        override val isCoinOnly: Boolean,
        override val coinCost: Int,
        override val updateDate: String?,
        override val isEnableCoin: Boolean,
        override val earlyAccessEndDateUtc: String?,
        override val earlyAccessPeriod: Int,
        override val viewType: ITEM_TYPE = ITEM_TYPE.STORY_CHAPTER_DRAFT,
    ) : ChapterInfo(
        chapterId = chapterId,
        subject = subject,
        isCoinOnly = isCoinOnly,
        coinCost = coinCost,
        updateDate = updateDate,
        isEnableCoin = isEnableCoin,
        earlyAccessEndDateUtc = earlyAccessEndDateUtc,
        earlyAccessPeriod = earlyAccessPeriod,
        hasDraft = true,
    ) {

        /**
         * Reads the eight draft values and the viewType; updateDate and earlyAccessEndDateUtc may
         * be null, while the other strings are required.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readInt(),
            ITEM_TYPE.valueOf(parcel.readString()!!),
        )

        /**
         * Only the eight overridden fields are taken from the arguments, and the rest are not
         * used. Because the result is a fresh ChapterDraft built by copy, its seq and other
         * base-held values start again from ChapterInfo's defaults, and hasDraft stays true.
         */
        override fun copyInfo(
            displayIndex: Int?,
            chapterId: String,
            subject: String,
            isCoinOnly: Boolean,
            coinCost: Int,
            updateDate: String?,
            seq: Int?,
            isEnableCoin: Boolean,
            status: Int,
            earlyAccessEndDateUtc: String?,
            earlyAccessPeriod: Int,
            chapterSchedulePostModel: ChapterSchedulePostModel?,
            isOnline: Boolean,
            hasDraft: Boolean,
            chapterPromotion: EditChapterPromotionBundle?
        ): ChapterInfo {
            return copy(
                chapterId = chapterId,
                subject = subject,
                isCoinOnly = isCoinOnly,
                coinCost = coinCost,
                updateDate = updateDate,
                isEnableCoin = isEnableCoin,
                earlyAccessEndDateUtc = earlyAccessEndDateUtc,
                earlyAccessPeriod = earlyAccessPeriod,
            )
        }

        /**
         * Writes only the draft's own fields; base-held values such as seq are not parcelled, so a
         * draft read back has a null seq.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(chapterId)
            parcel.writeString(subject)
            parcel.writeInt(if (isCoinOnly) 1 else 0)
            parcel.writeInt(coinCost)
            parcel.writeString(updateDate)
            parcel.writeInt(if (isEnableCoin) 1 else 0)
            parcel.writeString(earlyAccessEndDateUtc)
            parcel.writeInt(earlyAccessPeriod)
            parcel.writeString(viewType.name)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ChapterDraft> = object : Parcelable.Creator<ChapterDraft> {
                override fun createFromParcel(parcel: Parcel): ChapterDraft = ChapterDraft(parcel)

                override fun newArray(size: Int): Array<ChapterDraft?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Shared shape of the two chapter rows. ChapterOnline overrides nearly all of these properties
     * and ChapterDraft only some. Where a subclass does not override a property, callers see the
     * value passed to, or defaulted in, this constructor.
     */
    sealed class ChapterInfo(
        open val displayIndex: Int? = null,
        open val chapterId: String,
        open val subject: String,
        open val isCoinOnly: Boolean,
        open val coinCost: Int,
        open val updateDate: String?,
        open var seq: Int? = null,
        open val isEnableCoin: Boolean,
        open val status: Int = PublishStatus.HIDE.value,
        open val earlyAccessEndDateUtc: String?,
        open val earlyAccessPeriod: Int,
        open val chapterSchedulePostModel: ChapterSchedulePostModel? = null,
        open val isOnline: Boolean = false,
        open val hasDraft: Boolean = false,
        open val chapterPromotion: EditChapterPromotionBundle? = null,
    ) : EditComicDetailItem() {
        /**
         * Assigns through the seq property. On ChapterOnline this updates that row's own
         * overriding var; on ChapterDraft it updates the value held here. The row is changed in
         * place, unlike with copyInfo.
         */
        fun setSequence(seq: Int) {
            this.seq = seq
        }

        /**
         * The defaults are read from the receiver at call time, so callers name only the fields
         * they change, and each subclass decides which arguments it uses. Example: copyInfo(status
         * = 1) on an online chapter keeps every other value and sets status to 1.
         */
        abstract fun copyInfo(
            displayIndex: Int? = this.displayIndex,
            chapterId: String = this.chapterId,
            subject: String = this.subject,
            isCoinOnly: Boolean = this.isCoinOnly,
            coinCost: Int = this.coinCost,
            updateDate: String? = this.updateDate,
            seq: Int? = this.seq,
            isEnableCoin: Boolean = this.isEnableCoin,
            status: Int = this.status,
            earlyAccessEndDateUtc: String? = this.earlyAccessEndDateUtc,
            earlyAccessPeriod: Int = this.earlyAccessPeriod,
            chapterSchedulePostModel: ChapterSchedulePostModel? = this.chapterSchedulePostModel,
            isOnline: Boolean = this.isOnline,
            hasDraft: Boolean = this.hasDraft,
            chapterPromotion: EditChapterPromotionBundle? = this.chapterPromotion,
        ): ChapterInfo
    }
}
