/*
 * Shows a story's detail page as one RecyclerView list: a run of header rows (keywords, content
 * warning, flash sale, story header, update time, rating, ebook promotion, AI characters, ads,
 * chapter header) followed by one row per chapter. Two lists are kept in step: headerValueList
 * holds the header row type ints in display order, and viewTypeList holds the ViewType items that
 * the adapter actually renders, headers first and chapters after. mapHeaderList turns the int list
 * into header items, and submitChapterList rebuilds viewTypeList from it plus the chapter models.
 * The set and remove methods edit both lists at the same index and send the matching notify call,
 * so chapter position math (position minus headerValueList.size) stays valid.
 */
package com.melnevex.tunwalai.android.flow.story_detail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.shared.models.ListReadedInfo
import com.melnevex.shared.models.PaywallInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.ai_character.CharacterReferenceResponseModel
import com.melnevex.shared.models.ebook.EbookInStoryInfo
import com.melnevex.shared.models.novel.StoryBookmarkModel
import com.melnevex.shared.models.pintoebooks.PintoNodeEbookDetail
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.LayoutContentWarningBinding
import com.melnevex.tunwalai.android.databinding.LayoutRatingReviewBinding
import com.melnevex.tunwalai.android.databinding.LayoutStoryDetailChapterHeaderWithtunmaoBinding
import com.melnevex.tunwalai.android.databinding.StoryDetailUpdateTimeItemBinding
import com.melnevex.tunwalai.android.databinding.VhDetailStoryChapterComingSoonBinding
import com.melnevex.tunwalai.android.databinding.VhDetailStoryChapterListV2Binding
import com.melnevex.tunwalai.android.databinding.VhDetailStoryHeaderV2Binding
import com.melnevex.tunwalai.android.databinding.VhDetailStoryPromotionEbookBinding
import com.melnevex.tunwalai.android.databinding.VhStoryDetailAiCharacterBinding
import com.melnevex.tunwalai.android.databinding.VhStoryDetailChapterPromotionBinding
import com.melnevex.tunwalai.android.databinding.VhStoryDetailWritersNovelBinding
import com.melnevex.tunwalai.android.databinding.VhStorydetailKeywordsListBinding
import com.melnevex.tunwalai.android.flow.reader.permission.ReadingAccessInfo
import com.melnevex.tunwalai.android.flow.story_detail.ViewType
import com.melnevex.tunwalai.android.flow.story_detail.ViewTypeValue
import com.melnevex.tunwalai.android.flow.story_detail.view_holder.RatingReviewViewHolder
import com.melnevex.tunwalai.android.flow.story_detail.view_holder.StoryDetailAiCharacterViewHolder
import com.melnevex.tunwalai.android.flow.story_detail.view_holder.StoryDetailChapterPromotionViewHolder
import com.melnevex.tunwalai.android.flow.story_detail.view_holder.StoryDetailChapterV3HeaderViewHolder
import com.melnevex.tunwalai.android.flow.story_detail.view_holder.StoryDetailContentWarningViewHolder
import com.melnevex.tunwalai.android.flow.story_detail.view_holder.StoryDetailKeywordViewHolder
import com.melnevex.tunwalai.android.flow.story_detail.view_holder.StoryDetailUpdateTimeViewHolder
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.kotlin.isNullOrZero
import com.melnevex.tunwalai.android.split.ads.ObSpViewHolder
import com.melnevex.tunwalai.android.view_holder.NullViewHolder
import com.melnevex.tunwalai.android.view_holder.StoryDetailChapterComingSoonViewHolder
import com.melnevex.tunwalai.android.view_holder.StoryDetailChapterListV2ViewHolder
import com.melnevex.tunwalai.android.view_holder.StoryDetailHeaderViewHolder
import com.melnevex.tunwalai.android.view_holder.StoryDetailPromotionEbookViewHolder
import com.melnevex.tunwalai.android.view_holder.StoryDetailWritersNovelViewHolder
import java.time.OffsetDateTime
import java.time.ZoneOffset

/**
 * Holds the current story, chapter list, paywall, permission and read state in fields that the
 * view holders read at bind time, so most setters store a value and then ask RecyclerView to
 * rebind the rows that use it.
 */
class StoryDetailAdapterV3(
    private var storyDetailModel: StoryDetailModel?,
    private var fm: FragmentManager,
) : RecyclerView.Adapter<ViewHolder>() {

    private var mListener: OnStoryDetailAdapterListener? = null
    private var mListReadInfo: ListReadedInfo? = null
    private var mBookmarkInfo: StoryBookmarkModel? = null
    private var mPayWallInfo: PaywallInfo? = null
    /**
     * Chapter rows are bound with this flag; enableEditMode flips it and rebinds only the chapter
     * range.
     */
    private var isEnableDeleteMode: Boolean = false
    /**
     * Becomes true once chapter permissions arrive and is passed to every chapter row as isLoaded.
     */
    private var isLoaded: Boolean = false
    private var mEbookList: List<EbookInStoryInfo>? = null
    /**
     * Total count for the Pinto ebook source, passed to the promotion row beside mPintoList, which
     * may hold fewer items.
     */
    private var pintoTotalItems: Int = 0
    private var aiCharacterReferences: List<CharacterReferenceResponseModel> = emptyList()
    /**
     * Rendered rows: the first headerValueList.size entries are header items in the same order as
     * headerValueList; everything after them is a Chapter or ChapterComingSoon item.
     */
    val viewTypeList: MutableList<ViewType> = mutableListOf()
    /**
     * Default header order; the add and check steps in mapHeaderList insert into or remove from
     * it, and bindSection trims it.
     */
    private val headerValueList: MutableList<Int> = mutableListOf(
        ViewTypeValue.KEYWORDS.value,
        ViewTypeValue.CONTENT_WARNING.value,
        ViewTypeValue.HEADER.value,
        ViewTypeValue.LATEST.value,
        ViewTypeValue.RATING_REVIEW.value,
        ViewTypeValue.PROMOTION_EBOOK.value,
        ViewTypeValue.CHAPTER_HEADER.value
    )
    /**
     * Chapter models in display order; the chapter at adapter position p is listChapterModel[p -
     * headerValueList.size].
     */
    private var listChapterModel = emptyList<ChapterModel>()
    /**
     * Full chapter count of the story, used for Latest numbering when only a page of chapters is
     * loaded; any change triggers a full rebind.
     */
    var actualChapterCount = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Read only when a chapter view holder is created, so changing it affects newly created rows,
     * not ones already on screen.
     */
    var enableIconDownload = false
    /**
     * Sort mode drives the chapter numbers from getDisplayedIndex; Latest(50) is the default until
     * setChapterData supplies one.
     */
    private var mSortMode: ListChaptersModel.SortMode = ListChaptersModel.SortMode.Latest(50)
    private var mChapterFilter: String = ""
    /**
     * Chapter id to reading access, replaced as a whole by setChapterPermissions and looked up per
     * chapter row at bind time.
     */
    private val hashPermissions = hashMapOf<String, ReadingAccessInfo>()
    private var shouldShowIcon: Boolean = true
    var isShowHeaderChapter = true
        private set
    /**
     * Kept in the adapter rather than the view holder so the expanded or collapsed content warning
     * survives row recycling.
     */
    private var isShowContentWarning = false
    private var mPintoList: List<PintoNodeEbookDetail> = ArrayList()

    /**
     * Only header rows exist after construction; chapter rows appear once setChapterData or
     * setStoryDetailModel runs.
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
     * The add and check calls edit headerValueList before it is mapped, so their order matters.
     * Content warning is inserted only when KEYWORDS is already present, so addKeywords runs
     * first.
     */
    private fun mapHeaderList(): List<ViewType> {
        addKeywords()
        addContentWarning()
        addChapterPromotion()
        checkEbookClosePurchased()

        // Each header int becomes one ViewType built from the current fields, so the items are
        // snapshots; an int without a case here becomes Undefine.
        return headerValueList.map {
            when (it) {
                ViewTypeValue.KEYWORDS.value -> {
                    val tagList: List<String> = storyDetailModel?.tagList ?: arrayListOf()
                    ViewType.KeyWords(keywords = tagList)
                }

                ViewTypeValue.CHAPTER_PROMOTION.value -> {
                    ViewType.ChapterPromotion(flashSale = storyDetailModel?.flashSale)
                }

                ViewTypeValue.CHAPTER_HEADER.value -> {
                    ViewType.ChapterHeader(
                        chapterCount = storyDetailModel?.numChapter ?: 0,
                        paywallInfo = mPayWallInfo
                    )
                }

                ViewTypeValue.HEADER.value -> {
                    ViewType.Header(storyDetailModel = storyDetailModel)
                }

                ViewTypeValue.LATEST.value -> {
                    ViewType.LatestTime(updateTime = storyDetailModel?.update)
                }

                ViewTypeValue.RATING_REVIEW.value -> {
                    ViewType.RatingReview(storyDetailModel = storyDetailModel?.ratingModel)
                }

                ViewTypeValue.CONTENT_WARNING.value -> {
                    ViewType.ContentWarning(
                        contentWarning = storyDetailModel?.contentWarning
                    )
                }

                ViewTypeValue.ADS_APPODEAL.value -> {
                    ViewType.AdsAppodeal()
                }

                ViewTypeValue.PROMOTION_EBOOK.value -> {
                    ViewType.PromotionEbook(ebookPromotionList = mEbookList, ebookPinto = mPintoList)
                }

                ViewTypeValue.AI_CHARACTER.value -> {
                    ViewType.AiCharacter(storyDetailModel = storyDetailModel, characters = aiCharacterReferences)
                }

                else -> {
                    ViewType.Undefine
                }
            }
        }
    }

    /**
     * Inserts the flash sale row just above HEADER when the story has a flash sale; it is not
     * removed later if the flash sale goes away, and nothing is inserted when HEADER is absent.
     */
    private fun addChapterPromotion() {
        if (storyDetailModel?.flashSale != null) {
            if (headerValueList.contains(ViewTypeValue.CHAPTER_PROMOTION.value).not()) {
                val indexOfHeader = headerValueList.indexOf(ViewTypeValue.HEADER.value)
                if (indexOfHeader != -1) {
                    headerValueList.add(indexOfHeader, ViewTypeValue.CHAPTER_PROMOTION.value)
                }
            }
        }
    }

    /**
     * Places the content warning right after KEYWORDS; for example with [KEYWORDS, HEADER, ...] it
     * becomes [KEYWORDS, CONTENT_WARNING, HEADER, ...]. The contains check keeps repeated
     * mapHeaderList calls from adding it twice.
     */
    private fun addContentWarning() {
        val contentWarning = storyDetailModel?.contentWarning
        if (!contentWarning.isNullOrEmpty()) {
            if (headerValueList.contains(ViewTypeValue.CONTENT_WARNING.value).not()) {
                val indexOfHeader = headerValueList.indexOf(ViewTypeValue.KEYWORDS.value)
                if (indexOfHeader != -1) {
                    headerValueList.add(indexOfHeader + 1, ViewTypeValue.CONTENT_WARNING.value)
                }
            }
        }
    }

    /**
     * Puts KEYWORDS at index 0 when the story has tags and the entry is missing; an existing entry
     * is left in place even when tags are empty.
     */
    private fun addKeywords() {
        val tagList = storyDetailModel?.tagList
        if (!tagList.isNullOrEmpty()) {
            if (headerValueList.contains(ViewTypeValue.KEYWORDS.value)) {
                return
            }
            headerValueList.add(0, ViewTypeValue.KEYWORDS.value)
        }
    }

    /**
     * Drops the ebook promotion row when the story is closing purchase; setPromotionEbook or
     * setPinto can insert it again afterwards.
     */
    private fun checkEbookClosePurchased() {
        val isClosePurchase = storyDetailModel?.isClosingPurchase == true
        if (isClosePurchase) {
            if (headerValueList.indexOf(ViewTypeValue.PROMOTION_EBOOK.value) != -1) {
                headerValueList.remove(ViewTypeValue.PROMOTION_EBOOK.value)
            }
        }
    }

    /**
     * Picks a holder purely from the view type int; -1 comes from getItemViewType for position -1,
     * and any int with no branch here falls through to a chapter list row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == -1) {
            return NullViewHolder(View(parent.context))
        }

        if (viewType == ViewTypeValue.HEADER.value) {
            return StoryDetailHeaderViewHolder(VhDetailStoryHeaderV2Binding.inflate(inflater, parent, false))
        }

        if (viewType == ViewTypeValue.KEYWORDS.value) {
            return StoryDetailKeywordViewHolder(VhStorydetailKeywordsListBinding.inflate(inflater, parent, false))
        }
        if (viewType == ViewTypeValue.CHAPTER_PROMOTION.value) {
            val binding = VhStoryDetailChapterPromotionBinding.inflate(inflater, parent, false)
            return StoryDetailChapterPromotionViewHolder(binding)
        }

        if (viewType == ViewTypeValue.PROMOTION_EBOOK.value) {
            return StoryDetailPromotionEbookViewHolder(VhDetailStoryPromotionEbookBinding.inflate(inflater, parent, false))
        }

        if (viewType == ViewTypeValue.AI_CHARACTER.value) {
            return StoryDetailAiCharacterViewHolder(VhStoryDetailAiCharacterBinding.inflate(inflater, parent, false))
        }

        if (viewType == ViewTypeValue.ADS_APPODEAL.value) {
            val view = inflater.inflate(R.layout.vh_story_detail_ads_appodeal, parent, false)
            return ObSpViewHolder(view)
        }

        if (viewType == ViewTypeValue.WRITERS_NOVEL.value) {
            val binding = VhStoryDetailWritersNovelBinding.inflate(inflater, parent, false)
            return StoryDetailWritersNovelViewHolder(binding)
        }

        if (viewType == ViewTypeValue.CHAPTER_HEADER.value) {
            val binding = LayoutStoryDetailChapterHeaderWithtunmaoBinding.inflate(inflater, parent, false)
            return StoryDetailChapterV3HeaderViewHolder(binding)
        }

        if (viewType == ViewTypeValue.CHAPTER_COMING_SOON.value) {
            val binding = VhDetailStoryChapterComingSoonBinding.inflate(inflater, parent, false)
            // Turns a coming-soon item into a regular chapter once it is released
            val onChapterReleasedLte5m = { position: Int ->
                viewTypeList[position] = ViewType.Chapter(chapterModel = listChapterModel[position - headerValueList.size])
                notifyItemChanged(position)
            }
            return StoryDetailChapterComingSoonViewHolder(binding, onChapterReleasedLte5m)
        }

        if (viewType == ViewTypeValue.CONTENT_WARNING.value) {
            val binding = LayoutContentWarningBinding.inflate(inflater, parent, false)
            return StoryDetailContentWarningViewHolder(binding)
        }

        if (viewType == ViewTypeValue.LATEST.value) {
            return StoryDetailUpdateTimeViewHolder(StoryDetailUpdateTimeItemBinding.inflate(inflater, parent, false))
        }

        if (viewType == ViewTypeValue.RATING_REVIEW.value) {
            val binding = LayoutRatingReviewBinding.inflate(parent.context.getInflater(), parent, false)
            return RatingReviewViewHolder(binding)
        }

        // CHAPTER_LIST rows land here, as do Undefine and any other unmatched type.
        val binding = VhDetailStoryChapterListV2Binding.inflate(inflater, parent, false)
        val viewHolder = StoryDetailChapterListV2ViewHolder(binding)
        viewHolder.setEnableDownloadIcon(enableIconDownload)
        return viewHolder
    }

    /**
     * Dispatches on getItemViewType and casts the holder to the type onCreateViewHolder made for
     * the same int, so the two methods must stay in agreement per view type.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == ViewTypeValue.HEADER.value) {
            (holder as StoryDetailHeaderViewHolder).bind(storyDetailModel, mListener)
            return
        }

        if (viewType == ViewTypeValue.KEYWORDS.value) {
            val tagList: List<String> = storyDetailModel?.tagList ?: arrayListOf()
            (holder as StoryDetailKeywordViewHolder).bind(tagList, mListener)
            return
        }

        if (viewType == ViewTypeValue.CHAPTER_PROMOTION.value) {
            (holder as StoryDetailChapterPromotionViewHolder).bind(storyDetailModel?.flashSale, mListener)
            return
        }

        if (viewType == ViewTypeValue.PROMOTION_EBOOK.value) {
            (holder as StoryDetailPromotionEbookViewHolder).bind(mListener, mEbookList, storyDetailModel, mPintoList, pintoTotalItems)
            return
        }

        // Takes the character list from the stored AiCharacter item rather than the field, so it
        // shows what setAiCharacterReferences or mapHeaderList last put in that row.
        if (viewType == ViewTypeValue.AI_CHARACTER.value) {
            val aiCharacter = getItem(position) as ViewType.AiCharacter
            (holder as StoryDetailAiCharacterViewHolder).bind(aiCharacter.characters, mListener)
            return
        }

        if (viewType == ViewTypeValue.ADS_APPODEAL.value) {
            if (holder is ObSpViewHolder) {
                holder.bind(fm)
            }
        } else {
            when (viewType) {
                ViewTypeValue.WRITERS_NOVEL.value -> {
                    (holder as StoryDetailWritersNovelViewHolder).bind()
                }

                // Empty warning strings are dropped before binding; the callback only flips the
                // adapter flag, so the next bind of this row sees the new state.
                ViewTypeValue.CONTENT_WARNING.value -> {
                    (holder as StoryDetailContentWarningViewHolder)
                        .bind(
                            contentWarningList = (storyDetailModel?.contentWarning?.filter { it.isNotEmpty() }).orEmpty(),
                            isShowContentWarning = isShowContentWarning,
                            callback = { isShowContentWarning = !isShowContentWarning },
                        )
                }

                // The chapter count and paywall come from the ChapterHeader item, which
                // setPromotionTunBuyAll replaces with a copy; the filter and visibility flag are
                // read live from the adapter fields.
                ViewTypeValue.CHAPTER_HEADER.value -> {
                    val chapterCount = (getItem(position) as ViewType.ChapterHeader).chapterCount
                    val chapterFilter = mChapterFilter
                    (holder as StoryDetailChapterV3HeaderViewHolder)
                        .bind(
                            chapterCount,
                            chapterFilter,
                            mListener,
                            (getItem(position) as ViewType.ChapterHeader).paywallInfo,
                            storyDetailModel,
                            isShowHeaderChapter,
                        )
                }

                ViewTypeValue.CHAPTER_LIST.value -> {
                    // Guards against a row whose offset lies outside the chapter list, in which
                    // case the row is left unbound.
                    val chapterModel = listChapterModel.getOrNull(position - headerValueList.size)
                    if (chapterModel == null) {
                        return
                    } else {
                        val chapter = getItem(position) as ViewType.Chapter
                        (holder as StoryDetailChapterListV2ViewHolder).setData(
                            storyId = storyDetailModel?.id ?: "",
                            chapter = chapter,
                            isEnableDeleteMode = isEnableDeleteMode,
                            chapterPosition = getDisplayedIndex(position),
                            isLoaded = isLoaded,
                            readInfo = mListReadInfo?.get(
                                storyDetailModel?.id ?: "",
                                chapter.chapterModel.id ?: ""
                            ),
                            readingPermission = hashPermissions[chapterModel.id],
                            bookmarkChapter = mBookmarkInfo?.chapterId,
                            mListener = mListener,
                        )
                    }
                }

                ViewTypeValue.LATEST.value -> {
                    (holder as StoryDetailUpdateTimeViewHolder).bind(storyDetailModel?.update)
                }

                // The row treats the story as already read whenever a bookmark is present.
                ViewTypeValue.RATING_REVIEW.value -> {
                    (holder as RatingReviewViewHolder).bind(
                        data = storyDetailModel?.ratingModel,
                        reviewCount = storyDetailModel?.reviewCount ?: 0,
                        isAlreadyRead = mBookmarkInfo != null,
                        listener = mListener
                    )
                }

                // Coming-soon rows get the same displayed number as a released chapter at that
                // position would.
                ViewTypeValue.CHAPTER_COMING_SOON.value -> {
                    (holder as StoryDetailChapterComingSoonViewHolder).bind(
                        listener = mListener,
                        chapterModel = (getItem(position) as ViewType.ChapterComingSoon).chapterModel,
                        chapterPosition = getDisplayedIndex(position)
                    )
                }
            }
        }
    }

    override fun getItemCount(): Int = viewTypeList.size

    /**
     * Ad rows are rebound with the fragment manager on every partial bind, ignoring payloads;
     * other rows go through the default path, which ends in the two-argument onBindViewHolder.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (holder is ObSpViewHolder) {
            holder.bind(fm)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * Position -1 is passed through as the view type -1, which onCreateViewHolder maps to an empty
     * NullViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == -1) {
            return position
        }
        return getItem(position).viewType
    }

    /**
     * Negative positions give Undefine instead of an index error; positions past the end still
     * throw.
     */
    fun getItem(position: Int): ViewType {
        return if (position < 0) ViewType.Undefine else viewTypeList[position]
    }

    /**
     * Turns an adapter position into the chapter number shown. With 7 headers: First gives 1 at
     * position 7; Group with start 100 gives 101 at position 7; Latest counts down from the total.
     */
    private fun getDisplayedIndex(position: Int): Int {
        return when (val mode: ListChaptersModel.SortMode = mSortMode) {
            is ListChaptersModel.SortMode.First -> {
                position - headerValueList.size + 1
            }
            is ListChaptersModel.SortMode.Latest -> {
                // When only part of the story is loaded, numbering counts down from
                // actualChapterCount: 120 chapters with 50 loaded gives 120 at position 7 and 71
                // at position 56; otherwise it counts down from the loaded size, giving 50 at
                // position 7.
                if ((mode.length != null) && (actualChapterCount != listChapterModel.size)) {
                    actualChapterCount - (position - headerValueList.size)
                } else {
                    listChapterModel.size - (position - headerValueList.size)
                }
            }
            is ListChaptersModel.SortMode.Group -> {
                position - headerValueList.size + mode.start + 1
            }
        }
    }

    /**
     * A model without a chapter list only triggers a rebind of the existing rows; one with a
     * chapter list rebuilds every row.
     */
    fun setStoryDetailModel(detail: StoryDetailModel?, currentMode: ListChaptersModel.SortMode) {
        this.storyDetailModel = detail
        if (detail?.listChaptersModel == null) {
            notifyDataSetChanged()
        } else {
            setChapterData(detail.listChaptersModel?.items ?: emptyList(), currentMode)
        }
    }

    /**
     * Rebuilds all rows first and stores the sort mode afterwards; the mode is only read when rows
     * bind, which follows the data set change.
     */
    fun setChapterData(list: List<ChapterModel>, mode: ListChaptersModel.SortMode) {
        this.listChapterModel = list
        submitChapterList()
        mSortMode = mode
    }

    /**
     * Headers are remapped from scratch so any edits to headerValueList, such as those from
     * bindSection, take effect here.
     */
    private fun submitChapterList() {
        viewTypeList.clear()
        viewTypeList.addAll(mapHeaderList())
        // Chapter items are inserted right after the chapter header; with the default headers that
        // header is last, so chapters start at headerValueList.size as the offset math expects.
        viewTypeList.addAll(
            (getChapterHeaderPosition() + 1),
            listChapterModel.map {
                // A chapter whose scheduled publish time is still ahead of the current UTC time
                // shows as coming soon; a missing or unparsed date makes it a normal chapter.
                val schedulePublishDate = DateTimeUtils.getDateTime(it.chapterSchedulePublish?.schedulePublishDate)
                if (schedulePublishDate?.isAfter(OffsetDateTime.now(ZoneOffset.UTC)) == true) {
                    ViewType.ChapterComingSoon(chapterModel = it)
                } else {
                    ViewType.Chapter(chapterModel = it)
                }
            }
        )
        notifyDataSetChanged()
    }

    fun getChapterHeaderPosition(): Int = headerValueList.indexOf(ViewTypeValue.CHAPTER_HEADER.value)

    /**
     * The ebook list and the Pinto list share one promotion row; a non-empty list inserts it just
     * after LATEST (index 0 when LATEST is absent) if it is missing.
     */
    fun setPromotionEbook(ebookList: List<EbookInStoryInfo>) {
        val type = ViewTypeValue.PROMOTION_EBOOK
        val indexOfSold = headerValueList.indexOf(ViewTypeValue.PROMOTION_EBOOK.value)
        mEbookList = ebookList
        // When the row already exists only the field changes and no notify is sent, so the new
        // list appears on the row's next bind.
        if (ebookList.isNotEmpty()) {
            if (indexOfSold == -1) {
                val index = headerValueList.indexOf(ViewTypeValue.LATEST.value) + 1
                headerValueList.add(index, type.value)
                viewTypeList.add(index, ViewType.PromotionEbook(ebookPromotionList = mEbookList, ebookPinto = mPintoList))
                notifyItemInserted(index)
            }
        } else {
            // An empty list removes the shared row even if the Pinto list still has items.
            if (indexOfSold != -1) {
                headerValueList.remove(type.value)
                viewTypeList.removeAt(indexOfSold)
                notifyItemRemoved(indexOfSold)
            }
        }
    }

    /**
     * Same insert and remove rules as setPromotionEbook for the shared promotion row, so an empty
     * Pinto list removes it even while ebooks remain.
     */
    fun setPinto(pintoList: List<PintoNodeEbookDetail>, totalItems: Int) {
        val type = ViewTypeValue.PROMOTION_EBOOK
        val indexOfSold = headerValueList.indexOf(ViewTypeValue.PROMOTION_EBOOK.value)
        mPintoList = pintoList
        pintoTotalItems = totalItems
        if (pintoList.isNotEmpty()) {
            if (indexOfSold == -1) {
                val index = headerValueList.indexOf(ViewTypeValue.LATEST.value) + 1
                headerValueList.add(index, type.value)
                viewTypeList.add(index, ViewType.PromotionEbook(ebookPromotionList = mEbookList, ebookPinto = mPintoList))
                notifyItemInserted(index)
            }
        } else {
            if (indexOfSold != -1) {
                headerValueList.remove(type.value)
                viewTypeList.removeAt(indexOfSold)
                notifyItemRemoved(indexOfSold)
            }
        }
    }


    /**
     * Drops references marked deleted or banned (a null flag keeps the reference), then inserts,
     * updates or removes the AI character row so both row lists stay in step.
     */
    fun setAiCharacterReferences(
        storyDetailModel: StoryDetailModel?,
        references: List<CharacterReferenceResponseModel>,
    ) {
        val filteredReferences = references.filterNot { reference ->
            reference.isDeleted == true || reference.isBanned == true
        }

        // A null model keeps the current one, so the row can be refreshed with new references
        // alone.
        storyDetailModel?.let { this.storyDetailModel = it }
        aiCharacterReferences = filteredReferences

        val itemValue = ViewTypeValue.AI_CHARACTER
        val existingIndex = headerValueList.indexOf(itemValue.value)

        when {
            filteredReferences.isNotEmpty() -> {
                if (existingIndex == -1) {
                    // The row goes just above LATEST, or at the end of the headers when LATEST is
                    // absent; either way it stays inside the header block.
                    val insertIndex = headerValueList.indexOf(ViewTypeValue.LATEST.value).takeIf { it != -1 }
                        ?: headerValueList.size

                    headerValueList.add(insertIndex, itemValue.value)
                    viewTypeList.add(
                        insertIndex,
                        ViewType.AiCharacter(storyDetailModel = this.storyDetailModel, characters = filteredReferences)
                    )
                    notifyItemInserted(insertIndex)
                } else {
                    viewTypeList[existingIndex] =
                        ViewType.AiCharacter(storyDetailModel = this.storyDetailModel, characters = filteredReferences)
                    notifyItemChanged(existingIndex)
                }
            }

            // No usable references and an existing row means the row is removed from both lists at
            // the same index.
            existingIndex != -1 -> {
                headerValueList.removeAt(existingIndex)
                viewTypeList.removeAt(existingIndex)
                notifyItemRemoved(existingIndex)
            }
        }
    }

    /**
     * Replaces every permission at once and marks purchase info as loaded; the chapter range
     * rebind is then followed by a full rebind.
     */
    fun setChapterPermissions(hashMap: Map<String, ReadingAccessInfo>) {
        hashPermissions.clear()
        hashPermissions.putAll(hashMap)
        setIsChapterPurchaseLoaded(true)
        notifyDataSetChanged()
    }

    /**
     * Rebinds the chapter rows, which follow the header rows.
     */
    fun setIsChapterPurchaseLoaded(loaded: Boolean, showIcon: Boolean = true) {
        isLoaded = loaded
        this.shouldShowIcon = showIcon
        // The range starts at the first chapter row; for example 7 headers and 57 items rebind
        // positions 7 to 56.
        notifyItemRangeChanged(headerValueList.size, itemCount - headerValueList.size)
    }

    /**
     * The paywall is stored for later remaps and also copied into the current ChapterHeader item,
     * since that row reads the paywall from its item.
     */
    fun setPromotionTunBuyAll(paywallInfo: PaywallInfo?) {
        mPayWallInfo = paywallInfo
        val indexOfChapterHeader = headerValueList.indexOf(ViewTypeValue.CHAPTER_HEADER.value)
        if (indexOfChapterHeader != -1) {
            val item = (viewTypeList[indexOfChapterHeader] as? ViewType.ChapterHeader)
            item?.let {
                viewTypeList[indexOfChapterHeader] = it.copy(paywallInfo = paywallInfo)
            }
            notifyItemChanged(indexOfChapterHeader)
        }
    }

    fun removePromotionTunBuyAll() {
    }

    fun updateChapterFilter(filter: String) {
        mChapterFilter = filter
        val indexOfChapterHeader = headerValueList.indexOf(ViewTypeValue.CHAPTER_HEADER.value)
        if (indexOfChapterHeader != -1) {
            notifyItemChanged(indexOfChapterHeader)
        }
    }

    /**
     * VIP removes the ad row; non-VIP adds it at the very top only when ads are enabled and the
     * row is missing, and leaves an existing row alone when ads are disabled.
     */
    fun setVip(isVip: Boolean, isEnableAdsChapterList: Boolean) {
        if (isVip) { // VIP No Ads!!
            removeAppodeal()
        } else {
            if (isEnableAdsChapterList && (headerValueList.contains(ViewTypeValue.ADS_APPODEAL.value).not())) {
                headerValueList.add(0, ViewTypeValue.ADS_APPODEAL.value)
                viewTypeList.add(0, ViewType.AdsAppodeal())
                notifyItemInserted(0)
            }
        }
    }

    /**
     * Relies on both lists sharing indices for header rows, so one index removes the same row from
     * each.
     */
    private fun removeAppodeal() {
        if (headerValueList.contains(ViewTypeValue.ADS_APPODEAL.value)) {
            val index = headerValueList.indexOf(ViewTypeValue.ADS_APPODEAL.value)
            headerValueList.removeAt(index)
            viewTypeList.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    fun enableEditMode(isEnable: Boolean) {
        isEnableDeleteMode = isEnable
        notifyItemRangeChanged(headerValueList.size, itemCount - headerValueList.size)
    }

    /**
     * Both the rating row and every chapter row read the bookmark, hence the full rebind.
     */
    fun setBookmarkChapter(bookmarkInfo: StoryBookmarkModel?) {
        mBookmarkInfo = bookmarkInfo
        notifyDataSetChanged()
    }

    /**
     * Only chapter rows use read progress, so only the range after the headers is rebound.
     */
    fun setListRead(listReadInfo: ListReadedInfo) {
        mListReadInfo = listReadInfo
        notifyItemRangeChanged(headerValueList.size, itemCount - headerValueList.size)
    }


    /**
     * Trims only headerValueList, with no row change or notify; a null story clears every header.
     * It should run before the chapter data is set, since until submitChapterList remaps, the
     * header count and the rendered header rows differ and chapter offsets shift.
     */
    fun bindSection(storyInfo: StoryDetailModel?) {
        storyInfo?.apply {
            if (segments.isNullOrEmpty()) { headerValueList.remove(ViewTypeValue.HEADER.value) }
            if (update.isNullOrEmpty()) { headerValueList.remove(ViewTypeValue.LATEST.value) }
            if (numChapter.isNullOrZero()) { headerValueList.remove(ViewTypeValue.CHAPTER_HEADER.value) }
            if (tagList.isNullOrEmpty()) { headerValueList.remove(ViewTypeValue.KEYWORDS.value) }
            if (contentWarning.isNullOrEmpty()) { headerValueList.remove(ViewTypeValue.CONTENT_WARNING.value) }
        } ?: headerValueList.clear()
    }

    /**
     * The chapter header reads this flag at bind time, so only that row is rebound.
     */
    fun eventChapterHeader(isShow: Boolean) {
        isShowHeaderChapter = isShow
        val indexOfChapterHeader = headerValueList.indexOf(ViewTypeValue.CHAPTER_HEADER.value)
        if (indexOfChapterHeader != -1) {
            notifyItemChanged(indexOfChapterHeader)
        }
    }

    /**
     * Gives null for an unknown chapter id or a null id.
     */
    fun getReadingPermission(chapterId: String?): ReadingAccessInfo? {
        return hashPermissions[chapterId]
    }

    /**
     * The rating row pulls fresh values from storyDetailModel when rebound, so no stored item
     * needs replacing.
     */
    fun updateReview() {
        val indexOfReviewStats = headerValueList.indexOf(ViewTypeValue.RATING_REVIEW.value)
        if (indexOfReviewStats != -1) {
            notifyItemChanged(indexOfReviewStats)
        }
    }
}
