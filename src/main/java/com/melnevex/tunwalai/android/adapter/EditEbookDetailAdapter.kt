/*
 * Shows a list of strings as rows. bindContent swaps in a new list and forces a full redraw, and
 * getItemCount and onBindViewHolder then read that list by position, with every row using the same
 * ContentWarningListViewHolder.
 */
package com.melnevex.tunwalai.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.VhContentWarningListItemBinding
import com.melnevex.tunwalai.android.view_holder.ContentWarningListViewHolder

/**
 * Lists the content warnings of an e-book on its edit screen, one row each.
 */
class EditEbookDetailAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so nothing is drawn until bindContent is called; the assignment there keeps
     * the caller's list object rather than a copy.
     */
    private var mContentWarningList: List<String> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates with the adapter's context rather than the parent's; attachToParent is false
        // because RecyclerView adds the row itself.
        val binding = VhContentWarningListItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ContentWarningListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ContentWarningListViewHolder).bind(mContentWarningList[position])
    }

    override fun getItemCount(): Int = mContentWarningList.size

    /**
     * Replaces the list and redraws every row.
     */
    fun bindContent(contentWarningList: List<String>) {
        mContentWarningList = contentWarningList
        // With no stable ids, this rebinds every visible row and runs no item animations.
        notifyDataSetChanged()
    }
}
