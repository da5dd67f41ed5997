/*
 * Binds one comic page to a list row and exposes selection details for the recyclerview-selection
 * library. bind numbers the page from its adapter position, hiding the number in config mode. It
 * shows a processing label when the page has neither a local uri nor a remote url, then loads the
 * image with Glide, preferring the local uri. getItemDetails lets the selection tracker map a
 * touch to this row's position and item id.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.chapter

import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.writer.comic.EditComicChapterImageModel
import com.melnevex.tunwalai.android.databinding.VhEditComicChapterItemBinding

class EditComicChapterViewHolder(val binding: VhEditComicChapterItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(data: EditComicChapterImageModel, isConfig: Boolean) {
        // The display number is 1-based, so the row at adapter position 0 shows "1".
        val positionIndex = absoluteAdapterPosition + 1
        binding.textViewPageIndex.text = "$positionIndex"
        binding.textViewPageIndex.visibility = if (isConfig) View.GONE else View.VISIBLE

        // A page counts as still processing only when both sources are missing; an empty url
        // string is treated like null.
        if (data.uri == null && data.imageUrl.isNullOrEmpty()) {
            binding.textViewProcessing.visibility = View.VISIBLE
        } else {
            binding.textViewProcessing.visibility = View.GONE
        }

        // The elvis operator makes a picked local uri take precedence over an already uploaded
        // url.
        Glide.with(itemView.context)
            .load(data.uri ?: data.imageUrl)
            .apply(RequestOptions().fitCenter())
            .into(binding.imageViewComicPage)
    }

    fun getItemDetails(): ItemDetailsLookup.ItemDetails<Long> =
        object : ItemDetailsLookup.ItemDetails<Long>() {
            override fun getPosition(): Int = absoluteAdapterPosition
            // The selection key is RecyclerView's itemId, so keys are distinct only when the
            // adapter supplies stable ids.
            override fun getSelectionKey(): Long = itemId
            // Returning true makes a touch anywhere on the row count as inside the selection
            // hotspot.
            override fun inSelectionHotspot(e: MotionEvent): Boolean = true
        }

}
