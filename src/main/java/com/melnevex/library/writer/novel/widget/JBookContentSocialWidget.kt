/*
 * Fills a social-post card from segmentSocial.contentSocial with username, location, label,
 * formatted like count, a circular avatar and an optional content image. initView inflates and
 * attaches the layout binding, initValue resets the views to blanks and placeholders, and
 * refreshContent resolves image sources and loads them with Glide. Each image source prefers the
 * local URL, then the remote URL when it passes isHttp(), and otherwise the path returned by
 * callback.onGetPathLinkUrl. Content-image results land in the shared contentTarget, which sets
 * the view and notifies the callback.
 */
package com.melnevex.library.writer.novel.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.melnevex.ebook.R
import com.melnevex.ebook.databinding.WidgetContentJbookBinding
import com.melnevex.tunwalai.android.writer.novel.widget.BaseContentSocialWidget
import misatra.isHttp
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import utils.NumberFormatUtils

@SuppressLint("ViewConstructor")
class JBookContentSocialWidget(context: Context) : BaseContentSocialWidget(context) {

    /**
     * Only initView assigns binding, so initValue or refreshContent running before it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: WidgetContentJbookBinding

    /**
     * Decoded once on first use and reused as both placeholder and error image for the avatar,
     * clipped to a circle to match the circleCrop load.
     */
    private val avatarPlaceholder: Drawable by lazy {
        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.placeholder_avatar)
        val circularBitmapDrawable = RoundedBitmapDrawableFactory.create(resources, bitmap)
        circularBitmapDrawable.isCircular = true
        circularBitmapDrawable
    }

    override fun initView() {
        // Inflated with attachToRoot false and then added with addView, so binding.root becomes a
        // direct child of this widget.
        binding = WidgetContentJbookBinding.bind(LayoutInflater.from(context).inflate(R.layout.widget_content_jbook, this, false))
        addView(binding.root)
    }

    override fun initValue() {
        binding.fbUsername.text = ""
        binding.fbLocation.text = ""
        binding.fbStatus.text = ""
        binding.fbLikeTotal.text = "0"
        binding.fbImgUser.setImageResource(R.drawable.placeholder_avatar)
        binding.fbImgContent.setImageResource(R.drawable.cover_default_small)
    }

    @SuppressLint("CheckResult")
    override fun refreshContent() {
        // Without contentSocial nothing is touched, and the views keep whatever initValue or an
        // earlier refresh left.
        val content = segmentSocial.contentSocial ?: return
        // A non-null localUserImageUrl wins; otherwise an isHttp() userImageUrl is used as is;
        // otherwise the callback maps it, receiving "" for a null URL; with no callback userImg
        // ends up null.
        val userImg = content.localUserImageUrl
                ?: if (content.userImageUrl?.isHttp() == true)
                    content.userImageUrl
                else
                    callback?.onGetPathLinkUrl(content.userImageUrl ?: "")
        // Same priority as the avatar, applied to the content image fields.
        val contentImg = content.localContentImageUrl
                ?: if (content.contentImageUrl?.isHttp() == true)
                    content.contentImageUrl
                else
                    callback?.onGetPathLinkUrl(content.contentImageUrl ?: "")

        binding.fbUsername.text = content.username
        binding.fbLocation.text = content.location
        binding.fbStatus.text = content.contentLabel
        binding.fbLikeTotal.text = NumberFormatUtils.getCoolFormat(content.likeCount)

        //Image Profile
        Glide.with(context)
                .load(userImg)
                .apply(RequestOptions.circleCropTransform()
                        .circleCrop()
                        .placeholder(avatarPlaceholder)
                        .error(avatarPlaceholder))
                .into(binding.fbImgUser)

        //Image Content
        if (contentImg == null || contentImg.isEmpty()) {
            // A null or empty content image hides the whole image group and switches the like
            // count to colorTextBlackDayNight instead of colorTextBlack.
            binding.groupContentImage.visibility = View.GONE
            binding.fbLikeTotal.setTextColor(ContextCompat.getColor(context, R.color.colorTextBlackDayNight))
        } else {
            binding.groupContentImage.visibility = View.VISIBLE
            binding.fbLikeTotal.setTextColor(ContextCompat.getColor(context, R.color.colorTextBlack))
            // With a hardware layer the image loads untransformed and only the placeholder
            // applies; both branches deliver into contentTarget.
            if (layerType == View.LAYER_TYPE_HARDWARE) {
                Glide.with(binding.fbImgContent)
                        .load(contentImg)
                        .apply(RequestOptions()
                                .placeholder(R.drawable.cover_default_small))
                        .into(contentTarget)
            } else {
                // Center-crops, then rounds only the bottom corners, using fbImgContent.round
                // truncated to Int as the radius and a margin of 0.
                Glide.with(binding.fbImgContent)
                        .load(contentImg)
                        .apply(RequestOptions.bitmapTransform(MultiTransformation(CenterCrop(), RoundedCornersTransformation(binding.fbImgContent.round.toInt(), 0, RoundedCornersTransformation.CornerType.BOTTOM)))
                                .placeholder(R.drawable.cover_default_small))
                        .into(contentTarget)
            }
        }
    }

    /**
     * getType always returns 0 for this widget.
     */
    override fun getType(): Int {
        return 0
    }

    /**
     * Shared by both content-image loads. onLoadCleared shows the placeholder, so a cleared request
     * leaves no released drawable in the view.
     */
    val contentTarget = object : CustomTarget<Drawable>() {
        // The callback hears only about success; contentTarget does not override onLoadFailed, so
        // a failed load leaves the placeholder without notifying anyone.
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            binding.fbImgContent.setImageDrawable(resource)
            callback?.onResourceReady()
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            binding.fbImgContent.setImageDrawable(placeholder)
        }
    }
}
