/*
 * Holds the fan board chat rows in one list of messages, date items and a trailing loading row,
 * and maps each row to one of five view holders by the ordinal of its type. setMessage and
 * addMessage append pages of older messages, pushMessage puts a newly sent message at index 0, and
 * edits or deletions replace a row in place. Binding the loading row asks the delegate for the
 * next page, and isLoading blocks repeat requests until addMessage runs. A date item comes after
 * the last message of its day in list order.
 */
package com.melnevex.tunwalai.android.flow.fanboard

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.tunwalai.android.databinding.VhFanBoardChatLeftItemBinding
import com.melnevex.tunwalai.android.databinding.VhFanBoardChatOwnItemBinding
import com.melnevex.tunwalai.android.databinding.VhFanBoardChatRightItemBinding
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.model.fanboard.FanBoardChatItem
import com.melnevex.tunwalai.android.model.fanboard.FanBoardCommentModel
import com.melnevex.tunwalai.android.utils.UserStorage

import java.time.LocalDate
import java.time.LocalDateTime

class FanBoardChatListAdapter(private val delegate: Delegate) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts with one loading row so that the first bind requests the first page.
     */
    private val items = mutableListOf<FanBoardChatItem>(FanBoardChatItem.Loading)
    private var isLoading: Boolean = false

    /**
     * Null when the list is empty or ends in a loading or date row, which makes addMessage skip
     * the day check.
     */
    val dateMessageFromLast: LocalDate?
        get() {
            return when (val lastItem = items.lastOrNull()) {
                is FanBoardChatItem.Left -> {
                    lastItem.message.date.toLocalDate()
                }
                is FanBoardChatItem.Right -> {
                    lastItem.message.date.toLocalDate()
                }
                is FanBoardChatItem.Own -> {
                    lastItem.message.date.toLocalDate()
                }
                else -> null
            }
        }

    /**
     * Date of the row at index 0, read by pushMessage; null when that row is not a message.
     */
    private val dateMessageFromFirst: LocalDate?
        get() {
            return when (val firstItem = items.firstOrNull()) {
                is FanBoardChatItem.Left -> {
                    firstItem.message.date.toLocalDate()
                }
                is FanBoardChatItem.Right -> {
                    firstItem.message.date.toLocalDate()
                }
                is FanBoardChatItem.Own -> {
                    firstItem.message.date.toLocalDate()
                }
                else -> null
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View types are Type ordinals from getItemViewType, so values() maps them straight back.
        return when (FanBoardChatItem.Type.values()[viewType]) {
            FanBoardChatItem.Type.DATE -> {
                FanBoardNarrativeViewHolder(parent)
            }
            FanBoardChatItem.Type.LEFT -> {
                FanBoardChatLeftViewHolder(VhFanBoardChatLeftItemBinding.inflate(parent.context.getInflater(), parent, false))
            }
            FanBoardChatItem.Type.RIGHT -> {
                FanBoardChatRightViewHolder(VhFanBoardChatRightItemBinding.inflate(parent.context.getInflater(), parent, false))
            }
            FanBoardChatItem.Type.OWN -> {
                FanBoardChatOwnViewHolder(VhFanBoardChatOwnItemBinding.inflate(parent.context.getInflater(), parent, false))
            }
            FanBoardChatItem.Type.LOADING -> {
                ProgressViewHolder(parent)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is FanBoardChatItem.Loading -> {
                // The holder check and the flag make the request fire once per loading row shown,
                // not on every rebind.
                if (holder is ProgressViewHolder && !isLoading) {
                    // The offset counts only message rows. For example, 20 messages, 2 date rows
                    // and the loading row give start = 20.
                    val start = items.count {
                        it !is FanBoardChatItem.Loading && it !is FanBoardChatItem.Narrative
                    }
                    isLoading = true
                    delegate.onLoadFanBoardMessage(start = start)
                }
            }
            is FanBoardChatItem.Narrative -> {
                if (holder is FanBoardNarrativeViewHolder) {
                    holder.bind(item.date)
                }
            }
            is FanBoardChatItem.Right -> {
                if (holder is FanBoardChatRightViewHolder) {
                    holder.bind(item.message, delegate)
                }
            }
            is FanBoardChatItem.Own -> {
                if (holder is FanBoardChatOwnViewHolder) {
                    holder.bind(item.message, delegate)
                }
            }
            is FanBoardChatItem.Left -> {
                if (holder is FanBoardChatLeftViewHolder) {
                    holder.bind(item.message, delegate)
                }
            }
        }
    }

    fun setMessage(messageList: List<FanBoardCommentModel>, commentId: Long?, hasPageNext: Boolean) {
        val size = items.size
        items.clear()
        // The old rows are reported as removed before the new page is added, so the adapter's
        // count stays in step with items.
        notifyItemRangeRemoved(0, size)
        addMessage(messageList = messageList, commentId = commentId, hasPageNext = hasPageNext)
    }

    fun addMessage(messageList: List<FanBoardCommentModel>, commentId: Long?, hasPageNext: Boolean) {
        // The loading row is taken out first so that new messages land right after the messages
        // already shown.
        removeLoading()
        isLoading = false
        val memberId = UserStorage.memberIdOrNull.orEmpty()
        messageList.forEach {
            // If the viewer owns the room, or commentId matches the member id, the viewer's
            // messages become Own and all others Left. Otherwise the room owner's messages become
            // Left and every other sender's, the viewer's included, become Right.
            val fanBoardMessage = when {
                (it.roomOwnerId == memberId || commentId.toString() == memberId) -> {
                    if (it.senderId != memberId) {
                        FanBoardChatItem.Left(it)
                    } else {
                        FanBoardChatItem.Own(it)
                    }
                }
                else -> {
                    if (it.roomOwnerId != it.senderId) {
                        FanBoardChatItem.Right(it)
                    } else {
                        FanBoardChatItem.Left(it)
                    }
                }
            }
            val dateLast = dateMessageFromLast
            // When the next message starts another day, the previous day's date item is appended
            // first. A page dated 5th, 5th, 4th gives 5th, 5th, date 5th, 4th.
            if (isNotTheSameDay(dateFirst = dateLast, dateLast = it.date.toLocalDate())) {
                addNarrativeItem(date = dateLast!!)
            }
            items.add(fanBoardMessage)
            notifyItemInserted(itemCount - 1)
        }
        // With more pages, a loading row goes last. On the final page the last day gets its date
        // item, since no later message will close that day.
        if (hasPageNext) {
            items.add(FanBoardChatItem.Loading)
            notifyItemInserted(itemCount - 1)
        } else {
            dateMessageFromLast?.let {
                addNarrativeItem(date = it)
            }
        }
    }

    fun pushMessage(item: FanBoardCommentModel) {
        val today = LocalDateTime.now()
        val dateItem = dateMessageFromFirst
        // Today's date item is inserted at 0 first, so the new message lands above it, which keeps
        // the date item after its day's messages. If row 0 is not a message, no date item is
        // added.
        if (isNotTheSameDay(dateFirst = today.toLocalDate(), dateLast = dateItem)) {
            val addDate = today.toLocalDate()
            addNarrativeItem(date = addDate, addFirst = true)
        }
        items.add(0, FanBoardChatItem.Own(item))
        notifyItemInserted(0)
    }

    fun updateMessageRemoved(id: Long) {
        val item = items.firstOrNull {
            // Only the viewer's own rows can be marked deleted; other rows with the same id are
            // left as they are.
            it is FanBoardChatItem.Own && it.message.id == id
        } as? FanBoardChatItem.Own
        item?.let {
            val position = items.indexOf(item)
            if (position.isIndex()) {
                // The row is replaced by a copy with isDeleted set, not changed in place, and
                // notifyItemChanged rebinds it.
                items[position] = FanBoardChatItem.Own(item.message.copy(isDeleted = true))
                notifyItemChanged(position)
            }
        }

    }

    fun updateMessage(data: FanBoardCommentModel) {
        // Finds the first message row of any side with the same id; date and loading rows never
        // match.
        val item = items.firstOrNull {
            when (it) {
                is FanBoardChatItem.Own -> {
                    it.message.id == data.id
                }
                is FanBoardChatItem.Left -> {
                    it.message.id == data.id
                }
                is FanBoardChatItem.Right -> {
                    it.message.id == data.id
                }
                else -> {
                    false
                }
            }
        }
        item?.let {
            val position = items.indexOf(item)
            if (position.isIndex()) {
                val itemUpdate = when (it) {
                    is FanBoardChatItem.Own -> {
                        // Only the text comes from data; the sender, date and other fields of the
                        // stored message stay as they were.
                        it.copy(message = it.message.copy(message = data.message))
                    }
                    is FanBoardChatItem.Left -> {
                        it.copy(message = it.message.copy(message = data.message))
                    }
                    is FanBoardChatItem.Right -> {
                        it.copy(message = it.message.copy(message = data.message))
                    }
                    else -> {
                        null
                    }
                }
                itemUpdate?.let { update ->
                    items[position] = update
                    notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * Returns true only when both dates are present and differ; a null on either side counts as
     * the same day.
     */
    private fun isNotTheSameDay(dateFirst: LocalDate?, dateLast: LocalDate?): Boolean {
        return dateFirst.let { first ->
            first ?: return@isNotTheSameDay false
            dateLast ?: return@isNotTheSameDay false
            first.isBefore(dateLast) || first.isAfter(dateLast)
        }
    }

    internal fun removeLoading() {
        // Searches from the end, which is where addMessage puts the loading row.
        val position = items.indexOfLast {
            it is FanBoardChatItem.Loading
        }
        if (position.isIndex()) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    private fun addNarrativeItem(date: LocalDate, addFirst: Boolean = false) {
        if (addFirst) {
            items.add(0, FanBoardChatItem.Narrative(date = date))
            notifyItemInserted(0)
        } else {
            items.add(FanBoardChatItem.Narrative(date = date))
            notifyItemInserted(itemCount - 1)
        }
    }

    private fun Int.isIndex(): Boolean {
        // -1 is what indexOf and indexOfLast return when nothing matches.
        return this != -1
    }

    interface Delegate {
        /**
         * @return **true** if intercept the event otherwise return **false**
         */
        fun onOwnCommentClicked(commentId: Long, message: String, isMessageDeleted: Boolean): Boolean

        /**
         * @return **true** if intercept the event otherwise return **false**
         */
        fun onOtherCommentClicked(senderId: String): Boolean

        /**
         * Called by the row holders, not by the adapter itself, with the sender's id when another
         * member's avatar is tapped.
         */
        fun onProfileClicked(memberId: String)
        /**
         * Called from onBindViewHolder with the number of message rows already held as the offset
         * of the next page. Only addMessage clears isLoading, so no further request is made until
         * it runs.
         */
        fun onLoadFanBoardMessage(start: Int)
    }
}
