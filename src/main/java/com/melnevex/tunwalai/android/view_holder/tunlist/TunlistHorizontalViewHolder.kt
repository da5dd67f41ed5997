/*
 * Fills one recycled horizontal tunlist row from a TunListHorizontalModel: the preview view gets
 * the default image URL and the image list, two text views get the title and owner name, and taps
 * on the more icon and on the whole row pass that same model to an optional listener.
 */
package com.melnevex.tunwalai.android.view_holder.tunlist

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.tunlist.TunListHorizontalModel
import com.melnevex.tunwalai.android.adapter.tunlist.TunlistHorizontalAdapter
import com.melnevex.tunwalai.android.databinding.VhTunlistHorizontalItemBinding

@StabilityInferred(parameters = 0)
class TunlistHorizontalViewHolder(
    val binding: VhTunlistHorizontalItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        data: TunListHorizontalModel,
        onClickListener: TunlistHorizontalAdapter.OnClickListener?
    ) {
        with(binding) {
            tunlistPreviewView.setImageUrls(
                data.defaultImageUrl,
                data.images ?: emptyList()
            )
            textViewTunlistName.text = data.title
            textViewOwnersName.text = data.ownerName

            // Both click listeners are set again on every bind, so a recycled holder reports the
            // model it now shows rather than an earlier one; with a null listener, taps do
            // nothing.
            iconMore.setOnClickListener {
                onClickListener?.onIconMoreClick(data)
            }

            root.setOnClickListener {
                onClickListener?.onItemClick(data)
            }
        }
    }
}
