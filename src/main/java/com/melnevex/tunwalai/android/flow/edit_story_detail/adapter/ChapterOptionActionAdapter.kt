/*
 * Shows a fixed list of action options, each row built by PublishChapterOptionViewHolder from an
 * ACTION and its display text. Tapping a row passes that row's ACTION to the listener given at
 * construction.
 */
package com.melnevex.tunwalai.android.flow.edit_story_detail.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.VhPublishChapterOptionItemBinding
import com.melnevex.tunwalai.android.kotlin.getInflater

class ChapterOptionActionAdapter(
    private val actionList: List<Pair<ACTION, String>>,
    private val listener: (ACTION) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PublishChapterOptionViewHolder(
            VhPublishChapterOptionItemBinding.inflate(parent.context.getInflater(), parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates PublishChapterOptionViewHolder, so this check always
        // passes and every row gets bound.
        if (holder is PublishChapterOptionViewHolder)
            holder.bind(actionList[position], listener)
    }

    override fun getItemCount(): Int = actionList.size
}
