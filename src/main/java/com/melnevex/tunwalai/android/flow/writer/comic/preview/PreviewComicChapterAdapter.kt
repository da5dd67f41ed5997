package com.melnevex.tunwalai.android.flow.writer.comic.preview

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.writer.comic.EditComicChapterImageModel
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.databinding.VhPreviewComicChapterItemBinding
import com.melnevex.tunwalai.android.databinding.VhPreviewComicChapterItemHorizontalBinding
import com.melnevex.tunwalai.android.kotlin.getInflater

class PreviewComicChapterAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val mData: MutableList<EditComicChapterImageModel> = mutableListOf()
    /**
     * Must be set through setLayoutManager before the first onCreateViewHolder call, or the
     * lateinit access throws.
     */
    lateinit var mLayoutManager: LinearLayoutManager

    fun setLayoutManager(layoutManager: LinearLayoutManager) {
        mLayoutManager = layoutManager
    }

    /**
     * The old range is reported as removed before the new one is inserted, both from position 0.
     * An empty previous list gives a zero-size removal.
     */
    fun submitData(data: List<EditComicChapterImageModel>) {
        val prevSize = mData.size
        mData.clear()
        notifyItemRangeRemoved(0, prevSize)

        mData.addAll(data)
        notifyItemRangeInserted(0, mData.size)
    }

    override fun getItemViewType(position: Int): Int {
        // There is only one view type. The layout is chosen by orientation in onCreateViewHolder
        // instead.
        return R.layout.vh_preview_comic_chapter_item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Orientation is read only when a holder is created, so recycled holders keep the layout
        // they were inflated with.
        val view = if (mLayoutManager.orientation == LinearLayoutManager.HORIZONTAL) {
            VhPreviewComicChapterItemHorizontalBinding.inflate(parent.context.getInflater(), parent, false).root
        } else {
            VhPreviewComicChapterItemBinding.inflate(parent.context.getInflater(), parent, false).root
        }
        return PreviewComicChapterViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PreviewComicChapterViewHolder -> {
                holder.bind(mData[position])
            }
        }
    }

    inner class PreviewComicChapterViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.imageView)

        fun bind(item: EditComicChapterImageModel) {
            item.run {
                // Prefer the local uri, fall back to the remote image url
                val model = uri ?: imageUrl
                Glide.with(itemView)
                    .load(model)
                    .apply(RequestOptions().placeholder(R.drawable.all_cover_placeholder_square))
                    .into(imageView)
            }
        }
    }
}
