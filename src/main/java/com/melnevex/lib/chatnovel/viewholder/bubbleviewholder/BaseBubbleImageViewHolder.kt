/*
 * Shows a chat bubble that holds a picture, with the sender's avatar and name, and can swap the
 * picture for a typing-dots animation. init finds the child views and applies the theme once.
 * setInfo stores the event, wires the add-typing button to post a ShowExtraMenuEditBubble on the
 * default EventBus, binds the character and the picture, then sets visibility from the
 * isShowTyping mode and the event's isTyping flag. bindBody prefers a local image path over the
 * remote URL. clearImage blanks both image views before reuse.
 */
package com.melnevex.lib.chatnovel.viewholder.bubbleviewholder

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.request.RequestOptions
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.extension.ImageLoaderExtension
import com.melnevex.lib.chatnovel.extension.intoImage
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener
import com.melnevex.lib.chatnovel.services.local.ShowExtraMenuEditBubble
import utils.NumberFormatUtils
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.services.model.ContentEvent

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import org.greenrobot.eventbus.EventBus

open class BaseBubbleImageViewHolder(context: Context, itemView: View, readerConfig: ReaderConfigV2) : ChatView(context, itemView, readerConfig) {
    private var textViewName: TextView? = null
    private var imageProfile: ImageView? = null
    var imageDisplay: ImageView? = null
        private set
    private var isShowTyping = false
    /**
     * The non-null assertion in init means a layout without textView_firstAlphabet fails at
     * construction.
     */
    private lateinit var firstAlphabet: TextView
    /**
     * Reading this before the first setInfo throws, and that includes getContentEvent and
     * bindBody.
     */
    lateinit var mContentEvent: ContentEvent
    /**
     * These lookups may come back null, so every use below is a safe call.
     */
    private val viewDotAnimation: View?
    private val iconHaveDot: View?
    private val layoutBodyContent: View?

    init {
        textViewName = itemView.findViewById<TextView>(R.id.textView_bubbleName)
        imageProfile = itemView.findViewById<ImageView>(R.id.imageView_bubbleUser)
        imageDisplay = itemView.findViewById<ImageView>(R.id.imageView_bubbleImage)
        firstAlphabet = itemView.findViewById<TextView>(R.id.textView_firstAlphabet)!!
        viewDotAnimation = itemView.findViewById<View>(R.id.view_dot_animate)
        layoutBodyContent = itemView.findViewById<View>(R.id.layout_body_content)
        iconHaveDot = itemView.findViewById<View>(R.id.img_icon_have_typing)
        // The theme is applied only here, not on each setInfo.
        invalidateTheme()
    }

    override fun setInfo(info: ContentEvent, character: CharacterInfo, isShowTyping: Boolean) {
        mContentEvent = info
        this.isShowTyping = isShowTyping
        // The lambda reads mContentEvent and adapterPosition when the click happens, but keeps the
        // character from this bind.
        setOnClickAddTypingListener { v: View? ->
            EventBus.getDefault().post(ShowExtraMenuEditBubble(v!!, mContentEvent, adapterPosition, character, mContentEvent.isTyping))
        }
        if (mContentEvent != null) {
            bindCharacter(character)
            bindBody(info)
        }
        // In typing mode, the add-dot button and the typing icon are hidden, and a typing event
        // shows the dot animation in place of the body. Otherwise the body always shows, the icon
        // follows isTyping, and the add-dot button is visible.
        if (isShowTyping) {
            imgAddDot?.visibility = View.GONE
            iconHaveDot?.visibility = View.GONE
            if (info.isTyping) {
                viewDotAnimation?.visibility = View.VISIBLE
                layoutBodyContent?.visibility = View.GONE
            } else {
                viewDotAnimation?.visibility = View.GONE
                layoutBodyContent?.visibility = View.VISIBLE
            }
        } else {
            viewDotAnimation?.visibility = View.GONE
            layoutBodyContent?.visibility = View.VISIBLE
            if (info.isTyping) {
                iconHaveDot?.visibility = View.VISIBLE
            } else {
                iconHaveDot?.visibility = View.GONE
            }
            imgAddDot?.visibility = View.VISIBLE
        }
    }

    private fun bindCharacter(character: CharacterInfo?) {
        if (character == null) return
        // An empty name keeps whatever text the view already holds.
        if (!TextUtils.isEmpty(character.name)) {
            textViewName?.text = character.name
        }
        textViewName?.setTextColor(themeTextName)
        // The avatar load is given 45 passed through toDp as its size.
        val metaSize = NumberFormatUtils.toDp(context, 45)
        imageProfile?.let { image ->
            ImageLoaderExtension.loadWithMetaSize(context, character.displayImagePath.trim(), metaSize)
                .apply(
                    RequestOptions.centerCropTransform()
                        .circleCrop()
                        .placeholder(avatarPlaceHolder)
                        .error(avatarPlaceHolder)
                )
                .into(image)
        }
        firstAlphabet.visibility = View.GONE
    }

    /**
     * Only the check uses info; the paths are read from mContentEvent, which setInfo set to the
     * same object.
     */
    open fun bindBody(info: ContentEvent?) {
        if (info == null) return
        // A local path wins: it is loaded with no size and no error image, and the method returns
        // before the URL is tried.
        if (mContentEvent.content?.localImagePath != null) {
            ImageLoaderExtension.loadWithMetaSize(context, mContentEvent.content?.localImagePath)
                .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(10, 10)))
                .intoImage(imageDisplay)
            return
        }
        if (info.content.displayImageUrl != null) {
            // A remote image is sized from 200 through toDp and falls back to the default cover on
            // error.
            val metaSize = NumberFormatUtils.toDp(context, 200)
            ImageLoaderExtension.loadWithMetaSize(context, mContentEvent.content?.displayImageUrl, metaSize)
                .apply(RequestOptions
                    .bitmapTransform(RoundedCornersTransformation(10, 10))
                    .error(R.drawable.cover_default_small))
                .intoImage(imageDisplay)
            return
        }
        // Reached only when there is neither a local path nor a URL.
        firstAlphabet.visibility = View.GONE
    }

    override fun clearImage() {
        imageDisplay?.setImageDrawable(null)
        imageProfile?.setImageDrawable(null)
    }

    override fun setOnBubbleClickListener(l: OnItemClickListener<ContentEvent>?) {
        // A null listener leaves any earlier click handler in place.
        if (l != null) {
            imageDisplay?.setOnClickListener { v: View? -> l.onClicked(contentEvent, adapterPosition) }
        }
    }

    override fun setOnCharacterImageClickListener(l: OnItemClickListener<String>?) {
        if (l != null) {
            // Passes the sender id as text, or an empty string when there is no event or sender.
            imageProfile?.setOnClickListener { v: View? -> l.onClicked(contentEvent?.senderId?.toString().orEmpty(), adapterPosition) }
        }
    }

    override fun getContentEvent(): ContentEvent? {
        return mContentEvent
    }

}
