/*
 * Binds one writer rank row: a 1-based rank badge, the profile image with its frame and badge
 * URLs, the name, an optional view-count row, and a tap that opens the model's link by scheme.
 * setInfo reads mIsShowCoin to decide whether the count row shows, so setShowCoin must be called
 * before setInfo to affect that bind.
 */
package com.melnevex.tunwalai.android.view_holder

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.tunwalai.android.databinding.VhAuthorNewRankBinding
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.Util

class WriterRankViewHolder(val binding: VhAuthorNewRankBinding) :
    RecyclerView.ViewHolder(binding.root) {

    var mCategorySubWidgetModel: CategorySubWidgetModel? = null
    /**
     * Defaults to true, so the count row shows unless setShowCoin(false) ran before setInfo.
     */
    var mIsShowCoin = true

    @SuppressLint("SetTextI18n")
    fun setInfo(categorySubWidgetModel: CategorySubWidgetModel?, displayPosition: Int) {
        mCategorySubWidgetModel = categorySubWidgetModel
        // displayPosition is zero-based, so 0 shows "1" in the badge.
        binding.textViewBadgeNewRankPos.text = (displayPosition + 1).toString()
        binding.profileView.setImageUrl(mCategorySubWidgetModel?.imageUrl)
        binding.profileView.setFrameUrl(mCategorySubWidgetModel?.profileAssets?.profileFrameUrl)
        binding.profileView.setBadgeUrl(mCategorySubWidgetModel?.profileAssets?.profileBadgeUrl)
        binding.textViewNewRankTitle.text = mCategorySubWidgetModel?.name ?: ""
        if (mIsShowCoin) {
            binding.llNewRankCoin.visibility = View.VISIBLE
            // A null viewCount clears textViewNewRankPoint; otherwise the count is
            // widened to Double for Util.getCoolFormat.
            binding.textViewNewRankPoint.text = mCategorySubWidgetModel?.viewCount?.let {
                Util.getCoolFormat(it.toLong().toDouble())
            } ?: ""
        } else {
            // GONE removes the row from layout, so a hidden count takes no space; its text keeps
            // whatever value it last had.
            binding.llNewRankCoin.visibility = View.GONE
        }
        binding.root.setOnClickListener {
            ActivityNavigate.getInstance().onOpenActivityByScheme(
                itemView.context,
                categorySubWidgetModel?.linkUrl,
                categorySubWidgetModel?.name
            )
        }
    }

    fun setShowCoin(isShowCoin: Boolean) {
        mIsShowCoin = isShowCoin
    }
}
