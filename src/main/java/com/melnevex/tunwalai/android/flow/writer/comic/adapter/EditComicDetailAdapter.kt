/*
 * Turns a list of EditComicDetailItem values into the rows of a comic's edit screen: header, story
 * status, end status, discount, promote, synopsis, introduction, content warnings, chapter
 * headers, published and draft chapters, and a pinto row. getItemViewType reports each item's
 * ITEM_TYPE ordinal, onCreateViewHolder maps that ordinal to a holder and layout, and
 * onBindViewHolder picks a branch by holder class and casts the item to the matching
 * EditComicDetailItem subtype. The host stores callbacks in the adapter's nullable fields, either
 * through the setters or directly, and each bind passes the current value to its holder. Holders
 * get a listener only when they are bound, so listeners should be set before the list is
 * submitted; rows already on screen keep what they were given until they are rebound.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.databinding.ChapterHeaderItemviewBinding
import com.melnevex.tunwalai.android.databinding.ChapterItemviewBinding
import com.melnevex.tunwalai.android.databinding.EditPromoteStoryItemviewBinding
import com.melnevex.tunwalai.android.databinding.EditStoryContentWarningItemviewBinding
import com.melnevex.tunwalai.android.databinding.EditStoryDiscountItemviewBinding
import com.melnevex.tunwalai.android.databinding.EditStoryDraftHeaderItemviewBinding
import com.melnevex.tunwalai.android.databinding.EditStoryEndStatusItemviewBinding
import com.melnevex.tunwalai.android.databinding.EditStoryHeadItemviewBinding
import com.melnevex.tunwalai.android.databinding.EditStoryIntroductionItemviewBinding
import com.melnevex.tunwalai.android.databinding.EditStoryStatusItemviewBinding
import com.melnevex.tunwalai.android.databinding.EditStorySynopsisItemviewBinding
import com.melnevex.tunwalai.android.databinding.PintoStoryItemviewBinding
import com.melnevex.tunwalai.android.flow.writer.ITEM_TYPE
import com.melnevex.tunwalai.android.flow.writer.comic.EditComicDetailItem
import com.melnevex.tunwalai.android.flow.writer.comic.data.EditComicDetailDiscount
import com.melnevex.tunwalai.android.flow.writer.comic.data.EditComicDetailHeader
import com.melnevex.tunwalai.android.flow.writer.comic.data.EditComicDetailIntroduction
import com.melnevex.tunwalai.android.flow.writer.comic.data.EditComicDetailPromote

/**
 * The DiffUtil callback runs on submitList and compares the old list with the new one to decide
 * which rows to insert, remove, move or change.
 */
class EditComicDetailAdapter(val activity: FragmentActivity) :
    ListAdapter<EditComicDetailItem, RecyclerView.ViewHolder>(
        object : DiffUtil.ItemCallback<EditComicDetailItem>() {
            /**
             * Identity is judged by viewType alone, so DiffUtil treats any two items of one type
             * as the same row, for example two published chapters. Whether that row must be
             * rebound is then decided by areContentsTheSame.
             */
            override fun areItemsTheSame(
                oldItem: EditComicDetailItem,
                newItem: EditComicDetailItem
            ): Boolean {
                return oldItem.viewType == newItem.viewType
            }

            /**
             * Contents are compared with ==, so a row is rebound only when the new item is not
             * equal to the old one.
             */
            override fun areContentsTheSame(
                oldItem: EditComicDetailItem,
                newItem: EditComicDetailItem
            ): Boolean = oldItem == newItem
        }
    ) {
    // Shared by published and draft chapter rows; each bind hands the field's current value to the
    // holder.
    var chapterListener: OnChapterClickListener? = null
    var createChapterClickListener: EditComicDetailChapterHeaderViewHolder.OnCreateChapterClickListener? =
        null
    // Handed to the introduction holder on each bind; setScrollToIntroCallback and direct
    // assignment both write this same field.
    var mScrollToIntroCallback: ((Int) -> Unit)? = null
    var pintoListener: EditComicDetailPintoViewHolder.OnPintoListener? = null
    var mOnDiscountClickListener: EditComicDetailDiscountViewHolder.OnDiscountClickListener? =
        null
    var mOnPromoteClickListener: EditComicDetailPromoteViewHolder.OnPromoteComicListener? =
        null
    // The status and end-status rows get these lambdas when they are bound; refreshStoryStatus
    // rebinds the status row so that a new value reaches it.
    var mStoryStatusListener: ((Int) -> Unit)? = null

    /** Whether the comic has any online chapter; the activity sets it from the chapter count. */
    var hasChapters: Boolean = false
    var mEndStatusListener: ((Boolean) -> Unit)? = null

    // Callbacks from chapter rows: onChapterClick carries the chapter together with its online and
    // draft flags, and onChapterDotClick also passes the clicked view and the position.
    interface OnChapterClickListener {
        fun onChapterClick(
            info: EditComicDetailItem.ChapterInfo,
            isOnline: Boolean,
            hasDraft: Boolean
        )

        fun onChapterDotClick(
            view: View,
            position: Int,
            info: EditComicDetailItem.ChapterInfo,
        )
    }

    // Each layout is inflated with attachToRoot set to false, because RecyclerView attaches the
    // row itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Each branch must match an ordinal returned by getItemViewType. Published and draft
        // chapters share ChapterItemviewBinding but get different holders, so onBindViewHolder can
        // tell them apart by class.
        when (viewType) {
            ITEM_TYPE.STORY_HEAD.ordinal -> {
                val binding = EditStoryHeadItemviewBinding.inflate(inflater, parent, false)
                return EditComicDetailHeaderViewHolder(binding)
            }
            ITEM_TYPE.STORY_STATUS.ordinal -> {
                val binding = EditStoryStatusItemviewBinding.inflate(inflater, parent, false)
                return EditComicDetailStatusViewHolder(binding)
            }
            ITEM_TYPE.STORY_END_STATUS.ordinal -> {
                val binding = EditStoryEndStatusItemviewBinding.inflate(inflater, parent, false)
                return EditComicDetailEndStatusViewHolder(binding)
            }
            ITEM_TYPE.STORY_DISCOUNT.ordinal -> {
                val binding = EditStoryDiscountItemviewBinding.inflate(inflater, parent, false)
                return EditComicDetailDiscountViewHolder(binding)
            }
            ITEM_TYPE.STORY_PROMOTE.ordinal -> {
                val binding = EditPromoteStoryItemviewBinding.inflate(inflater, parent, false)
                return EditComicDetailPromoteViewHolder(binding)
            }
            ITEM_TYPE.STORY_SYNOPSIS.ordinal -> {
                val binding = EditStorySynopsisItemviewBinding.inflate(inflater, parent, false)
                return EditComicDetailSynopsisViewHolder(binding)
            }
            ITEM_TYPE.STORY_INTRODUCTION.ordinal -> {
                val binding = EditStoryIntroductionItemviewBinding.inflate(inflater, parent, false)
                return EditComicDetailIntroductionViewHolder(binding)
            }
            ITEM_TYPE.STORY_CONTENT_WARNING.ordinal -> {
                val binding = EditStoryContentWarningItemviewBinding.inflate(inflater, parent, false)
                return EditComicDetailContentWarningViewHolder(binding)
            }
            ITEM_TYPE.STORY_HEAD_ONLINE_CHAPTER.ordinal -> {
                val binding = ChapterHeaderItemviewBinding.inflate(inflater, parent, false)
                return EditComicDetailChapterHeaderViewHolder(binding)
            }
            ITEM_TYPE.STORY_CHAPTER_ONLINE.ordinal -> {
                val binding = ChapterItemviewBinding.inflate(inflater, parent, false)
                return EditComicDetailPublishChapterViewHolder(binding)
            }
            ITEM_TYPE.STORY_HEAD_DRAFT_CHAPTER.ordinal -> {
                val binding = EditStoryDraftHeaderItemviewBinding.inflate(inflater, parent, false)
                return EditComicDetailDraftChapterHeaderViewHolder(binding)
            }
            ITEM_TYPE.STORY_CHAPTER_DRAFT.ordinal -> {
                val binding = ChapterItemviewBinding.inflate(inflater, parent, false)
                return EditComicDetailDraftChapterViewHolder(binding)
            }
            ITEM_TYPE.STORY_PINTO.ordinal -> {
                val binding = PintoStoryItemviewBinding.inflate(inflater, parent, false)
                return EditComicDetailPintoViewHolder(binding)
            }
            else -> {
                // Any ordinal without a branch, such as an ITEM_TYPE value added later, falls back
                // to a published-chapter holder; its item is then cast to ChapterOnline inside the
                // try block in onBindViewHolder, and that cast fails there.
                val binding = ChapterItemviewBinding.inflate(inflater, parent, false)
                return EditComicDetailPublishChapterViewHolder(binding)
            }
        }
    }

    // Dispatches on the holder's class, not on the item, so each branch assumes the item at this
    // position has the subtype its holder was created for. The casts outside the published-chapter
    // branch throw ClassCastException if the two ever differ.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is EditComicDetailHeaderViewHolder -> {
                val header = item as EditComicDetailItem.Header
                // Copies the header item into the display model; isComic is always true here, and
                // a null exclusiveType becomes ExclusiveType.NoneExclusive.
                holder.bind(
                    EditComicDetailHeader(
                        storyId = header.storyId,
                        imageUrl = header.imageUrl,
                        title = header.title,
                        writerName = header.writerName,
                        illustratorName = header.illustratorName,
                        categoryLabel = header.categoryLabel,
                        lastUpdateDate = header.lastUpdateDate,
                        keywords = header.keywords,
                        isComic = true,
                        exclusiveType = header.exclusiveType ?: ExclusiveType.NoneExclusive,
                        isImageAiGenerated = header.isImageAiGenerated,
                        isEnd = header.isEnd
                    )
                )
            }
            is EditComicDetailStatusViewHolder -> {
                val status = item as EditComicDetailItem.Status
                holder.bind(
                    status = status.status,
                    listener = mStoryStatusListener
                )
            }
            is EditComicDetailEndStatusViewHolder -> {
                val status = item as EditComicDetailItem.EndStatus
                holder.bind(
                    isEnd = status.isEnd,
                    listener = mEndStatusListener
                )
            }
            is EditComicDetailDiscountViewHolder -> {
                val discount = item as EditComicDetailItem.Discount
                holder.bind(
                    data = EditComicDetailDiscount(
                        storyId = discount.storyId,
                        discountPercent = discount.discountPercent,
                        flashSale = discount.flashSale
                    ),
                    listener = mOnDiscountClickListener
                )
            }
            is EditComicDetailChapterHeaderViewHolder -> {
                // Passes createChapterClickListener as it is at bind time; setting the listener
                // later does not reach a header already on screen until that header is rebound.
                holder.setChapterInfo(item as EditComicDetailItem.ChapterHeaderOnline, createChapterClickListener)
            }
            is EditComicDetailPromoteViewHolder -> {
                val promote = item as EditComicDetailItem.Promote
                holder.bind(
                    EditComicDetailPromote(
                        lastestPromoteDatetime = promote.latestPromoteDateTime
                    ),
                    listener = mOnPromoteClickListener
                )
            }
            is EditComicDetailSynopsisViewHolder -> {
                val synopsis = item as EditComicDetailItem.Synopsis
                holder.bind(
                    synopsis = synopsis.synopsis
                )
            }
            is EditComicDetailIntroductionViewHolder -> {
                val introduction = item as EditComicDetailItem.Introduction
                holder.bind(
                    data = EditComicDetailIntroduction(
                        segments = introduction.segments
                    ),
                    scrollToIntroCallback = mScrollToIntroCallback
                )
            }
            is EditComicDetailContentWarningViewHolder -> {
                val warning = item as EditComicDetailItem.ContentWarning
                holder.bind(
                    contentWarningList = warning.warningWords
                )
            }
            is EditComicDetailPublishChapterViewHolder -> {
                // A failed cast or bind here is recorded to Crashlytics instead of crashing, and
                // the recycled row keeps whatever it showed before.
                try {
                    val online = item as EditComicDetailItem.ChapterOnline
                    // The number shown comes from the item's displayIndex, not from the adapter
                    // position, so the rows above it do not shift it.
                    holder.bind(online.displayIndex, online, chapterListener)
                } catch (e: Exception) {
                    val crashlytics = FirebaseCrashlytics.getInstance()
                    crashlytics.recordException(e)
                }
            }
            is EditComicDetailDraftChapterHeaderViewHolder -> holder.bind(item as EditComicDetailItem.ChapterHeaderDraft)
            is EditComicDetailDraftChapterViewHolder -> holder.bind(
                item as EditComicDetailItem.ChapterDraft,
                chapterListener
            )
            is EditComicDetailPintoViewHolder -> {
                holder.bind(item as EditComicDetailItem.Pinto, pintoListener)
            }
        }
    }

    // Returns the enum ordinal of the item's viewType; onCreateViewHolder compares against the
    // same ordinals, so the two stay consistent when ITEM_TYPE is reordered.
    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType.ordinal
    }

    // Each setter only stores the value; holders bound earlier keep the old one until they are
    // notified or rebound.
    fun setOnChapterClickListener(listener: OnChapterClickListener) {
        this.chapterListener = listener
    }

    fun setOnCreateChapterClickListener(listener: EditComicDetailChapterHeaderViewHolder.OnCreateChapterClickListener) {
        this.createChapterClickListener = listener
    }

    fun setScrollToIntroCallback(callback: (Int) -> Unit) {
        mScrollToIntroCallback = callback
    }

    // Finds the first Status item in currentList and asks RecyclerView to rebind only that row, so
    // it picks up the current mStoryStatusListener and item data. For example, with Header at 0
    // and Status at 1, only position 1 is notified.
    fun refreshStoryStatus() {
        val index = currentList.indexOfFirst { it is EditComicDetailItem.Status }
        // indexOfFirst returns -1 when the list has no Status item, and in that case nothing is
        // notified.
        if (index != -1) notifyItemChanged(index)
    }

    fun setOnPintoListener(listener: EditComicDetailPintoViewHolder.OnPintoListener) {
        this.pintoListener = listener
    }

    fun setOnDiscountClickListener(listener: EditComicDetailDiscountViewHolder.OnDiscountClickListener) {
        this.mOnDiscountClickListener = listener
    }

    fun setOnPromoteClickListener(listener: EditComicDetailPromoteViewHolder.OnPromoteComicListener) {
        this.mOnPromoteClickListener = listener
    }

    // Stored for the next bind of the status row; if that row is already visible, call
    // refreshStoryStatus afterward.
    fun setStoryStatusListener(listener: (Int) -> Unit) {
        this.mStoryStatusListener = listener
    }

    fun setEndStatusListener(listener: (Boolean) -> Unit) {
        this.mEndStatusListener = listener
    }
}
