/*
 * Shows one attachment preview at a time inside the given container for a chat editor: a call
 * card, a YouTube thumbnail, a GIF, an image or a social-post card. Each generate method picks the
 * text and drawable resources, then hands off to a create method. The create method inflates a
 * layout, sends edit and close taps to the listener, starts image loading, then empties the
 * container and adds the new view. Each build therefore replaces whatever the container held. A
 * close tap notifies the listener first and then clears the container.
 */
package com.melnevex.lib.chatnovel.writer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.lib.chatnovel.R
import com.melnevex.lib.chatnovel.databinding.ImageChatAddBinding
import com.melnevex.lib.chatnovel.databinding.OthersChatAddBinding
import com.melnevex.lib.chatnovel.databinding.SocialChatAddBinding
import com.melnevex.lib.chatnovel.databinding.YoutubeChatAddBinding
import com.melnevex.lib.chatnovel.extension.ImageLoaderExtension
import com.melnevex.lib.chatnovel.interfaceclass.IOnClickSocialEditorListener
import utils.NumberFormatUtils
import com.melnevex.shared.models.services.model.ContentSocial

class GenerateLayoutMessage(@JvmField val container: ViewGroup) {

    fun generateMisscall(l: IOnClickSocialEditorListener) {
        val getTextCall = container.context.resources.getString(R.string.text_misscall)
        createCallLayout(getTextCall, R.drawable.ic_misscall_chat, l)
    }

    fun generateNotResponds(l: IOnClickSocialEditorListener) {
        val getTextCall = container.context.resources.getString(R.string.text_not_respond)
        createCallLayout(getTextCall, R.drawable.ic_no_response_chat, l)
    }

    /**
     * NumberFormatUtils formats the duration, and the result becomes the call card's text next to
     * the talking icon.
     */
    fun generateCalling(second: Long, l: IOnClickSocialEditorListener) {
        val minute = NumberFormatUtils.getTimeFormat(second)
        createCallLayout(minute, R.drawable.ic_talking_chat, l)
    }

    fun generateYoutube(videoId: String, l: IOnClickSocialEditorListener) {
        createYoutubeLayout(videoId, l)
    }

    /**
     * A null imageUrl makes createGifLayout do nothing, so the container keeps its previous
     * preview.
     */
    fun generateGif(imageUrl: String?, l: IOnClickSocialEditorListener) {
        createGifLayout(imageUrl, l)
    }

    fun generateJoystagram(info: ContentSocial, l: IOnClickSocialEditorListener) {
        createSocialLayout(
            R.drawable.ic_tunstagram,
            R.drawable.bg_joystagram_chat,
            info,
            l
        )
    }

    fun generateJwitter(info: ContentSocial, l: IOnClickSocialEditorListener) {
        createSocialLayout(
            R.drawable.ic_tunwitter,
            R.drawable.bg_jwitter_chat,
            info,
            l
        )
    }

    fun generateJoybook(info: ContentSocial, l: IOnClickSocialEditorListener) {
        createSocialLayout(R.drawable.ic_tunbook, R.drawable.bg_joybook_chat, info, l)
    }

    /**
     * Unlike the close icon, the camera icon only asks the listener to reselect and leaves the
     * current preview in place.
     */
    fun generateImage(url: String, listener: IOnClickSocialEditorListener) {
        val binding = ImageChatAddBinding.inflate(LayoutInflater.from(container.context))
        val imageViewImageBg = binding.imgBg
        val imageViewCloseImage = binding.imageViewCloseImage
        imageViewCloseImage.setOnClickListener {
            listener.onClickClose()
            removeAllViews()
        }
        val imageViewIcChange = binding.imageViewCaemra
        imageViewIcChange.setOnClickListener {
            listener.onClickReselectImage()
        }

        // Glide loads asynchronously, so the view is swapped into the container before the image
        // arrives.
        ImageLoaderExtension.loadWithMetaSize(container.context, url).into(imageViewImageBg)
        removeAllViews()
        container.addView(binding.root)
    }

    /**
     * The three social generate methods share this card and differ only in their logo and
     * background drawables.
     */
    fun createSocialLayout(
        resLogo: Int, resBg: Int,
        info: ContentSocial, listener: IOnClickSocialEditorListener
    ) {
        val binding = SocialChatAddBinding.inflate(LayoutInflater.from(container.context))
        val imageViewBg = binding.imgBgSocial
        val imageViewLogo = binding.imageViewLogoSocial
        val imageViewClose = binding.imageViewCloseSocial
        val textViewName = binding.textViewNameSocial
        val textViewDes = binding.textViewContentSocial
        // The same info object given at build time is passed back on every tap, so later edits to
        // it show up in the callback but not in the already-set texts.
        binding.root.setOnClickListener {
            listener.onClickEditSocial(info)
        }
        imageViewClose.setOnClickListener {
            listener.onClickClose()
            removeAllViews()
        }

        // Only the logo is circle-cropped, while the background loads uncropped.
        ImageLoaderExtension.loadWithMetaSize(container.context, resLogo)
            .apply(RequestOptions().circleCrop())
            .into(imageViewLogo)
        ImageLoaderExtension.loadWithMetaSize(container.context, resBg).into(imageViewBg)
        textViewName.text = info.username
        textViewDes.text = info.contentLabel
        removeAllViews()
        container.addView(binding.root)
    }

    /**
     * Missed-call, no-response and calling previews all use this card, so a body tap always
     * reports onClickEditCalling whatever the call kind.
     */
    fun createCallLayout(text: String, res: Int, listener: IOnClickSocialEditorListener) {
        val binding = OthersChatAddBinding.inflate(LayoutInflater.from(container.context))
        val textViewName = binding.textViewTimeOthers
        val imageViewLogo = binding.imageViewLogoOthers
        val imageViewClose = binding.imageViewCloseOthers

        imageViewClose.setOnClickListener {
            listener.onClickClose()
            removeAllViews()
        }
        binding.root.setOnClickListener {
            listener.onClickEditCalling()
        }
        ImageLoaderExtension.loadWithMetaSize(container.context, res).into(imageViewLogo)
        textViewName.text = text
        removeAllViews()
        container.addView(binding.root)
    }

    fun createYoutubeLayout(videoId: String, listener: IOnClickSocialEditorListener) {
        val binding = YoutubeChatAddBinding.inflate(LayoutInflater.from(container.context))
        val imageViewClose = binding.imageViewClose
        val youTubeThumbnailView = binding.thumbnailView
        binding.root.setOnClickListener {
            listener.onClickEditYoutube()
        }
        imageViewClose.setOnClickListener {
            listener.onClickClose()
            removeAllViews()
        }
        // The videoId is inserted into the thumbnail URL unchanged.
        val url = "https://i.ytimg.com/vi/$videoId/hqdefault.jpg"

        val thumb = youTubeThumbnailView.getThumbnailView()
        // When getThumbnailView returns null, no thumbnail is loaded but the card is still added.
        thumb?.let {
            Glide.with(container.context)
                .load(url)
                .into(it)
        }
        removeAllViews()
        container.addView(binding.root)
    }

    fun createGifLayout(imageUrl: String?, listener: IOnClickSocialEditorListener) {
        imageUrl?.let {
            // Inflating with a null parent drops the root's XML layout params, so addView gives it
            // the container's default params.
            val view = LayoutInflater.from(container.context).inflate(R.layout.gif_chat_add, null)
            // The nullable casts yield null when the id is missing, and each later use is skipped
            // through a safe call.
            val closeView = view.findViewById<View>(R.id.imageView_close) as ImageView?
            val thumbnail = view.findViewById<View>(R.id.thumbnailView) as ImageView?
            view.setOnClickListener {
                listener.onClickEditGif()
            }
            closeView?.setOnClickListener {
                listener.onClickClose()
                removeAllViews()
            }
            removeAllViews()
            container.addView(view)

            // Load the GIF after layout, then let the wrapper size itself to its content
            thumbnail?.let {
                // The load is posted so it runs after the view has been added.
                // Glide.with(container) ties the request to the container's lifecycle.
                it.post {
                    Glide.with(container)
                        .asGif()
                        .load(imageUrl)
                        .apply(
                            RequestOptions()
                                .placeholder(R.drawable.ic_place_holder)
                        )
                        .into(thumbnail)
                    // Replacing the params with RelativeLayout ones assumes layout_all sits inside
                    // a RelativeLayout. The !! throws if that id is missing from the inflated
                    // layout.
                    view.findViewById<View>(R.id.layout_all)!!.layoutParams =
                        RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                        )

                    view.findViewById<View>(R.id.layout_all)!!.requestLayout()
                }
            }
        }
    }

    /**
     * The close handlers call this as well, so after a close the container is left empty.
     */
    fun removeAllViews() {
        container.removeAllViews()
    }

}
