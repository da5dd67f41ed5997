/*
 * Shows paged MyComicStoryModel items either as grid cells or as list rows. The row type depends
 * on which layout manager has been assigned to the layoutManager property. Click listeners set
 * through the two setters are stored and handed to each view holder on bind. Only list rows
 * receive the create-chapter listener. Assigning a new layout manager rebinds every row, so the
 * existing holders switch layout.
 */
package com.melnevex.tunwalai.android.flow.my_story.comic

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.comic.MyComicStoryModel
import com.melnevex.tunwalai.android.databinding.VhNovelWriteStoryGridBinding
import com.melnevex.tunwalai.android.databinding.VhNovelWriteStoryListBinding
import com.melnevex.tunwalai.android.listener.OnItemClickListener

class MyComicStoryAdapter :
    PagingDataAdapter<MyComicStoryModel, RecyclerView.ViewHolder>(
        diffCallback = object : DiffUtil.ItemCallback<MyComicStoryModel>() {
            /**
             * Rows match by storyId, so a story whose title or counts changed is updated in place
             * rather than removed and reinserted.
             */
            override fun areItemsTheSame(oldItem: MyComicStoryModel, newItem: MyComicStoryModel): Boolean {
                return oldItem.storyId == newItem.storyId
            }

            override fun areContentsTheSame(oldItem: MyComicStoryModel, newItem: MyComicStoryModel): Boolean {
                // Contents count as changed when the models are unequal or when their
                // draftChapterCount values differ.
                return oldItem == newItem && oldItem.draftChapterCount == newItem.draftChapterCount
            }
        }
    ) {

    var layoutManager: RecyclerView.LayoutManager? = null
        set(value) {
            field = value
            // The full refresh makes getItemViewType run again for every position, so existing
            // rows are recreated with the holder type that fits the new manager.
            notifyDataSetChanged()
        }
    private var mStoryClickListener: OnItemClickListener<String>? = null
    private var mCreateComicClickListener: MyComicStoryListViewHolder.OnCreateComicChapterClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 0 means grid cell and any other value means list row. These numbers must match
        // the values returned by getItemViewType.
        return if (viewType == 0) {
            val binding = VhNovelWriteStoryGridBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            MyComicStoryGridViewHolder(binding)
        } else {
            val binding = VhNovelWriteStoryListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            MyComicStoryListViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem can return null for a placeholder that has not loaded yet, and both holders
        // accept a nullable model.
        val item = getItem(position)
        if (holder is MyComicStoryGridViewHolder) holder.bind(item, mStoryClickListener)
        if (holder is MyComicStoryListViewHolder) holder.bind(
            item,
            mStoryClickListener,
            mCreateComicClickListener
        )
    }

    // Every position gets the same type. A null manager, or any manager that is not a
    // GridLayoutManager, produces list rows.
    override fun getItemViewType(position: Int): Int =
        if (layoutManager is GridLayoutManager) 0 else 1

    fun setOnItemClickListener(listener: OnItemClickListener<String>?) {
        mStoryClickListener = listener
    }

    fun setOnCreateComicClickListener(listener: MyComicStoryListViewHolder.OnCreateComicChapterClickListener) {
        mCreateComicClickListener = listener
    }

    companion object
}
