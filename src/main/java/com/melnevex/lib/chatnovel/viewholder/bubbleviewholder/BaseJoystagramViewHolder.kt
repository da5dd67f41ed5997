/*
 * Binds a chat event that carries a social-post payload into a bubble row: the sending character's
 * name and round avatar, plus the post's image, poster avatar, username, location, like count and
 * post date. setInfo stores the event in mContentEvent and fills every view from it. The click
 * listeners read that stored event through getContentEvent when a tap happens, not when they are
 * attached, so taps report whatever setInfo bound last. A tap on the typing area sends
 * ShowExtraMenuEditBubble through the default EventBus instead of calling a listener.
 */
package com.melnevex.lib.chatnovel.viewholder.bubbleviewholder

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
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

open class BaseJoystagramViewHolder(
    context: Context,
    itemView: View,
    readerConfig: ReaderConfigV2
) : ChatView(context, itemView, readerConfig) {

    /**
     * Null until the first setInfo call, and overwritten on each later bind of this holder.
     */
    var mContentEvent: ContentEvent? = null
    val root = itemView.findViewById<View>(R.id.rootView)

    /**
     * The !! makes construction throw if the layout lacks textView_bubbleName; the other views
     * here are nullable and are skipped with ?. where used.
     */
    val textViewName: TextView = itemView.findViewById<TextView>(R.id.textView_bubbleName)!!

    val imageProfile: ImageView? = itemView.findViewById<ImageView>(R.id.imageView_bubbleUser)

    var imgJtgImageUser: ImageView? = findViewById<ImageView>(R.id.jtg_img_user)

    var textJtgUsername: TextView? = findViewById<TextView>(R.id.jtg_username)

    var textJtgLocation: TextView? = findViewById<TextView>(R.id.jtg_location)

    var imgJtgImageContent: RoundedBottomImageView? = findViewById<RoundedBottomImageView>(R.id.jtg_img_content)

    var imgJstCover: RoundedBottomImageView? = itemView.findViewById<RoundedBottomImageView>(R.id.cover_jst)


    var textJtgTotalLike: TextView? = findViewById<TextView>(R.id.jtg_like_total)


    var textJtgDayPost: TextView? = findViewById<TextView>(R.id.jtg_day_post)

    init {
        invalidateTheme()

    }

    override fun setInfo(
        info: ContentEvent,
        character: CharacterInfo?,
        isShowTyping: Boolean
    ) {
        this.mContentEvent = info

        // The event is asserted non-null when tapped; a tap on a bubble bound with a null
        // character does nothing.
        setOnClickAddTypingListener {
            if (character != null) EventBus.getDefault().post(
                ShowExtraMenuEditBubble(
                    it, mContentEvent!!, this@BaseJoystagramViewHolder.adapterPosition, character, mContentEvent!!.isTyping
                )
            )
        }

        // With a null character nothing below runs, so the views keep whatever an earlier bind
        // left in them.
        if (character != null && mContentEvent != null) {
            character.name?.let {
                // A null or empty name leaves the previous text in place instead of blanking it.
                if (!TextUtils.isEmpty(it))
                    textViewName.text = it
            }

            textViewName.setTextColor(themeTextName)


            // A null path becomes an empty string, so the avatar load is still requested and the
            // placeholder or error drawable applies.
            val displayImagePath: String = character.displayImagePath?.trim() ?: ""
            val avatarSize = NumberFormatUtils.toDp(this.context, 45)

            val requestImageProfile = ImageLoaderExtension
                .loadWithMetaSize(context, displayImagePath, avatarSize)
                .apply(
                    RequestOptions.centerCropTransform()
                        .circleCrop()
                        .placeholder(avatarPlaceHolder)
                        .error(avatarPlaceHolder)
                )
            requestImageProfile.intoImage(imageProfile)


            // joystagram content: prefer local image urls, fall back to remote ones
            val contentSocial = mContentEvent!!.content!!.contentSocial

            val contentTopicUserImageUrl = contentSocial?.localContentImageUrl
                    ?: mContentEvent!!.content!!.contentSocial?.contentImageUrl

            // A null or empty URL skips loading and clears the content view.
            if (contentTopicUserImageUrl.isNullOrEmpty()) {
                imgJtgImageContent?.let { Glide.with(it).clear(it) }
            }
            // This is the non-empty case of the check above; both checks together mean exactly one
            // of clear or load happens.
            contentTopicUserImageUrl?.let { url ->
                if (url.isNotEmpty()) {
                    val requestContent = ImageLoaderExtension
                            .loadWithMetaSize(context, url)
                            .apply(RequestOptions.centerCropTransform())
                    requestContent.intoImage(imgJtgImageContent)
                }
            }


            // Same precedence as the content image: local first, remote only when local is null; a
            // null result becomes "" at the load and falls back to the placeholder.
            val userImageUrl = contentSocial?.localUserImageUrl
                    ?: mContentEvent!!.content!!.contentSocial?.userImageUrl

            val requestUserImage = ImageLoaderExtension
                    .loadWithMetaSize(context, userImageUrl ?: "")
                    .apply(
                        RequestOptions.centerCropTransform()
                                .circleCrop()
                                .placeholder(avatarPlaceHolder)
                                .error(avatarPlaceHolder)
                    )
            requestUserImage.intoImage(imgJtgImageUser)


            // The add dot is hidden while the typing state is shown and visible otherwise.
            imgAddDot.visibility = if (isShowTyping) View.GONE else View.VISIBLE

            // These !! assertions throw if the layout lacks the views. A null username or postDate
            // shows as empty text, and location defaults to "" explicitly.
            this.textJtgUsername!!.text = mContentEvent!!.content!!.contentSocial?.username
            this.textJtgLocation!!.text = mContentEvent!!.content!!.contentSocial?.location ?: ""
            // A missing like count is formatted as 0.0 rather than left blank.
            this.textJtgTotalLike!!.text = NumberFormatUtils.getCoolFormat(
                mContentEvent!!.content!!.contentSocial?.likeCount ?: 0.0
            )
            this.textJtgDayPost!!.text = mContentEvent!!.content!!.contentSocial?.postDate


        }
    }

    override fun clearImage() {
        // Only the character avatar is cleared; the post image and poster avatar keep their
        // drawables.
        imageProfile?.setImageDrawable(null)
    }

    override fun setOnBubbleClickListener(l: OnItemClickListener<ContentEvent>?) {
        // A null listener leaves any root click listener set earlier in place. The event passed on
        // is read at tap time and can be null before setInfo.
        l?.run {
            root?.setOnClickListener {
                l.onClicked(getContentEvent(), adapterPosition)
            }
        }
    }

    override fun setOnCharacterImageClickListener(l: OnItemClickListener<String>?) {
        // The avatar listener is replaced even when l is null, and taps then do nothing. The id
        // sent is senderId as a string, or "" when no event is bound.
        imageProfile?.setOnClickListener {
            l?.run {
                val fromId = getContentEvent()?.run { senderId.toString() } ?: run { "" }
                onClicked(fromId, adapterPosition)
            }
        }
    }

    override fun getContentEvent(): ContentEvent? {
        return mContentEvent
    }
}
