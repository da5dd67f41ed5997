/*
 * Wraps an existing chat bubble view inside an inflated swipe layout and builds a chat view holder
 * for it, chosen by bubble type. Construction inflates the wrapper, looks up its child views,
 * inserts the given view into the content container and creates fling and long-click callbacks
 * that do nothing. Reading viewHolder then picks a bubble-specific holder for mViewType and hands
 * it the whole wrapper rather than the inner view. It wraps that holder in a ChatViewHolder with
 * both callbacks attached. The init block must finish before viewHolder is read, since the getter
 * relies on mView and both callbacks.
 */
package com.melnevex.lib.chatnovel.viewmanager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.enum_class.BubbleType
import com.melnevex.lib.chatnovel.interfaceclass.OnFlingChatView
import com.melnevex.lib.chatnovel.interfaceclass.OnItemLongClickListener
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BaseFacebookViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleCalledViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleCancelCalledViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleGifViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleImageLeftViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleImageRightViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleJoystagramRightViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleJoystagramleftViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleMissCalledViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleNarrativeViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleStickerLeftViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleStickerRightViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleTextLeftViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleTextRightHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleTwitterViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleYoutubeLeftViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.BubbleYoutubeRightViewHolder
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.ChatViewHolder
import com.melnevex.shared.models.services.model.ContentEvent

/**
 * The view passed in becomes a child of the wrapper during init, so it must not already have a
 * parent; ViewGroup.addView throws IllegalStateException when it does.
 */
class SwipableView(
    val context: Context,
    view: View,
    val mViewType: BubbleType,
    val mReaderConfig: ReaderConfigV2
) {

    /**
     * Root of the inflated swipe layout. It, not the passed view, is what each bubble holder
     * receives, so view lookups inside those holders search the whole wrapper.
     */
    val mView: ViewGroup
    /**
     * This field and the next three are found once in init by id. Each lookup is forced non-null,
     * so a layout lacking any of these ids makes construction throw a NullPointerException.
     */
    val layoutFunction: LinearLayout
    val allSwipeLayout: View
    val imgMoreAnimation: ImageView
    /**
     * Container that receives the wrapped bubble view.
     */
    val group: LinearLayout
    /**
     * Both callbacks are fixed at construction and shared by every ChatViewHolder the getter
     * creates.
     */
    val onFlingChatView: OnFlingChatView
    val onItemLongClickListener: OnItemLongClickListener<ContentEvent>

    init {
        // Inflating against a throwaway LinearLayout with attachToRoot false resolves the root's
        // layout parameters as for a LinearLayout child but leaves the root unattached, so the
        // caller decides where mView goes.
        mView =
            LayoutInflater.from(context).inflate(R.layout.base_swipe_laout,  LinearLayout(context), false) as ViewGroup
        layoutFunction = mView.findViewById<LinearLayout>(R.id.layout_function)!!
        allSwipeLayout = mView.findViewById<View>(R.id.swipeLayout)!!
        imgMoreAnimation = mView.findViewById<ImageView>(R.id.img_more_function)!!
        group = mView.findViewById<LinearLayout>(R.id.linearLayout_content)!!
        // Insertion happens once. After this the passed view's parent is group, so it cannot be
        // added to another parent without first being removed.
        group.addView(view)
        // The lambda parameters are unused; the result is null whatever event and fling type
        // arrive.
        onFlingChatView = OnFlingChatView{ contentEvent, flingType -> null }
        // Long clicks on swiped bubbles are ignored
        onItemLongClickListener = OnItemLongClickListener<ContentEvent> { _, _ -> }
    }

    /**
     * A custom getter with no backing field: each read constructs a fresh bubble holder and
     * ChatViewHolder over the same mView, so two reads yield two distinct holders bound to one
     * view tree. Keeping the first result avoids binding several holders to the same views.
     */
    val viewHolder: ChatViewHolder get() {
        return when (mViewType) {
            // Each branch follows one pattern. It builds the bubble holder from context, the
            // wrapper and the config, wraps it with the same config, then attaches the long-click
            // listener and the fling callback in that chained order.
            BubbleType.MESSAGE_LEFT -> ChatViewHolder(
                BubbleTextLeftViewHolder(context, mView, mReaderConfig),
                mReaderConfig
            ).setOnLongClickListener(onItemLongClickListener).setOnFling(onFlingChatView)
            BubbleType.MESSAGE_RIGHT -> ChatViewHolder(
                BubbleTextRightHolder(context, mView, mReaderConfig),
                mReaderConfig
            ).setOnLongClickListener(onItemLongClickListener).setOnFling(onFlingChatView)
            BubbleType.IMAGE_LEFT -> ChatViewHolder(
                BubbleImageLeftViewHolder(context, mView, mReaderConfig),
                mReaderConfig
            ).setOnLongClickListener(onItemLongClickListener).setOnFling(onFlingChatView)
            BubbleType.IMAGE_RIGHT -> ChatViewHolder(
                BubbleImageRightViewHolder(
                    context,
                    mView,
                    mReaderConfig
                ), mReaderConfig
            )
                .setOnLongClickListener(onItemLongClickListener).setOnFling(onFlingChatView)
            BubbleType.JOYSTAGRAM_LEFT -> ChatViewHolder(
                BubbleJoystagramleftViewHolder(
                    context,
                    mView,
                    mReaderConfig
                ), mReaderConfig
            ).setOnLongClickListener(onItemLongClickListener).setOnFling(onFlingChatView)
            BubbleType.JOYSTAGRAM_RIGHT -> ChatViewHolder(
                BubbleJoystagramRightViewHolder(context, mView, mReaderConfig),
                mReaderConfig
            ).setOnLongClickListener(onItemLongClickListener).setOnFling(onFlingChatView)
            // Left and right Facebook types map to the same holder class, so the side does not
            // change which holder is built here. The same holds for the Twitter, GIF, missed-call,
            // cancelled-call and called pairs below.
            BubbleType.FACEBOOK_LEFT -> ChatViewHolder(
                BaseFacebookViewHolder(context, mView, mReaderConfig),
                mReaderConfig
            ).setOnLongClickListener(onItemLongClickListener).setOnFling(onFlingChatView)
            BubbleType.FACEBOOK_RIGHT -> ChatViewHolder(
                BaseFacebookViewHolder(context, mView, mReaderConfig),
                mReaderConfig
            ).setOnLongClickListener(onItemLongClickListener).setOnFling(onFlingChatView)
            BubbleType.TWITTER_LEFT -> ChatViewHolder(
                BubbleTwitterViewHolder(
                    context,
                    mView,
                    mReaderConfig
                ), mReaderConfig
            ).setOnLongClickListener(onItemLongClickListener).setOnFling(onFlingChatView)

            BubbleType.TWITTER_RIGHT -> ChatViewHolder(
                BubbleTwitterViewHolder(
                    context,
                    mView,
                    mReaderConfig
                ), mReaderConfig
            ).setOnLongClickListener(onItemLongClickListener).setOnFling(onFlingChatView)

            // Unlike Twitter, YouTube has separate left and right holder classes, as do the text,
            // image, Joystagram and sticker bubbles.
            BubbleType.YOUTUBE_LEFT -> ChatViewHolder(
                BubbleYoutubeLeftViewHolder(
                    context,
                    mView,
                    mReaderConfig
                ), mReaderConfig
            ).setOnLongClickListener(onItemLongClickListener).setOnFling(onFlingChatView)

            BubbleType.YOUTUBE_RIGHT -> ChatViewHolder(
                BubbleYoutubeRightViewHolder(
                    context,
                    mView,
                    mReaderConfig
                ), mReaderConfig
            ).setOnLongClickListener(onItemLongClickListener).setOnFling(onFlingChatView)

            BubbleType.GIF_LEFT -> ChatViewHolder(
                BubbleGifViewHolder(context, mView, mReaderConfig),
                mReaderConfig
            ).setOnLongClickListener(onItemLongClickListener).setOnFling(onFlingChatView)
            BubbleType.GIF_RIGHT -> ChatViewHolder(
                BubbleGifViewHolder(context, mView, mReaderConfig),
                mReaderConfig
            ).setOnLongClickListener(onItemLongClickListener).setOnFling(onFlingChatView)

            BubbleType.MISS_CALLED_LEFT -> ChatViewHolder(
                BubbleMissCalledViewHolder(
                    context,
                    mView,
                    mReaderConfig
                ), mReaderConfig
            ).setOnLongClickListener(onItemLongClickListener).setOnFling(onFlingChatView)

            BubbleType.MISS_CALLED_RIGHT -> ChatViewHolder(
                BubbleMissCalledViewHolder(
                    context,
                    mView,
                    mReaderConfig
                ), mReaderConfig
            ).setOnLongClickListener(onItemLongClickListener).setOnFling(onFlingChatView)

            BubbleType.CANCEL_CALLED_LEFT -> ChatViewHolder(
                BubbleCancelCalledViewHolder(
                    context,
                    mView,
                    mReaderConfig
                ), mReaderConfig
            ).setOnLongClickListener(onItemLongClickListener).setOnFling(onFlingChatView)

            BubbleType.CANCEL_CALLED_RIGHT -> ChatViewHolder(
                BubbleCancelCalledViewHolder(
                    context,
                    mView,
                    mReaderConfig
                ), mReaderConfig
            ).setOnLongClickListener(onItemLongClickListener).setOnFling(onFlingChatView)

            BubbleType.CALLED_LEFT -> ChatViewHolder(
                BubbleCalledViewHolder(
                    context,
                    mView,
                    mReaderConfig
                ), mReaderConfig
            ).setOnLongClickListener(onItemLongClickListener).setOnFling(onFlingChatView)

            BubbleType.CALLED_RIGHT -> ChatViewHolder(
                BubbleCalledViewHolder(
                    context,
                    mView,
                    mReaderConfig
                ), mReaderConfig
            ).setOnLongClickListener(onItemLongClickListener).setOnFling(onFlingChatView)

            BubbleType.STICKER_LEFT -> ChatViewHolder(
                BubbleStickerLeftViewHolder(
                    context,
                    mView,
                    mReaderConfig
                ), mReaderConfig
            ).setOnLongClickListener(onItemLongClickListener).setOnFling(onFlingChatView)

            BubbleType.STICKER_RIGHT -> ChatViewHolder(
                BubbleStickerRightViewHolder(
                    context,
                    mView,
                    mReaderConfig
                ), mReaderConfig
            ).setOnLongClickListener(onItemLongClickListener).setOnFling(onFlingChatView)
            // NARRATIVE has no side. Any BubbleType not listed above falls to the else branch,
            // which builds a left text holder, so a new enum value is shown as a left text bubble
            // until it gets its own branch.
            BubbleType.NARRATIVE -> ChatViewHolder(
                BubbleNarrativeViewHolder(context, mView, mReaderConfig),
                mReaderConfig
            ).setOnLongClickListener(onItemLongClickListener).setOnFling(onFlingChatView)
            else -> ChatViewHolder(
                BubbleTextLeftViewHolder(context, mView, mReaderConfig),
                mReaderConfig
            ).setOnLongClickListener(onItemLongClickListener).setOnFling(onFlingChatView)
        }
    }
}
