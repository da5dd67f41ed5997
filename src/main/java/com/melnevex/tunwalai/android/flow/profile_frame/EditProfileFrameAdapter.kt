/*
 * Backs a RecyclerView of owned profile frames, keeping its own item list and one selected index.
 * submitList replaces the whole list, and select moves the highlight. onBindViewHolder gives each
 * holder its item and whether its position is the selected one. Taps reach selectCallback, which
 * every created holder receives.
 */
package com.melnevex.tunwalai.android.flow.profile_frame

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.profile_frame.OwnedProfileFrameModel
import com.melnevex.tunwalai.android.databinding.VhEditProfileFrameItemBinding

@StabilityInferred(parameters = 0)
class EditProfileFrameAdapter(
  private val selectCallback: (position: Int, item: OwnedProfileFrameModel) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /**
   * -1 matches no position, so no row binds as selected.
   */
  private var selectPosition: Int = -1
  private val currentList: MutableList<OwnedProfileFrameModel> = ArrayList()

  init {
    setHasStableIds(true)
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int,
  ): RecyclerView.ViewHolder {
    return EditProfileFrameViewHolder(
      binding = VhEditProfileFrameItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
      selectCallback = selectCallback,
    )
  }

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int,
  ) {
    if (holder is EditProfileFrameViewHolder) {
      holder.bind(item = getItem(position), isSelected = selectPosition == position)
    }
  }

  fun getItem(position: Int): OwnedProfileFrameModel = currentList[position]

  /**
   * Ids are positions, so an id follows its slot, not its item.
   */
  override fun getItemId(position: Int): Long = position.toLong()

  override fun getItemCount(): Int = currentList.size

  fun submitList(data: List<OwnedProfileFrameModel>) {
    val previousListSize = currentList.size
    currentList.clear()
    // Removal is reported before insertion: replacing 3 items with 5 reports 3 removed, then 5
    // inserted at 0.
    notifyItemRangeRemoved(0, previousListSize)
    currentList.addAll(data)
    notifyItemRangeInserted(0, data.size)
  }

  /**
   * Rebinding both the new and previous rows leaves one highlighted; submitList never resets this
   * index.
   */
  fun select(position: Int) {
    val prePos = selectPosition
    selectPosition = position
    notifyItemChanged(position)
    notifyItemChanged(prePos)
  }
}
