/*
 * Lays out an editable chat script in a RecyclerView, one swipeable bubble row per ContentEvent.
 * getItemViewType turns each event's type, alignment and content into a BubbleType code, and
 * onCreateViewHolder maps that code back through getBubbleType to a layout wrapped in a
 * SwipableView. onBindViewHolder runs the base binding, then wires the row's insert, delete,
 * more-function and filter controls to the registered OnSwipMenuClickListener. Each row's swipe
 * state is stored in SwipeViewHelper under the position as text, and the more-function arrow's
 * rotation mirrors that state. Edit mode and listeners are read only while binding or clicking, so
 * rows already on screen change only after they are rebound.
 */
package com.melnevex.lib.chatnovel.adapter.chat_adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.customview.SwipeViewHelper
import com.melnevex.lib.chatnovel.customview.SwipeViewLayout
import com.melnevex.lib.chatnovel.datacenter.BannerAdsStorage
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.enum_class.BubbleType
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.ChatViewHolder
import com.melnevex.lib.chatnovel.viewmanager.SwipableView
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.services.model.ContentEvent

/**
 * Takes no banner storage from its caller: the base class always gets a BannerAdsStorage built
 * right here.
 */
class CreateChatAdapter(
    activity: Activity, characters: Iterable<CharacterInfo>, readerConfig: ReaderConfigV2
) : BaseChatActivityAdapter(characters, BannerAdsStorage(null, ""), readerConfig) {

    /**
     * Stays null until setOnSwipeMenuClick is called; every use goes through a safe call, so
     * clicks before then do nothing.
     */
    private var mSwipeListener: OnSwipMenuClickListener? = null
    /**
     * Invoked from getItemCount, so it fires whenever the RecyclerView asks for the count, not
     * only when the data changes.
     */
    private var mSizeChangeListener: OnContentSizeChanged? = null
    /**
     * Holds -1 when no row is selected. Only the more-function toggle sets it to the row's bound
     * position; opening or closing a row by swiping does not change it.
     */
    var selectedIndex = -1
    /**
     * Written only through enableEditMode, and read when a row binds to show or hide the sort icon
     * and more-function area.
     */
    var isEnableEditMode = false
        private set

    /**
     * Typing mode is always off for this adapter, whatever the base class would choose.
     */
    override fun isEnableTypingMode(): Boolean = false

    /**
     * Builds each holder from a SwipableView around the inflated layout and returns its
     * viewHolder. The BubbleType passed in is the one matched, so rows that share a layout still
     * keep their own type. For example, any code that getBubbleType maps to a type not listed here
     * falls to the last branch and becomes a left text bubble.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
        val context = parent.context
        return when (getBubbleType(viewType)) {
            BubbleType.MESSAGE_LEFT -> {
                SwipableView(
                    context,
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.bubble_text_chat_left, parent, false)
                        , BubbleType.MESSAGE_LEFT, mReaderTheme
                )
                        .viewHolder
            }
            BubbleType.MESSAGE_RIGHT -> {
                SwipableView(
                    context,
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.bubble_text_chat_right, parent, false)
                        , BubbleType.MESSAGE_RIGHT, mReaderTheme
                )
                        .viewHolder
            }
            BubbleType.IMAGE_LEFT -> {
                SwipableView(
                    context,
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.bubble_image_chat_left, parent, false)
                        , BubbleType.IMAGE_LEFT, mReaderTheme
                )
                        .viewHolder
            }
            BubbleType.IMAGE_RIGHT -> {
                SwipableView(
                    context,
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.bubble_image_chat_right, parent, false)
                        , BubbleType.IMAGE_RIGHT, mReaderTheme
                )
                        .viewHolder
            }
            BubbleType.JOYSTAGRAM_LEFT -> {
                SwipableView(
                    context,
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.bubble_joystagram_chat_left, parent, false)
                        , BubbleType.JOYSTAGRAM_LEFT, mReaderTheme
                )
                        .viewHolder
            }
            BubbleType.JOYSTAGRAM_RIGHT -> {
                SwipableView(
                    context,
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.bubble_joystagram_chat_right, parent, false)
                        , BubbleType.JOYSTAGRAM_RIGHT, mReaderTheme
                )
                        .viewHolder
            }
            BubbleType.FACEBOOK_LEFT -> {
                SwipableView(
                    context,
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.bubble_facebook_chat_left, parent, false)
                        , BubbleType.FACEBOOK_LEFT, mReaderTheme
                )
                        .viewHolder
            }
            BubbleType.FACEBOOK_RIGHT -> {
                SwipableView(
                    context,
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.bubble_facebook_chat_right, parent, false)
                        , BubbleType.FACEBOOK_RIGHT, mReaderTheme
                )
                        .viewHolder
            }
            BubbleType.TWITTER_LEFT -> {
                SwipableView(
                    context,
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.bubble_twitter_chat_left, parent, false)
                        , BubbleType.TWITTER_LEFT, mReaderTheme
                )
                        .viewHolder
            }
            BubbleType.TWITTER_RIGHT -> {
                SwipableView(
                    context,
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.bubble_twitter_chat_right, parent, false)
                        , BubbleType.TWITTER_RIGHT, mReaderTheme
                )
                        .viewHolder
            }
            BubbleType.YOUTUBE_LEFT -> {
                SwipableView(
                    context,
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.bubble_youtube_left, parent, false)
                        , BubbleType.YOUTUBE_LEFT, mReaderTheme
                )
                        .viewHolder
            }
            BubbleType.YOUTUBE_RIGHT -> {
                SwipableView(
                    context,
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.bubble_youtube_right, parent, false)
                        , BubbleType.YOUTUBE_RIGHT, mReaderTheme
                )
                        .viewHolder
            }
            // The called, missed-call and cancelled-call rows on each side all inflate the same
            // image-with-text layout and differ only in the BubbleType handed to SwipableView.
            BubbleType.CALLED_LEFT -> {
                SwipableView(
                    context,
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.bubble_image_with_text_chat_left, parent, false)
                        , BubbleType.CALLED_LEFT, mReaderTheme
                )
                        .viewHolder
            }
            BubbleType.CALLED_RIGHT -> {
                SwipableView(
                    context,
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.bubble_image_with_text_chat_right, parent, false)
                        , BubbleType.CALLED_RIGHT, mReaderTheme
                )
                        .viewHolder
            }
            BubbleType.MISS_CALLED_LEFT -> {
                SwipableView(
                    context,
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.bubble_image_with_text_chat_left, parent, false),
                    BubbleType.MISS_CALLED_LEFT,
                    mReaderTheme
                )
                    .viewHolder
            }
            BubbleType.MISS_CALLED_RIGHT -> {
                SwipableView(
                    context,
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.bubble_image_with_text_chat_right, parent, false),
                    BubbleType.MISS_CALLED_RIGHT,
                    mReaderTheme
                )
                    .viewHolder
            }
            BubbleType.CANCEL_CALLED_LEFT -> {
                SwipableView(
                    context,
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.bubble_image_with_text_chat_left, parent, false),
                    BubbleType.CANCEL_CALLED_LEFT,
                    mReaderTheme
                )
                    .viewHolder
            }
            BubbleType.CANCEL_CALLED_RIGHT -> {
                SwipableView(
                    context,
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.bubble_image_with_text_chat_right, parent, false),
                    BubbleType.CANCEL_CALLED_RIGHT,
                    mReaderTheme
                )
                    .viewHolder
            }
            BubbleType.STICKER_LEFT -> {
                SwipableView(
                    context,
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.bubble_sticker_chat_left, parent, false)
                        , BubbleType.STICKER_LEFT, mReaderTheme
                )
                        .viewHolder
            }
            BubbleType.STICKER_RIGHT -> {
                SwipableView(
                    context,
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.bubble_sticker_chat_right, parent, false)
                        , BubbleType.STICKER_RIGHT, mReaderTheme
                )
                        .viewHolder
            }
            BubbleType.GIF_LEFT -> {
                SwipableView(
                    context,
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.bubble_gif_left, parent, false)
                        , BubbleType.GIF_LEFT, mReaderTheme
                )
                        .viewHolder
            }
            BubbleType.GIF_RIGHT -> {
                SwipableView(
                    context,
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.bubble_gif_right, parent, false)
                        , BubbleType.GIF_RIGHT, mReaderTheme
                )
                        .viewHolder
            }
            BubbleType.NARRATIVE -> {
                SwipableView(
                    context,
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.bubble_narrative_chat, parent, false)
                        , BubbleType.NARRATIVE, mReaderTheme
                )
                        .viewHolder
            }
            else -> {
                // Fallback for unlisted types: inflates the left text layout and labels the row
                // MESSAGE_LEFT, so an unknown code never leaves the RecyclerView without a holder.
                SwipableView(
                    context,
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.bubble_text_chat_left, parent, false)
                        , BubbleType.MESSAGE_LEFT, mReaderTheme
                )
                        .viewHolder
            }
        }
    }

    /**
     * Replaces any earlier listener; the add, delete and filter clicks read this field when they
     * fire, so rows bound before this call use the new listener too.
     */
    fun setOnSwipeMenuClick(listener: OnSwipMenuClickListener) {
        mSwipeListener = listener
    }

    /**
     * Replaces any earlier listener; the new one is called on the next getItemCount.
     */
    fun setOnContentSizeChanged(listener: OnContentSizeChanged) {
        mSizeChangeListener = listener
    }

    /**
     * Base binding fills the bubble first; the rest adds the editing controls. Because holders are
     * recycled, every visibility, rotation and click listener is set again on each bind.
     */
    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val contentLayout = holder.itemView.findViewById<SwipeViewLayout>(R.id.content_layout)
        val btnAdd = holder.itemView.findViewById<TextView>(R.id.txt_insertBubble)
        val btnDelete = holder.itemView.findViewById<TextView>(R.id.txt_deleteBubble)
        if (contentLayout != null) {
            // The swipe state is keyed by the bound position as a string, so row 3 is stored under
            // "3". The state stays with that index, not with the event.
            SwipeViewHelper.bind(position.toString(), contentLayout)
        }
        SwipeViewHelper.setOpenOnlyOne(true)
        // Reads holder.adapterPosition when clicked, not the bound position, then looks up that
        // event's senderId to pass the matching character along with the index.
        btnAdd?.setOnClickListener {
            mSwipeListener?.onClickedAdd(
                getCharacter((contentEventList[holder.adapterPosition] as ContentEvent).senderId),
                holder.adapterPosition
            )
        }
        btnDelete?.setOnClickListener {
            mSwipeListener?.onClickedDelete(holder.adapterPosition)
        }
        // These four ids are unwrapped with !!, so each layout chosen in onCreateViewHolder must
        // contain them, or binding throws.
        val moreFunctionLayout = holder.itemView.findViewById<View>(R.id.layout_more_func)!!
        val imgSort = holder.itemView.findViewById<ImageView>(R.id.img_sort)!!
        val layoutFilter = holder.itemView.findViewById<View>(R.id.layout_filter)!!
        val imgMoreFunction = holder.itemView.findViewById<ImageView>(R.id.img_more_function)!!
        // In edit mode the sort icon and more-function area are shown. Otherwise both are GONE and
        // take no space.
        if (isEnableEditMode) {
            imgSort.visibility = View.VISIBLE
            moreFunctionLayout.visibility = View.VISIBLE
        } else {
            imgSort.visibility = View.GONE
            moreFunctionLayout.visibility = View.GONE
        }

        // Restores the saved state for this position. If the helper reports neither OPEN nor
        // CLOSE, the row keeps whatever layout state and arrow rotation the recycled view last
        // had.
        if (SwipeViewHelper.getState(position.toString()) == SwipeViewLayout.SwipeViewState.STATE_OPEN) {
            contentLayout?.open(false)
            imgMoreFunction.rotation = 90f
        } else if (SwipeViewHelper.getState(position.toString()) == SwipeViewLayout.SwipeViewState.STATE_CLOSE) {
            contentLayout?.close(true)
            imgMoreFunction.rotation = 0f
        }

        // The arrow rotation tells whether the swipe menu is currently open
        moreFunctionLayout.setOnClickListener {
            // The arrow rotation is the only state checked here. At 90 the row closes, the arrow
            // goes to 0 and the selection clears. At any other rotation the row opens, the arrow
            // goes to 90, and selectedIndex takes the position captured at bind time, not the
            // current adapter position.
            if (imgMoreFunction.rotation == 90f) {
                imgMoreFunction.rotation = 0f
                contentLayout?.close(true)
                selectedIndex = -1
            } else {
                imgMoreFunction.rotation = 90f
                contentLayout?.open(true)
                selectedIndex = position
            }

        }

        // The tag on the content layout marks that a listener was already added, so later binds of
        // the same recycled view do not stack duplicate listeners. The one listener keeps the
        // arrow view from its first bind, which belongs to the same itemView.
        contentLayout?.takeIf { it.getTag(R.id.content_layout) == null }?.also { it.setTag(R.id.content_layout, true) }?.addOnStateChangeListener(object : SwipeViewLayout.onStateChangeListener {
            override fun onStageChange(state: SwipeViewLayout.SwipeViewState) {
                // Keeps the arrow in step with swipe gestures: 90 when open, 0 when closed. Any
                // other state leaves the rotation unchanged.
                when (state) {
                    SwipeViewLayout.SwipeViewState.STATE_OPEN -> {
                        imgMoreFunction.rotation = 90f
                    }
                    SwipeViewLayout.SwipeViewState.STATE_CLOSE -> {
                        imgMoreFunction.rotation = 0f
                    }
                    else -> {

                    }
                }
            }

        })

        // Reports the position captured at bind time, always with false as the selection flag.
        layoutFilter.setOnClickListener {
            mSwipeListener?.onSelected(position, false)
        }

    }

    /**
     * Order of checks: an index outside the list gives MESSAGE_LEFT, narrative events take
     * NARRATIVE on either side, then alignment picks the side, and a sticker wins before the
     * content-type switch. For example, a right-aligned event with content type "text" and empty
     * text yields IMAGE_RIGHT, and one with type "social/facebook" yields FACEBOOK_RIGHT.
     */
    override fun getItemViewType(position: Int): Int {

        return if (contentEventList.size > position) {
            val type = (contentEventList[position] as ContentEvent).type
            if (type == "narrative") {
                BubbleType.NARRATIVE.type
            } else if (isAlignRight(contentEventList[position] as ContentEvent)) {
                // getContentEvent is unwrapped with !!, so it must return an event for every
                // in-range position.
                if (getContentEvent(position)!!.content.type == "sticker") {
                    BubbleType.STICKER_RIGHT.type
                } else {
                    val contentInfo = getContentEvent(position)!!.content
                    when (contentInfo.type) {
                        "text" -> {
                            // A text event with null or empty text is shown as an image bubble,
                            // and one with any text as a message bubble.
                            if (contentInfo.text.isNullOrEmpty()) {
                                BubbleType.IMAGE_RIGHT.type
                            } else {
                                BubbleType.MESSAGE_RIGHT.type
                            }
                        }
                        "gif" -> {
                            BubbleType.GIF_RIGHT.type
                        }
                        "called" -> {
                            BubbleType.CALLED_RIGHT.type
                        }
                        "misscalled" -> {
                            BubbleType.MISS_CALLED_RIGHT.type
                        }
                        "cancelcalled" -> {
                            BubbleType.CANCEL_CALLED_RIGHT.type
                        }
                        "social/instagram" -> {
                            BubbleType.JOYSTAGRAM_RIGHT.type
                        }
                        "social/facebook" -> {
                            BubbleType.FACEBOOK_RIGHT.type
                        }
                        "social/twitter" -> {
                            BubbleType.TWITTER_RIGHT.type
                        }
                        "social/youtube" -> {
                            BubbleType.YOUTUBE_RIGHT.type
                        }
                        else -> {
                            // Any content type not matched above, on the right side, is shown as a
                            // plain right text bubble.
                            BubbleType.MESSAGE_RIGHT.type
                        }
                    }
                }
            } else {
                // Same sticker test as the right side, but it casts the list entry directly
                // instead of going through getContentEvent.
                if ((contentEventList[position] as ContentEvent).content.type == "sticker") {
                    BubbleType.STICKER_LEFT.type
                } else {
                    val contentInfo = getContentEvent(position)!!.content
                    when (contentInfo.type) {
                        "text" -> {
                            if (contentInfo.text.isNullOrEmpty()) {
                                BubbleType.IMAGE_LEFT.type
                            } else {
                                BubbleType.MESSAGE_LEFT.type
                            }
                        }
                        "gif" -> {
                            BubbleType.GIF_LEFT.type
                        }
                        "called" -> {
                            BubbleType.CALLED_LEFT.type
                        }
                        "misscalled" -> {
                            BubbleType.MISS_CALLED_LEFT.type
                        }
                        "cancelcalled" -> {
                            BubbleType.CANCEL_CALLED_LEFT.type
                        }
                        "social/instagram" -> {
                            BubbleType.JOYSTAGRAM_LEFT.type
                        }
                        "social/facebook" -> {
                            BubbleType.FACEBOOK_LEFT.type
                        }
                        "social/twitter" -> {
                            BubbleType.TWITTER_LEFT.type
                        }
                        "social/youtube" -> {
                            BubbleType.YOUTUBE_LEFT.type
                        }
                        else -> {
                            // Any content type not matched above, on the left side, is shown as a
                            // plain left text bubble.
                            BubbleType.MESSAGE_LEFT.type
                        }
                    }
                }

            }

        } else {
            // Positions at or past the list size still get a type, the plain left text bubble,
            // rather than an index error.
            BubbleType.MESSAGE_LEFT.type
        }

    }

    /**
     * Reports contentCount to the size listener but returns the base class's item count. The
     * listener can be called many times during a layout pass and should accept repeated values.
     */
    override fun getItemCount(): Int {
        if (null != mSizeChangeListener) mSizeChangeListener?.onSizeChanged(contentCount)
        return super.getItemCount()
    }

    /**
     * Only stores the flag and triggers no refresh. The caller must rebind the rows, for example
     * by notifying the adapter, before the edit controls show or hide.
     */
    fun enableEditMode(isEnableEditMode: Boolean) {
        this.isEnableEditMode = isEnableEditMode
    }

    /**
     * Callbacks from a row's swipe menu. Add and delete receive the adapter position at click
     * time, while onSelected receives the position from when the row was bound.
     */
    interface OnSwipMenuClickListener {
        fun onSelected(index: Int, isSelected: Boolean)
        fun onClickedAdd(character: CharacterInfo, position: Int)
        fun onClickedDelete(position: Int)
    }

    /**
     * Receives contentCount each time getItemCount runs.
     */
    interface OnContentSizeChanged {
        fun onSizeChanged(size: Int)
    }

    /**
     * Resets only the stored index; open rows and arrow rotations stay as they are.
     */
    fun clearSelectedIndex() {
        selectedIndex = -1
    }

}
