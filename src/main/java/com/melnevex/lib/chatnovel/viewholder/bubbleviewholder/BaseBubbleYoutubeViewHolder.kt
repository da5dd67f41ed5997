/*
 * Shows a chat bubble that holds a YouTube video card. The card has the sender's name and round
 * avatar, the video title, an optional description and a thumbnail loaded with Glide. The init
 * block looks up every child view and applies the current theme once. setInfo stores the event,
 * wires the typing menu, binds the character and fills the card. The click handlers and
 * getContentEvent read the stored event, so setInfo must run before any of them is used.
 */
package com.melnevex.lib.chatnovel.viewholder.bubbleviewholder

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.enum_class.Theme
import com.melnevex.lib.chatnovel.extension.ImageLoaderExtension
import com.melnevex.lib.chatnovel.extension.intoImage
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener
import com.melnevex.lib.chatnovel.services.local.ShowExtraMenuEditBubble
import utils.NumberFormatUtils
import com.melnevex.lib.chatnovel.youtube.YoutubeThumbnailView
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.services.model.ContentEvent
import org.greenrobot.eventbus.EventBus

open class BaseBubbleYoutubeViewHolder(context: Context, itemView: View, readerConfig: ReaderConfigV2) : ChatView(context, itemView, readerConfig) {
    var textViewName: TextView? = null
    var textViewTitle: TextView? = null
    var textViewDescription: TextView? = null
    var imageProfile: ImageView? = null
    var layoutContent: LinearLayout? = null
    var layoutCoverImage: RelativeLayout? = null
    var thumbnailView: YoutubeThumbnailView? = null


    init {
        textViewName = findViewById(R.id.textView_bubbleName)
        textViewTitle = findViewById(R.id.txt_title)
        textViewDescription = findViewById(R.id.txt_description)
        imageProfile = findViewById(R.id.imageView_bubbleUser)
        layoutContent = findViewById(R.id.layout_content)
        layoutCoverImage = findViewById(R.id.layout_cover_image)
        thumbnailView = findViewById(R.id.thumbnailView)

        invalidateTheme()
    }

    /**
     * Because this is lateinit, reading it before the first setInfo throws, and getContentEvent
     * and both click handlers read it.
     */
    lateinit var mContentEvent: ContentEvent
    override fun setInfo(info: ContentEvent, character: CharacterInfo, isShowTyping: Boolean) {
        mContentEvent = info
        // The lambda reads mContentEvent and adapterPosition when the view is clicked, not when it
        // is bound, so after the holder is recycled it posts the newest event and its current
        // isTyping flag.
        setOnClickAddTypingListener { view ->
            EventBus.getDefault().post(ShowExtraMenuEditBubble(view, mContentEvent, adapterPosition, character, mContentEvent.isTyping))
        }
        bindCharacter(character)
        if (isShowTyping) {
            imgAddDot.visibility = View.GONE
        } else {
            imgAddDot.visibility = View.VISIBLE
        }

        val content = info.content
        val contentYoutube = content.contentYoutube
        // If the event has no YouTube content, title, description and id all become empty strings,
        // so text left by a recycled binding is still overwritten.
        val title: String = contentYoutube?.title ?: ""
        val description: String = contentYoutube?.description ?: ""
        val id: String = contentYoutube?.youtubeId ?: ""

        textViewTitle?.text = title
        textViewDescription?.text = description
        // TextUtils.isEmpty treats both null and "" as empty, so a missing description collapses
        // its view instead of leaving a blank row.
        if (TextUtils.isEmpty(description)) {
            textViewDescription?.visibility = View.GONE
        } else {
            textViewDescription?.visibility = View.VISIBLE
        }
        // The old thumbnail is cleared only when the video changes. A holder that showed video "a"
        // and is rebound to "b" is cleared before the new load, while a rebind to "a" keeps its
        // image during the reload.
        if (id != thumbnailView?.getCurrentVideoId()) {
            thumbnailView?.clearThumbnail()
        }
        // Builds the thumbnail address from the video id alone, so it needs no other field of the
        // event.
        val thumbnailImage = "https://i.ytimg.com/vi/$id/hqdefault.jpg"
        thumbnailView?.getThumbnailView()?.let { Glide.with(it.context).load(thumbnailImage).into(it) }
    }

    override fun getContentEvent(): ContentEvent {
        return mContentEvent
    }

    override fun setOnBubbleClickListener(listener: OnItemClickListener<ContentEvent>?) {
        listener?.let {
            // The listener is attached only when one is given, and contentEvent is read at click
            // time, so the click reports whatever event was bound last.
            layoutCoverImage?.setOnClickListener { listener.onClicked(contentEvent, adapterPosition) }
        }
    }

    override fun setOnCharacterImageClickListener(listener: OnItemClickListener<String>?) {
        listener?.let {
            imageProfile?.setOnClickListener { listener.onClicked(contentEvent.senderId.toString(), adapterPosition) }
        }
    }

    override fun clearImage() {
        imageProfile?.setImageDrawable(null)
    }

    override fun applyTheme(theme: Theme) {
        // The base theme is applied first, and this method then sets the colours of this card's
        // own text views.
        super.applyTheme(theme)
        textViewName?.setTextColor(themeTextName)
        textViewTitle?.setTextColor(themeTextMessage)
        textViewDescription?.setTextColor(themeTextMessage)
    }

    private fun bindCharacter(character: CharacterInfo) {
        // A null image path or name becomes an empty string, so the avatar falls back to
        // avatarPlaceHolder through the error option and the name view is cleared.
        val displayImagePath: String = character.displayImagePath ?: ""
        val displayName: String = character.name ?: ""
        val requestSize: Int = NumberFormatUtils.toDp(context, 150)
        textViewName?.text = displayName
        val customGlideUrl: String = displayImagePath.trim()
        intoImage(
                ImageLoaderExtension.loadWithMetaSize(context, customGlideUrl, requestSize).apply(RequestOptions.centerCropTransform().circleCrop().placeholder(avatarPlaceHolder).error(avatarPlaceHolder)), imageProfile
        )
    }
}
