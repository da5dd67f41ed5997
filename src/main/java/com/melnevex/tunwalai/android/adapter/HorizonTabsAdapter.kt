/*
 * Shows horizontal tab items through a ListAdapter, which diffs each submitted list with
 * HORIZONTAL_LIST_DIFF_CALLBACK. Every row is bound with the current sequence number and name
 * list.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.melnevex.shared.models.HorizontalList
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.view_holder.HorizontalTabItemViewHolder

class HorizonTabsAdapter : ListAdapter<HorizontalList, HorizontalTabItemViewHolder>(HORIZONTAL_LIST_DIFF_CALLBACK) {
    private var mSequence: Int = 0
    private var mSequenceName: List<String> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HorizontalTabItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_horizontal_tabs, parent, false)
        return HorizontalTabItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: HorizontalTabItemViewHolder, position: Int) {
        holder.setInfo(getItem(position), mSequence, mSequenceName)
    }


    /**
     * Stores the values without notifying the adapter, so they reach only rows bound after this
     * call.
     */
    fun setSequence(sequence: Int, nameList: List<String>) {
        this.mSequence = sequence
        this.mSequenceName = nameList
    }
}
