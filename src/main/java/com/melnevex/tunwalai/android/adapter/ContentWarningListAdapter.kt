/*
 * Shows a list of content-warning strings in a RecyclerView. Each row gets a binding-backed view
 * holder and is bound to the string at its position.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.VhContentWarningListItemBinding
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.view_holder.ContentWarningListViewHolder

class ContentWarningListAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so the adapter reports zero rows until a list is set.
     */
    private var mContentWarningList:List<String>  = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):RecyclerView.ViewHolder{
        val binding = VhContentWarningListItemBinding.inflate(parent.context.inflater, parent, false)
        return ContentWarningListViewHolder(binding)
    }

    /**
     * The cast holds because onCreateViewHolder only creates ContentWarningListViewHolder. The
     * position stays below getItemCount, so the index is in range.
     */
    override fun onBindViewHolder(holder:RecyclerView.ViewHolder, position: Int) {
        (holder as ContentWarningListViewHolder).bind(mContentWarningList[position])
    }

    override fun getItemCount(): Int = mContentWarningList.size

    /**
     * Swaps the list reference without notifying observers, so the caller must issue a notify call
     * before the new rows appear.
     */
    fun setContentWarningList(contentWarningList:List<String>){
        mContentWarningList = contentWarningList
    }
}
