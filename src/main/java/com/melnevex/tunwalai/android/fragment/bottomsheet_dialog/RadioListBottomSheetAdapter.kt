/*
 * Shows a list of strings as radio buttons with at most one checked row, tracked by
 * selectedPosition. setData fills the list and rebinds every row. Each bound row reports a user
 * check through the registered OnCheckedChange with its adapter position. The checked row only
 * moves when setSelected is called, which rebinds the old and new rows.
 */
package com.melnevex.tunwalai.android.fragment.bottomsheet_dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.databinding.VhRadioListBottomSheetItemBinding

@StabilityInferred(parameters = 0)
class RadioListBottomSheetAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  interface OnCheckedChange {
    fun onChange(position: Int)
  }

  private var mListener: OnCheckedChange? = null
  private var mData: MutableList<String> = mutableListOf()
  /**
   * -1 means no row is checked, since no adapter position equals it.
   */
  private var selectedPosition = -1

  inner class RadioListBottomSheetViewHolder(val binding: VhRadioListBottomSheetItemBinding) :

    RecyclerView.ViewHolder(binding.root) {
    fun bind(selectedPosition: Int, info: String, listener: OnCheckedChange?) {
      // The old listener is cleared before isChecked is set, so a recycled row being checked or
      // unchecked by code does not report a change.
      binding.radioButton.setOnCheckedChangeListener(null)
      binding.radioButton.isChecked = absoluteAdapterPosition == selectedPosition
      binding.radioButton.text = info
      binding.radioButton.setOnCheckedChangeListener { buttonView, isChecked ->
        if (isChecked && listener != null) {
          // Only reports the position and leaves selectedPosition alone, so the row stays checked
          // only until something calls setSelected or the row is rebound.
          listener.onChange(absoluteAdapterPosition)
        }
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val binding = VhRadioListBottomSheetItemBinding.inflate(
      LayoutInflater.from(parent.context),
      parent,
      false
    )
    return RadioListBottomSheetViewHolder(binding)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (holder) {
      is RadioListBottomSheetViewHolder -> {
        holder.bind(selectedPosition, mData[position], mListener)
      }
    }
  }

  override fun getItemCount(): Int {
    return mData.size
  }

  override fun getItemViewType(position: Int): Int {
    // Every row returns the same layout id as its view type, so all holders are interchangeable
    // for recycling.
    return R.layout.vh_radio_list_bottom_sheet_item
  }

  /**
   * Rebinds only the old and new rows. For example, with row 2 selected, setSelected(5) rebinds
   * row 2 unchecked and row 5 checked.
   */
  fun setSelected(position: Int) {
    val previousSelectedPosition = selectedPosition
    selectedPosition = position
    notifyItemChanged(previousSelectedPosition)
    notifyItemChanged(selectedPosition)
  }

  fun setOnCheckedChangeListener(listener: OnCheckedChange) {
    mListener = listener
  }

  /**
   * Copies the items into the adapter's own list and keeps selectedPosition, so the same index
   * stays checked in the new data.
   */
  fun setData(data: List<String>) {
    mData.clear()
    mData.addAll(data)
    notifyDataSetChanged()
  }
}
