/*
 * Binds one chat bubble styled as a social-media post: the sender's name and round avatar, plus
 * the post's avatar, username, optional picture, text, like, comment and retweet counts and post
 * date. setInfo stores the ContentEvent in mContentEvent, and the click callbacks read that field
 * back through getContentEvent() when a tap happens, so a tap always reports the event from the
 * most recent bind. All views are looked up once at construction; most are nullable, so a layout
 * without a given view simply skips that part.
 */
package com.melnevex.lib.chatnovel.viewholder.bubbleviewholder

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.request.RequestOptions
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.customview.RoundedCornerImageView
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.extension.ImageLoaderExtension
import com.melnevex.lib.chatnovel.extension.intoImage
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener
import com.melnevex.lib.chatnovel.services.local.ShowExtraMenuEditBubble
import utils.NumberFormatUtils
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.services.model.ContentEvent
import org.greenrobot.eventbus.EventBus

open class BubbleTwitterViewHolder(context: Context, itemView: View, readerConfig: ReaderConfigV2) : ChatView(context, itemView, readerConfig) {
  private var mContentEvent: ContentEvent? = null

  private val root: View? = itemView.findViewById<View>(R.id.rootView)
  private val textViewName: TextView = itemView.findViewById<TextView>(R.id.textView_bubbleName)!!
  private val imageProfile: ImageView? = itemView.findViewById<ImageView>(R.id.imageView_bubbleUser)


  private val imgTwitterImageUser: ImageView? = findViewById<ImageView>(R.id.twitter_img_user)
  private val textTwitterUsername: TextView? = findViewById<TextView>(R.id.twitter_username)
  private val imgTwitterImageContent: RoundedCornerImageView? = findViewById<RoundedCornerImageView>(R.id.twitter_img_content)
  private val textTwitterContent: TextView? = findViewById<TextView>(R.id.textView_twitter_status)
  private val textTwitterTotalLike: TextView? = findViewById<TextView>(R.id.twitter_like_count)
  private val textTwitterTotalComment: TextView? = findViewById<TextView>(R.id.twitter_comment_count)
  private val textTwitterTotalRetweet: TextView? = findViewById<TextView>(R.id.twitter_retweet_count)
  private val textTwitterDayPost: TextView? = findViewById<TextView>(R.id.twitter_day_post)

  override fun getContentEvent() = mContentEvent

  /**
   * Installs a handler only when a listener is given; with null, whatever handler root already had
   * stays in place.
   */
  override fun setOnBubbleClickListener(l: OnItemClickListener<ContentEvent>?) = if (l != null) root?.setOnClickListener { l.onClicked(getContentEvent(), adapterPosition) }
      ?: Unit else Unit

  override fun setInfo(info: ContentEvent, character: CharacterInfo?, isShowTyping: Boolean) {
    this.mContentEvent = info

    // The character is captured from this bind, but the event and the typing flag are read from
    // mContentEvent when the tap happens; no event is posted when the bind had no character.
    this.setOnClickAddTypingListener { view ->
      if (character != null) {
        EventBus.getDefault().post(ShowExtraMenuEditBubble(view!!, mContentEvent!!, adapterPosition, character, mContentEvent!!.isTyping))
      }
    }
    // The name, name colour and avatar are set only when a character is present; otherwise these
    // views keep whatever a previous bind left in them.
    if (character != null && mContentEvent != null) {
      if (!TextUtils.isEmpty(character.name)) {
        textViewName.text = character.name
      }
      textViewName.setTextColor(themeTextName)
      // Requests the avatar sized for 45 dp converted to pixels for this context, so the loader
      // can size it for the view.
      val width = NumberFormatUtils.toDp(context, 45)
      val options = RequestOptions.circleCropTransform().centerCrop().circleCrop()
          .placeholder(avatarPlaceHolder)
          .error(avatarPlaceHolder);
      ImageLoaderExtension.loadWithMetaSize(this.context, character.displayImagePath?.trim() ?: "", width)
          .apply(options)
          .intoImage(imageProfile)
    }

    // Prefer the locally cached image and fall back to the remote one only when there is none
    var chatContentImage = mContentEvent!!.content.contentSocial?.localContentImageUrl
    // Only a null local URL triggers the fallback; an empty local URL is kept, and hasChatImage is
    // then false.
    if (chatContentImage == null) {
      chatContentImage = mContentEvent!!.content.contentSocial?.contentImageUrl
    }
    val hasChatImage = !chatContentImage.isNullOrEmpty()

    if (hasChatImage) {
      imgTwitterImageContent!!.visibility = View.VISIBLE
      ImageLoaderExtension.loadWithMetaSize(this.context, chatContentImage!!)
          .apply(RequestOptions.centerCropTransform())
          .intoImage(imgTwitterImageContent)
    } else {
      imgTwitterImageContent!!.visibility = View.GONE
    }

    // Same local-first order as the content image; with both URLs null an empty string is passed,
    // and the placeholder options below cover the failed load.
    val userImageUrl = mContentEvent!!.content.contentSocial?.localUserImageUrl ?: mContentEvent!!.content.contentSocial?.userImageUrl
    val options = RequestOptions.centerCropTransform().circleCrop()
        .placeholder(avatarPlaceHolder)
        .error(avatarPlaceHolder);

    ImageLoaderExtension.loadWithMetaSize(this.context, userImageUrl
        ?: "")
        .apply(options)
        .intoImage(imgTwitterImageUser)

    // This branch requires contentSocial and its contentLabel to be non-null; an empty label hides
    // the text view instead of showing a blank line.
    if (mContentEvent!!.content.contentSocial!!.contentLabel!!.isNotEmpty()) {
      textTwitterContent?.let {
        it.visibility = View.VISIBLE
        textTwitterContent!!.text = mContentEvent!!.content.contentSocial!!.contentLabel
      }

    } else {
      textTwitterContent!!.visibility = View.GONE
    }

    // The add-dot control and the typing display exclude each other: it is visible only when
    // typing is not shown.
    if (isShowTyping) {
      imgAddDot.visibility = View.GONE
    } else {
      imgAddDot.visibility = View.VISIBLE
    }

    if (textTwitterUsername != null) {
      textTwitterUsername.text = mContentEvent!!.content.contentSocial!!.username
    }
    if (textTwitterTotalLike != null) {
      // A missing count at any level is shown as the format of 0.0; the same default is used for
      // comments and retweets.
      textTwitterTotalLike.text = NumberFormatUtils.getCoolFormat(mContentEvent?.content?.contentSocial?.likeCount
          ?: 0.0)
    }
    if (textTwitterTotalComment != null) {
      textTwitterTotalComment.text = NumberFormatUtils.getCoolFormat(mContentEvent?.content?.contentSocial?.commentCount
          ?: 0.0)
    }
    if (textTwitterTotalRetweet != null) {
      textTwitterTotalRetweet.text = NumberFormatUtils.getCoolFormat(mContentEvent?.content?.contentSocial?.retweetCount
          ?: 0.0)
    }
    if (textTwitterDayPost != null) {
      textTwitterDayPost.text = mContentEvent!!.content.contentSocial!!.postDate
    }

  }

  override fun clearImage() {
    imageProfile?.setImageDrawable(null)
  }

  /**
   * Reports the sender id as text, or an empty string when there is no event or no sender id.
   */
  override fun setOnCharacterImageClickListener(l: OnItemClickListener<String>?) = if (imageProfile != null) imageProfile.setOnClickListener {
    l?.onClicked(getContentEvent()?.senderId?.toString() ?: "", adapterPosition)
  } else Unit

  init {
    invalidateTheme()
  }

}
