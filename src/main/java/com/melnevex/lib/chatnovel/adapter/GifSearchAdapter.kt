/*
 * Displays Tenor GIF search results, with setData starting a fresh result set and addData
 * appending further pages to it. Each bound row gets its result plus the shared click listener.
 */
package com.melnevex.lib.chatnovel.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.lib.chatnovel.databinding.VhGifSearchItemBinding
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener
import com.melnevex.lib.chatnovel.viewholder.GifSearchViewHolder
import com.tenor.android.core.model.impl.Result

class GifSearchAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var dataList: MutableList<Result>? = null
    var mListener: OnItemClickListener<Result>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = VhGifSearchItemBinding.inflate(inflater, parent, false)
        return GifSearchViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val gifSearchHolder = holder as GifSearchViewHolder
        dataList?.get(position)?.let {
            if (it != null)
                gifSearchHolder.bind(it, mListener)
        }
    }

    override fun getItemCount(): Int {
        // Zero until setData runs.
        return dataList?.size ?: 0
    }

    fun setOnItemClickListener(listener: OnItemClickListener<Result>) {
        mListener = listener
    }

    fun setData(data: List<Result>) {
        // Copies into a mutable list so addData can append without touching the caller's list.
        dataList = data.toMutableList()
        notifyDataSetChanged()
    }

    fun addData(data: List<Result>) {
        // Before any setData call, dataList is null, so nothing is appended, though the list is
        // still refreshed.
        dataList?.addAll(data)
        notifyDataSetChanged()
    }
}
