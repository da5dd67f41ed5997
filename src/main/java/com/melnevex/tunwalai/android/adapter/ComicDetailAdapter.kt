/*
 * Drives a RecyclerView for a story detail screen: a run of section rows (ads, keywords, content
 * warning, header, latest update, rating, ebook promotion, chapter header) followed by one row per
 * chapter. headerValueList holds the ordered integer codes of the section rows, and viewTypeList
 * holds the rows themselves. The first headerValueList.size entries of viewTypeList match that
 * list index for index, and submitChapterList inserts the chapter rows right after the
 * CHAPTER_HEADER entry. mapHeaderList and submitChapterList rebuild the rows from headerValueList,
 * while setPinto, setVip and removeAppodeal edit both lists at the same index and send item-level
 * notifications. Chapter numbering, read state, permissions and edit mode live in adapter fields
 * and are read again each time a row is bound.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.ListReadedInfo
import com.melnevex.shared.models.PaywallInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.novel.StoryBookmarkModel
import com.melnevex.shared.models.pintoebooks.PintoNodeEbookDetail
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.LayoutContentWarningBinding
import com.melnevex.tunwalai.android.databinding.LayoutRatingReviewBinding
import com.melnevex.tunwalai.android.databinding.LayoutStoryDetailChapterHeaderWithtunmaoBinding
import com.melnevex.tunwalai.android.databinding.StoryDetailUpdateTimeItemBinding
import com.melnevex.tunwalai.android.databinding.VhDetailComicChapterListBinding
import com.melnevex.tunwalai.android.databinding.VhDetailPintoEbookBinding
import com.melnevex.tunwalai.android.databinding.VhDetailStoryChapterComingSoonBinding
import com.melnevex.tunwalai.android.databinding.VhDetailStoryHeaderV2Binding
import com.melnevex.tunwalai.android.databinding.VhStoryDetailChapterPromotionBinding
import com.melnevex.tunwalai.android.databinding.VhStoryDetailWritersNovelBinding
import com.melnevex.tunwalai.android.databinding.VhStorydetailKeywordsListBinding
import com.melnevex.tunwalai.android.flow.reader.permission.ReadingAccessInfo
import com.melnevex.tunwalai.android.flow.story_detail.ViewType
import com.melnevex.tunwalai.android.flow.story_detail.ViewTypeValue
import com.melnevex.tunwalai.android.flow.story_detail.adapter.OnStoryDetailAdapterListener
import com.melnevex.tunwalai.android.flow.story_detail.view_holder.RatingReviewViewHolder
import com.melnevex.tunwalai.android.flow.story_detail.view_holder.StoryDetailChapterPromotionViewHolder
import com.melnevex.tunwalai.android.flow.story_detail.view_holder.StoryDetailChapterV3HeaderViewHolder
import com.melnevex.tunwalai.android.flow.story_detail.view_holder.StoryDetailContentWarningViewHolder
import com.melnevex.tunwalai.android.flow.story_detail.view_holder.StoryDetailKeywordViewHolder
import com.melnevex.tunwalai.android.flow.story_detail.view_holder.StoryDetailUpdateTimeViewHolder
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.kotlin.isNullOrZero
import com.melnevex.tunwalai.android.split.ads.ObSpViewHolder
import com.melnevex.tunwalai.android.view_holder.ComicDetailChapterListViewHolder
import com.melnevex.tunwalai.android.view_holder.NullViewHolder
import com.melnevex.tunwalai.android.view_holder.PintoEbookViewHolder
import com.melnevex.tunwalai.android.view_holder.StoryDetailChapterComingSoonViewHolder
import com.melnevex.tunwalai.android.view_holder.StoryDetailHeaderViewHolder
import com.melnevex.tunwalai.android.view_holder.StoryDetailWritersNovelViewHolder
import java.time.OffsetDateTime
import java.time.ZoneOffset

/**
 * storyDetailModel feeds every section row and gives the story id for chapter rows; fm is handed
 * to the ads view holder on every bind.
 */
class ComicDetailAdapter(var storyDetailModel: StoryDetailModel?, var fm: FragmentManager) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Passed to nearly every view holder on bind, so a listener set after binding only reaches
     * rows that are bound again.
     */
    var mListener: OnStoryDetailAdapterListener? = null
    /**
     * Passed to each chapter row; set to true by setChapterPermissions once permissions arrive.
     */
    var isLoaded: Boolean = false
    var enableIconDownload: Boolean = false
    var isEnableDeleteMode: Boolean = false
    var mPayWallInfo: PaywallInfo? = null
    var mBookmarkInfo: StoryBookmarkModel? = null
    var mListReadInfo: ListReadedInfo? = null

    /**
     * Flipped by the content warning holder's callback and read on the next bind of that row.
     */
    var isShowContentWarning: Boolean = false
    /**
     * Total chapters of the story, which can be more than the loaded listChapterModel; used for
     * Latest numbering in getDisplayedIndex. Setting it refreshes every row.
     */
    var actualChapterCount: Int = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Rows in adapter order; getItemCount and getItemViewType read only this list.
     */
    val viewTypeList: MutableList<ViewType> = ArrayList()

    /**
     * Ordered section codes. Index i here is also adapter position i for every section row, so
     * chapter rows begin at headerValueList.size, provided CHAPTER_HEADER is the last entry.
     */
    val headerValueList = mutableListOf<Int>().apply {
        add(ViewTypeValue.KEYWORDS.value)
        add(ViewTypeValue.CONTENT_WARNING.value)
        add(ViewTypeValue.HEADER.value)
        add(ViewTypeValue.LATEST.value)
        add(ViewTypeValue.RATING_REVIEW.value)
        add(ViewTypeValue.PROMOTION_EBOOK.value)
        add(ViewTypeValue.CHAPTER_HEADER.value)
    }

    var listChapterModel: List<ChapterModel> = emptyList()

    /**
     * Decides how getDisplayedIndex numbers chapter rows; setChapterData replaces it.
     */
    var mSortMode: ListChaptersModel.SortMode =
        ListChaptersModel.SortMode.Latest(50)
    var mChapterFilter = ""

    /**
     * Reading permission per chapter id, looked up when a chapter row is bound.
     */
    val hashPermissions = hashMapOf<String, ReadingAccessInfo>()
    var shouldShowIcon = true
    var isShowHeaderChapter = true

    /**
     * Current ebook list and total, read by the PROMOTION_EBOOK row on every bind rather than
     * taken from its ViewType.
     */
    var mPintoList: List<PintoNodeEbookDetail> = arrayListOf()
    var pintoTotalItems = 0

    /**
     * Builds the section rows from the starting headerValueList; chapter rows are added later
     * through submitChapterList.
     */
    init {
        viewTypeList.addAll(mapHeaderList())
        viewTypeList[0].viewType
        notifyDataSetChanged()
    }

    fun setOnStoryDetailAdapterListener(listener: OnStoryDetailAdapterListener) {
        this.mListener = listener
    }


    /**
     * Runs the four list-editing steps before mapping, so the new rows already reflect the inserts
     * and removals. Keywords go in before content warning because content warning is placed right
     * after KEYWORDS. Any code without a branch maps to ViewType.Undefine.
     */
    fun mapHeaderList(): MutableList<ViewType> {

        addKeywords()
        addContentWarning()
        addChapterPromotion()
        checkEbookClosePurchased()

        return headerValueList.map {
            when (it) {
                ViewTypeValue.HEADER.value -> ViewType.Header(storyDetailModel = storyDetailModel)
                ViewTypeValue.KEYWORDS.value -> ViewType.KeyWords(keywords = storyDetailModel?.tagList ?: ArrayList())
                ViewTypeValue.CHAPTER_PROMOTION.value -> ViewType.ChapterPromotion(flashSale = storyDetailModel?.flashSale)
                ViewTypeValue.PROMOTION_EBOOK.value -> ViewType.OnlyPinto(ebookPinto = mPintoList)
                ViewTypeValue.ADS_APPODEAL.value -> ViewType.AdsAppodeal()
                ViewTypeValue.CHAPTER_HEADER.value -> ViewType.ChapterHeader(
                    chapterCount = storyDetailModel?.numChapter ?: 0,
                    paywallInfo = mPayWallInfo
                )
                ViewTypeValue.CONTENT_WARNING.value -> ViewType.ContentWarning(contentWarning = storyDetailModel?.contentWarning)
                ViewTypeValue.LATEST.value -> ViewType.LatestTime(updateTime = storyDetailModel?.update)
                ViewTypeValue.RATING_REVIEW.value -> ViewType.RatingReview(storyDetailModel = storyDetailModel?.ratingModel)
                else -> ViewType.Undefine
            }
        }.toMutableList()
    }

    /**
     * Inserts CONTENT_WARNING right after KEYWORDS, but only if the story has warnings and the
     * code is not yet present. With no KEYWORDS entry, nothing is added.
     */
    fun addContentWarning() {
        if (!storyDetailModel?.contentWarning.isNullOrEmpty() && !headerValueList.contains(ViewTypeValue.CONTENT_WARNING.value)) {
            val indexOfKeyword = headerValueList.indexOf(ViewTypeValue.KEYWORDS.value)
            if (indexOfKeyword != -1)
                headerValueList.add(
                    indexOfKeyword + 1,
                    ViewTypeValue.CONTENT_WARNING.value
                )
        }
    }

    /**
     * Puts KEYWORDS first when the story has tags and the code is missing, for example after
     * bindSection removed it.
     */
    fun addKeywords() {
        if (!storyDetailModel?.tagList.isNullOrEmpty() && !headerValueList.contains(ViewTypeValue.KEYWORDS.value)) {
            headerValueList.add(0, ViewTypeValue.KEYWORDS.value)
        }
    }

    /**
     * Drops the ebook promotion section when the story is closing purchases. Only headerValueList
     * changes here; the rows follow when mapHeaderList finishes.
     */
    fun checkEbookClosePurchased() {
        if (storyDetailModel != null && storyDetailModel?.isClosingPurchase == true) {
            val ebookPos = headerValueList.indexOf(ViewTypeValue.PROMOTION_EBOOK.value)
            if (ebookPos != -1) headerValueList.remove(ViewTypeValue.PROMOTION_EBOOK.value)
        }
    }

    /**
     * Chooses a layout for each view type code. Any code without its own branch, CHAPTER_LIST
     * included, falls through to the comic chapter row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // getItemViewType returns -1 only for position -1; an empty View keeps the adapter from
        // inflating anything for it.
        return if (viewType == -1) {
            NullViewHolder(View(parent.context))
        } else if (viewType == ViewTypeValue.HEADER.value) {
            val item = VhDetailStoryHeaderV2Binding.inflate(inflater, parent, false)
            StoryDetailHeaderViewHolder(item)
        } else if (viewType == ViewTypeValue.KEYWORDS.value) {
            val item = VhStorydetailKeywordsListBinding.inflate(inflater, parent, false)
            StoryDetailKeywordViewHolder(item)
        } else if (viewType == ViewTypeValue.CHAPTER_PROMOTION.value) {
            val item = VhStoryDetailChapterPromotionBinding.inflate(inflater, parent, false)
            StoryDetailChapterPromotionViewHolder(item)
        } else if (viewType == ViewTypeValue.PROMOTION_EBOOK.value) {
            val item = VhDetailPintoEbookBinding.inflate(parent.context.getInflater(), parent, false)
            PintoEbookViewHolder(item)
        } else if (viewType == ViewTypeValue.ADS_APPODEAL.value) {
            val item = inflater.inflate(R.layout.vh_item_ads_split, parent, false)
            ObSpViewHolder(item)
        } else if (viewType == ViewTypeValue.WRITERS_NOVEL.value) {
            val item = VhStoryDetailWritersNovelBinding.inflate(inflater, parent, false)
            StoryDetailWritersNovelViewHolder(item)
        } else if (viewType == ViewTypeValue.CHAPTER_HEADER.value) {
            val item = LayoutStoryDetailChapterHeaderWithtunmaoBinding.inflate(inflater, parent, false)
            StoryDetailChapterV3HeaderViewHolder(item)
        } else if (viewType == ViewTypeValue.CHAPTER_COMING_SOON.value) {
            val item = VhDetailStoryChapterComingSoonBinding.inflate(inflater, parent, false)
            // When a coming-soon row's callback fires, that row becomes a normal Chapter row in
            // place. The chapter index is position minus the number of sections, e.g. 7 sections
            // and position 9 give listChapterModel[2].
            StoryDetailChapterComingSoonViewHolder(item) { absoluteAdapterPosition ->
                viewTypeList[absoluteAdapterPosition] =
                    ViewType.Chapter(chapterModel = listChapterModel[absoluteAdapterPosition - headerValueList.size])
                notifyItemChanged(absoluteAdapterPosition)
            }
        } else if (viewType == ViewTypeValue.CONTENT_WARNING.value) {
            val item = LayoutContentWarningBinding.inflate(inflater, parent, false)
            StoryDetailContentWarningViewHolder(item)
        } else if (viewType == ViewTypeValue.LATEST.value) {
            val item = StoryDetailUpdateTimeItemBinding.inflate(inflater, parent, false)
            StoryDetailUpdateTimeViewHolder(item)
        } else if (viewType == ViewTypeValue.RATING_REVIEW.value) {
            val item = LayoutRatingReviewBinding.inflate(parent.context.getInflater(), parent, false)
            RatingReviewViewHolder(item)
        } else {
            val item =
                VhDetailComicChapterListBinding.inflate(parent.context.getInflater(), parent, false)
            val holder = ComicDetailChapterListViewHolder(item)
            // Chapter rows here always start with the download icon turned off.
            holder.setEnableDownloadIcon(false)
            return holder
        }
    }

    /**
     * Reads the type again for the position and casts the holder to match. Most data comes from
     * adapter fields at bind time, so a notify is enough to show new field values.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = this.getItemViewType(position)
        if (type == ViewTypeValue.HEADER.value) {
            (holder as StoryDetailHeaderViewHolder).bind(storyDetailModel, mListener)
        } else if (type == ViewTypeValue.KEYWORDS.value) {
            (holder as StoryDetailKeywordViewHolder).bind(
                storyDetailModel?.tagList ?: ArrayList(),
                mListener
            )
        } else if (type == ViewTypeValue.CHAPTER_PROMOTION.value) {
            (holder as StoryDetailChapterPromotionViewHolder).bind(storyDetailModel?.flashSale, mListener)
        } else if (type == ViewTypeValue.PROMOTION_EBOOK.value) {
            (holder as PintoEbookViewHolder).bind(mListener, storyDetailModel, mPintoList, pintoTotalItems)
        } else if (type == ViewTypeValue.ADS_APPODEAL.value) {
            // Checked with is instead of a cast, so a holder of another type is skipped rather
            // than throwing.
            if (holder is ObSpViewHolder) {
                holder.bind(fm)
            }
        } else if (type == ViewTypeValue.WRITERS_NOVEL.value) {
            (holder as StoryDetailWritersNovelViewHolder).bind()
        } else if (type == ViewTypeValue.CONTENT_WARNING.value) {
            (holder as StoryDetailContentWarningViewHolder).bind(
                storyDetailModel?.contentWarning?.filter { it.isNotEmpty() } ?: emptyList(),
                isShowContentWarning,
            ) { isShow: Boolean ->
                isShowContentWarning = !isShowContentWarning
            }
        } else if (type == ViewTypeValue.CHAPTER_HEADER.value) {
            (holder as StoryDetailChapterV3HeaderViewHolder).bind(
                (getItem(position) as ViewType.ChapterHeader).chapterCount,
                mChapterFilter,
                mListener,
                (getItem(position) as ViewType.ChapterHeader).paywallInfo,
                storyDetailModel,
                isShowHeaderChapter
            )
        } else if (type == ViewTypeValue.CHAPTER_LIST.value) {
            // getOrNull returns null when the position maps outside the loaded chapters, and the
            // row is then left unbound.
            val chapterList = listChapterModel.getOrNull(position - headerValueList.size)

            if (chapterList != null) {
                val chapter = getItem(position) as ViewType.Chapter
                (holder as ComicDetailChapterListViewHolder).setData(
                    storyDetailModel?.id ?: "",
                    chapter,
                    isEnableDeleteMode,
                    getDisplayedIndex(position),
                    isLoaded,
                    readInfo = mListReadInfo?.get(
                        storyDetailModel?.id ?: "",
                        chapter.chapterModel.id ?: ""
                    ),
                    readingPermission = hashPermissions[chapterList.id],
                    mBookmarkInfo?.chapterId,
                    mListener
                )
            }
        } else if (type == ViewTypeValue.LATEST.value) {
            (holder as StoryDetailUpdateTimeViewHolder).bind(storyDetailModel?.update)
        } else if (type == ViewTypeValue.RATING_REVIEW.value) {
            (holder as RatingReviewViewHolder).bind(
                storyDetailModel?.ratingModel ?: null,
                storyDetailModel?.reviewCount ?: 0,
                mBookmarkInfo != null,
                mListener
            )
        } else if (type == ViewTypeValue.CHAPTER_COMING_SOON.value) {
            (holder as StoryDetailChapterComingSoonViewHolder).bind(
                mListener,
                (getItem(position) as ViewType.ChapterComingSoon).chapterModel,
                getDisplayedIndex(position),
            )
        }
    }

    /**
     * Counts section rows plus chapter rows, as held in viewTypeList.
     */
    override fun getItemCount() = viewTypeList.size

    /**
     * The ads holder is bound again with fm on every partial update, whatever the payload. Other
     * holders use RecyclerView's default, which calls the two-argument onBindViewHolder.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Other holders fall through to RecyclerView's default payload handling.
        if (holder is ObSpViewHolder) {
            holder.bind(fm)
        } else super.onBindViewHolder(holder, position, payloads)
    }

    /**
     * Position -1 maps to the empty-holder code; any other position must be inside viewTypeList.
     */
    override fun getItemViewType(position: Int) = when (position) {
        -1 -> position
        else -> getItem(position).viewType
    }

    /**
     * Negative positions give ViewType.Undefine; a position past the end of viewTypeList throws
     * from the list index.
     */
    fun getItem(position: Int): ViewType {
        val value = if (position < 0) null else viewTypeList[position]
        return value ?: ViewType.Undefine
    }

    /**
     * Turns an adapter position into the 1-based chapter number shown on the row. First: with 7
     * sections, position 7 gives 0 + 1 = 1. Group: offsets by the group's start, so start 100 and
     * position 7 give 101.
     */
    fun getDisplayedIndex(position: Int): Int {
        val index = when (val sortMode = mSortMode) {
            is ListChaptersModel.SortMode.First -> {
                position - headerValueList.size
            }
            is ListChaptersModel.SortMode.Latest -> {
                // Latest counts down and returns before the + 1 below. If 50 of 120 chapters are
                // loaded and length is set, it counts from 120: with 7 sections, position 7 gives
                // 120 and position 8 gives 119. With all 50 loaded, the last row (position 56)
                // gives 50 - 49 = 1.
                return (if (sortMode.length != null && actualChapterCount != listChapterModel.size) actualChapterCount else listChapterModel.size) - (position - headerValueList.size)
            }
            is ListChaptersModel.SortMode.Group -> {
                val idx = position - headerValueList.size
                idx + mSortMode.let { it as ListChaptersModel.SortMode.Group }.start
            }
        }
        return index + 1
    }

    /**
     * Without a chapter list only the model is swapped and every row is refreshed; viewTypeList is
     * not rebuilt, so the section set stays as it was.
     */
    fun setStoryDetailModel(detail: StoryDetailModel?, currentMode: ListChaptersModel.SortMode) {
        this.storyDetailModel = detail
        if (detail?.listChaptersModel != null) {
            setChapterData(detail.listChaptersModel!!.items, currentMode)
        } else {
            notifyDataSetChanged()
        }
    }

    /**
     * The mode is stored after submitChapterList. The rows bind on the following layout pass, so
     * getDisplayedIndex reads the new mode.
     */
    fun setChapterData(list: List<ChapterModel>, mode: ListChaptersModel.SortMode) {
        this.listChapterModel = list
        submitChapterList()
        mSortMode = mode
    }

    /**
     * Rebuilds every row: sections come from mapHeaderList, then one row per chapter goes in right
     * after the chapter header.
     */
    fun submitChapterList() {
        viewTypeList.clear()
        viewTypeList.addAll(mapHeaderList())
        val newList = listChapterModel.map {
            val releasedDateTime =
                DateTimeUtils.getDateTime(it.chapterSchedulePublish?.schedulePublishDate)
            // A chapter whose schedule date gives no time is shown as released.
            if (releasedDateTime == null) {
                ViewType.Chapter(chapterModel = it)
            } else {
                val current = OffsetDateTime.now(ZoneOffset.UTC)
                // Check released datetime is past or future?
                if (releasedDateTime.isAfter(current)) {
                    ViewType.ChapterComingSoon(chapterModel = it)
                } else {
                    ViewType.Chapter(chapterModel = it)
                }
            }
        }
        // Uses the index in headerValueList, which equals the row index because viewTypeList was
        // just built from it. If CHAPTER_HEADER is absent, -1 + 1 puts the chapters at index 0,
        // ahead of all sections.
        viewTypeList.addAll(getChapterHeaderPosition() + 1, newList)
        notifyDataSetChanged()
    }

    /**
     * Returns -1 when there is no chapter header section.
     */
    fun getChapterHeaderPosition(): Int {
        return headerValueList.indexOf(ViewTypeValue.CHAPTER_HEADER.value)
    }


    /**
     * Shows or hides the ebook row to match the list. A new row goes right after LATEST, or at the
     * top if LATEST is absent (-1 + 1 = 0). If the row already exists, only the fields change and
     * the row picks up the new list the next time it is bound.
     */
    fun setPinto(pintoList: List<PintoNodeEbookDetail>, totalItems: Int) {
        val pos = headerValueList.indexOf(ViewTypeValue.PROMOTION_EBOOK.value)
        mPintoList = pintoList
        pintoTotalItems = totalItems
        if (mPintoList.isNotEmpty()) {
            if (pos == -1) {
                val targetIdx = headerValueList.indexOf(ViewTypeValue.LATEST.value) + 1
                headerValueList.add(targetIdx, ViewTypeValue.PROMOTION_EBOOK.value)
                viewTypeList.add(targetIdx, ViewType.OnlyPinto(ebookPinto = mPintoList))
                notifyItemInserted(targetIdx)
            }
        } else {
            if (pos != -1) {
                headerValueList.remove(ViewTypeValue.PROMOTION_EBOOK.value)
                // Removes at the same index in both lists so the section codes and rows stay
                // aligned.
                viewTypeList.removeAt(pos)
                notifyItemRemoved(pos)
            }
        }
    }

    /**
     * Replaces the whole permission map instead of merging. It marks purchases loaded, which
     * refreshes the chapter rows, then refreshes all rows.
     */
    fun setChapterPermissions(hashMap: Map<String, ReadingAccessInfo>) {
        this.hashPermissions.clear()
        this.hashPermissions.putAll(hashMap)
        setIsChapterPurchaseLoaded(true)
        notifyDataSetChanged()
    }

    fun setIsChapterPurchaseLoaded(loaded: Boolean, showIcon: Boolean = true) {
        this.isLoaded = loaded
        this.shouldShowIcon = showIcon
        // Refreshes only the chapter rows. For example, 7 sections and 57 rows refresh positions 7
        // to 56, which is 50 items.
        notifyItemRangeChanged(headerValueList.size, itemCount - headerValueList.size)
    }


    /**
     * The field keeps the paywall for later mapHeaderList rebuilds, and copying the current
     * ChapterHeader row shows it now without a rebuild.
     */
    fun setPromotionTunBuyAll(paywallInfo: PaywallInfo?) {
        mPayWallInfo = paywallInfo
        val idx = headerValueList.indexOf(ViewTypeValue.CHAPTER_HEADER.value)
        if (idx != -1) {
            val item = viewTypeList[idx]
            if (item is ViewType.ChapterHeader) {
                viewTypeList[idx] = item.copy(paywallInfo = paywallInfo)
            }
            // The notify runs even when the row at that index is not a ChapterHeader.
            notifyItemChanged(idx)
        }
    }

    fun removePromotionTunBuyAll() {
    }

    /**
     * The chapter header reads mChapterFilter when it binds, so only that row needs rebinding.
     */
    fun updateChapterFilter(filter: String) {
        this.mChapterFilter = filter
        val chapterHeaderPosition = headerValueList.indexOf(ViewTypeValue.CHAPTER_HEADER.value)
        if (chapterHeaderPosition != -1) {
            notifyItemChanged(chapterHeaderPosition)
        }
    }

    /**
     * VIP users lose the ads row. Other users get it at the top of both lists when ads are enabled
     * and the row is missing. With ads disabled, an existing ads row is left in place.
     */
    fun setVip(isVip: Boolean, isEnableAdsChapterList: Boolean) {
        if (isVip) {
            removeAppodeal()
        } else if (isEnableAdsChapterList && !headerValueList.contains(ViewTypeValue.ADS_APPODEAL.value)) {
            headerValueList.add(0, ViewTypeValue.ADS_APPODEAL.value)
            // Inserting at 0 in both lists moves every section and chapter down one position
            // together, so position math based on headerValueList.size still holds.
            viewTypeList.add(0, ViewType.AdsAppodeal())
            notifyItemInserted(0)
        }
    }

    /**
     * Looks up the index in headerValueList and removes that same index from viewTypeList, which
     * depends on the two lists being aligned.
     */
    fun removeAppodeal() {
        if (headerValueList.contains(ViewTypeValue.ADS_APPODEAL.value)) {
            val idx = headerValueList.indexOf(ViewTypeValue.ADS_APPODEAL.value)
            headerValueList.removeAt(idx)
            viewTypeList.removeAt(idx)
            notifyItemRemoved(idx)
        }
    }

    /**
     * Chapter rows read isEnableDeleteMode when they bind, so only they are refreshed.
     */
    fun enableEditMode(isEnable: Boolean) {
        isEnableDeleteMode = isEnable
        notifyItemRangeChanged(headerValueList.size, itemCount - headerValueList.size)
    }

    /**
     * Refreshes all rows because the rating row checks whether a bookmark exists and chapter rows
     * read the bookmarked chapter id.
     */
    fun setBookmarkChapter(bookmarkInfo: StoryBookmarkModel?) {
        mBookmarkInfo = bookmarkInfo
        notifyDataSetChanged()
    }

    /**
     * Read state is looked up per chapter at bind time, so only chapter rows are refreshed.
     */
    fun setListRead(listReadInfo: ListReadedInfo) {
        mListReadInfo = listReadInfo
        notifyItemRangeChanged(headerValueList.size, itemCount - headerValueList.size)
    }

    /**
     * Changes only headerValueList; the rows change the next time mapHeaderList rebuilds them, as
     * in submitChapterList. A null story clears every section code, after which CHAPTER_HEADER
     * lookups return -1.
     */
    fun bindSection(storyInfo: StoryDetailModel?) {
        if (storyInfo != null) {
            // Hiding article section
            if (storyInfo.segments.isNullOrEmpty()) {
                headerValueList.remove(ViewTypeValue.HEADER.value)
            }
            //Hiding latest update time section
            if (storyInfo.update.isNullOrEmpty()) {
                headerValueList.remove(ViewTypeValue.LATEST.value)
            }
            //Hiding chapters section
            if (storyInfo.numChapter.isNullOrZero()) {
                headerValueList.remove(ViewTypeValue.CHAPTER_HEADER.value)
            }
            //Hiding keyword section
            if (storyInfo.tagList.isNullOrEmpty()) {
                headerValueList.remove(ViewTypeValue.KEYWORDS.value)
            }
            //Hiding Content Warning if it is not specified with purposes
            if (storyInfo.contentWarning.isNullOrEmpty()) {
                headerValueList.remove(ViewTypeValue.CONTENT_WARNING.value)
            }
        } else {
            headerValueList.clear()
        }
    }

    /**
     * The chapter header reads isShowHeaderChapter when it binds.
     */
    fun eventChapterHeader(isShow: Boolean) {
        this.isShowHeaderChapter = isShow
        val chapterHeaderPosition = headerValueList.indexOf(ViewTypeValue.CHAPTER_HEADER.value)
        if (chapterHeaderPosition != -1) {
            notifyItemChanged(chapterHeaderPosition)
        }
    }


    /**
     * Returns null for a chapter with no stored permission.
     */
    fun getReadingPermission(chapterId: String?): ReadingAccessInfo? {
        return hashPermissions[chapterId]
    }

    /**
     * The rating row takes its rating and review count from storyDetailModel when it binds, so a
     * rebind shows the current values.
     */
    fun updateReview() {
        val idx = headerValueList.indexOf(ViewTypeValue.RATING_REVIEW.value)
        if (idx != -1) {
            notifyItemChanged(idx)
        }
    }

    /**
     * Puts the flash-sale section just before HEADER, only when the story has a flash sale and the
     * code is missing. With no HEADER entry, nothing is added.
     */
    fun addChapterPromotion() {
        if (storyDetailModel?.flashSale != null && !headerValueList.contains(ViewTypeValue.CHAPTER_PROMOTION.value)) {
            val pinPos = headerValueList.indexOf(ViewTypeValue.HEADER.value)
            if (pinPos != -1) {
                headerValueList.add(pinPos, ViewTypeValue.CHAPTER_PROMOTION.value)
            }
        }
    }
}
