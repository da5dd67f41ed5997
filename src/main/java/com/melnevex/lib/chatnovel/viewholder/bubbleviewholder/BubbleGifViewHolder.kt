/*
 * Binds a chat bubble whose body is an animated GIF, along with the sender's name and round
 * avatar. setInfo stores the event, wires the add-typing action and queues the GIF load on the
 * thumbnail's message queue. When the load finishes, the decoded GifDrawable is kept in
 * gifDrawable so that setAnimate can later start or stop it. shouldAnimate is shared by setAnimate
 * and the load callback, so a flag set before the GIF arrives still decides whether it plays. The
 * click listeners report either the stored event or its sender id, together with the holder's
 * adapter position.
 */
package com.melnevex.lib.chatnovel.viewholder.bubbleviewholder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.enum_class.Theme
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener
import com.melnevex.lib.chatnovel.services.local.ShowExtraMenuEditBubble
import com.melnevex.lib.chatnovel.utils.Utils
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.services.model.ContentEvent

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import org.greenrobot.eventbus.EventBus

class BubbleGifViewHolder(context: Context, itemView: View, readerConfig: ReaderConfigV2) : ChatView(context, itemView, readerConfig) {

    /**
     * Null until the first setInfo. The click and typing lambdas read it when clicked, so they see
     * the most recently bound event.
     */
    private var mContentEvent: ContentEvent? = null
    private var thumbnailView: ImageView? = itemView.findViewById(R.id.thumbnailView)
    private var textViewName: TextView? = itemView.findViewById(R.id.textView_bubbleName)
    private var imageProfile: ImageView? = itemView.findViewById(R.id.imageView_bubbleUser)
    private var layoutCoverImage: RelativeLayout? = itemView.findViewById(R.id.layout_cover_image)
    /**
     * Stays null until a GIF finishes loading, so calling setAnimate before then only records the
     * flag.
     */
    private var gifDrawable: GifDrawable? = null
    var shouldAnimate: Boolean = true

    init {
        invalidateTheme()
    }

    override fun setInfo(info: ContentEvent, character: CharacterInfo?, isShowTyping: Boolean) {
        mContentEvent = info
        // The menu event is posted only when character is non-null, and mContentEvent is read with
        // !! at click time.
        setOnClickAddTypingListener { imageView ->
            if (character != null) EventBus.getDefault().post(ShowExtraMenuEditBubble(imageView, mContentEvent!!,
                adapterPosition,
                character, isTyping = mContentEvent!!.isTyping))
        }
        bindCharacter(character)
        // isShowTyping true hides the add-dot and false shows it.
        if (isShowTyping)
            imgAddDot.visibility = View.GONE
        else {
            imgAddDot.visibility = View.VISIBLE
        }
        // The local path wins when it is non-null. Otherwise displayImageUrl is used, and "" if
        // that is null too, because the elvis applies to the else branch. For example, with a null
        // local path and displayImageUrl "a.gif", the result is "a.gif".
        val localPath = if (mContentEvent?.content?.localImagePath != null) {
            mContentEvent?.content?.localImagePath
        } else info.content.displayImageUrl
            ?: ""
        // post defers the Glide request to a later pass of the UI thread's message queue instead
        // of starting it inside setInfo.
        thumbnailView?.post {
            thumbnailView?.let { imageView ->
                Glide.with(imageView.context)
                    .asGif()
                    .load(localPath)
                    .apply(RequestOptions()
                        .placeholder(R.drawable.ic_place_holder)
                        .optionalTransform(RoundedCornersTransformation(Utils.dpToPx(4f).toInt(), 0, RoundedCornersTransformation.CornerType.ALL))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                    )
                    .listener(object : RequestListener<GifDrawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<GifDrawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false lets Glide go on to handle the failure on the target
                            // as usual, showing the placeholder.
                            return false
                        }

                        override fun onResourceReady(
                            resource: GifDrawable,
                            model: Any,
                            target: Target<GifDrawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Keeping the drawable lets setAnimate control it after this callback.
                            // The start/stop is posted, so shouldAnimate is read at that later
                            // moment, and returning false lets Glide still set the drawable on
                            // imageView.
                            gifDrawable = resource
                            imageView.post {
                                if (shouldAnimate) {
                                    gifDrawable?.start()
                                } else {
                                    gifDrawable?.stop()
                                }
                            }
                            return false
                        }

                    })
                    .into(imageView)
                    .waitForLayout()
            }
        }

    }

    override fun getContentEvent(): ContentEvent? {
        return mContentEvent
    }

    /**
     * A null listener registers nothing, so any click listener set earlier on layoutCoverImage
     * stays in place.
     */
    override fun setOnBubbleClickListener(listener: OnItemClickListener<ContentEvent>?) {
        listener?.let { event ->
            layoutCoverImage?.setOnClickListener { event.onClicked(this.getContentEvent(), this@BubbleGifViewHolder.adapterPosition) }
        }
    }

    override fun setOnCharacterImageClickListener(listener: OnItemClickListener<String>?) {
        // The listener is attached even when it is null, and clicking then does nothing. The
        // sender id becomes "" when the event or its senderId is null.
        imageProfile?.setOnClickListener {
            if (listener != null) {
                listener.onClicked(getContentEvent()?.senderId?.toString()
                    ?: "", this@BubbleGifViewHolder.adapterPosition)
            }
        }
    }

    /**
     * The flag is set first so a GIF that is still loading obeys it once its callback runs.
     */
    fun setAnimate(animate: Boolean) {
        this.shouldAnimate = animate
        if(animate){
            gifDrawable?.start()
        } else {
            gifDrawable?.stop()
        }
    }

    /**
     * Clears only the avatar, and the GIF thumbnail is left as is.
     */
    override fun clearImage() {
        imageProfile?.setImageDrawable(null)
    }

    override fun applyTheme(theme: Theme?) {
        super.applyTheme(theme)
        textViewName?.setTextColor(themeTextName)
    }

    /**
     * A null character gives an empty name and an empty URL. avatarPlaceHolder serves as both
     * placeholder and error image, so a failing load, such as one with an empty path, shows it.
     */
    private fun bindCharacter(character: CharacterInfo?) {
        val name = character?.name ?: ""
        val imageUrl = character?.displayImagePath ?: ""

        textViewName?.text = name

        imageProfile?.let {
            Glide.with(context)
                .load(imageUrl.trim())
                .apply(RequestOptions.centerCropTransform()
                    .circleCrop()
                    .placeholder(avatarPlaceHolder)
                    .error(avatarPlaceHolder)
                )
                .into(it)
        }
    }

}
