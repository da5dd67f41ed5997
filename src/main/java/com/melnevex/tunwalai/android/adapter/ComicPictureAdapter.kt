package com.melnevex.tunwalai.android.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melnevex.shared.models.comic.ComicContent
import com.melnevex.shared.utils.InternetConnectionUtil
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.ComicPictureItemBinding
import com.melnevex.tunwalai.android.kotlin.getContext
import com.melnevex.tunwalai.android.kotlin.getInflater

/**
 * The pages of a comic chapter read top to bottom, one picture a row, each as wide as the list.
 * A page whose size is known keeps its height before its picture has loaded, so the list height
 * (which the reader's progress is measured against) does not jump while the pictures come in.
 */
class ComicPictureAdapter :
    ListAdapter<ComicContent, ComicPictureAdapter.ComicPictureViewHolder>(object :
        DiffUtil.ItemCallback<ComicContent>() {
        override fun areItemsTheSame(oldItem: ComicContent, newItem: ComicContent): Boolean {
            return oldItem.imageUrl == newItem.imageUrl
        }

        override fun areContentsTheSame(oldItem: ComicContent, newItem: ComicContent): Boolean {
            return oldItem == newItem
        }
    }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComicPictureViewHolder {
        val binding = ComicPictureItemBinding.inflate(parent.context.getInflater(), parent, false)
        // A page of unknown size takes the height its picture's proportions give.
        binding.imageView.adjustViewBounds = true
        return ComicPictureViewHolder(binding, parent)
    }

    override fun onBindViewHolder(holder: ComicPictureViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class ComicPictureViewHolder(val binding: ComicPictureItemBinding, private val parent: ViewGroup) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ComicContent) {
            val listWidth = parent.width
            binding.imageView.layoutParams = binding.imageView.layoutParams.apply {
                height = if (item.width > 0 && item.height > 0 && listWidth > 0) {
                    (listWidth.toLong() * item.height / item.width).toInt()
                } else {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
            // Online the remote picture is loaded, offline the copy stored on the device.
            val imagePath =
                if (InternetConnectionUtil.isCurrentInternetAvailable(getContext())) item.imageUrl else item.localImagePath
            Glide.with(itemView)
                .load(imagePath)
                .placeholder(R.drawable.bg_grey_selected)
                .into(binding.imageView)
        }
    }
}
