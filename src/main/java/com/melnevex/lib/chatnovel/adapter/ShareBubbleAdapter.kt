/*
 * Drives a chat-bubble list in which the reader picks a run of consecutive messages to share.
 * getItemViewType maps each content event to a BubbleType by narrative flag, alignment and content
 * type, onCreateViewHolder inflates the matching left or right layout inside a SwipableView, and
 * onBindViewHolder turns off swiping, typing and GIF animation and draws a selection marker on the
 * bubble's side. The selection lives in selectedIndex: setDefaultSelectedIndex must seed it first,
 * because with an empty selection nothing can be added. After that, updateSelectedIndex grows or
 * shrinks it only at either end, up to five positions, while taps are only reported to
 * OnSelectToShareListener.
 */
package com.melnevex.lib.chatnovel.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.adapter.chat_adapter.BaseChatActivityAdapter
import com.melnevex.lib.chatnovel.customview.SwipeViewLayout
import com.melnevex.lib.chatnovel.datacenter.BannerAdsStorage
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.enum_class.BubbleType
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleGifViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.ChatViewHolder
import com.melnevex.lib.chatnovel.viewmanager.SwipableView
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.services.model.ContentEvent

/**
 * Reuses the base chat adapter but builds its own BannerAdsStorage instead of taking one from the
 * caller.
 */
class ShareBubbleAdapter(characters: Iterable<CharacterInfo>, readerConfig: ReaderConfigV2) :
    BaseChatActivityAdapter(characters, BannerAdsStorage(null, ""), readerConfig) {
    /**
     * Receives row taps and the refusal raised when the selection is already full; null means both
     * are dropped.
     */
    var listener: OnSelectToShareListener? = null
    /**
     * Adapter positions chosen for sharing. They are not kept sorted, so methods here read the
     * range through minOrNull and maxOrNull, and the add and remove checks keep the positions
     * consecutive.
     */
    var selectedIndex: MutableList<Int> = mutableListOf()

    /**
     * Turns typing mode off for every row of this list.
     */
    override fun isEnableTypingMode(): Boolean = false

    fun setOnSelectedChangeListener(listener: OnSelectToShareListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return super.getItemCount()
    }

    /**
     * The view type is mapped back to a BubbleType through getBubbleType, and each case inflates a
     * left or right layout, wraps it in a SwipableView with the reader theme and returns that
     * wrapper's viewHolder. Any unmatched type falls back to the left text bubble built as
     * MESSAGE_LEFT.
     */
    override fun onCreateViewHolder(vp: ViewGroup, type: Int): ChatViewHolder {
        val con = vp.context
        return when (getBubbleType(type)) {
            BubbleType.MESSAGE_LEFT -> SwipableView(
                con!!,
                LayoutInflater.from(con).inflate(R.layout.bubble_text_chat_left, vp, false),
                BubbleType.MESSAGE_LEFT,
                mReaderTheme
            ).viewHolder
            BubbleType.MESSAGE_RIGHT -> SwipableView(
                con!!,
                LayoutInflater.from(con).inflate(R.layout.bubble_text_chat_right, vp, false),
                BubbleType.MESSAGE_RIGHT,
                mReaderTheme
            ).viewHolder
            BubbleType.IMAGE_LEFT -> SwipableView(
                con!!,
                LayoutInflater.from(con).inflate(R.layout.bubble_image_chat_left, vp, false),
                BubbleType.IMAGE_LEFT,
                mReaderTheme
            ).viewHolder
            BubbleType.IMAGE_RIGHT -> SwipableView(
                con!!,
                LayoutInflater.from(con).inflate(R.layout.bubble_image_chat_right, vp, false),
                BubbleType.IMAGE_RIGHT,
                mReaderTheme
            ).viewHolder
            BubbleType.JOYSTAGRAM_LEFT -> SwipableView(
                con!!,
                LayoutInflater.from(con).inflate(R.layout.bubble_joystagram_chat_left, vp, false),
                BubbleType.JOYSTAGRAM_LEFT,
                mReaderTheme
            ).viewHolder
            BubbleType.JOYSTAGRAM_RIGHT -> SwipableView(
                con!!,
                LayoutInflater.from(con).inflate(R.layout.bubble_joystagram_chat_right, vp, false),
                BubbleType.JOYSTAGRAM_RIGHT,
                mReaderTheme
            ).viewHolder
            BubbleType.FACEBOOK_LEFT -> SwipableView(
                con!!,
                LayoutInflater.from(con).inflate(R.layout.bubble_facebook_chat_left, vp, false),
                BubbleType.FACEBOOK_LEFT,
                mReaderTheme
            ).viewHolder
            BubbleType.FACEBOOK_RIGHT -> SwipableView(
                con!!,
                LayoutInflater.from(con).inflate(R.layout.bubble_facebook_chat_right, vp, false),
                BubbleType.FACEBOOK_RIGHT,
                mReaderTheme
            ).viewHolder
            BubbleType.TWITTER_LEFT -> SwipableView(
                con!!,
                LayoutInflater.from(con).inflate(R.layout.bubble_twitter_chat_left, vp, false),
                BubbleType.TWITTER_LEFT,
                mReaderTheme
            ).viewHolder
            BubbleType.TWITTER_RIGHT -> SwipableView(
                con!!,
                LayoutInflater.from(con).inflate(R.layout.bubble_twitter_chat_right, vp, false),
                BubbleType.TWITTER_RIGHT,
                mReaderTheme
            ).viewHolder
            BubbleType.YOUTUBE_LEFT -> SwipableView(
                con!!,
                LayoutInflater.from(con).inflate(R.layout.bubble_youtube_left, vp, false),
                BubbleType.YOUTUBE_LEFT,
                mReaderTheme
            ).viewHolder
            BubbleType.YOUTUBE_RIGHT -> SwipableView(
                con!!,
                LayoutInflater.from(con).inflate(R.layout.bubble_youtube_right, vp, false),
                BubbleType.YOUTUBE_RIGHT,
                mReaderTheme
            ).viewHolder
            BubbleType.GIF_RIGHT -> SwipableView(
                con!!,
                LayoutInflater.from(con).inflate(R.layout.bubble_gif_right, vp, false),
                BubbleType.GIF_RIGHT,
                mReaderTheme
            ).viewHolder
            BubbleType.GIF_LEFT -> SwipableView(
                con!!,
                LayoutInflater.from(con).inflate(R.layout.bubble_gif_left, vp, false),
                BubbleType.GIF_LEFT,
                mReaderTheme
            ).viewHolder
            // All three call kinds (called, missed, cancelled) share one image-with-text layout
            // per side and differ only in the BubbleType passed on.
            BubbleType.CALLED_LEFT -> SwipableView(
                con!!,
                LayoutInflater.from(con)
                    .inflate(R.layout.bubble_image_with_text_chat_left, vp, false),
                BubbleType.CALLED_LEFT,
                mReaderTheme
            ).viewHolder
            BubbleType.CALLED_RIGHT -> SwipableView(
                con!!,
                LayoutInflater.from(con)
                    .inflate(R.layout.bubble_image_with_text_chat_right, vp, false),
                BubbleType.CALLED_RIGHT,
                mReaderTheme
            ).viewHolder
            BubbleType.MISS_CALLED_LEFT -> SwipableView(
                con!!,
                LayoutInflater.from(con)
                    .inflate(R.layout.bubble_image_with_text_chat_left, vp, false),
                BubbleType.MISS_CALLED_LEFT,
                mReaderTheme
            ).viewHolder
            BubbleType.MISS_CALLED_RIGHT -> SwipableView(
                con!!,
                LayoutInflater.from(con)
                    .inflate(R.layout.bubble_image_with_text_chat_right, vp, false),
                BubbleType.MISS_CALLED_RIGHT,
                mReaderTheme
            ).viewHolder
            BubbleType.CANCEL_CALLED_LEFT -> SwipableView(
                con!!,
                LayoutInflater.from(con)
                    .inflate(R.layout.bubble_image_with_text_chat_left, vp, false),
                BubbleType.CANCEL_CALLED_LEFT,
                mReaderTheme
            ).viewHolder
            BubbleType.CANCEL_CALLED_RIGHT -> SwipableView(
                con!!,
                LayoutInflater.from(con)
                    .inflate(R.layout.bubble_image_with_text_chat_right, vp, false),
                BubbleType.CANCEL_CALLED_RIGHT,
                mReaderTheme
            ).viewHolder
            BubbleType.STICKER_LEFT -> SwipableView(
                con!!,
                LayoutInflater.from(con).inflate(R.layout.bubble_sticker_chat_left, vp, false),
                BubbleType.STICKER_LEFT,
                mReaderTheme
            ).viewHolder
            BubbleType.STICKER_RIGHT -> SwipableView(
                con!!,
                LayoutInflater.from(con).inflate(R.layout.bubble_sticker_chat_right, vp, false),
                BubbleType.STICKER_RIGHT,
                mReaderTheme
            ).viewHolder
            BubbleType.NARRATIVE -> SwipableView(
                con!!,
                LayoutInflater.from(con).inflate(R.layout.bubble_narrative_chat, vp, false),
                BubbleType.NARRATIVE,
                mReaderTheme
            ).viewHolder
            else -> SwipableView(
                con!!,
                LayoutInflater.from(con).inflate(R.layout.bubble_text_chat_left, vp, false),
                BubbleType.MESSAGE_LEFT,
                mReaderTheme
            ).viewHolder
        }
    }

    /**
     * The base class binds the content first, and this override then turns the row into a
     * selectable share item.
     */
    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Every inflated layout must contain these four ids, because the non-null casts throw when
        // findViewById returns null.
        val imgSelectShareLeft = holder.itemView.findViewById<View>(R.id.img_select_to_share_left) as ImageView
        val imgSelectShareRight = holder.itemView.findViewById<View>(R.id.img_select_to_share_right) as ImageView
        val layoutChecked = holder.itemView.findViewById<View>(R.id.layout_filter_bg) as ImageView
        val rootLayout = holder.itemView.findViewById<View>(R.id.root_layout) as View
        // Passes null to setOnFling and, further down, turns off isSwipe on the content layout, so
        // these rows do not take the swipe gestures set up by SwipableView.
        holder.setOnFling(null)

        // The typing button is optional in a layout, so it is looked up as nullable and hidden
        // only when present.
        val imgAddTyping: ImageView? = holder.itemView.findViewById(R.id.img_add_typing)
        imgAddTyping?.visibility = View.GONE

        val contentlayout = holder.chatView.findViewById<SwipeViewLayout>(R.id.content_layout)!!
        contentlayout.isSwipe = false

        // GIF rows are cast to BubbleGifViewHolder, which holds only if both GIF view types build
        // that holder kind; their animation is paused in this list.
        if (getItemViewType(position) == BubbleType.GIF_RIGHT.type || getItemViewType(position) == BubbleType.GIF_LEFT.type) {
            (holder.chatView as BubbleGifViewHolder).setAnimate(false)
        }
        // Only the marker on the bubble's own side is shown, so right-aligned messages get the
        // right marker and all others get the left one.
        if (isAlignRight(contentEventList[position] as ContentEvent)) {
            imgSelectShareLeft.visibility = View.GONE
            imgSelectShareRight.visibility = View.VISIBLE
            // A selected row shows a solid circle with a check mark; an unselected one shows a
            // stroke circle with a transparent image.
            if (selectedIndex.contains(holder.adapterPosition)) {
                imgSelectShareRight.setBackgroundResource(R.drawable.circle_solid_only)
                imgSelectShareRight.setImageResource(R.drawable.ic_correct_select)
            } else {
                imgSelectShareRight.setBackgroundResource(R.drawable.circle_stroke_only)
                imgSelectShareRight.setImageResource(android.R.color.transparent)
            }
        } else {
            imgSelectShareRight.visibility = View.GONE
            imgSelectShareLeft.visibility = View.VISIBLE
            if (selectedIndex.contains(holder.adapterPosition)) {
                imgSelectShareLeft.setBackgroundResource(R.drawable.circle_solid_only)
                imgSelectShareLeft.setImageResource(R.drawable.ic_correct_select)
            } else {
                imgSelectShareLeft.setBackgroundResource(R.drawable.circle_stroke_only)
                imgSelectShareLeft.setImageResource(android.R.color.transparent)
            }
        }
        // The filter layer covers rows that are neither selected nor next to the current run. For
        // example, with {3,4} selected, rows 2 and 5 stay clear and row 7 is covered.
        if (!checkCanSelectIndex(holder.adapterPosition) && !selectedIndex.contains(
                holder.adapterPosition
            )
        ) {
            layoutChecked.visibility = View.VISIBLE
        } else {
            layoutChecked.visibility = View.GONE
        }
        // A tap reports the position and the opposite of the holder's selectedToShare flag to the
        // listener. The adapter does not change selectedIndex on a tap itself.
        rootLayout.setOnClickListener {
            listener?.onSelectChange(holder.adapterPosition, !holder.chatView.selectedToShare)
        }
    }

    /**
     * Seeds the selection with count positions starting at index. No five-item cap or adjacency
     * check applies here.
     */
    fun setDefaultSelectedIndex(index: Int, count: Int) {
        // The range is inclusive, so index = 3 and count = 2 covers 3 and 4; a count of zero or
        // less gives an empty range.
        for (i in index..(index + count - 1)) {
            // Positions outside the content are dropped, so index = -1 with count = 3 adds only 0
            // and 1.
            if (i >= 0 && i < contentCount) {
                selectedIndex.add(i)
            }
        }
    }

    /**
     * The order of checks matters: the narrative flag is tested first, then the sticker content
     * type, and only then the other content types on each side.
     */
    override fun getItemViewType(position: Int): Int {
        // A position past the end of contentEventList gets the left text type rather than failing.
        if (contentEventList.size > position) {
            // Narrative events get one centered type whatever their alignment.
            if ((contentEventList[position] as ContentEvent).type == "narrative") {
                return BubbleType.NARRATIVE.type
            }
            // For example, a right-aligned "gif" event gives GIF_RIGHT, while an unknown type such
            // as "poll" gives MESSAGE_RIGHT.
            return if (isAlignRight(contentEventList[position] as ContentEvent)) {
                if (getContentEvent(position)!!.content.type == "sticker") {
                    return BubbleType.STICKER_RIGHT.type
                }
                val content = getContentEvent(position)!!.content
                when (content.type) {
                    "text" -> {
                        // A "text" event with null or empty text is drawn as an image bubble
                        // instead.
                        if (content.text.isNullOrEmpty()) {
                            BubbleType.IMAGE_RIGHT.type
                        } else {
                            BubbleType.MESSAGE_RIGHT.type
                        }
                    }
                    "gif" -> BubbleType.GIF_RIGHT.type
                    "social/facebook" -> BubbleType.FACEBOOK_RIGHT.type
                    "social/twitter" -> BubbleType.TWITTER_RIGHT.type
                    "social/instagram" -> BubbleType.JOYSTAGRAM_RIGHT.type
                    "social/youtube" -> BubbleType.YOUTUBE_RIGHT.type
                    "called" -> BubbleType.CALLED_RIGHT.type
                    "misscalled" -> BubbleType.MISS_CALLED_RIGHT.type
                    "cancelcalled" -> BubbleType.CANCEL_CALLED_RIGHT.type
                    else -> BubbleType.MESSAGE_RIGHT.type
                }
            } else {
                // Left-aligned stickers are tested on the cast list entry, while the right side
                // uses getContentEvent.
                if ((contentEventList[position] as ContentEvent).content.type == "sticker") {
                    return BubbleType.STICKER_LEFT.type
                }
                val content = getContentEvent(position)!!.content
                when (content.type) {
                    "text" -> {
                        if (content.text.isNullOrEmpty()) {
                            BubbleType.IMAGE_LEFT.type
                        } else {
                            BubbleType.MESSAGE_LEFT.type
                        }
                    }
                    "gif" -> BubbleType.GIF_LEFT.type
                    "social/facebook" -> BubbleType.FACEBOOK_LEFT.type
                    "social/twitter" -> BubbleType.TWITTER_LEFT.type
                    "social/instagram" -> BubbleType.JOYSTAGRAM_LEFT.type
                    "social/youtube" -> BubbleType.YOUTUBE_LEFT.type
                    "called" -> BubbleType.CALLED_LEFT.type
                    "misscalled" -> BubbleType.MISS_CALLED_LEFT.type
                    "cancelcalled" -> BubbleType.CANCEL_CALLED_LEFT.type
                    else -> BubbleType.MESSAGE_LEFT.type
                }
            }
        } else {
            return BubbleType.MESSAGE_LEFT.type
        }
    }

    /**
     * Tapping inside the selection removes a position and tapping outside it adds one, each only
     * when the matching check allows it. Nothing is rebound here.
     */
    fun updateSelectedIndex(indexSelect: Int) {
        if (selectedIndex.contains(indexSelect)) {
            if (checkCanRemoveIndex(indexSelect)) {
                // The cast to Int? makes Kotlin call remove(element) rather than removeAt(index),
                // so the value itself is removed and not whatever sits at that list slot.
                selectedIndex.remove(indexSelect as Int?)
            }
        } else {
            if (checkCanSelectIndex(indexSelect)) {
                // The selection is capped at five positions. An adjacent sixth tap is refused
                // through onSelectFail, while a non-adjacent tap is ignored silently.
                if (selectedIndex.size < 5) {
                    selectedIndex.add(indexSelect)
                } else {
                    listener?.onSelectFail()
                }
            }
        }
    }

    // Only the items directly before or after the current selection can be added
    fun checkCanSelectIndex(indexSelect: Int): Boolean {
        // With {3,4,5} selected, the allowed positions are 2 (min - 1) and 6 (max + 1); every
        // other position is refused.
        if (selectedIndex.isNotEmpty()) {
            val lastIndex = (selectedIndex.minOrNull() ?: 1) - 1
            val nextIndex = (selectedIndex.maxOrNull() ?: -1) + 1
            if (indexSelect == lastIndex || indexSelect == nextIndex) {
                return true
            } else {
                return false
            }
        } else {
            // An empty selection accepts nothing, which is why setDefaultSelectedIndex has to run
            // before taps can add rows.
            return false
        }
    }

    // Only the first or last item of the selection can be removed, and at least one stays selected
    fun checkCanRemoveIndex(indexSelect: Int): Boolean {
        // A single remaining position can never be removed, so the selection never becomes empty
        // through this path.
        if (selectedIndex.size == 1) {
            return false
        } else {
            if (selectedIndex.isEmpty()) {
                return false
            } else {
                // Only the ends of the run can go, so with {3,4,5} removing 3 or 5 is allowed and
                // removing 4 is refused, which keeps the run unbroken.
                val firstIndex = selectedIndex.minOrNull()
                val lastIndex = selectedIndex.maxOrNull()
                if (firstIndex != null && indexSelect == firstIndex) {
                    return true
                } else if (lastIndex != null && indexSelect == lastIndex) {
                    return true
                } else {
                    return false
                }
            }
        }
    }

    /**
     * Returns the first position of the run, or 0 when nothing is selected.
     */
    fun getSelectedIndex(): Int {
        return selectedIndex.minOrNull() ?: 0
    }

    /**
     * Returns the number of selected positions, at most five when additions go through
     * updateSelectedIndex.
     */
    fun getCountSelectedIndex(): Int {
        return selectedIndex.size
    }

    /**
     * Callback contract between this adapter and its host.
     */
    interface OnSelectToShareListener {
        /**
         * Gets the tapped adapter position and the selection state that the tap asks for.
         */
        fun onSelectChange(selectedIndex: Int, isSelect: Boolean)
        /**
         * Raised only when an adjacent position is tapped while five are already selected.
         */
        fun onSelectFail()
    }
}
