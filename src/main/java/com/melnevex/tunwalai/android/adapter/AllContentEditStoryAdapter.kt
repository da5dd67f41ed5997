/*
 * Drives the writer's story-edit screen as one RecyclerView: story section rows come first, then
 * an online-chapter header with its chapter rows, then a draft header with its draft rows.
 * listItem is the single ordered model. Each DisplayItem's ITEM_TYPE ordinal is the view type, so
 * getItemViewType, onCreateViewHolder and onBindViewHolder all key off it, and chapter rows carry
 * their ChapterInfo or ReqUpdateNovelBody in info. setWriterStoryDetailInfo loads the story,
 * toggles the content-warning row, rebuilds online chapter rows through resetChapterIndex and then
 * re-splits the stored drafts through setDraftChapterInfo. The activity-scoped
 * EditStoryDetailViewModel is shared state: its isReverse value flips chapter order and numbering,
 * and the adapter writes the chapter count back into chapterCount. Several smaller setters replace
 * one piece of data and rebind only the affected section row.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.shared.models.novel.ReqUpdateNovelBody
import com.melnevex.shared.models.pintoebooks.PintoNodeEbookDetail
import com.melnevex.shared.models.services.model.CharacterChat
import com.melnevex.shared.models.v2.story.PurchaseOptionsInfo
import com.melnevex.shared.models.writer.ChapterInfo
import com.melnevex.shared.models.writer.WriterPromotionResponseModel
import com.melnevex.shared.models.writer.WriterStoryDetailInfo
import com.melnevex.tunwalai.android.databinding.ChapterHeaderItemviewBinding
import com.melnevex.tunwalai.android.databinding.ChapterItemviewBinding
import com.melnevex.tunwalai.android.databinding.EditPromoteStoryItemviewBinding
import com.melnevex.tunwalai.android.databinding.EditStoryCharacterItemviewBinding
import com.melnevex.tunwalai.android.databinding.EditStoryContentWarningItemviewBinding
import com.melnevex.tunwalai.android.databinding.EditStoryDiscountItemviewBinding
import com.melnevex.tunwalai.android.databinding.EditStoryDraftHeaderItemviewBinding
import com.melnevex.tunwalai.android.databinding.EditStoryEndStatusItemviewBinding
import com.melnevex.tunwalai.android.databinding.EditStoryHeadItemviewBinding
import com.melnevex.tunwalai.android.databinding.EditStoryIntroductionItemviewBinding
import com.melnevex.tunwalai.android.databinding.EditStoryStatusItemviewBinding
import com.melnevex.tunwalai.android.databinding.EditStorySynopsisItemviewBinding
import com.melnevex.tunwalai.android.databinding.PintoStoryItemviewBinding
import com.melnevex.tunwalai.android.flow.edit_story_detail.view_holder.StoryContentWarningViewHolder
import com.melnevex.tunwalai.android.flow.edit_story_detail.view_holder.StoryStatusViewHolder
import com.melnevex.tunwalai.android.flow.writer.ITEM_TYPE
import com.melnevex.tunwalai.android.view_holder.StoryCharacterViewHolder
import com.melnevex.tunwalai.android.view_holder.editstory.DraftChapterViewHolder
import com.melnevex.tunwalai.android.view_holder.editstory.PintoStoryViewHolder
import com.melnevex.tunwalai.android.view_holder.editstory.PublishChapterViewHolder
import com.melnevex.tunwalai.android.view_holder.editstory.StoryChapterHeaderViewHolder
import com.melnevex.tunwalai.android.view_holder.editstory.StoryDiscountViewHolder
import com.melnevex.tunwalai.android.view_holder.editstory.StoryEndStatusViewHolder
import com.melnevex.tunwalai.android.view_holder.editstory.StoryHeadDraftChapterViewHolder
import com.melnevex.tunwalai.android.view_holder.editstory.StoryHeadViewHolder
import com.melnevex.tunwalai.android.view_holder.editstory.StoryIntroductionViewHolder
import com.melnevex.tunwalai.android.view_holder.editstory.StoryPromoteViewHolder
import com.melnevex.tunwalai.android.view_holder.editstory.StorySynopsisViewHolder
import com.melnevex.tunwalai.android.viewmodel.EditStoryDetailViewModel
import kotlin.math.max

/**
 * The activity is both the ViewModelProvider owner and the LifecycleOwner of the isReverse
 * observer, so that observer follows the activity's lifecycle rather than the adapter's.
 */
class AllContentEditStoryAdapter(val activity: FragmentActivity) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Shared by most section holders. The refresh methods overwrite it but rebind only their own
     * row, so other rows keep showing the previous object until they are rebound.
     */
    private var storyDetail: WriterStoryDetailInfo? = null

    /**
     * Filled by setCharacterList and handed to the character holder on each bind.
     */
    private val mCharacterList: MutableList<CharacterChat> = mutableListOf()

    //there are discountInfo
    private var promotionDetail: WriterPromotionResponseModel? = null
    // there are chapter info
    private var listChapterInfo: MutableList<ChapterInfo>? = null

    /**
     * Position of the first online chapter row, one past the online-chapter header; a header at 10
     * gives 11. With no header row, indexOfFirst yields -1 and this returns 0.
     */
    fun getIndexOfOnlineHeader() = listItem.indexOfFirst { it.type == ITEM_TYPE.STORY_HEAD_ONLINE_CHAPTER } + 1

    /**
     * Chapters in the order the story delivered them. resetChapterIndex sorts a copy into
     * listChapterInfo each time, and setTotalChapterCount uses its size as a floor.
     */
    private var listOriginalChapterInfo: MutableList<ChapterInfo>? =
            null
    /**
     * Last draft list given to setDraftChapterInfo, kept so setWriterStoryDetailInfo can re-split
     * it against new chapter ids.
     */
    private var draftChapterInfo: MutableList<ReqUpdateNovelBody>? = null
    /**
     * Drafts whose chapterId matches an online chapter. Every chapter row receives this whole
     * list, not just its own draft.
     */
    private var listDraftChapterOnlineInfo : List<ReqUpdateNovelBody>? = null
    private var chapterListener: OnChapterClickListener? = null
    private var createChapterClickListener: StoryChapterHeaderViewHolder.OnCreateChapterClickListener? =null
    private var discountListener: StoryDiscountViewHolder.OnDiscountClickListener? = null
    /**
     * Online chapter ids as strings. In reverse mode its size is the total from which chapter
     * numbers count down.
     */
    private val listOnlineChapterId = arrayListOf<String>()
    /**
     * Keyed by chapterId; a chapter row gets null when no option was submitted for it.
     */
    private val purchaseOptions = mutableMapOf<Long, PurchaseOptionsInfo>()
    /**
     * Null until a count arrives; every write also goes into viewModel.chapterCount.
     */
    private var totalChapterCount: Int? = null

    /**
     * Replaced wholesale by submitPintoIds and passed to the Pinto holder on bind.
     */
    private val listPintoId: MutableList<PintoNodeEbookDetail> = mutableListOf()
    /**
     * Passed to the chapter header, character and Pinto holders at bind time. Rows bound before it
     * is assigned receive the initial value.
     */
    var storyId = ""
    /**
     * Assigned in init from the activity-scoped provider, so it is the instance that
     * ViewModelProvider(activity) returns elsewhere in the activity.
     */
    lateinit var viewModel: EditStoryDetailViewModel

    /**
     * Mirrors viewModel.isReverse. The observer compares against it to skip redundant rebuilds,
     * and onBindViewHolder reads it to pick the numbering direction.
     */
    var isReverse : Boolean = false

    /**
     * One list row: the section or chapter type plus, for chapter rows, the payload that
     * onBindViewHolder casts back.
     */
    class DisplayItem(
            val type: ITEM_TYPE,
            val info: Any? = null
    ) {
        /**
         * Value equality lets contains, indexOf and remove find a section with a fresh
         * DisplayItem(type). Both sides have null info, so only the type decides.
         */
        override fun equals(other: Any?): Boolean {
            if (other !is DisplayItem) {
                return false
            }
            return type == other.type && info == other.info
        }

        /**
         * Consistent with equals: equal type and info give equal hashes, and a null info
         * contributes 0.
         */
        override fun hashCode(): Int {
            return type.hashCode() * 31 + (info?.hashCode() ?: 0)
        }
    }

    /**
     * Initial section order. Chapter rows are later inserted after the two headers, and the
     * content-warning and Pinto rows can be removed.
     */
    private var listItem: MutableList<DisplayItem> = mutableListOf(
            DisplayItem(ITEM_TYPE.STORY_HEAD),
            DisplayItem(ITEM_TYPE.STORY_STATUS),
            DisplayItem(ITEM_TYPE.CHARACTER_INFO),
            DisplayItem(ITEM_TYPE.STORY_DISCOUNT),
            DisplayItem(ITEM_TYPE.STORY_PROMOTE),
            DisplayItem(ITEM_TYPE.STORY_SYNOPSIS),
            DisplayItem(ITEM_TYPE.STORY_INTRODUCTION),
            DisplayItem(ITEM_TYPE.STORY_CONTENT_WARNING),
            DisplayItem(ITEM_TYPE.STORY_PINTO),
            DisplayItem(ITEM_TYPE.STORY_END_STATUS),
            DisplayItem(ITEM_TYPE.STORY_HEAD_ONLINE_CHAPTER),
            DisplayItem(ITEM_TYPE.STORY_HEAD_DRAFT_CHAPTER)
    )

    init {
        viewModel =
                ViewModelProvider(activity).get(EditStoryDetailViewModel::class.java)

        // LiveData delivers the current value once the activity is started, then each change. An
        // unchanged value returns early so chapter rows are not rebuilt needlessly.
        viewModel.isReverse.observe(activity){
            if(isReverse == it){
                return@observe
            } else isReverse = it

            resetChapterIndex()
        }
    }

    /**
     * viewType is an ITEM_TYPE ordinal from getItemViewType. Online and draft chapter rows inflate
     * the same ChapterItemviewBinding layout but get different holders, which onBindViewHolder
     * tells apart by class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == ITEM_TYPE.STORY_HEAD.ordinal) {
            return StoryHeadViewHolder(
                    EditStoryHeadItemviewBinding.inflate(inflater, parent, false)
            )
        } else if (viewType == ITEM_TYPE.STORY_STATUS.ordinal) {
            return StoryStatusViewHolder(EditStoryStatusItemviewBinding.inflate(inflater, parent, false))
        } else if (viewType == ITEM_TYPE.CHARACTER_INFO.ordinal) {
            return StoryCharacterViewHolder(EditStoryCharacterItemviewBinding.inflate(inflater, parent, false))
        } else if (viewType == ITEM_TYPE.STORY_DISCOUNT.ordinal) {
            return StoryDiscountViewHolder(
                    EditStoryDiscountItemviewBinding.inflate(inflater, parent, false)
            )
        } else if (viewType == ITEM_TYPE.STORY_PROMOTE.ordinal) {
            return StoryPromoteViewHolder(
                    EditPromoteStoryItemviewBinding.inflate(inflater, parent, false)
            )
        } else if (viewType == ITEM_TYPE.STORY_SYNOPSIS.ordinal) {
            return StorySynopsisViewHolder(
                    EditStorySynopsisItemviewBinding.inflate(inflater, parent, false)
            )
        } else if (viewType == ITEM_TYPE.STORY_INTRODUCTION.ordinal) {
            return StoryIntroductionViewHolder(
                    EditStoryIntroductionItemviewBinding.inflate(inflater, parent, false)
            )
        } else if (viewType == ITEM_TYPE.STORY_CONTENT_WARNING.ordinal) {
            return StoryContentWarningViewHolder(
                EditStoryContentWarningItemviewBinding.inflate(inflater, parent, false)
            )
        } else if (viewType == ITEM_TYPE.STORY_PINTO.ordinal) {
            return PintoStoryViewHolder(PintoStoryItemviewBinding.inflate(inflater, parent, false))
        } else if (viewType == ITEM_TYPE.STORY_END_STATUS.ordinal) {
            return StoryEndStatusViewHolder(
                    EditStoryEndStatusItemviewBinding.inflate(inflater, parent, false)
            )
        } else if (viewType == ITEM_TYPE.STORY_HEAD_ONLINE_CHAPTER.ordinal) {
            val chapterHeaderView =
                    ChapterHeaderItemviewBinding.inflate(inflater, parent, false)
            return StoryChapterHeaderViewHolder(chapterHeaderView)
        } else if (viewType == ITEM_TYPE.STORY_CHAPTER_ONLINE.ordinal) {
            val chapterView = ChapterItemviewBinding.inflate(inflater, parent, false)
            return PublishChapterViewHolder(chapterView)
        } else if (viewType == ITEM_TYPE.STORY_HEAD_DRAFT_CHAPTER.ordinal) {
            val draftChapterView =
                    EditStoryDraftHeaderItemviewBinding.inflate(inflater, parent, false)
            return StoryHeadDraftChapterViewHolder(draftChapterView)
        } else if (viewType == ITEM_TYPE.STORY_CHAPTER_DRAFT.ordinal) {
            val chapterView = ChapterItemviewBinding.inflate(inflater, parent, false)
            return DraftChapterViewHolder(chapterView)
        }

        // Any type without a branch falls back to an online-chapter holder.
        val chapterView = ChapterItemviewBinding.inflate(inflater, parent, false)
        return PublishChapterViewHolder(chapterView)
    }

    /**
     * Swaps in the new story object and rebinds only the discount row; promotion data is left as
     * is.
     */
    fun refreshDiscount(storyInfo: WriterStoryDetailInfo?) {
        this.storyDetail = storyInfo
        val index = listItem.indexOfFirst { it.type == ITEM_TYPE.STORY_DISCOUNT }
        if (index != -1) {
            notifyItemChanged(index)
        }
    }

    /**
     * As with refreshDiscount, only the end-status row is notified even though storyDetail is
     * replaced for all rows.
     */
    fun refreshEndStatus(writerStoryDetailInfo: WriterStoryDetailInfo?) {
        this.storyDetail = writerStoryDetailInfo
        val index = listItem.indexOfFirst { it.type == ITEM_TYPE.STORY_END_STATUS }
        if (index != -1) {
            notifyItemChanged(index)
        }
    }

    override fun getItemCount(): Int {
        return listItem.size
    }

    /**
     * Order matters here. The content-warning row is settled first, then resetChapterIndex places
     * online chapter rows after their header. Only after that are drafts re-split, because that
     * split reads the listChapterInfo just rebuilt.
     */
    fun setWriterStoryDetailInfo(storyDetail: WriterStoryDetailInfo?) {


        // This id-sorted copy only feeds the count below; resetChapterIndex replaces it with a
        // seq-sorted list.
        listChapterInfo = storyDetail?.chapters?.sortedBy { it.chapterId }?.toMutableList()

        val count = listChapterInfo?.size ?: 0 // check if chapter info size > total chapter count
        // The count never shrinks here: a total of 12 with 10 loaded chapters stays 12, and null
        // with 10 becomes 10.
        totalChapterCount = max(totalChapterCount ?: 0, count)
        viewModel.chapterCount.value = totalChapterCount

        // When chapters is not a MutableList the cast gives null, and resetChapterIndex then
        // builds no chapter rows.
        listOriginalChapterInfo = storyDetail?.chapters as? MutableList<ChapterInfo>

        this.storyDetail = storyDetail

        val warnings = storyDetail?.contentWarning
        // a single empty warning counts as no warning
        val shouldAppendContentWarning = if( storyDetail != null ){
            if( storyDetail.contentWarning?.size == 1 && storyDetail.contentWarning?.first().isNullOrEmpty() ){
                true
            }else false
        }else false

        // Example: ["violence"] inserts the row right after the introduction if it is absent,
        // while [""], an empty list or null removes it.
        if(!warnings.isNullOrEmpty() && !shouldAppendContentWarning){
            if (!listItem.contains(DisplayItem(ITEM_TYPE.STORY_CONTENT_WARNING))) {
                listItem.add(listItem.indexOf(DisplayItem(ITEM_TYPE.STORY_INTRODUCTION)) + 1, DisplayItem(ITEM_TYPE.STORY_CONTENT_WARNING))
            }
        }else{
            if ( listItem.contains(DisplayItem(ITEM_TYPE.STORY_CONTENT_WARNING))){
                listItem.remove(DisplayItem(ITEM_TYPE.STORY_CONTENT_WARNING))
            }
        }

        // Only this list's size and membership are used later, so its order does not matter.
        val chapterId = storyDetail?.chapters?.map { it.chapterId.toString() }
        this.listOnlineChapterId.clear()
        this.listOnlineChapterId.addAll(chapterId ?: arrayListOf())

        resetChapterIndex()

        // Re-applies the stored drafts so that any draft now matching an online chapter leaves the
        // draft rows.
        setDraftChapterInfo(draftChapterInfo)
        notifyDataSetChanged()
    }

    /**
     * Clamps to at least the number of loaded chapters: passing 8 with 10 loaded gives 10, and
     * passing 15 gives 15.
     */
    fun setTotalChapterCount(chapterCount: Int) {
        totalChapterCount = if (chapterCount < (listOriginalChapterInfo?.size ?: 0)) {
            listOriginalChapterInfo?.size ?: 0
        } else {
            chapterCount
        }
        viewModel.chapterCount.value = totalChapterCount
    }


    /**
     * Rebinds the discount row, then refreshes everything when the model is non-null, because
     * chapter rows also receive promotionDetail.
     */
    fun setPromotionFlashSaleData(promotionResponseModel: WriterPromotionResponseModel?) {
        promotionDetail = promotionResponseModel
        val index = listItem.indexOfFirst { it.type == ITEM_TYPE.STORY_DISCOUNT }
        if (index != -1) {
            notifyItemChanged(index)
        }
        promotionDetail?.let { notifyDataSetChanged() }
    }

    /**
     * Partitions drafts by whether their chapterId matches a chapter in listChapterInfo. Example:
     * online ids 1 and 2 with drafts for 2 and 5 give one draft row for 5, while the draft for 2
     * goes to listDraftChapterOnlineInfo. A draft with a null chapterId never matches a string id,
     * so it becomes a draft row.
     */
    fun setDraftChapterInfo(list: List<ReqUpdateNovelBody>?) {
        this.draftChapterInfo = list?.toMutableList()
        val chapterId = listChapterInfo?.map { it.chapterId.toString() }
        // With no loaded chapters, every draft is treated as offline and none as online.
        val listOfflineDraftChapterInfo = list?.filter {
            if (chapterId != null) {
                it.chapterId?.toString() !in chapterId
            } else {
                true
            }
        }

        this.listDraftChapterOnlineInfo = list?.filter {
            if (chapterId != null) {
                it.chapterId?.toString() in chapterId
            } else{
                false
            }
        }

        // Old draft rows are dropped first so repeated calls do not duplicate them.
        listItem.removeAll { it.type == ITEM_TYPE.STORY_CHAPTER_DRAFT }
        // The header is looked up after online rows were placed, so draft rows land directly
        // beneath it whatever the chapter count.
        var headerIndex =
                listItem.indexOfFirst { it.type == ITEM_TYPE.STORY_HEAD_DRAFT_CHAPTER }+1


        if (headerIndex != -1 && listOfflineDraftChapterInfo != null) {
            // Drafts keep the order of the given list: the i-th goes i rows below the header.
            listOfflineDraftChapterInfo.forEachIndexed { index, chapterInfo ->
                listItem.add(
                        index + headerIndex, DisplayItem(ITEM_TYPE.STORY_CHAPTER_DRAFT, chapterInfo)
                )
            }
        }
        notifyDataSetChanged()
    }

    fun refreshPromoteButton(writerStoryDetailInfo: WriterStoryDetailInfo?) {
        this.storyDetail = writerStoryDetailInfo
        val index = listItem.indexOfFirst { it.type == ITEM_TYPE.STORY_PROMOTE }
        if (index != -1) {
            notifyItemChanged(index)
        }
    }

    /**
     * Holders are matched by class and read the adapter's current fields at bind time. A listener
     * or list set after a row was bound therefore takes effect at that row's next bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is StoryHeadViewHolder) {
            holder.bindData(storyDetail)
        } else if (holder is StoryStatusViewHolder) {
            // A missing story binds status 0.
            holder.bind(storyDetail?.privateStatus ?: 0, mStoryStatusListener)
        } else if (holder is StoryEndStatusViewHolder) {
            holder.bindData(storyDetail)
        } else if (holder is StoryDiscountViewHolder) {
            holder.bindData(storyDetail, promotionDetail,discountListener)
        } else if (holder is StoryChapterHeaderViewHolder) {
            holder.setChapterInfo(storyId,createChapterClickListener)
        } else if (holder is StoryCharacterViewHolder) {
            holder.bind(storyId, mCharacterList)
        } else if (holder is StoryPromoteViewHolder) {
            holder.bindData(storyDetail)
        } else if (holder is StorySynopsisViewHolder) {
            holder.bind(storyDetail?.synopsis)
        } else if (holder is StoryIntroductionViewHolder) {
            holder.bindData(storyDetail, mScrollToIntroCallback)
        }else if (holder is StoryContentWarningViewHolder) {
            storyDetail?.contentWarning?.let {
                holder.bind(it)
            }
        } else if (holder is PublishChapterViewHolder) {
            // A failure while binding a chapter, such as a cast error or a stale
            // bindingAdapterPosition of -1, is recorded to Crashlytics instead of crashing, and
            // the row is left unbound.
            try {
                val item = listItem[holder.bindingAdapterPosition].info as ChapterInfo

                // when reversed, the chapter index counts from the end
                val index = if(isReverse){
                    // With 5 chapters and the first chapter row at 11, position 11 gives 5 - 0 - 1
                    // = 4 and position 15 gives 0. Unreversed, position 13 gives 2.
                    listOnlineChapterId.size - (holder.bindingAdapterPosition - getIndexOfOnlineHeader()) - 1
                }else{
                    holder.bindingAdapterPosition - getIndexOfOnlineHeader()
                }

                // The purchaseOptions lookup yields null for chapters without an option.
                holder.bindData( index,
                        item,
                        promotionDetail,listDraftChapterOnlineInfo,purchaseOptions[item.chapterId],
                        chapterListener
                )

            } catch (ex: Exception) {
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
        } else if (holder is StoryHeadDraftChapterViewHolder) {
            // The header shows the current number of draft rows, so it needs a rebind whenever
            // they change; setDraftChapterInfo's full refresh covers that.
            val count = listItem.count { it.type == ITEM_TYPE.STORY_CHAPTER_DRAFT }
            holder.bind(count)
        } else if (holder is DraftChapterViewHolder) {

            // The row's info holds the ReqUpdateNovelBody inserted by setDraftChapterInfo.
            val item = listItem[holder.bindingAdapterPosition].info as ReqUpdateNovelBody
            holder.bindData(
                    item,
                    chapterListener
            )
        } else if (holder is PintoStoryViewHolder) {
            holder.bindData(storyId, listPintoId, pintoListener)
        }
    }

    /**
     * Ordinals tie this to onCreateViewHolder, so both stay in step if ITEM_TYPE is reordered.
     */
    override fun getItemViewType(position: Int): Int {
        return listItem[position].type.ordinal
    }

    /**
     * Rebuilds online chapter rows from listOriginalChapterInfo, sorted by seq with ties broken by
     * chapterId, and the whole order negated when reversed. Example: (seq 1, id 7), (2, 3), (2, 5)
     * stays in that order, and reversed becomes (2, 5), (2, 3), (1, 7).
     */
    fun resetChapterIndex() {
        // Removing every online row first lets this run again after deletions or direction
        // changes.
        listItem.removeAll { it.type == ITEM_TYPE.STORY_CHAPTER_ONLINE }

        val chapterInfo = if( isReverse ){
            listOriginalChapterInfo?.sortedWith(
                    Comparator<ChapterInfo> { chapterInfo1, chapterInfo2 ->
                        val firstSort = chapterInfo1.seq.compareTo(chapterInfo2.seq)
                        -(
                                if (firstSort == 0) {
                                    chapterInfo1.chapterId.compareTo(chapterInfo2.chapterId)
                                } else {
                                    firstSort
                                }
                                )}
            )?.toMutableList()
        }else{
            listOriginalChapterInfo?.sortedWith(
                    Comparator<ChapterInfo> { chapterInfo1, chapterInfo2 ->
                        val firstSort = chapterInfo1.seq.compareTo(chapterInfo2.seq)
                        if (firstSort == 0) {
                            chapterInfo1.chapterId.compareTo(chapterInfo2.chapterId)
                        } else {
                            firstSort
                        }
                    }
            )?.toMutableList()
        }

        // listChapterInfo now holds the display order, which removeChapter and setDraftChapterInfo
        // search.
        this.listChapterInfo = chapterInfo
        if (getIndexOfOnlineHeader() != -1) {
            // Each chapter goes at the first-row position plus its index. The header does not
            // move, so rows end up in sorted order.
            listChapterInfo?.forEachIndexed { index, chapterInfo ->
                listItem.add(
                        getIndexOfOnlineHeader() + index,
                        DisplayItem(
                                ITEM_TYPE.STORY_CHAPTER_ONLINE, chapterInfo
                        )
                )
            }
        }



        // A full refresh also renumbers every chapter row.
        notifyDataSetChanged()
    }

    /**
     * The same listener goes to online chapter rows and draft rows.
     */
    fun setOnChapterClickListener(chapterClickListener: OnChapterClickListener) {
        chapterListener = chapterClickListener
    }

    fun setOnCreateChapterClickListener(createChapterClickListener: StoryChapterHeaderViewHolder.OnCreateChapterClickListener){
        this.createChapterClickListener = createChapterClickListener
    }

    fun setOnDiscountClickListener(onDiscountClickListener: StoryDiscountViewHolder.OnDiscountClickListener){
        this.discountListener = onDiscountClickListener
    }



    /**
     * position must be the adapter position of the chapter's row. When chapterId is not among the
     * displayed chapters the lists stay unchanged, but rows are still rebuilt.
     */
    fun removeChapter(position: Int, chapterId: Long) {
        val index = listChapterInfo?.indexOfFirst { it.chapterId == chapterId } ?: -1
        if (index != -1) {
            listItem.removeAt(position)
            listChapterInfo?.removeAt(index)

            // The chapter is also dropped from the source list, the id list and the story, so
            // resetChapterIndex and the reverse numbering no longer count it.
            listOriginalChapterInfo?.removeAll { it.chapterId == chapterId }

            listOnlineChapterId.removeAll { it == chapterId.toString() }
            (storyDetail?.chapters as? MutableList<ChapterInfo>)?.removeAll { it.chapterId == chapterId }
        }

        // Rebuilding renumbers the remaining chapters.
        resetChapterIndex()

        // minus total chapter count
        if (index != -1) {
            // A count of 10 becomes 9. A null count falls back to the already shortened
            // listChapterInfo size, so 4 remaining gives 3, and the result never drops below 0.
            totalChapterCount = ((totalChapterCount ?: listChapterInfo?.size ?: 0) - 1).coerceAtLeast(0)
            viewModel.chapterCount.value = this.totalChapterCount
        }
    }

    /**
     * Replaces the whole map and refreshes everything, since each chapter row looks up its own
     * entry.
     */
    fun submitPurchaseOptions(purchaseOptions: Map<Long, PurchaseOptionsInfo>) {
        this.purchaseOptions.clear()
        this.purchaseOptions.putAll(purchaseOptions)
        notifyDataSetChanged()
    }

    /**
     * Only the Pinto row is rebound. After removePintoSection the lookup finds nothing and no
     * notification is sent.
     */
    fun submitPintoIds(pintoIds: List<PintoNodeEbookDetail>) {
        listPintoId.clear()
        listPintoId.addAll(pintoIds)
        val index = listItem.indexOf(DisplayItem(ITEM_TYPE.STORY_PINTO))
        if (index != -1) {
            notifyItemChanged(index)
        }
    }

    /**
     * No method adds the Pinto row back once it is removed.
     */
    fun removePintoSection() {
        if (listItem.contains(DisplayItem(ITEM_TYPE.STORY_PINTO))) {
            listItem.remove(DisplayItem(ITEM_TYPE.STORY_PINTO))
        }
        notifyDataSetChanged()
    }

    /**
     * A null list clears the characters.
     */
    fun setCharacterList(characterList: List<CharacterChat>?) {
        mCharacterList.clear()
        mCharacterList.addAll(characterList ?: listOf())

        val index = listItem.indexOf(DisplayItem(ITEM_TYPE.CHARACTER_INFO))
        if (index != -1) {
            notifyItemChanged(index)
        }
    }

    private var mStoryStatusListener: ((Int) -> Unit)? = null

    /**
     * The status holder receives it on bind, so setting it after that bind needs
     * refreshStoryStatus to take effect.
     */
    fun setStoryStatusListener(listener: (Int) -> Unit) {
        mStoryStatusListener = listener
    }

    private var mScrollToIntroCallback: ((Int) -> Unit)? = null

    /**
     * Passed to the introduction holder together with storyDetail on each bind.
     */
    fun setScrollToIntroCallback(callback: (Int) -> Unit) {
        mScrollToIntroCallback = callback
    }

    /**
     * Rebinds the status row so it re-reads storyDetail.privateStatus and the current listener.
     */
    fun refreshStoryStatus() {
        val index = listItem.indexOf(DisplayItem(ITEM_TYPE.STORY_STATUS))
        if (index != -1) {
            notifyItemChanged(index)
        }
    }

    /**
     * Implemented by the screen; the same instance is given to online chapter rows and draft rows.
     */
    interface OnChapterClickListener {
        fun onChapterClick(
                chapterInfo: ChapterInfo,
                isChapterOnline: Boolean,
                hasDraft: Boolean,
                promotionDetail: WriterPromotionResponseModel?
        )

        fun onChapterDotClick(
                view: View,
                index: Int,
                chapterInfo: ChapterInfo,
                hasDraft: Boolean
        )
    }

    /**
     * Passed to the Pinto holder along with storyId and the Pinto list on each bind.
     */
    private var pintoListener: OnPintoListener? = null

    interface OnPintoListener {
        fun onPinto(storyId: String)
    }

    fun setOnPintoListener(pintoListener: OnPintoListener) {
        this.pintoListener = pintoListener
    }

}
