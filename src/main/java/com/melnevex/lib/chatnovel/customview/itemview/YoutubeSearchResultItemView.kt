/*
 * Shows one video search result as a thumbnail and title row, loading the image with Glide.
 */
package com.melnevex.lib.chatnovel.customview.itemview

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.lib.chatnovel.databinding.YoutubeSearchResultItemviewBinding
import com.melnevex.lib.chatnovel.writer.model.YoutubeVideoInfo

class YoutubeSearchResultItemView(context: Context) : LinearLayout(context) {

    val binding = YoutubeSearchResultItemviewBinding.inflate(LayoutInflater.from(context), this@YoutubeSearchResultItemView, true)
    /**
     * Holds the last video passed to setInfo, and stays null until the first call.
     */
    var mInfo: YoutubeVideoInfo? = null

    fun setInfo(info: YoutubeVideoInfo) {
        this.mInfo = info

        // Glide tied to this view follows its host's lifecycle, and loading into the same
        // ImageView cancels an earlier request, so a reused row does not show a stale thumbnail.
        Glide.with(this@YoutubeSearchResultItemView)
            .load(info.getThumbnailCoverUrl())
            .apply(RequestOptions.centerCropTransform())
            .into(binding.imageview)
        binding.txtTitle.text = info.title
    }
}
