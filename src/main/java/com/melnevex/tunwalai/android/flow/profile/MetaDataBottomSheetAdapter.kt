/*
 * RecyclerView adapter that shows each SelectiveModel as a title plus a formatted total. setList
 * fills the private list, and binding reads rows from it by position.
 */
package com.melnevex.tunwalai.android.flow.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.VhMetaDataListItemBinding
import com.melnevex.tunwalai.android.utils.NumberUtils

class MetaDataBottomSheetAdapter : RecyclerView.Adapter<MetaDataBottomSheetAdapter.ViewHolder>() {

    private val mList = mutableListOf<SelectiveModel>()

    class ViewHolder(private val binding: VhMetaDataListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: SelectiveModel) {
            binding.textViewTitleCount.text = item.title
            // The total is passed through NumberUtils.getNumberFormat before it is shown.
            binding.textViewCount.text = NumberUtils.getNumberFormat(item.total)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = VhMetaDataListItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(mList[position])
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Copies the given items into mList, so later changes to the caller's list don't reach the
     * adapter.
     */
    fun setList(list: List<SelectiveModel>) {
        mList.clear()
        mList.addAll(list)
        notifyItemRangeInserted(0, list.size)
    }
}
