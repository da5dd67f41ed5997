/*
 * RecyclerView adapter for a tab strip whose items carry a title and a mutable selected flag. A
 * selected row shows its indicator in the selected color, and other rows are gray with the
 * indicator gone. Clicks only report the model to the registered listener and never change
 * selection themselves. The caller selects by title through tabSelect, which rewrites every flag
 * and rebinds all rows.
 */
package com.melnevex.tunwalai.android.ui.tabwithoutviewpager

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.databinding.LayoutTabItemBinding
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.model.TabNVPModel

/**
 * block receives each inflated row's layout params to change in place; selectedColor is a color
 * resource id resolved at bind time.
 */
class TabNVPLayoutAdapter constructor(private val block: ((layoutParams: ViewGroup.LayoutParams) -> Unit)? = null,@ColorRes private val selectedColor: Int = R.color.colorGray900): RecyclerView.Adapter<TabNVPLayoutAdapter.ViewHolder>() {
    /**
     * Stores references to the caller's TabNVPModel objects, so tabSelect and removeTabItem also
     * change those objects.
     */
    private var data: MutableList<TabNVPModel> = mutableListOf()
    private var mListener: TabListener? = null

    interface TabListener{
        fun onSelect(data: TabNVPModel)
    }

    class ViewHolder(val binding: LayoutTabItemBinding): RecyclerView.ViewHolder(binding.root){
        fun bind(data: TabNVPModel, listener: TabListener?, @ColorRes selectedColor: Int) {
            binding.textViewTitle.text = data.title

            if(data.selected){
                binding.viewIndicator.visible()
                binding.textViewTitle.setTextColor(ContextCompat.getColor(itemView.context, selectedColor))
            } else{
                binding.viewIndicator.gone()
                binding.textViewTitle.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorGray600))
            }

            // The listener is captured at bind time, so one set later reaches a row only after
            // that row is rebound.
            itemView.setOnClickListener {
                listener?.onSelect(data)
            }
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // Passing parent with attachToRoot false gives the root layout params of the parent's
        // type, so block receives non-null params.
        val binding = LayoutTabItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val view = binding.root

        block?.let {
            val layoutParams = view.layoutParams
            block.invoke(layoutParams)
            // The same params object is set back so the view applies the changes made by block.
            binding.root.layoutParams = layoutParams
        }
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.bind(data[position], mListener, selectedColor)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun setDataItem(item: List<TabNVPModel>){
        // Appends rather than replaces, so calling this twice with the same list shows every tab
        // twice.
        data.addAll(item)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: TabListener){
        mListener = listener
    }

    fun tabSelect(item: String){
        data.forEach {
            // Every tab whose title matches becomes selected and all others are cleared. For
            // example, tabs A, B, C with tabSelect("B") leave only B selected, and an unknown
            // title leaves none selected.
            it.selected = it.title == item
        }

        notifyDataSetChanged()

    }

    /**
     * Only the first tab with this title is removed. If no remaining tab is selected, selection
     * then moves to the first remaining tab.
     */
    fun removeTabItem(item: String) {
        val index = data.indexOfFirst {
            it.title == item
        }

        if (index != -1) {
            data.removeAt(index)
            // For example, removing the selected A from [A*, B, C] leaves [B, C] with no
            // selection, so B becomes selected; removing the last tab leaves an empty list.
            if (data.none { it.selected }) data.firstOrNull()?.selected = true

            notifyDataSetChanged()
        }
    }
}
