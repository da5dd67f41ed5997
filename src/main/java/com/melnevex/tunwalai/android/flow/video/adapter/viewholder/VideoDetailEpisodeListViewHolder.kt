/*
 * Binds one episode row of a video detail list: cover image, index, update time, comment and view
 * counts, duration, and a price, loading or purchased indicator. setData sets every view it
 * touches on each bind, so a recycled row keeps nothing from its previous episode. A tap shows a
 * login bottom sheet when AppConfig holds no user, and otherwise passes the episode id and its
 * open flag to the listener. Rows that cannot be opened are dimmed through setChildAlpha, not
 * disabled.
 */
package com.melnevex.tunwalai.android.flow.video.adapter.viewholder

import android.content.Intent
import android.view.ViewGroup
import androidx.annotation.FloatRange
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.melnevex.shared.models.R
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.activity.login.LoginActivity
import com.melnevex.tunwalai.android.bottomsheet.LoginBottomSheet
import com.melnevex.tunwalai.android.databinding.VhVideoDetailEpisodeListBinding
import com.melnevex.tunwalai.android.flow.story_detail.ViewType
import com.melnevex.tunwalai.android.flow.video.adapter.OnVideoDetailAdapterListener
import com.melnevex.tunwalai.android.kotlin.context
import com.melnevex.tunwalai.android.kotlin.getUtcToZoneDefault
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.Util

class VideoDetailEpisodeListViewHolder(
    val binding: VhVideoDetailEpisodeListBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun setData(
        episode: ViewType.Episode,
        mListener: OnVideoDetailAdapterListener?,
    ) {
        val episodeModel = episode.episodeModel
        binding.layoutRoot.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.colorTransparent))
        // A null or empty URL hides the cover without starting a load, and a failed load shows the
        // placeholder drawable.
        if (episodeModel.coverImageUrl.isNullOrEmpty()) {
            binding.imageViewCover.gone()
        } else {
            binding.imageViewCover.visible()
            Glide.with(context)
                .load(episodeModel.coverImageUrl)
                .error(R.drawable.image_place_holder)
                .transform(CenterCrop(), RoundedCorners(8))
                .into(binding.imageViewCover)
        }
        binding.textViewChapterName.text = "#${episodeModel.index}"
        binding.textViewDateTime.text = DateTimeUtils.getStringDateTimeFormatted(
            episodeModel.updatedAt?.getUtcToZoneDefault(),
            "dd/MM/yyyy HH:mm น.",
        )
        binding.textViewComments.text = Util.getCoolFormat(episodeModel.commentCount)
        binding.textViewViews.text = Util.getCoolFormat(episodeModel.viewCounts)
        binding.textViewDurations.text = formatDuration(episodeModel.durationSeconds)

        // Exactly one of these three indicators is visible. While the price is loading, only the
        // spinner shows. Otherwise the purchased label shows when purchased is true, and the price
        // badge shows in every other case, including a null purchased.
        binding.pricingBadge.isVisible = !episodeModel.isPriceLoading && episodeModel.purchased != true
        binding.progressBarLoadingPermission.isVisible = episodeModel.isPriceLoading
        binding.textViewPurchased.isVisible = !episodeModel.isPriceLoading && episodeModel.purchased == true
        // The badge falls back to 0 when any link in the price chain is null.
        binding.pricingBadge.price =
            episodeModel.priceOptionsModel?.videoTicket?.price?.toInt() ?: 0

        binding.root.setChildAlpha(if (episodeModel.canOpen) 1.0f else 0.4f)

        itemView.setOnClickListener {
            if (AppConfig.getInstance().userInfoModel == null) {
                val loginBottomSheet = LoginBottomSheet()
                loginBottomSheet.setListener(object : LoginBottomSheet.Listener {
                    override fun login() {
                        val intent = Intent(itemView.context, LoginActivity::class.java)
                        itemView.context.startActivity(intent)
                    }
                })
                (itemView.context as? FragmentActivity)?.supportFragmentManager?.apply {
                    loginBottomSheet.show(this, "LoginBottomSheet")
                }
            } else {
                mListener?.onEpisodeClick(episodeModel.id, episodeModel.canOpen)
            }
        }
    }

    /**
     * Seconds become fractional minutes, and from 60 minutes up the value is shown in hours. For
     * example, 5400 s gives 90 minutes and is shown as 1.5 hours, while 150 s gives 2.5 minutes.
     */
    fun formatDuration(durationInSeconds: Long): String {
        val minutes = durationInSeconds / 60.0
        return if (minutes >= 60) {
            val hours = minutes / 60.0
            String.format("%s ชั่วโมง", NumberUtils.getNumberFormat(hours, 0, 1))
        } else {
            String.format("%s นาที", NumberUtils.getNumberFormat(minutes, 0, 1))
        }
    }

    /**
     * Recurses through nested groups and sets alpha only on leaf views. Parent and child alpha
     * multiply, so this keeps the dimming even. A leaf two groups deep set to 0.4 stays at 0.4
     * instead of 0.4 × 0.4 × 0.4.
     */
    fun ViewGroup.setChildAlpha(@FloatRange(from = 0.0, to = 1.0) alpha: Float) {
        children.forEach {
            if (it is ViewGroup) {
                it.setChildAlpha(alpha)
            } else {
                it.alpha = alpha
            }
        }
    }
}
