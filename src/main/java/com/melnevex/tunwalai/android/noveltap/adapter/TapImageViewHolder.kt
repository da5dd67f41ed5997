/*
 * Shows an image bubble in the chat reader. setInfo stores the event, starts the image load
 * through bindBody and then sets the typing-dot views. bindBody hides the whole row, loads the
 * event's display image with Glide into the image view, and fades the row back in over 200 ms
 * whether the request succeeds or fails; a placeholder drawable shows while loading and on error.
 * The stored event is the shared state: bindBody reads its URL, and the click listener and
 * getContentEvent return it, so setInfo must assign it before binding.
 */
package com.melnevex.tunwalai.android.noveltap.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.ChatView
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.services.model.ContentEvent
import com.melnevex.tunwalai.android.R

open class TapImageViewHolder(context: Context, itemView: View, readerConfig: ReaderConfigV2) : ChatView(context, itemView, readerConfig) {

    /**
     * Set by setInfo before bindBody runs. bindBody takes the image URL from here, not from its
     * own argument.
     */
    private var mContentEvent: ContentEvent? = null
    private var imageDisplay: ImageView? = null
    /**
     * Assigned once in init and null when the layout lacks the view, so every use goes through a
     * safe call.
     */
    private val viewDotAnimation: View?
    private var isShowTyping = false
    private val layoutBodyContent: View?
    private val iconHaveDot: View?

    fun bindBody(info: ContentEvent?) {
        if (info != null) {
            // Hidden until the image request finishes, then faded in
            itemView.alpha = 0f
            if (imageDisplay != null) {
                Glide.with(itemView.context)
                        .load(mContentEvent?.content?.displayImageUrl)
                        .addListener(object : RequestListener<Drawable?> {
                            // Returning false lets Glide go on and show the error drawable on the
                            // target itself.
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable?>, isFirstResource: Boolean): Boolean {
                                itemView.animate().alpha(1f).setDuration(200).start()
                                return false
                            }

                            // Returning false lets Glide set the loaded drawable on the image view
                            // itself.
                            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable?>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                itemView.animate().alpha(1f).setDuration(200).start()
                                return false
                            }
                        })
                        .apply(RequestOptions().placeholder(R.drawable.ic_reader_placeholder_best_quality).error(R.drawable.ic_reader_placeholder_best_quality))
                        .into(imageDisplay!!)
            }
        }
    }

    override fun clearImage() {
        if (imageDisplay != null) {
            imageDisplay!!.setImageDrawable(null)
        }
    }

    /**
     * There are two modes. With isShowTyping true, both dot icons are hidden, and a typing event
     * shows only the dot animation in place of the body. With it false, the body always shows,
     * imgAddDot is shown, and iconHaveDot shows only for a typing event. Example: isShowTyping
     * false with a typing event gives body visible, animation gone and iconHaveDot visible.
     */
    override fun setInfo(info: ContentEvent?, character: CharacterInfo?, isShowTyping: Boolean) {
        mContentEvent = info
        this.isShowTyping = isShowTyping
        if (info != null) {
            bindBody(info)
        }
        if (isShowTyping) {
            if (imgAddDot != null) {
                imgAddDot!!.visibility = View.GONE
            }
            if (iconHaveDot != null) {
                iconHaveDot!!.visibility = View.GONE
            }
            if (info?.isTyping() == true) {
                viewDotAnimation?.visibility = View.VISIBLE
                layoutBodyContent?.visibility = View.GONE
            } else {
                viewDotAnimation?.visibility = View.GONE
                layoutBodyContent?.visibility = View.VISIBLE
            }
        } else {
            viewDotAnimation?.visibility = View.GONE
            layoutBodyContent?.visibility = View.VISIBLE
            if (info?.isTyping() == true) {
                if (iconHaveDot != null) {
                    iconHaveDot!!.visibility = View.VISIBLE
                }
            } else {
                if (iconHaveDot != null) {
                    iconHaveDot!!.visibility = View.GONE
                }
            }
            if (imgAddDot != null) {
                imgAddDot!!.visibility = View.VISIBLE
            }
        }
    }

    override fun setOnBubbleClickListener(l: OnItemClickListener<ContentEvent>?) {
        if (l != null) {
            imageDisplay?.setOnClickListener{
                // The event and adapter position are read at click time, so a recycled holder
                // reports its current item.
                l.onClicked(contentEvent, adapterPosition)
            }
        }
    }

    override fun getContentEvent(): ContentEvent? {
        return mContentEvent
    }



    override fun setOnCharacterImageClickListener(l: OnItemClickListener<String>?) {}

    /**
     * Runs after the property initializers above and fills the views declared without
     * initializers. invalidateTheme is called only after they are found.
     */
    init {
        imageDisplay = itemView.findViewById(R.id.iv_image_display)
        viewDotAnimation = itemView.findViewById(R.id.viewDotAnimation)
        layoutBodyContent = itemView.findViewById(R.id.layoutBodyContent)
        iconHaveDot = itemView.findViewById(R.id.iconHaveDot)
        invalidateTheme()
    }
}
