/*
 * Lists the writer's stories in grid or list form: view type 0 builds the grid holder and any
 * other type builds the list holder. setList copies the given stories into an owned list and
 * rebinds every row, and the row count is that list's size. Both holders receive the story and the
 * story-click listener; only the list holder also gets the action sheet listener, so grid rows
 * cannot start createDefault or createChat.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.writer.WriterStoryInfo
import com.melnevex.tunwalai.android.databinding.VhNovelWriteStoryGridBinding
import com.melnevex.tunwalai.android.databinding.VhNovelWriteStoryListBinding
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import com.melnevex.tunwalai.android.view_holder.MyStoryGridViewHolder
import com.melnevex.tunwalai.android.view_holder.MyStoryListViewHolder

class MyNovelSectionAdapter() : LibraryV2UIAdapter<RecyclerView.ViewHolder>() {

    private var mStoryClickListener: OnItemClickListener<String>? = null
    /**
     * Owned copy; setList clears and refills it, so later changes to the caller's list do not
     * reach the adapter.
     */
    private var mStoryInfo: MutableList<WriterStoryInfo> = mutableListOf()
    private var actionListenter: ActionSheetListener? = null

    fun setOnStoryClickListener(listener: OnItemClickListener<String>?) {
        mStoryClickListener = listener
    }

    fun setList(list: List<WriterStoryInfo>) {
        mStoryInfo.clear()
        mStoryInfo.addAll(list)
        notifyDataSetChanged()
    }

    fun setActionSheetListener(action: ActionSheetListener) {
        actionListenter = action
    }

    /**
     * Callbacks passed only to list-style rows, each carrying the story the action applies to.
     */
    interface ActionSheetListener {
        fun createDefault(data: WriterStoryInfo)
        fun createChat(data: WriterStoryInfo)
    }

    override fun getItemCount(): Int {
        return mStoryInfo.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            MyStoryGridViewHolder(VhNovelWriteStoryGridBinding.inflate(LayoutInflater.from(parent.context),parent,false))
        } else {
            MyStoryListViewHolder(VhNovelWriteStoryListBinding.inflate(LayoutInflater.from(parent.context),parent,false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is MyStoryListViewHolder) {
            // A listener set after binding reaches rows only when they are rebound.
            holder.bind(mStoryInfo[position], mStoryClickListener, actionListenter)
        }
        if (holder is MyStoryGridViewHolder) {
            holder.bind(mStoryInfo[position], mStoryClickListener)
        }
    }
}
