/*
 * A RecyclerView adapter for OptionListItem rows. Each row is bound by
 * OptionListBottomSheetViewHolder together with the click listener held here. setList replaces the
 * rows and setOnItemClickListener replaces the listener. Because the listener is passed in at bind
 * time, rows bound before a new listener is set were given the old one.
 */
package com.melnevex.tunwalai.android.fragment.bottomsheet_dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.VhOptionListBottomSheetItemBinding

class OptionListBottomSheetAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mList: MutableList<OptionListItem> = mutableListOf()
    private var mListener: OnOptionItemClickListener? = null

    /**
     * Declared as a fun interface, so a Kotlin lambda can be passed as the listener.
     */
    fun interface OnOptionItemClickListener {
        fun onClick(which: Int, value: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VhOptionListBottomSheetItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return OptionListBottomSheetViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates this holder type, so this check always passes.
        if (holder is OptionListBottomSheetViewHolder) {
            holder.bind(mList[position], mListener)
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Copies the elements, so later changes to the caller's list do not reach the adapter.
     */
    fun setList(list: List<OptionListItem>) {
        mList.clear()
        mList.addAll(list)
        notifyItemRangeInserted(0, list.size)
    }

    fun setOnItemClickListener(listener: OnOptionItemClickListener) {
        mListener = listener
    }
}
