/*
 * Shows a list of keyword strings as chips, each bound through ChipKeywordViewHolder together with
 * the shared KeywordListener. setKeywordList replaces the whole list and redraws it.
 * setKeywordOnClickListener stores the listener that holders get on their next bind, so it should
 * be set before the list is shown.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.VhChipKeywordItemBinding
import com.melnevex.tunwalai.android.view_holder.ChipKeywordViewHolder

@StabilityInferred(parameters = 0)
class ChipKeywordAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var keywordList: List<String> = listOf()
    private var mListener: KeywordListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VhChipKeywordItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ChipKeywordViewHolder(binding)
    }

    /**
     * The keyword is looked up by the holder's adapterPosition and passed with the current
     * listener.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ChipKeywordViewHolder).also { viewHolder ->
            keywordList[viewHolder.adapterPosition].also { keyword ->
                viewHolder.bind(keyword, mListener)
            }
        }
    }

    override fun getItemCount(): Int = keywordList.size

    /**
     * A null list is ignored and keeps the current keywords; any non-null list, including an empty
     * one, replaces them and triggers a full redraw.
     */
    fun setKeywordList(list: List<String>?) {
        list?.apply {
            keywordList = this
            notifyDataSetChanged()
        }
    }

    fun setKeywordOnClickListener(listener: KeywordListener) {
        mListener = listener
    }

    interface KeywordListener {
        fun onClick(keyword: String)
    }
}
