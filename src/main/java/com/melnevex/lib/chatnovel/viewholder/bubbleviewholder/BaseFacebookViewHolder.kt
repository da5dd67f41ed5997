/*
 * Shows a Facebook-style post inside a chat bubble. It binds the sender's name and avatar, then
 * the post's user image, username, optional content image, like count, location and optional
 * label. setInfo stores the event and fills every view. When no character is passed, it returns
 * right after wiring the typing menu. For each image, a local URL is preferred over the remote
 * one, and hideImageContent keeps the like-count colour in step with whether the content image is
 * shown.
 */
package com.melnevex.lib.chatnovel.viewholder.bubbleviewholder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.request.RequestOptions
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.customview.RoundedBottomImageView
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.extension.ImageLoaderExtension
import com.melnevex.lib.chatnovel.extension.intoImage
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener
import com.melnevex.lib.chatnovel.services.local.ShowExtraMenuEditBubble
import utils.NumberFormatUtils
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.services.model.ContentEvent
import org.greenrobot.eventbus.EventBus

open class BaseFacebookViewHolder(context: Context, itemView: View, readerConfig: ReaderConfigV2) : ChatView(context, itemView, readerConfig) {

    var root: View? = null
    /**
     * The value is forced with !! in init, so a layout without textView_bubbleName fails when the
     * holder is built rather than later.
     */
    var textViewName: TextView
    var imageProfile: ImageView? = null

    // Facebook View
    var imgFbImageUser: ImageView? = null
    var textFbUsername: TextView? = null
    var textFbStatus: TextView? = null
    var imgFbImageContent: RoundedBottomImageView? = null
    var textFbTotalLike: TextView? = null
    var textFbLocation: TextView? = null
    var imgLikeFb: ImageView? = null
    /**
     * This stays null until the first setInfo, so getContentEvent and the click handlers must cope
     * with a null event.
     */
    var mContentEvent: ContentEvent? = null

    init {
        root = itemView.findViewById<View>(R.id.rootView)
        textViewName = itemView.findViewById<TextView>(R.id.textView_bubbleName)!!
        imageProfile = itemView.findViewById<ImageView>(R.id.imageView_bubbleUser)

        // Facebook initialize
        imgFbImageUser = itemView.findViewById<ImageView>(R.id.fb_img_user)
        textFbUsername = itemView.findViewById<TextView>(R.id.fb_username)
        textFbStatus = itemView.findViewById<TextView>(R.id.textView_fb_status)
        imgFbImageContent = itemView.findViewById<RoundedBottomImageView>(R.id.fb_img_content)
        textFbTotalLike = itemView.findViewById<TextView>(R.id.fb_like_total)
        textFbLocation = itemView.findViewById<TextView>(R.id.fb_location)
        imgLikeFb = itemView.findViewById<ImageView>(R.id.img_like_fb)

        invalidateTheme()
    }

    override fun setInfo(info: ContentEvent, character: CharacterInfo?, isShowTyping: Boolean) {
        mContentEvent = info
        setOnClickAddTypingListener { view: View ->
            character?.let { EventBus.getDefault().post(ShowExtraMenuEditBubble(view, mContentEvent!!, adapterPosition, it, mContentEvent?.isTyping == true)) }
        }
        // Leaving here skips every view update below, so a recycled holder keeps the previous
        // post's content and the previous add-dot visibility.
        if (character == null || mContentEvent == null) return
        // A null or empty name leaves the old text in place, but the colour is still refreshed on
        // the next line.
        if (!character.name.isNullOrEmpty()) {
            textViewName.text = character.name
        }
        textViewName.setTextColor(themeTextName)

        // Profile image
        val requestSize: Int = NumberFormatUtils.toDp(context, 45)
        intoImage(ImageLoaderExtension.loadWithMetaSize(context, character.displayImagePath.trim(), requestSize).apply(RequestOptions.centerCropTransform().circleCrop().placeholder(avatarPlaceHolder).error(avatarPlaceHolder)), imageProfile)

        val contentSocial = mContentEvent!!.content.contentSocial
        // Facebook content image
        var contentImage: String? = contentSocial?.localContentImageUrl
        // The remote URL is used only when the local one is null. An empty local string stops the
        // fallback, is then treated as empty, and hides the content image.
        if (contentImage == null) {
            contentImage = mContentEvent!!.content.contentSocial?.contentImageUrl
        }
        if (!contentImage.isNullOrEmpty()) {
            imgFbImageContent?.visibility = View.VISIBLE
            // White like-count text is used while the content image is shown, and hideImageContent
            // switches it back to gray.
            textFbTotalLike?.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorWhite))
            val customGlideUrl: String = contentImage
            intoImage(ImageLoaderExtension.loadWithMetaSize(context, customGlideUrl), imgFbImageContent)
        } else {
            hideImageContent()
        }

        // Facebook user image
        var userImage: String? = mContentEvent!!.content.contentSocial?.localUserImageUrl
        if (userImage == null) {
            userImage = mContentEvent!!.content.contentSocial?.userImageUrl
        }
        // A missing user image loads an empty string, so the view shows avatarPlaceHolder through
        // the error option.
        intoImage(ImageLoaderExtension.loadWithMetaSize(context, userImage ?: "").apply(RequestOptions.circleCropTransform().circleCrop().placeholder(avatarPlaceHolder).error(avatarPlaceHolder)), imgFbImageUser)
        textFbUsername!!.text = mContentEvent!!.content.contentSocial?.username

        // Facebook total like
        val totalLike = mContentEvent!!.content.contentSocial?.likeCount ?: 0.0
        textFbTotalLike?.text = NumberFormatUtils.getCoolFormat(totalLike)

        // Facebook location
        textFbLocation?.text = mContentEvent!!.content.contentSocial?.location

        // Facebook content label
        if (!mContentEvent?.content?.contentSocial?.contentLabel.isNullOrEmpty()) {
            textFbStatus?.visibility = View.VISIBLE
            textFbStatus?.text = mContentEvent!!.content.contentSocial?.contentLabel
        } else {
            textFbStatus?.visibility = View.GONE
        }

        if (isShowTyping) {
            imgAddDot.visibility = View.GONE
        } else {
            imgAddDot.visibility = View.VISIBLE
        }
    }

    /**
     * This hides the content image and sets the like count back to gray, the colour it uses when
     * there is no image.
     */
    fun hideImageContent() {
        imgFbImageContent?.visibility = View.GONE
        textFbTotalLike?.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorTextGray))
    }

    override fun getContentEvent(): ContentEvent? {
        return mContentEvent
    }

    override fun clearImage() {
        imageProfile?.setImageDrawable(null)
    }

    override fun setOnBubbleClickListener(l: OnItemClickListener<ContentEvent>?) {
        // A null listener leaves any earlier root click handler as it was.
        l?.let { root?.setOnClickListener { l.onClicked(contentEvent, adapterPosition) } }
    }

    override fun setOnCharacterImageClickListener(l: OnItemClickListener<String>?) {
        // The click handler is always installed. It does nothing when no listener was given, and
        // it reports an empty id when there is no event or sender.
        imageProfile?.setOnClickListener {
            l?.let {
                val characterId: String = if (contentEvent != null && contentEvent?.senderId != null) contentEvent?.senderId!!.toString() else ""
                l.onClicked(characterId, adapterPosition)
            }
        }
    }
}
